package app.listeners;

import com.belvinex.adapp.model.Tip;
import com.belvinex.adapp.ui.TipDetailActivity;

/**
 * Both actions show the tip they are given, by id. Action 0 uses the instance method and any other
 * value uses the static showTipOf. Both return the same value.
 */
public final class TipDetailCallback extends D1.g_2 implements C1.l_2 {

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
                D1.f.e(tip, "it");
                String id = tip.getId();
                int ignored = TipDetailActivity.DEFAULT_ID;
                this.activity.showTip(id);
                return s1.f.c;
            default:
                Tip tip2 = (Tip) obj;
                D1.f.e(tip2, "it");
                TipDetailActivity.showTipOf(this.activity, tip2.getId());
                return s1.f.c;
        }
    }
}
