/*
 * Kotlin one-argument callback that takes a clicked Sign, asks SignDetailActivity to show it by
 * id, and returns Unit. Both kinds run the same steps.
 */
package app.listeners;

import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.ui.SignDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignClickHandler extends Lambda implements Function1 {
    /**
     * Chooses the switch branch; every value leads to the same showSign call.
     */
    public final int kind;
    public final SignDetailActivity activity;

    public SignClickHandler(SignDetailActivity activity, int kind) {
        // 1 is the arity reported to Kotlin's Lambda base class, matching Function1.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        SignDetailActivity activity = this.activity;
        int kind = this.kind;
        // The argument must be a Sign. Any other type throws ClassCastException, and null fails
        // the Kotlin null check.
        Sign sign = (Sign) obj;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(sign, "it");
                String id = sign.getId();
                activity.showSign(id);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(sign, "it");
                String id = sign.getId();
                activity.showSign(id);
                return Unit.INSTANCE;
            }
        }
    }
}
