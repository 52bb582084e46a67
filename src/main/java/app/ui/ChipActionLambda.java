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

/**
 * One class serves several callbacks; mode picks the action. PracticeFragment2 builds it with 0
 * (tip rows), 1 (sign rows), 2 to 4 (chip filters) and 5 (skill rows).
 */
public final class ChipActionLambda extends D1.g_2 implements C1.l_2 {
    public final int mode;
    public final PracticeFragment2 fragment;

    public ChipActionLambda(PracticeFragment2 practiceFragment2, int i) {
        super(1);
        this.mode = i;
        this.fragment = practiceFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0, 1 and the default branch open a detail screen with the item's id. Modes 2 to 4
        // take a chip label and re-filter one list.
        switch (this.mode) {
            case 0:
                Tip tip = (Tip) obj;
                D1.f.e(tip, "it");
                int i = TipDetailActivity.INITIAL_VALUE;
                Context context = this.fragment.G();
                String id = tip.getId();
                D1.f.e(id, "tipId");
                context.startActivity(new Intent(context, (Class<?>) TipDetailActivity.class).putExtra("tipId", id));
                return s1.f.c;
            case 1:
                Sign sign = (Sign) obj;
                D1.f.e(sign, "it");
                int i2 = SignDetailActivity.DEFAULT_INDEX;
                Context context2 = this.fragment.G();
                String id2 = sign.getId();
                D1.f.e(id2, "signId");
                context2.startActivity(new Intent(context2, (Class<?>) SignDetailActivity.class).putExtra("signId", id2));
                return s1.f.c;
            case 2:
                String str = (String) obj;
                D1.f.e(str, "label");
                MixedListAdapter mixedListAdapter = this.fragment.tipAdapter;
                if (mixedListAdapter == null) {
                    D1.f.g("tipAdapter");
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
                        if (D1.f.a(((Tip) obj2).getCategory(), str)) {
                            filtered.add(obj2);
                        }
                    }
                    arrayList = filtered;
                }
                mixedListAdapter.setItems(arrayList);
                return s1.f.c;
            case 3:
                String str2 = (String) obj;
                D1.f.e(str2, "label");
                MixedListAdapter mixedListAdapter2 = this.fragment.signAdapter;
                if (mixedListAdapter2 == null) {
                    D1.f.g("signAdapter");
                    throw null;
                }
                boolean showAll2 = str2.equals("全部");
                ArrayList arrayList2 = this.fragment.signs;
                if (!showAll2) {
                    ArrayList filtered2 = new ArrayList();
                    for (Object obj3 : arrayList2) {
                        // Sign chip labels come from BankStore.getCategories(), not from the signs
                        // themselves, so a label can match no sign and leave the grid empty.
                        if (D1.f.a(((Sign) obj3).getCategory(), str2)) {
                            filtered2.add(obj3);
                        }
                    }
                    arrayList2 = filtered2;
                }
                mixedListAdapter2.setItems(arrayList2);
                return s1.f.c;
            case 4:
                String str3 = (String) obj;
                D1.f.e(str3, "label");
                ArrayList stageSkills;
                if (str3.equals("全部")) {
                    stageSkills = this.fragment.skills;
                } else {
                    ArrayList arrayList3 = this.fragment.skills;
                    stageSkills = new ArrayList();
                    for (Object obj4 : arrayList3) {
                        // Skills filter on stage, not category, to match how the skill chips are
                        // labelled.
                        if (D1.f.a(((Skill) obj4).getStage(), str3)) {
                            stageSkills.add(obj4);
                        }
                    }
                }
                // Skills are rebuilt by renderSkills, not through an adapter.
                this.fragment.renderSkills(stageSkills);
                return s1.f.c;
            // Catches mode 5 from renderSkills, and any other unlisted mode.
            default:
                Skill skill = (Skill) obj;
                D1.f.e(skill, "it");
                int i3 = SkillDetailActivity.DEFAULT_INDEX;
                Context context3 = this.fragment.G();
                String id3 = skill.getId();
                D1.f.e(id3, "skillId");
                context3.startActivity(new Intent(context3, (Class<?>) SkillDetailActivity.class).putExtra("skillId", id3));
                return s1.f.c;
        }
    }
}
