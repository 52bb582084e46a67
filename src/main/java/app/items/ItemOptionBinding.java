/*
 * Binds one answer option row, either from views the caller supplies or by inflating item_option
 * and looking up its four children by id.
 */
package app.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinex.adapp.R;

/**
 * One answer option row: its letter label, the right/wrong mark, the tappable container and the
 * option text.
 */
public final class ItemOptionBinding {
    public final LinearLayout root;
    public final TextView label;
    public final ImageView mark;
    public final LinearLayout container;
    public final TextView text;

    public ItemOptionBinding(LinearLayout root, TextView label, ImageView mark, LinearLayout container, TextView text) {
        this.root = root;
        this.label = label;
        this.mark = mark;
        this.container = container;
        this.text = text;
    }

    /** Inflated with the parent's layout params, not attached to it. */
    public static ItemOptionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout params, but attachToRoot is false, so the caller must add
        // root to the container itself; the cast requires the layout root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.item_option, parent, false);
        // The lookups are unchecked, so a missing id leaves a null field.
        return new ItemOptionBinding(root, root.findViewById(R.id.optionLabel), root.findViewById(R.id.optionMark),
                root.findViewById(R.id.optionContainer), root.findViewById(R.id.optionText));
    }
}
