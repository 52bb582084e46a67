package app.ui;

import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.ui.PracticeActivity;

import app.data.StudyStats;
import app.util.NavigationHelper;

/**
 * The index fixes what the receiver must be: 0 needs a PracticeFragment, 1 a HomeFragment,
 * anything else a t1.c_2. A mismatch fails with ClassCastException.
 */
public final class ChapterClickHandler extends D1.g_2 implements C1.l_2 {
    public final int index;
    public final Object receiver;

    public ChapterClickHandler(int i, Object obj) {
        super(1);
        this.index = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = this.receiver;
        switch (this.index) {
            case 0:
                Chapter it = (Chapter) obj;
                D1.f.e(it, "chapter");
                int origin = PracticeActivity.ORIGIN;
                NavigationHelper.startPractice(((PracticeFragment) obj2).G(), StudyStats.getSubject(), "chapter", it.getId(), it.getName());
                return s1.f.c;
            case 1:
                Chapter it2 = (Chapter) obj;
                D1.f.e(it2, "chapter");
                int origin2 = PracticeActivity.ORIGIN;
                NavigationHelper.startPractice(((HomeFragment) obj2).G(), StudyStats.getSubject(), "chapter", it2.getId(), it2.getName());
                return s1.f.c;
            default:
                // element formatter for a collection's string form
                if (obj == ((t1.c_2) obj2)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
        }
    }
}
