/*
 * Holds the tip detail screen's views, passed in ready by the caller, so the activity can fill the
 * title, category, mnemonic and tags texts, add body lines to bodyContainer and show items in
 * relatedList.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The tip screen (activity_tip_detail): the body lines go into bodyContainer.
 */
public final class ActivityTipDetailBinding {
    public final ConstraintLayout root;
    public final LinearLayout bodyContainer;
    public final ImageView backButton;
    /**
     * A RecyclerView, so the screen must give it a layout manager and an adapter before it shows
     * anything.
     */
    public final RecyclerView relatedList;
    public final TextView categoryText;
    public final TextView mnemonicText;
    public final TextView tagsText;
    public final TextView titleText;

    public ActivityTipDetailBinding(ConstraintLayout root, LinearLayout bodyContainer, ImageView backButton,
                                    RecyclerView relatedList, TextView categoryText, TextView mnemonicText,
                                    TextView tagsText, TextView titleText) {
        this.root = root;
        this.bodyContainer = bodyContainer;
        this.backButton = backButton;
        this.relatedList = relatedList;
        this.categoryText = categoryText;
        this.mnemonicText = mnemonicText;
        this.tagsText = tagsText;
        this.titleText = titleText;
    }
}
