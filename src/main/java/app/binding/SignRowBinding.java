/*
 * Holds the four views of one sign list row as given by the caller; the constructor stores them
 * and performs no lookup, so a null argument stays null.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One sign in a list (item_sign): the row, its picture, category and name.
 */
public final class SignRowBinding {
    public final LinearLayout root;
    public final AppCompatImageView signView;
    public final TextView categoryText;
    public final TextView nameText;

    public SignRowBinding(LinearLayout root, AppCompatImageView signView, TextView categoryText, TextView nameText) {
        this.root = root;
        this.signView = signView;
        this.categoryText = categoryText;
        this.nameText = nameText;
    }
}
