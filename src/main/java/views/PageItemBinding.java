/*
 * Keeps the views of one onboarding page row in final fields, assigned once by the constructor, so
 * the code that fills a row can set its index, tag, title, description and icon without looking
 * views up again.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One onboarding page row.
 */
public final class PageItemBinding {
    public final LinearLayout root;
    public final TextView descText;
    public final ImageView iconImage;
    public final TextView indexText;
    public final TextView tagText;
    public final TextView titleText;

    public PageItemBinding(LinearLayout root, TextView descText, ImageView iconImage,
                           TextView indexText, TextView tagText, TextView titleText) {
        this.root = root;
        this.descText = descText;
        this.iconImage = iconImage;
        this.indexText = indexText;
        this.tagText = tagText;
        this.titleText = titleText;
    }
}
