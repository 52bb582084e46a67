package app.listeners;

import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.ui.SignDetailActivity;

import C1.l_2;
import D1.g_2;

/**
 * Both kinds behave the same: the clicked Sign is shown in the same activity by its id.
 */
public final class SignClickHandler extends g_2 implements l_2 {
    public final int kind;
    public final SignDetailActivity activity;

    public SignClickHandler(SignDetailActivity activity, int kind) {
        // Passes 1 as the arity, matching the one-argument invoke.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        SignDetailActivity activity = this.activity;
        int kind = this.kind;
        Sign it = (Sign) obj;
        switch (kind) {
            case 0: {
                D1.f.e(it, "it");
                String id = it.getId();
                int defaultIndex = SignDetailActivity.DEFAULT_INDEX;
                activity.showSign(id);
                return s1.f.c;
            }
            default: {
                D1.f.e(it, "it");
                String id = it.getId();
                int defaultIndex = SignDetailActivity.DEFAULT_INDEX;
                activity.showSign(id);
                return s1.f.c;
            }
        }
    }
}
