package app.ui;

import android.view.View;

import app.data.StudyStats;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance carries a fixed index that picks its action when clicked; one class serves every
 * tappable row of the practice screen.
 */
public final class PracticeClickListener implements View.OnClickListener {
    public final int index;
    public final PracticeFragment fragment;

    public PracticeClickListener(PracticeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 and 1 choose subject 1 or 4 and only refresh when the subject actually
        // changes. Indexes 2 to 5 open fixed categories, and any other index, including 6, opens
        // the unanswered list.
        switch (this.index) {
            case 0:
                PracticeFragment this_ = this.fragment;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                if (StudyStats.getSubject() != 1) {
                    StudyStats.setSubject(1);
                    this_.updateStats();
                    return;
                }
                return;
            case 1:
                PracticeFragment this_2 = this.fragment;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                if (StudyStats.getSubject() != 4) {
                    StudyStats.setSubject(4);
                    this_2.updateStats();
                    return;
                }
                return;
            case 2:
                PracticeFragment this_3 = this.fragment;
                Intrinsics.checkNotNullParameter(this_3, "this$0");
                this_3.openCategory("order", "顺序练习");
                return;
            case 3:
                PracticeFragment this_4 = this.fragment;
                Intrinsics.checkNotNullParameter(this_4, "this$0");
                this_4.openCategory("random", "随机练习");
                return;
            case 4:
                PracticeFragment this_5 = this.fragment;
                Intrinsics.checkNotNullParameter(this_5, "this$0");
                this_5.openCategory("wrong", "错题重练");
                return;
            case 5:
                PracticeFragment this_6 = this.fragment;
                Intrinsics.checkNotNullParameter(this_6, "this$0");
                this_6.openCategory("favorite", "我的收藏");
                return;
            default:
                PracticeFragment this_7 = this.fragment;
                Intrinsics.checkNotNullParameter(this_7, "this$0");
                this_7.openCategory("unanswered", "未做题目");
                return;
        }
    }
}
