/*
 * Holds fixed references to the guide screen: three tabs, each paired with a panel that holds a
 * chip row and a list, plus a counts line, all inside a scroll view. The constructor only stores
 * each argument in a public final field, so the binding carries no state beyond these references.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The guide tabs (fragment_guide): one scroll view holding the tabs, the counts line and one panel
 * per tab (chips and a list each).
 */
public final class GuideBinding {
    /**
     * root and scrollView share a type and are kept as two fields; the constructor does not check
     * whether they are the same view.
     */
    public final NestedScrollView root;
    public final NestedScrollView scrollView;
    public final LinearLayout panelSign;
    public final LinearLayout panelSkill;
    public final LinearLayout panelTip;
    public final TextView tabSign;
    public final TextView tabSkill;
    public final TextView tabTip;
    public final LinearLayout signChips;
    public final RecyclerView signList;
    public final LinearLayout skillChips;
    /**
     * Unlike the sign and tip lists, which are RecyclerViews, the skill list is a plain
     * LinearLayout, so its rows are direct child views.
     */
    public final LinearLayout skillList;
    public final LinearLayout tipChips;
    public final RecyclerView tipList;
    public final TextView statsText;

    public GuideBinding(NestedScrollView root, NestedScrollView scrollView, LinearLayout panelSign,
                           LinearLayout panelSkill, LinearLayout panelTip, TextView tabSign, TextView tabSkill,
                           TextView tabTip, LinearLayout signChips, RecyclerView signList, LinearLayout skillChips,
                           LinearLayout skillList, LinearLayout tipChips, RecyclerView tipList, TextView statsText) {
        this.root = root;
        this.scrollView = scrollView;
        this.panelSign = panelSign;
        this.panelSkill = panelSkill;
        this.panelTip = panelTip;
        this.tabSign = tabSign;
        this.tabSkill = tabSkill;
        this.tabTip = tabTip;
        this.signChips = signChips;
        this.signList = signList;
        this.skillChips = skillChips;
        this.skillList = skillList;
        this.tipChips = tipChips;
        this.tipList = tipList;
        this.statsText = statsText;
    }
}
