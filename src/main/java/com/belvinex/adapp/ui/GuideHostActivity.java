/*
 * Hosts one GuideFragment under a header with a back button and a count of BankStore.signs
 * entries. onCreate checks the three required views, builds the binding, wires the back button and
 * sets the count text. It adds the fragment only when there is no saved state. A missing view ends
 * in a NullPointerException that names it.
 */
package com.belvinex.adapp.ui;

import com.belvinex.adapp.R;

import bindings.GuideHostBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.data.BankStore;

import app.ui.GuideFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listeners.ScreenClickListener;

public final class GuideHostActivity extends AppCompatActivity {
    public GuideHostBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_guide_host, null, false);
        int id = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.backButton);
        if (backButton != null) {
            id = R.id.fragmentContainer;
            // fragmentContainer is only checked for presence; it is not passed to the binding. The
            // fragment transaction later targets it by id.
            if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentContainer) != null) {
                // id is not updated before this lookup; it is set to signCountText below, only
                // after this lookup has returned null.
                TextView signCountText = (TextView) ViewBindings.findChildViewById(view, R.id.signCountText);
                if (signCountText != null) {
                    LinearLayout rootLayout = (LinearLayout) view;
                    // The root is cast to LinearLayout, so the layout's top element must be one.
                    this.binding = new GuideHostBinding(rootLayout, backButton, signCountText, 18);
                    setContentView(rootLayout);

                    GuideHostBinding binding = this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) binding.backButton).setOnClickListener(new ScreenClickListener(4, this));
                    GuideHostBinding binding2 = this.binding;
                    if (binding2 != null) {
                        ((TextView) binding2.signCountText).setText(BankStore.signs.size() + " 个标志");
                        // Add the fragment only on first creation, not after a restore
                        if (savedInstanceState == null) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // replace removes whatever is in the container before adding the new
                            // GuideFragment.
                            transaction.replace(R.id.fragmentContainer, new GuideFragment());
                            transaction.commit();
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                id = R.id.signCountText;
            }
        }
        // Reached only when a lookup fails; id holds the last view that was checked.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
