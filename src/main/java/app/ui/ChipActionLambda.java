/*
 * Routes a single-argument callback to one of several actions chosen by the fixed mode. Modes 0
 * and 1 and the default branch open a detail screen for the tapped tip, sign or skill, passing its
 * id as an intent extra. Modes 2 to 4 filter the fragment's tip, sign or skill list by a chip
 * label and show the result. Each call reads the fragment's current lists, adapters and context,
 * so these must be ready before invocation, and every branch returns Unit.INSTANCE as the Kotlin
 * Function1 contract expects.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.ui.adapter.MixedListAdapter;

import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.model.Skill;
import com.belvinex.adapp.model.Tip;
import com.belvinex.adapp.ui.SignDetailActivity;
import com.belvinex.adapp.ui.SkillDetailActivity;
import com.belvinex.adapp.ui.TipDetailActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class serves several callbacks; mode picks the action. GuideFragment builds it with 0
 * (tip rows), 1 (sign rows), 2 to 4 (chip filters) and 5 (skill rows).
 */
public final class ChipActionLambda extends Lambda implements Function1 {
    /**
     * Fixed at construction; any value outside 0 to 4 falls to the skill-opening default branch.
     */
    public final int mode;
    /**
     * Supplies the context, lists, adapters and renderSkills; it must be attached when invoked,
     * since requireContext is called.
     */
    public final GuideFragment fragment;

    public ChipActionLambda(GuideFragment guideFragment, int mode) {
        // Declares arity 1 to the Kotlin Lambda base, matching the single argument of invoke.
        super(1);
        this.mode = mode;
        this.fragment = guideFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument's type depends on mode: a Tip, Sign or Skill for row taps, a String label
        // for chips; a mismatched pairing fails with ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                Tip tip = (Tip) arg;
                Intrinsics.checkNotNullParameter(tip, "it");
                Context tipContext = this.fragment.requireContext();
                String tipId = tip.getId();
                Intrinsics.checkNotNullParameter(tipId, "tipId");
                // The id travels as the string extra "tipId"; mode 1 and the default branch do the
                // same with "signId" and "skillId".
                tipContext.startActivity(new Intent(tipContext, TipDetailActivity.class).putExtra("tipId", tipId));
                return Unit.INSTANCE;
            case 1:
                Sign sign = (Sign) arg;
                Intrinsics.checkNotNullParameter(sign, "it");
                Context signContext = this.fragment.requireContext();
                String signId = sign.getId();
                Intrinsics.checkNotNullParameter(signId, "signId");
                signContext.startActivity(new Intent(signContext, SignDetailActivity.class).putExtra("signId", signId));
                return Unit.INSTANCE;
            case 2:
                String tipLabel = (String) arg;
                Intrinsics.checkNotNullParameter(tipLabel, "label");
                MixedListAdapter tipAdapter = this.fragment.tipAdapter;
                if (tipAdapter == null) {
                    // This intrinsic always throws, so a chip tap before the fragment assigns its
                    // adapter fails here; the following throw null only closes the branch for
                    // Java's flow rules.
                    Intrinsics.throwUninitializedPropertyAccessException("tipAdapter");
                    throw null;
                }
                // The label 全部 skips filtering and hands over the fragment's own tips list object
                // rather than a fresh one.
                boolean showAllTips = tipLabel.equals("全部");
                ArrayList shownTips = this.fragment.tips;
                if (!showAllTips) {
                    ArrayList matchingTips = new ArrayList();
                    for (Object tipItem : shownTips) {
                        // areEqual tolerates null, so a tip with no category never matches the
                        // non-null label; for example, label X over categories X, Y, X keeps the
                        // first and third tips in order.
                        if (Intrinsics.areEqual(((Tip) tipItem).getCategory(), tipLabel)) {
                            matchingTips.add(tipItem);
                        }
                    }
                    shownTips = matchingTips;
                }
                // Each tap filters from the full list, so filters never stack: choosing X and then
                // Y filters all tips both times.
                tipAdapter.setItems(shownTips);
                return Unit.INSTANCE;
            case 3:
                String signLabel = (String) arg;
                Intrinsics.checkNotNullParameter(signLabel, "label");
                MixedListAdapter signAdapter = this.fragment.signAdapter;
                if (signAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signAdapter");
                    throw null;
                }
                boolean showAllSigns = signLabel.equals("全部");
                ArrayList shownSigns = this.fragment.signs;
                if (!showAllSigns) {
                    ArrayList matchingSigns = new ArrayList();
                    for (Object signItem : shownSigns) {
                        // Sign chip labels come from BankStore.getSignCategories(), the distinct
                        // categories of the signs, so each label keeps at least one sign.
                        if (Intrinsics.areEqual(((Sign) signItem).getCategory(), signLabel)) {
                            matchingSigns.add(signItem);
                        }
                    }
                    shownSigns = matchingSigns;
                }
                signAdapter.setItems(shownSigns);
                return Unit.INSTANCE;
            case 4:
                String stageLabel = (String) arg;
                Intrinsics.checkNotNullParameter(stageLabel, "label");
                ArrayList stageSkills;
                // Unlike modes 2 and 3, this branch uses no adapter; it filters by stage rather
                // than category and leaves display to renderSkills.
                if (stageLabel.equals("全部")) {
                    stageSkills = this.fragment.skills;
                } else {
                    ArrayList allSkills = this.fragment.skills;
                    stageSkills = new ArrayList();
                    for (Object skillItem : allSkills) {
                        if (Intrinsics.areEqual(((Skill) skillItem).getStage(), stageLabel)) {
                            stageSkills.add(skillItem);
                        }
                    }
                }
                this.fragment.renderSkills(stageSkills);
                return Unit.INSTANCE;
            default:
                // Reached for mode 5 and for any other mode not matched above.
                Skill skill = (Skill) arg;
                Intrinsics.checkNotNullParameter(skill, "it");
                Context skillContext = this.fragment.requireContext();
                String skillId = skill.getId();
                Intrinsics.checkNotNullParameter(skillId, "skillId");
                skillContext.startActivity(new Intent(skillContext, SkillDetailActivity.class).putExtra("skillId", skillId));
                return Unit.INSTANCE;
        }
    }
}
