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
    public final int mode;
    public final GuideFragment fragment;

    public ChipActionLambda(GuideFragment guideFragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = guideFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0, 1 and the default branch open a detail screen with the item's id. Modes 2 to 4
        // take a chip label and re-filter one list.
        switch (this.mode) {
            case 0:
                Tip tip = (Tip) obj;
                Intrinsics.checkNotNullParameter(tip, "it");
                Context context = this.fragment.requireContext();
                String id = tip.getId();
                Intrinsics.checkNotNullParameter(id, "tipId");
                context.startActivity(new Intent(context, (Class<?>) TipDetailActivity.class).putExtra("tipId", id));
                return Unit.INSTANCE;
            case 1:
                Sign sign = (Sign) obj;
                Intrinsics.checkNotNullParameter(sign, "it");
                Context context2 = this.fragment.requireContext();
                String id2 = sign.getId();
                Intrinsics.checkNotNullParameter(id2, "signId");
                context2.startActivity(new Intent(context2, (Class<?>) SignDetailActivity.class).putExtra("signId", id2));
                return Unit.INSTANCE;
            case 2:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "label");
                MixedListAdapter mixedListAdapter = this.fragment.tipAdapter;
                if (mixedListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tipAdapter");
                    throw null;
                }
                // The "全部" label applies no filter: the adapter receives the fragment's shared
                // tips list itself, not a copy. Any other label builds a new list, which is empty
                // if nothing matches.
                boolean showAll = str.equals("全部");
                ArrayList arrayList = this.fragment.tips;
                if (!showAll) {
                    ArrayList filtered = new ArrayList();
                    for (Object obj2 : arrayList) {
                        // Tips are matched on category against the chip label. The labels come
                        // from the same categories, so each chip except "全部" keeps at least one
                        // tip.
                        if (Intrinsics.areEqual(((Tip) obj2).getCategory(), str)) {
                            filtered.add(obj2);
                        }
                    }
                    arrayList = filtered;
                }
                mixedListAdapter.setItems(arrayList);
                return Unit.INSTANCE;
            case 3:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "label");
                MixedListAdapter mixedListAdapter2 = this.fragment.signAdapter;
                if (mixedListAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signAdapter");
                    throw null;
                }
                boolean showAll2 = str2.equals("全部");
                ArrayList arrayList2 = this.fragment.signs;
                if (!showAll2) {
                    ArrayList filtered2 = new ArrayList();
                    for (Object obj3 : arrayList2) {
                        // Sign chip labels come from BankStore.getSignCategories(), the distinct
                        // categories of the signs, so each label keeps at least one sign.
                        if (Intrinsics.areEqual(((Sign) obj3).getCategory(), str2)) {
                            filtered2.add(obj3);
                        }
                    }
                    arrayList2 = filtered2;
                }
                mixedListAdapter2.setItems(arrayList2);
                return Unit.INSTANCE;
            case 4:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "label");
                ArrayList stageSkills;
                if (str3.equals("全部")) {
                    stageSkills = this.fragment.skills;
                } else {
                    ArrayList arrayList3 = this.fragment.skills;
                    stageSkills = new ArrayList();
                    for (Object obj4 : arrayList3) {
                        // Skills filter on stage, not category, to match how the skill chips are
                        // labelled.
                        if (Intrinsics.areEqual(((Skill) obj4).getStage(), str3)) {
                            stageSkills.add(obj4);
                        }
                    }
                }
                // Skills are rebuilt by renderSkills, not through an adapter.
                this.fragment.renderSkills(stageSkills);
                return Unit.INSTANCE;
            // Catches mode 5 from renderSkills, and any other unlisted mode.
            default:
                Skill skill = (Skill) obj;
                Intrinsics.checkNotNullParameter(skill, "it");
                Context context3 = this.fragment.requireContext();
                String id3 = skill.getId();
                Intrinsics.checkNotNullParameter(id3, "skillId");
                context3.startActivity(new Intent(context3, (Class<?>) SkillDetailActivity.class).putExtra("skillId", id3));
                return Unit.INSTANCE;
        }
    }
}
