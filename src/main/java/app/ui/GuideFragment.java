/*
 * Shows the guide tab: onCreateView inflates fragment_guide and fills a GuideBinding,
 * onViewCreated wires the tip and sign RecyclerViews, builds the three chip rows and tab listeners
 * and shows the full lists, and onDestroyView drops the binding. Tips and signs go through
 * MixedListAdapter instances, while skills are inflated by hand into a LinearLayout by
 * renderSkills. Chip and row actions come back through ChipActionLambda with a mode number, and
 * selectTab switches which of the three panels is visible. All view work assumes binding is set,
 * so these methods only run between onCreateView and onDestroyView.
 */
package app.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemClickListener;
import app.ui.adapter.MixedListAdapter;
import app.data.BankStore;
import databinding.GuideBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.Skill;
import com.belvinex.adapp.model.Tip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Guide screen with three tabs (tips, signs, skills). Each tab has a row of filter chips and a
 * list.
 */
public final class GuideFragment extends Fragment {
    /**
     * Set by onCreateView and cleared in onDestroyView; each use goes through
     * Intrinsics.checkNotNull, which throws a NullPointerException once the view is gone.
     */
    public GuideBinding binding;
    /**
     * Created in onViewCreated, so until then it is null and the guarded reads below throw an
     * UninitializedPropertyAccessException.
     */
    public MixedListAdapter signAdapter;
    public MixedListAdapter tipAdapter;
    /**
     * These fields hold the BankStore lists themselves, not copies. Filtering with "全部" hands
     * these same lists to the adapters.
     */
    public final ArrayList tips = BankStore.tips;
    public final ArrayList signs = BankStore.signs;
    public final ArrayList skills = BankStore.skills;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // onCreateView has already set binding by the time this runs, which every checkNotNull
        // below depends on.
        Intrinsics.checkNotNullParameter(view, "view");
        // Both adapters must exist before the chips are built, because chip callbacks in modes 2
        // and 3 read them and fail if they are null.
        this.tipAdapter = new MixedListAdapter(new ChipActionLambda(this, 0), 1);
        this.signAdapter = new MixedListAdapter(new ChipActionLambda(this, 1), 0);
        GuideBinding guideBinding = this.binding;
        Intrinsics.checkNotNull(guideBinding);
        // Tips scroll as a single vertical column, while signs below use a three-column grid.
        RecyclerView.LayoutManager tipLayoutManager = new LinearLayoutManager(requireContext());
        RecyclerView tipList = guideBinding.tipList;
        tipList.setLayoutManager(tipLayoutManager);
        GuideBinding guideBinding2 = this.binding;
        Intrinsics.checkNotNull(guideBinding2);
        MixedListAdapter tipAdapter = this.tipAdapter;
        // The field was assigned a few lines above with a new adapter, so this guard cannot fail
        // here.
        if (tipAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipAdapter");
            throw null;
        }
        guideBinding2.tipList.setAdapter(tipAdapter);
        GuideBinding guideBinding3 = this.binding;
        Intrinsics.checkNotNull(guideBinding3);
        // Nested scrolling is off so the outer NestedScrollView, not the list, handles the drag;
        // the list lays out inside that shared scroll view.
        guideBinding3.tipList.setNestedScrollingEnabled(false);
        GuideBinding guideBinding4 = this.binding;
        Intrinsics.checkNotNull(guideBinding4);
        // Three columns: for example 10 signs fill three full rows and one cell of a fourth.
        GridLayoutManager signLayoutManager = new GridLayoutManager(requireContext(), 3);
        RecyclerView signList = guideBinding4.signList;
        signList.setLayoutManager(signLayoutManager);
        GuideBinding guideBinding5 = this.binding;
        Intrinsics.checkNotNull(guideBinding5);
        MixedListAdapter signAdapter = this.signAdapter;
        if (signAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signAdapter");
            throw null;
        }
        guideBinding5.signList.setAdapter(signAdapter);
        GuideBinding guideBinding6 = this.binding;
        Intrinsics.checkNotNull(guideBinding6);
        guideBinding6.signList.setNestedScrollingEnabled(false);
        GuideBinding guideBinding7 = this.binding;
        Intrinsics.checkNotNull(guideBinding7);
        // Counts come from the full store lists and are set once, so filtering by chip leaves them
        // unchanged.
        guideBinding7.statsText.setText(this.signs.size() + " 个标志 · " + this.tips.size() + " 条口诀 · " + this.skills.size() + " 个项目");
        GuideBinding guideBinding8 = this.binding;
        Intrinsics.checkNotNull(guideBinding8);
        LinearLayout tipChips = guideBinding8.tipChips;
        // Cannot fail for a binding from onCreateView, which only builds one when every view was
        // found.
        Intrinsics.checkNotNullExpressionValue(tipChips, "binding.tipChips");
        // renderChips marks the first label as selected, so each chip list should start with "全部".
        // The initial full lists below match that state.
        List tipLabels = CollectionsKt.listOf("全部");
        // Reads BankStore.tips directly, the same list this.tips holds.
        ArrayList allTips = BankStore.tips;
        // Initial capacity equals the number of tips, since every tip contributes one category,
        // duplicates included.
        ArrayList tipCategories = new ArrayList(CollectionsKt.collectionSizeOrDefault(allTips, 10));
        Iterator tipIterator = allTips.iterator();
        while (tipIterator.hasNext()) {
            tipCategories.add(((Tip) tipIterator.next()).getCategory());
        }
        // toSet drops repeated categories while keeping first-seen order, so tips in categories A,
        // B, A give chips 全部, A, B; taps go to mode 2.
        renderChips(tipChips, CollectionsKt.plus(tipLabels, CollectionsKt.toList(CollectionsKt.toSet(tipCategories))), new ChipActionLambda(this, 2));
        GuideBinding guideBinding9 = this.binding;
        Intrinsics.checkNotNull(guideBinding9);
        LinearLayout signChips = guideBinding9.signChips;
        Intrinsics.checkNotNullExpressionValue(signChips, "binding.signChips");
        List signLabels = CollectionsKt.listOf("全部");
        // Sign chips take their labels from BankStore.getSignCategories(). Tip and skill chips derive
        // theirs from their own items.
        renderChips(signChips, CollectionsKt.plus(signLabels, BankStore.getSignCategories()), new ChipActionLambda(this, 3));
        GuideBinding guideBinding10 = this.binding;
        Intrinsics.checkNotNull(guideBinding10);
        LinearLayout skillChips = guideBinding10.skillChips;
        Intrinsics.checkNotNullExpressionValue(skillChips, "binding.skillChips");
        List skillLabels = CollectionsKt.listOf("全部");
        ArrayList allSkills = this.skills;
        ArrayList skillStages = new ArrayList(CollectionsKt.collectionSizeOrDefault(allSkills, 10));
        Iterator skillIterator = allSkills.iterator();
        while (skillIterator.hasNext()) {
            skillStages.add(((Skill) skillIterator.next()).getStage());
        }
        // Skill stages are deduplicated the same way as tip categories, and taps go to mode 4.
        renderChips(skillChips, CollectionsKt.plus(skillLabels, CollectionsKt.toList(CollectionsKt.toSet(skillStages))), new ChipActionLambda(this, 4));
        GuideBinding guideBinding11 = this.binding;
        Intrinsics.checkNotNull(guideBinding11);
        // Tab listeners are built with indexes 0, 1 and 2 in the same tip, sign, skill order that
        // selectTab uses for its positions.
        guideBinding11.tabTip.setOnClickListener(new CategoryClickListener(this, 0));
        GuideBinding guideBinding12 = this.binding;
        Intrinsics.checkNotNull(guideBinding12);
        guideBinding12.tabSign.setOnClickListener(new CategoryClickListener(this, 1));
        GuideBinding guideBinding13 = this.binding;
        Intrinsics.checkNotNull(guideBinding13);
        guideBinding13.tabSkill.setOnClickListener(new CategoryClickListener(this, 2));
        MixedListAdapter tipAdapterForItems = this.tipAdapter;
        if (tipAdapterForItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipAdapter");
            throw null;
        }
        // Shows the unfiltered lists to agree with the first chip starting selected.
        tipAdapterForItems.setItems(this.tips);
        MixedListAdapter signAdapterForItems = this.signAdapter;
        if (signAdapterForItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signAdapter");
            throw null;
        }
        signAdapterForItems.setItems(this.signs);
        // Skills have no adapter; renderSkills inflates every skill row now, all at once.
        renderSkills(this.skills);
        // Start on the tips tab.
        selectTab(0);
    }

    /**
     * Rebuilds the chip row from scratch, so calling it again does not stack duplicate chips.
     * Index 0 gets the selected style.
     */
    public final void renderChips(LinearLayout container, List labels, Function1 onSelect) {
        container.removeAllViews();
        int index = 0;
        for (Object labelItem : labels) {
            int nextIndex = index + 1;
            // index turns negative only if the counter overflows past Integer.MAX_VALUE; the check
            // then throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Every label must be a String, since this cast throws ClassCastException otherwise.
            String label = (String) labelItem;
            // the first chip starts out selected
            boolean selected = index == 0;
            TextView chip = new TextView(requireContext());
            chip.setText(label);
            chip.setTextSize(11.0f);
            chip.setGravity(Gravity.CENTER);
            // Only horizontal padding is set; the fixed height with centred gravity places the
            // label vertically.
            chip.setPadding(dpToPx(12), 0, dpToPx(12), 0);
            // Chips use the same background and text colour pair as the tabs in selectTab, so both
            // share one selected and unselected look.
            chip.setBackgroundResource(selected ? R.drawable.badge_single : R.drawable.bg_chip);
            // Colours are resolved through requireContext, which throws if the fragment is no
            // longer attached.
            chip.setTextColor(ContextCompat.getColor(requireContext(), selected ? R.color.sz_brand : R.color.sz_text_secondary));
            chip.setClickable(true);
            chip.setFocusable(true);
            // Chip width follows the label. Height is fixed at 28dp.
            LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(28));
            // Every chip, the last one included, gets an 8dp end margin.
            layoutParams.setMarginEnd(dpToPx(8));
            chip.setLayoutParams(layoutParams);
            // The listener gets the container as well as the chip.
            chip.setOnClickListener(new ChipSelectListener(container, chip, this, onSelect, label));
            // Chips are added in label order, so the first child is the selected 全部 chip whenever
            // the labels start with it.
            container.addView(chip);
            index = nextIndex;
        }
    }

    /**
     * Scales dp by display density and truncates toward zero. For example, 12dp at density 2.625
     * gives 31 (from 31.5) and 28dp gives 73 (from 73.5).
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Clears the skill container and inflates one row per skill. An empty list leaves the panel
     * blank.
     */
    public final void renderSkills(List skillsToShow) {
        GuideBinding guideBinding = this.binding;
        Intrinsics.checkNotNull(guideBinding);
        LinearLayout skillContainer = guideBinding.skillList;
        Intrinsics.checkNotNullExpressionValue(skillContainer, "binding.skillList");
        // Mode 5 falls through to the default branch in ChipActionLambda, which opens
        // SkillDetailActivity.
        ChipActionLambda openSkill = new ChipActionLambda(this, 5);
        // The null check runs after openSkill is built but before the container is cleared, so a
        // null list leaves the old rows in place.
        Intrinsics.checkNotNullParameter(skillsToShow, "skills");
        // Old rows go first, so rendering again after a filter replaces the list instead of
        // appending to it.
        skillContainer.removeAllViews();
        Iterator skillIterator = skillsToShow.iterator();
        while (skillIterator.hasNext()) {
            // Every item must be a Skill; the cast throws for anything else.
            Skill skill = (Skill) skillIterator.next();
            // Inflated with attachToRoot false; the row is added by hand once its views are
            // filled.
            View itemView = LayoutInflater.from(skillContainer.getContext()).inflate(R.layout.item_skill, skillContainer, false);
            // missingId keeps the last id looked up, so the exception below names the view that
            // was missing.
            int missingId = R.id.durationText;
            // findChildViewById searches below itemView, so these ids must sit inside item_skill.
            TextView durationText = (TextView) ViewBindings.findChildViewById(itemView, R.id.durationText);
            if (durationText != null) {
                missingId = R.id.skillStageText;
                TextView stageText = (TextView) ViewBindings.findChildViewById(itemView, R.id.skillStageText);
                if (stageText != null) {
                    missingId = R.id.skillSubtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(itemView, R.id.skillSubtitleText);
                    if (subtitleText != null) {
                        missingId = R.id.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(itemView, R.id.titleText);
                        if (titleText != null) {
                            // The cast needs item_skill's root to be a LinearLayout.
                            LinearLayout row = (LinearLayout) itemView;
                            stageText.setText(skill.getStage());
                            durationText.setText(skill.getDuration());
                            titleText.setText(skill.getTitle());
                            subtitleText.setText(skill.getSubtitle());
                            // Each row's listener gets openSkill, the number 3 and this row's
                            // skill, so a tap carries that skill.
                            row.setOnClickListener(new ItemClickListener(openSkill, 3, skill));
                            skillContainer.addView(row);
                            continue;
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; a complete row skips it via continue.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }
    }

    /**
     * position 0, 1 or 2 selects the tips, signs or skills tab. Any other value highlights no tab
     * and hides all three panels.
     */
    public final void selectTab(int position) {
        // The three tabs are collected in the fixed order tip, sign, skill, so a tab's index in
        // this array is the position value that selects it.
        TextView[] tabs = new TextView[3];
        int index = 0;
        GuideBinding guideBinding = this.binding;
        Intrinsics.checkNotNull(guideBinding);
        GuideBinding guideBinding2 = this.binding;
        Intrinsics.checkNotNull(guideBinding2);
        GuideBinding guideBinding3 = this.binding;
        Intrinsics.checkNotNull(guideBinding3);
        tabs[0] = guideBinding.tabTip;
        tabs[1] = guideBinding2.tabSign;
        tabs[2] = guideBinding3.tabSkill;
        Iterator tabIterator = CollectionsKt.listOf(tabs).iterator();
        while (tabIterator.hasNext()) {
            Object tabItem = tabIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TextView tab = (TextView) tabItem;
            // For position 1 only tabSign gets badge_single, the brand colour and bold; the other
            // two get bg_chip and secondary text.
            boolean selected = index == position;
            tab.setBackgroundResource(selected ? R.drawable.badge_single : R.drawable.bg_chip);
            tab.setTextColor(ContextCompat.getColor(requireContext(), selected ? R.color.sz_brand : R.color.sz_text_secondary));
            // Only the selected tab is bold.
            tab.setTypeface(Typeface.create("sans-serif", selected ? Typeface.BOLD : Typeface.NORMAL));
            index = nextIndex;
        }
        GuideBinding guideBinding4 = this.binding;
        Intrinsics.checkNotNull(guideBinding4);
        // Exactly one panel takes up space.
        guideBinding4.panelTip.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        GuideBinding guideBinding5 = this.binding;
        Intrinsics.checkNotNull(guideBinding5);
        guideBinding5.panelSign.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        GuideBinding guideBinding6 = this.binding;
        Intrinsics.checkNotNull(guideBinding6);
        guideBinding6.panelSkill.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        GuideBinding guideBinding7 = this.binding;
        Intrinsics.checkNotNull(guideBinding7);
        // The panels share one scroll view. Without this, a new tab would open at the old tab's
        // scroll offset.
        guideBinding7.scrollView.scrollTo(0, 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the root is the NestedScrollView, passed to the binding twice (as
        // root and as scrollView).
        View rootView = inflater.inflate(R.layout.fragment_guide, container, false);
        // The cast requires fragment_guide's root to be a NestedScrollView, otherwise it throws
        // ClassCastException.
        NestedScrollView scrollView = (NestedScrollView) rootView;
        // missingId tracks the id being checked so the exception can name the missing view.
        int missingId = R.id.signPanel;
        // Each view is looked up only after the previous one was found, so the first missing id
        // ends the chain and reaches the throw at the bottom.
        LinearLayout signPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.signPanel);
        if (signPanel != null) {
            missingId = R.id.skillPanel;
            LinearLayout skillPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.skillPanel);
            if (skillPanel != null) {
                missingId = R.id.tipPanel;
                LinearLayout tipPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tipPanel);
                if (tipPanel != null) {
                    missingId = R.id.signTab;
                    TextView signTab = (TextView) ViewBindings.findChildViewById(rootView, R.id.signTab);
                    if (signTab != null) {
                        missingId = R.id.skillTab;
                        TextView skillTab = (TextView) ViewBindings.findChildViewById(rootView, R.id.skillTab);
                        if (skillTab != null) {
                            missingId = R.id.tipTab;
                            TextView tipTab = (TextView) ViewBindings.findChildViewById(rootView, R.id.tipTab);
                            if (tipTab != null) {
                                missingId = R.id.signChips;
                                LinearLayout signChips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.signChips);
                                if (signChips != null) {
                                    missingId = R.id.signList;
                                    RecyclerView signList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.signList);
                                    if (signList != null) {
                                        missingId = R.id.skillChips;
                                        LinearLayout skillChips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.skillChips);
                                        if (skillChips != null) {
                                            missingId = R.id.skillList;
                                            LinearLayout skillList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.skillList);
                                            if (skillList != null) {
                                                missingId = R.id.tipChips;
                                                LinearLayout tipChips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tipChips);
                                                if (tipChips != null) {
                                                    missingId = R.id.tipList;
                                                    RecyclerView tipList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tipList);
                                                    if (tipList != null) {
                                                        missingId = R.id.guideStatsText;
                                                        TextView statsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.guideStatsText);
                                                        if (statsText != null) {
                                                            // binding is assigned only after all thirteen
                                                            // lookups succeed, so a partly found layout never
                                                            // leaves a half-built binding behind.
                                                            this.binding = new GuideBinding(scrollView, scrollView, signPanel, skillPanel, tipPanel, signTab, skillTab, tipTab, signChips, signList, skillChips, skillList, tipChips, tipList, statsText);
                                                            Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
                                                            return scrollView;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last tried id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Once binding is null, renderSkills and selectTab must not run until
        // onCreateView inflates the view again.
        this.binding = null;
    }
}
