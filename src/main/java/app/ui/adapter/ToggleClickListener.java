package app.ui.adapter;

import android.view.View;

import C1.a_2;

/**
 * Every kind calls b() on the callback; the kinds differ only in the name given to the null-check
 * call.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final a_2 callback;

    public ToggleClickListener(a_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int kind = this.kind;
        a_2 callback = this.callback;
        switch (kind) {
            case 0:
                a_2 toggle = callback;
                D1.f.e(toggle, "$toggle");
                toggle.b();
                return;
            case 1:
                a_2 toggle2 = callback;
                D1.f.e(toggle2, "$toggle");
                toggle2.b();
                return;
            default:
                a_2 action = callback;
                D1.f.e(action, "$action");
                action.b();
                return;
        }
    }
}
