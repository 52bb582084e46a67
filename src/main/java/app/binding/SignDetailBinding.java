/*
 * Lets the sign detail screen and the skill detail screen share one binding class: each
 * constructor maps its own screen's views onto the same eleven fields, several under names taken
 * from the sign screen. Users of a skill-screen instance must read fields by the mapping in the
 * second constructor, not by their names.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two constructors map the sign screen and the skill screen onto one set of fields, so the fields
 * whose view type differs between the two are typed as View.
 */
public final class SignDetailBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView headerButton;
    public final TextView footerButton;
    public final TextView categoryText;
    public final TextView meaningText;
    /**
     * These five are plain View because the sign screen stores a RecyclerView, a NestedScrollView,
     * an image and TextViews here while the skill screen stores LinearLayouts; cast them according
     * to the constructor that built the instance.
     */
    public final View relatedList;
    public final View scrollView;
    public final View signView;
    public final View nameText;
    public final View tipText;

    /**
     * activity_sign_detail: previous (headerButton) and next (footerButton) buttons, the picture,
     * the texts and the related signs.
     */
    public SignDetailBinding(ConstraintLayout root, ImageView backButton, TextView footerButton,
                             TextView headerButton, RecyclerView relatedList, NestedScrollView scrollView,
                             AppCompatImageView signView, TextView categoryText, TextView meaningText,
                             TextView nameText, TextView tipText) {
        this.root = root;
        this.backButton = backButton;
        this.footerButton = footerButton;
        this.headerButton = headerButton;
        this.relatedList = relatedList;
        this.scrollView = scrollView;
        this.signView = signView;
        this.categoryText = categoryText;
        this.meaningText = meaningText;
        this.nameText = nameText;
        this.tipText = tipText;
    }

    /**
     * activity_skill_detail: stage in headerButton, duration in footerButton, title in meaningText,
     * subtitle in categoryText, steps in signView, points in scrollView, the points section in
     * relatedList, keys in tipText and deductions in nameText.
     */
    public SignDetailBinding(ConstraintLayout root, ImageView backButton, LinearLayout deductionsLayout,
                             LinearLayout keysLayout, LinearLayout pointsSection, LinearLayout pointsLayout,
                             LinearLayout stepsLayout, TextView durationText, TextView stageText,
                             TextView subtitleText, TextView titleText) {
        // On this path nameText, tipText, relatedList, scrollView and signView hold LinearLayouts,
        // so casting nameText or tipText to TextView throws ClassCastException.
        this.root = root;
        this.backButton = backButton;
        this.nameText = deductionsLayout;
        this.tipText = keysLayout;
        this.relatedList = pointsSection;
        this.scrollView = pointsLayout;
        this.signView = stepsLayout;
        this.footerButton = durationText;
        // headerButton and footerButton hold plain stage and duration texts here rather than
        // navigation buttons.
        this.headerButton = stageText;
        this.categoryText = subtitleText;
        this.meaningText = titleText;
    }
}
