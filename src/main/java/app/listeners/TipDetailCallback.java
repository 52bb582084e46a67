/*
 * Acts as a one-argument Kotlin function that receives a Tip and shows it on the tip detail screen
 * by its id. Code 0 calls the activity's showTip directly, while any other code goes through the
 * static showTipOf with the activity passed in. Both return Unit.
 */
package app.listeners;

import com.belvinex.adapp.model.Tip;
import com.belvinex.adapp.ui.TipDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TipDetailCallback extends Lambda implements Function1 {

    public final int action;

    public final TipDetailActivity activity;

    public TipDetailCallback(TipDetailActivity tipDetailActivity, int action) {
        super(1);
        this.action = action;
        this.activity = tipDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                Tip tip = (Tip) obj;
                // A null tip throws here before its id is read.
                Intrinsics.checkNotNullParameter(tip, "it");
                String id = tip.getId();
                this.activity.showTip(id);
                return Unit.INSTANCE;
            default:
                Tip clickedTip = (Tip) obj;
                Intrinsics.checkNotNullParameter(clickedTip, "it");
                TipDetailActivity.showTipOf(this.activity, clickedTip.getId());
                return Unit.INSTANCE;
        }
    }
}
