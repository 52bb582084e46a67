/*
 * Checks the guide host screen with its tip, sign and skill tabs, plus the tip, sign and skill
 * detail screens, against a small known data set. BankStore keeps its lists in static fields. So
 * seed() copies them aside and fills them with five tips, three signs and two skills, and
 * restore() puts the copies back after every test. launch() builds an activity with an optional
 * string extra, and layout() then measures it at a fixed size, because list rows exist only after
 * a layout pass. clickRow and clickChip press a row or a filter chip and lay the screen out again,
 * so the next lookup sees the redrawn lists. nextStarted reports the short class name and one
 * string extra of the started screen.
 */
package guide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.BankStore;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.model.Skill;
import com.belvinex.adapp.model.Tip;
import com.belvinex.adapp.ui.GuideHostActivity;
import com.belvinex.adapp.ui.SignDetailActivity;
import com.belvinex.adapp.ui.SkillDetailActivity;
import com.belvinex.adapp.ui.TipDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the guide (tips, signs, skills) and the tip, sign and skill screens. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {
    /**
     * Holds copies of signs, tips and skills in that order; restore reads them back by index 0, 1
     * and 2.
     */
    private final List<Object> saved = new ArrayList<>();

    @Before
    public void seed() {
        // The store is static and shared: keep the app's lists and put known entries in their place.
        saved.addAll(Arrays.asList(new ArrayList<>(BankStore.signs), new ArrayList<>(BankStore.tips), new ArrayList<>(BankStore.skills)));
        BankStore.signs.clear();
        // Two signs share the 警告标志 category and one is 禁令标志, so the sign chips filter to 2 rows
        // and 1 row.
        BankStore.signs.addAll(Arrays.asList(sign("s1", "急弯", "警告标志"), sign("s2", "陡坡", "警告标志"), sign("s3", "禁止通行", "禁令标志")));
        BankStore.tips.clear();
        // Four tips are 安全 and one is 灯光. t1's body mixes an empty line, a padded line, and a line
        // of a space and a no-break space. The tip screen is expected to keep only two lines, so
        // that last line must count as blank too.
        BankStore.tips.addAll(Arrays.asList(tip("t1", "安全", "第一行\n\n  第二行  \n \u00a0\n"), tip("t2", "安全", "b"),
                tip("t3", "灯光", "c"), tip("t4", "安全", "d"), tip("t5", "安全", "e")));
        BankStore.skills.clear();
        // k1 fills all four lists, with 2, 1, 1 and 2 entries. k2 has an empty second list, which
        // the skill screen shows as a hidden points section.
        BankStore.skills.addAll(Arrays.asList(
                new Skill("k1", "科目二", "倒车入库", "库位", "5分钟", Arrays.asList("挂倒挡", "回正"), Arrays.asList("看后视镜"), Arrays.asList("慢"), Arrays.asList("压线", "熄火")),
                new Skill("k2", "科目三", "直线行驶", "保持直线", "2分钟", Arrays.asList("看远方"), Collections.emptyList(), Arrays.asList("稳"), Arrays.asList("偏离"))));
    }

    @After
    @SuppressWarnings("unchecked")
    public void restore() {
        // Runs after every test, whether it passed or failed, so the app's own entries return for
        // other test classes in the same JVM.
        BankStore.signs.clear();
        BankStore.signs.addAll((List<Sign>) saved.get(0));
        BankStore.tips.clear();
        BankStore.tips.addAll((List<Tip>) saved.get(1));
        BankStore.skills.clear();
        BankStore.skills.addAll((List<Skill>) saved.get(2));
    }

    private static Sign sign(String id, String name, String category) {
        // The meaning and tip texts are built from the name, which lets the sign screen's
        // assertions spell out the expected strings.
        return new Sign(id, name, category, name.substring(0, 1), name + "的含义", name + "的提示", 1, "");
    }

    private static Tip tip(String id, String category, String body) {
        // The title and mnemonic append the id, and the two tags come back as the tags line of the
        // tip screen.
        return new Tip(id, category, "标题" + id, "口诀" + id, body, Arrays.asList("记", "忆"));
    }

    private static <T extends Activity> T launch(Class<T> type, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // With key null no extra is sent, and the tip and sign screens then show the first entry
        // in the store, t1 or s1.
        if (key != null) intent.putExtra(key, id);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        layout(activity);
        return activity;
    }

    /** Measures and lays out the screen so the lists create their rows. */
    private static void layout(Activity activity) {
        // Idling first runs posted work such as adapter setup, so the measure pass sees the final
        // views.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the RecyclerViews a real size, so they bind view holders
        // for the visible positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound row, so the
     * screen must already be laid out when this is called.
     */
    private static void clickRow(Activity a, int listId, int position) {
        ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The screen is laid out again after the click so the lists reflect any change the row
        // made.
        layout(a);
    }

    private static int rows(Activity a, int listId) {
        // Counts adapter items, so the result does not depend on how many rows fit on screen.
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    private static void clickChip(Activity a, int rowId, String label) {
        ViewGroup row = a.findViewById(rowId);
        // Every child is cast to TextView, so a chip row may hold only text chips. A label that
        // matches nothing clicks nothing.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (((TextView) row.getChildAt(i)).getText().toString().equals(label)) row.getChildAt(i).performClick();
        }
        layout(a);
    }

    private static String nextStarted(Activity a, String key) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        // getShortClassName drops the package, giving values such as ".ui.TipDetailActivity t2".
        // This throws if nothing was started.
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra(key);
    }

    @Test
    public void guideShowsCountsTabsAndOpensEachDetail() {
        GuideHostActivity a = launch(GuideHostActivity.class, null, null);
        assertEquals("3 个标志", text(a, R.id.signCountText));
        // The 3 signs, 5 tips and 2 skills from seed(), joined in that order.
        assertEquals("3 个标志 · 5 条口诀 · 2 个项目", text(a, R.id.guideStatsText));
        // tips tab first: one panel shown at a time
        assertEquals(View.VISIBLE, a.findViewById(R.id.tipPanel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.signPanel).getVisibility());
        clickRow(a, R.id.tipList, 1);
        // Under the default 全部 filter the tip list keeps store order, so row 1 is t2.
        assertEquals(".ui.TipDetailActivity t2", nextStarted(a, "tipId"));

        a.findViewById(R.id.signTab).performClick();
        // The sign list was hidden at launch, so it needs a layout pass before its rows can be
        // found.
        layout(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.signPanel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tipPanel).getVisibility());
        clickRow(a, R.id.signList, 2);
        // Row 2 of the unfiltered sign list is s3.
        assertEquals(".ui.SignDetailActivity s3", nextStarted(a, "signId"));

        a.findViewById(R.id.skillTab).performClick();
        // The skill list is a plain ViewGroup of inflated rows, not a RecyclerView, so its first
        // child can be clicked without another layout pass.
        assertEquals(View.VISIBLE, a.findViewById(R.id.skillPanel).getVisibility());
        ((ViewGroup) a.findViewById(R.id.skillList)).getChildAt(0).performClick();
        assertEquals(".ui.SkillDetailActivity k1", nextStarted(a, "skillId"));

        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void chipsStartWithAllAndFilterEachList() {
        GuideHostActivity a = launch(GuideHostActivity.class, null, null);
        LinearLayout tipChips = a.findViewById(R.id.tipChips);
        assertEquals("全部", ((TextView) tipChips.getChildAt(0)).getText().toString());
        // 全部 plus the two tip categories, 安全 and 灯光, makes three chips.
        assertEquals(3, tipChips.getChildCount());
        clickChip(a, R.id.tipChips, "灯光");
        // The 灯光 chip leaves only t3; going back to 全部 restores all five tips.
        assertEquals(1, rows(a, R.id.tipList));
        clickChip(a, R.id.tipChips, "全部");
        assertEquals(5, rows(a, R.id.tipList));

        clickChip(a, R.id.signChips, "警告标志");
        assertEquals(2, rows(a, R.id.signList));
        clickChip(a, R.id.signChips, "禁令标志");
        assertEquals(1, rows(a, R.id.signList));

        clickChip(a, R.id.skillChips, "科目三");
        ViewGroup skills = a.findViewById(R.id.skillList);
        // The 科目三 chip keeps only k2, whose row shows its title 直线行驶.
        assertEquals(1, skills.getChildCount());
        assertEquals("直线行驶", ((TextView) skills.getChildAt(0).findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void tipDetailShowsTheTipAndItsRelatedTips() {
        // No tipId extra is sent, so the screen opens on t1.
        TipDetailActivity a = launch(TipDetailActivity.class, null, null);
        assertEquals("安全", text(a, R.id.categoryText));
        assertEquals("标题t1", text(a, R.id.titleText));
        assertEquals("口诀t1", text(a, R.id.mnemonicText));
        // Each tag gets a # prefix, and the tags are joined by three spaces.
        assertEquals("#记   #忆", text(a, R.id.tagsText));
        // blank lines dropped, the others trimmed
        ViewGroup body = a.findViewById(R.id.content);
        assertEquals(2, body.getChildCount());
        // Child 1 is the padded second line after trimming.
        assertEquals("第二行", ((TextView) body.getChildAt(1)).getText().toString());
        // three of the four other 安全 tips
        assertEquals(3, rows(a, R.id.relatedList));
        // Related tips open in place: the same activity reloads with the clicked tip. So row 2,
        // which is t5, changes the title here instead of starting a new screen.
        clickRow(a, R.id.relatedList, 2);
        assertEquals("标题t5", text(a, R.id.titleText));
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void signDetailShowsTheSignRelatedSignsAndWrapsAround() {
        SignDetailActivity a = launch(SignDetailActivity.class, null, null);
        assertEquals("急弯", text(a, R.id.nameText));
        assertEquals("警告标志", text(a, R.id.categoryText));
        assertEquals("急弯的含义", text(a, R.id.meaningText));
        assertEquals("急弯的提示", text(a, R.id.tipText));
        assertNotNull(((AppCompatImageView) a.findViewById(R.id.signView)).getDrawable());
        // The one other 警告标志 sign, s2, is the only related sign.
        assertEquals(1, rows(a, R.id.relatedList));
        clickRow(a, R.id.relatedList, 0);
        assertEquals("陡坡", text(a, R.id.nameText));
        // next from the last sign is the first, previous from the first is the last
        a.findViewById(R.id.nextSignButton).performClick();
        // The traced store positions are 1 to 2 here, then 2 to 0 on the next click, then 0 back
        // to 2 on previous.
        assertEquals("禁止通行", text(a, R.id.nameText));
        a.findViewById(R.id.nextSignButton).performClick();
        assertEquals("急弯", text(a, R.id.nameText));
        a.findViewById(R.id.prevSignButton).performClick();
        assertEquals("禁止通行", text(a, R.id.nameText));
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void skillDetailShowsEverySection() {
        SkillDetailActivity a = launch(SkillDetailActivity.class, "skillId", "k1");
        assertEquals("科目二", text(a, R.id.skillStageText));
        assertEquals("5分钟", text(a, R.id.durationText));
        assertEquals("倒车入库", text(a, R.id.titleText));
        assertEquals("库位", text(a, R.id.skillSubtitleText));
        ViewGroup steps = a.findViewById(R.id.stepsLayout);
        assertEquals(2, steps.getChildCount());
        // Step rows are numbered from 1, so the second row's first child reads 2.
        assertEquals("2", ((TextView) ((ViewGroup) steps.getChildAt(1)).getChildAt(0)).getText().toString());
        // k1 has one point, so the points section stays visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.pointsSection).getVisibility());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.pointsLayout)).getChildCount());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.keysLayout)).getChildCount());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.deductionsLayout)).getChildCount());
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void skillWithoutPointsHidesThatSectionAndUnknownSkillCloses() {
        SkillDetailActivity a = launch(SkillDetailActivity.class, "skillId", "k2");
        // k2's empty points list hides the whole section, while its one key still shows.
        assertEquals(View.GONE, a.findViewById(R.id.pointsSection).getVisibility());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.keysLayout)).getChildCount());
        // An id with no matching skill makes the screen finish straight after launch.
        assertTrue(launch(SkillDetailActivity.class, "skillId", "nope").isFinishing());
    }
}
