package app.ui;

import android.content.Context;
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
    public GuideBinding binding;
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
        Intrinsics.checkNotNullParameter(view, "view");
        // Both adapters must exist before the chips are built, because chip callbacks in modes 2
        // and 3 read them and fail if they are null.
        this.tipAdapter = new MixedListAdapter(new ChipActionLambda(this, 0), 1);
        this.signAdapter = new MixedListAdapter(new ChipActionLambda(this, 1), 0);
        GuideBinding guideBinding = this.binding;
        Intrinsics.checkNotNull(guideBinding);
        Context context = requireContext();
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = guideBinding.tipList;
        recyclerView.setLayoutManager(linearLayoutManager);
        GuideBinding guideBinding2 = this.binding;
        Intrinsics.checkNotNull(guideBinding2);
        MixedListAdapter mixedListAdapter = this.tipAdapter;
        if (mixedListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipAdapter");
            throw null;
        }
        guideBinding2.tipList.setAdapter(mixedListAdapter);
        GuideBinding guideBinding3 = this.binding;
        Intrinsics.checkNotNull(guideBinding3);
        guideBinding3.tipList.setNestedScrollingEnabled(false);
        GuideBinding guideBinding4 = this.binding;
        Intrinsics.checkNotNull(guideBinding4);
        Context context2 = requireContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context2, 3);
        RecyclerView recyclerView2 = guideBinding4.signList;
        recyclerView2.setLayoutManager(gridLayoutManager);
        GuideBinding guideBinding5 = this.binding;
        Intrinsics.checkNotNull(guideBinding5);
        MixedListAdapter mixedListAdapter2 = this.signAdapter;
        if (mixedListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signAdapter");
            throw null;
        }
        guideBinding5.signList.setAdapter(mixedListAdapter2);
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
        LinearLayout linearLayout = guideBinding8.tipChips;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.tipChips");
        // renderChips marks the first label as selected, so each chip list should start with "全部".
        // The initial full lists below match that state.
        List tipLabels = CollectionsKt.listOf("全部");
        ArrayList arrayList = BankStore.tips;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(((Tip) it.next()).getCategory());
        }
        renderChips(linearLayout, CollectionsKt.plus(tipLabels, CollectionsKt.toList(CollectionsKt.toSet(arrayList2))), new ChipActionLambda(this, 2));
        GuideBinding guideBinding9 = this.binding;
        Intrinsics.checkNotNull(guideBinding9);
        LinearLayout linearLayout2 = guideBinding9.signChips;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.signChips");
        List signLabels = CollectionsKt.listOf("全部");
        BankStore bankStore = BankStore.INSTANCE;
        // Sign chips take their labels from BankStore.getSignCategories(). Tip and skill chips derive
        // theirs from their own items.
        renderChips(linearLayout2, CollectionsKt.plus(signLabels, BankStore.getSignCategories()), new ChipActionLambda(this, 3));
        GuideBinding guideBinding10 = this.binding;
        Intrinsics.checkNotNull(guideBinding10);
        LinearLayout linearLayout3 = guideBinding10.skillChips;
        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.skillChips");
        List skillLabels = CollectionsKt.listOf("全部");
        ArrayList arrayList3 = this.skills;
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            arrayList4.add(((Skill) it2.next()).getStage());
        }
        renderChips(linearLayout3, CollectionsKt.plus(skillLabels, CollectionsKt.toList(CollectionsKt.toSet(arrayList4))), new ChipActionLambda(this, 4));
        GuideBinding guideBinding11 = this.binding;
        Intrinsics.checkNotNull(guideBinding11);
        guideBinding11.tabTip.setOnClickListener(new CategoryClickListener(this, 0));
        GuideBinding guideBinding12 = this.binding;
        Intrinsics.checkNotNull(guideBinding12);
        guideBinding12.tabSign.setOnClickListener(new CategoryClickListener(this, 1));
        GuideBinding guideBinding13 = this.binding;
        Intrinsics.checkNotNull(guideBinding13);
        guideBinding13.tabSkill.setOnClickListener(new CategoryClickListener(this, 2));
        MixedListAdapter mixedListAdapter3 = this.tipAdapter;
        if (mixedListAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipAdapter");
            throw null;
        }
        // Shows the unfiltered lists to agree with the first chip starting selected.
        mixedListAdapter3.setItems(this.tips);
        MixedListAdapter mixedListAdapter4 = this.signAdapter;
        if (mixedListAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signAdapter");
            throw null;
        }
        mixedListAdapter4.setItems(this.signs);
        renderSkills(this.skills);
        // Start on the tips tab.
        selectTab(0);
    }

    /**
     * Rebuilds the chip row from scratch, so calling it again does not stack duplicate chips.
     * Index 0 gets the selected style.
     */
    public final void renderChips(LinearLayout linearLayout, List arrayList, Function1 oneArgFunction) {
        linearLayout.removeAllViews();
        int i = 0;
        for (Object obj : arrayList) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String str = (String) obj;
            // the first chip starts out selected
            boolean z = i == 0;
            TextView textView = new TextView(requireContext());
            textView.setText(str);
            textView.setTextSize(11.0f);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(dpToPx(12), 0, dpToPx(12), 0);
            // Chips use the same background and text colour pair as the tabs in selectTab, so both
            // share one selected and unselected look.
            textView.setBackgroundResource(z ? R.drawable.badge_single : R.drawable.bg_chip);
            textView.setTextColor(ContextCompat.getColor(requireContext(), z ? R.color.sz_brand : R.color.sz_text_secondary));
            textView.setClickable(true);
            textView.setFocusable(true);
            // Chip width follows the label. Height is fixed at 28dp.
            LinearLayout.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(28));
            marginLayoutParams.setMarginEnd(dpToPx(8));
            textView.setLayoutParams(marginLayoutParams);
            // The listener gets the container as well as the chip.
            textView.setOnClickListener(new ChipSelectListener(linearLayout, textView, this, oneArgFunction, str));
            linearLayout.addView(textView);
            i = i2;
        }
    }

    /**
     * Scales dp by display density and truncates toward zero. For example, 12dp at density 2.625
     * gives 31 (from 31.5) and 28dp gives 73 (from 73.5).
     */
    public final int dpToPx(int i) {
        return (int) (i * getResources().getDisplayMetrics().density);
    }

    /**
     * Clears the skill container and inflates one row per skill. An empty list leaves the panel
     * blank.
     */
    public final void renderSkills(List list) {
        GuideBinding guideBinding = this.binding;
        Intrinsics.checkNotNull(guideBinding);
        LinearLayout linearLayout = guideBinding.skillList;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.skillList");
        // Mode 5 falls through to the default branch in ChipActionLambda, which opens
        // SkillDetailActivity.
        ChipActionLambda chipActionLambda = new ChipActionLambda(this, 5);
        Intrinsics.checkNotNullParameter(list, "skills");
        linearLayout.removeAllViews();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Skill skill = (Skill) it.next();
            // Inflated with attachToRoot false; the row is added by hand once its views are
            // filled.
            View itemView = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.item_skill, (ViewGroup) linearLayout, false);
            // i keeps the last id looked up, so the exception below names the view that was
            // missing.
            int i = R.id.durationText;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.durationText);
            if (textView != null) {
                i = R.id.skillStageText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.skillStageText);
                if (textView2 != null) {
                    i = R.id.skillSubtitleText;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(itemView, R.id.skillSubtitleText);
                    if (textView3 != null) {
                        i = R.id.titleText;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(itemView, R.id.titleText);
                        if (textView4 != null) {
                            LinearLayout linearLayout2 = (LinearLayout) itemView;
                            textView2.setText(skill.getStage());
                            textView.setText(skill.getDuration());
                            textView4.setText(skill.getTitle());
                            textView3.setText(skill.getSubtitle());
                            linearLayout2.setOnClickListener(new ItemClickListener(chipActionLambda, 3, skill));
                            linearLayout.addView(linearLayout2);
                            continue;
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; a complete row skips it via continue.
            throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
        }
    }

    /**
     * position 0, 1 or 2 selects the tips, signs or skills tab. Any other value highlights no tab
     * and hides all three panels.
     */
    public final void selectTab(int position) {
        TextView[] tabs = new TextView[3];
        int i = 0;
        GuideBinding guideBinding = this.binding;
        Intrinsics.checkNotNull(guideBinding);
        GuideBinding guideBinding2 = this.binding;
        Intrinsics.checkNotNull(guideBinding2);
        GuideBinding guideBinding3 = this.binding;
        Intrinsics.checkNotNull(guideBinding3);
        tabs[0] = guideBinding.tabTip;
        tabs[1] = guideBinding2.tabSign;
        tabs[2] = guideBinding3.tabSkill;
        Iterator it = CollectionsKt.listOf(tabs).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TextView textView = (TextView) next;
            boolean z = i == position;
            textView.setBackgroundResource(z ? R.drawable.badge_single : R.drawable.bg_chip);
            textView.setTextColor(ContextCompat.getColor(requireContext(), z ? R.color.sz_brand : R.color.sz_text_secondary));
            // Only the selected tab is bold.
            textView.setTypeface(Typeface.create("sans-serif", z ? Typeface.BOLD : Typeface.NORMAL));
            i = i2;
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
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false; the root is the NestedScrollView, passed to the binding twice (as
        // root and as scrollView).
        View rootView = layoutInflater.inflate(R.layout.fragment_guide, viewGroup, false);
        NestedScrollView nestedScrollView = (NestedScrollView) rootView;
        // i tracks the id being checked so the exception can name the missing view.
        int i = R.id.signPanel;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.signPanel);
        if (linearLayout != null) {
            i = R.id.skillPanel;
            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.skillPanel);
            if (linearLayout2 != null) {
                i = R.id.tipPanel;
                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tipPanel);
                if (linearLayout3 != null) {
                    i = R.id.signTab;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.signTab);
                    if (textView != null) {
                        i = R.id.skillTab;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.skillTab);
                        if (textView2 != null) {
                            i = R.id.tipTab;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tipTab);
                            if (textView3 != null) {
                                i = R.id.signChips;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.signChips);
                                if (linearLayout4 != null) {
                                    i = R.id.signList;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.signList);
                                    if (recyclerView != null) {
                                        i = R.id.skillChips;
                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.skillChips);
                                        if (linearLayout5 != null) {
                                            i = R.id.skillList;
                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.skillList);
                                            if (linearLayout6 != null) {
                                                i = R.id.tipChips;
                                                LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tipChips);
                                                if (linearLayout7 != null) {
                                                    i = R.id.tipList;
                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.tipList);
                                                    if (recyclerView2 != null) {
                                                        i = R.id.guideStatsText;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.guideStatsText);
                                                        if (textView4 != null) {
                                                            this.binding = new GuideBinding(nestedScrollView, nestedScrollView, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, linearLayout4, recyclerView, linearLayout5, linearLayout6, linearLayout7, recyclerView2, textView4);
                                                            Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.root");
                                                            return nestedScrollView;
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Once binding is null, renderSkills and selectTab must not run until v inflates the view
        // again.
        this.binding = null;
    }
}
