/*
 * Holds fixed references to the mock exam screen's views so the screen's code can reach each one
 * through a field. The single constructor assigns every argument to a public final field, so a
 * binding never switches to another view, keeps no other state and needs no call order beyond
 * being built.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the mock exam screen, set once at construction. timeLeftText is the countdown text and
 * timeLeftRow the row holding it.
 */
public final class ExamBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView markButton;
    public final TextView nextButton;
    public final TextView prevButton;
    public final TextView submitButton;
    /**
     * The exam tests reach option i as child i of this container, so child order here is option
     * order.
     */
    public final LinearLayout optionsContainer;
    public final FrameLayout questionFrame;
    public final View divider;
    public final NestedScrollView scrollView;
    public final LinearLayout timeLeftRow;
    public final TextView chapterName;
    public final TextView answeredCount;
    public final TextView stem;
    public final TextView timeLeftText;
    public final TextView title;
    public final TextView typeLabel;

    /**
     * Stores each argument unchanged, without null checks. Argument order must match the field
     * list exactly: most parameters are TextViews, so swapping two still compiles and wires the
     * wrong view.
     */
    public ExamBinding(ConstraintLayout root, ImageView backButton, ImageView markButton,
                       TextView nextButton, TextView prevButton, TextView submitButton,
                       LinearLayout optionsContainer, FrameLayout questionFrame, View divider,
                       NestedScrollView scrollView, LinearLayout timeLeftRow, TextView chapterName,
                       TextView answeredCount, TextView stem, TextView timeLeftText, TextView title,
                       TextView typeLabel) {
        this.root = root;
        this.backButton = backButton;
        this.markButton = markButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.submitButton = submitButton;
        this.optionsContainer = optionsContainer;
        this.questionFrame = questionFrame;
        this.divider = divider;
        this.scrollView = scrollView;
        this.timeLeftRow = timeLeftRow;
        this.chapterName = chapterName;
        this.answeredCount = answeredCount;
        this.stem = stem;
        this.timeLeftText = timeLeftText;
        this.title = title;
        this.typeLabel = typeLabel;
    }
}
