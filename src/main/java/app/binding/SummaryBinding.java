/*
 * Groups a LinearLayout container with four TextView labels, each set once in the constructor and
 * read directly through public final fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SummaryBinding {
    public final LinearLayout container;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;

    public SummaryBinding(LinearLayout container, TextView labelOne, TextView labelTwo,
                          TextView labelThree, TextView labelFour) {
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
