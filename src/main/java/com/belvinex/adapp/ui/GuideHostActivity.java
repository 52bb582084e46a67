package com.belvinex.adapp.ui;

import bindings.GuideHostBinding;

import base.BaseActivity;

import app.data.BankStore;

import app.ui.PracticeFragment2;

import checks.Intrinsics;
import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.L_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.v_2;

import com.google.android.material.datepicker.k_2;

/**
 * Screen that hosts a fragment in a container view, with a back button and a count of the entries
 * in BankStore.signs.
 */
public final class GuideHostActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    public GuideHostBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131427359, null, false);
        int id = 2131230824;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(view, 2131230824);
        if (backButton != null) {
            id = 2131230976;
            if ((FragmentContainerView) ViewFinder.findChildViewById(view, 2131230976) != null) {
                // id is not updated before this lookup. It is set in the failure branch below
                // instead, so the error still names this view.
                TextView tagCountText = (TextView) ViewFinder.findChildViewById(view, 2131231366);
                if (tagCountText != null) {
                    LinearLayout rootLayout = (LinearLayout) view;
                    this.binding = new GuideHostBinding(rootLayout, backButton, tagCountText, 18);
                    setContentView(rootLayout);

                    GuideHostBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    ((ImageView) binding.backButton).setOnClickListener(new k_2(4, this));
                    GuideHostBinding binding2 = this.binding;
                    // The count is read once, at creation. It is not refreshed if BankStore.signs
                    // changes while the screen is open.
                    if (binding2 != null) {
                        ((TextView) binding2.tagCountText).setText(BankStore.signs.size() + " 个标志");
                        // Add the fragment only on first creation, not after a restore
                        if (bundle == null) {
                            L_2 fragmentManager = ((v_2) r.b).d;
                            a_2 transaction = new a_2(fragmentManager);
                            transaction.f(2131230976, new PracticeFragment2(), null, 2);
                            transaction.d(false);
                        }
                    } else {
                        Intrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    return;
                }
                id = 2131231366;
            }
        }
        // Reached only when a required view is missing; id holds that view's ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
