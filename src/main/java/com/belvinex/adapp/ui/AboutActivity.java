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
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_about, null, false);

        // i always holds the ID of the lookup in progress, so if any view is absent the exception
        // below names that one.
        int i = R.id.backButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.backButton);
        if (imageView != null) {
            i = R.id.dataRow;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.dataRow);
            if (linearLayout != null) {
                i = R.id.infoRow;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.infoRow);
                if (linearLayout2 != null) {
                    i = R.id.aboutVersionText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.aboutVersionText);
                    if (textView != null) {
                        // The binding is built only after all four lookups succeed. The second
                        // LinearLayout is checked but never stored.
                        AboutBinding newBinding = new AboutBinding(imageView, linearLayout, textView);
                        binding = newBinding;

                        setContentView((ConstraintLayout) inflate);

                        AboutBinding aboutBinding = binding;
                        if (aboutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // The tags 0 and 1 let one listener class tell the image click from the
                        // row click.
                        imageView.setOnClickListener(new AboutClickListener(AboutActivity.this, 0));

                        aboutBinding = binding;
                        if (aboutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        // The version string is fixed here and is not read from the package.
                        textView.setText("v1.0.0");

                        aboutBinding = binding;
                        if (aboutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }

                        linearLayout.setOnClickListener(new AboutClickListener(AboutActivity.this, 1));
                        return;
                    }
                }
            }
        }

        String missingId = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
