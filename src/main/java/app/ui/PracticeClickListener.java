/*
 * Maps taps on the practice screen to PracticeFragment actions by a fixed index. Indexes 0 and 1
 * set the shared StudyStats subject to 1 or 4 and redraw the fragment's statistics. Indexes 2 to 5
 * open the order, random, wrong-answer and favorite categories, and any other index opens the
 * unanswered category. Each category call passes a type key and a display title to openCategory,
 * which starts practice for the current subject.
 */
package app.ui;

import android.view.View;

import app.data.StudyStats;
import kotlin.jvm.internal.Intrinsics;

public final class PracticeClickListener implements View.OnClickListener {
    public final int index;
    public final PracticeFragment fragment;

    public PracticeClickListener(PracticeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                PracticeFragment fragmentForSubjectOne = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForSubjectOne, "this$0");
                // Skips the redraw when subject 1 is already selected, so repeated taps change
                // nothing.
                if (StudyStats.getSubject() != 1) {
                    StudyStats.setSubject(1);
                    fragmentForSubjectOne.updateStats();
                    return;
                }
                return;
            case 1:
                PracticeFragment fragmentForSubjectFour = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForSubjectFour, "this$0");
                if (StudyStats.getSubject() != 4) {
                    StudyStats.setSubject(4);
                    fragmentForSubjectFour.updateStats();
                    return;
                }
                return;
            case 2:
                PracticeFragment fragmentForOrder = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForOrder, "this$0");
                // The first argument is the category key passed on to NavigationHelper, and the
                // second is a display title.
                fragmentForOrder.openCategory("order", "顺序练习");
                return;
            case 3:
                PracticeFragment fragmentForRandom = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForRandom, "this$0");
                fragmentForRandom.openCategory("random", "随机练习");
                return;
            case 4:
                PracticeFragment fragmentForWrong = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForWrong, "this$0");
                fragmentForWrong.openCategory("wrong", "错题重练");
                return;
            case 5:
                PracticeFragment fragmentForFavorite = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForFavorite, "this$0");
                fragmentForFavorite.openCategory("favorite", "我的收藏");
                return;
            // Index 6, as wired in PracticeFragment, lands here, and so does any other index not
            // listed above.
            default:
                PracticeFragment fragmentForUnanswered = this.fragment;
                Intrinsics.checkNotNullParameter(fragmentForUnanswered, "this$0");
                fragmentForUnanswered.openCategory("unanswered", "未做题目");
                return;
        }
    }
}
