/*
 * Builds the About screen by inflating its layout, looking up the back button, data row, info row
 * and version label, and stopping creation with a NullPointerException that names the first view
 * not found. Once every view is found it stores a binding, shows the layout, fills in the version
 * label and attaches AboutClickListener instances with codes 0 and 1 to the back button and the
 * data row.
 */
package com.belvinex.adapp.ui;

import com.belvinex.adapp.R;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.AboutBinding;
import app.listeners.AboutClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends AppCompatActivity {
    public AboutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the root becomes the content view
        // only after every required child has been found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_about, null, false);

        // viewId always holds the ID of the lookup in progress, so if any view is absent the
        // exception below names that one.
        int viewId = R.id.backButton;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton != null) {
            viewId = R.id.dataRow;
            LinearLayout privacyRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.dataRow);
            if (privacyRow != null) {
                viewId = R.id.infoRow;
                LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.infoRow);
                if (infoRow != null) {
                    viewId = R.id.aboutVersionText;
                    TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.aboutVersionText);
                    if (versionText != null) {
                        // The binding keeps the back button, data row and version label; it is
                        // assigned before any listener is attached, which the null checks below
                        // rely on.
                        AboutBinding newBinding = new AboutBinding(backButton, privacyRow, versionText);
                        binding = newBinding;

                        setContentView((ConstraintLayout) rootView);

                        AboutBinding aboutBinding = binding;
                        if (aboutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        backButton.setOnClickListener(new AboutClickListener(AboutActivity.this, 0));

                        aboutBinding = binding;
                        if (aboutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // The version label is a fixed string set in code.
                        versionText.setText("v1.0.0");

                        aboutBinding = binding;
                        if (aboutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // The same listener class as the back button, told apart only by code 1
                        // instead of 0.
                        privacyRow.setOnClickListener(new AboutClickListener(AboutActivity.this, 1));
                        return;
                    }
                }
            }
        }

        // Reached only when one lookup returned null; getResourceName turns the tracked ID into
        // its full resource name for the message.
        String viewName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }
}
