package app.ui;

import com.belvinex.adapp.model.Chapter;

import app.data.StudyStats;
import app.util.NavigationHelper;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The index fixes what the receiver must be: 0 needs a PracticeFragment, 1 a HomeFragment,
 * anything else an AbstractCollection. A mismatch fails with ClassCastException.
 */
public final class ChapterClickHandler extends Lambda implements Function1 {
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
                Intrinsics.checkNotNullParameter(it, "chapter");
                NavigationHelper.startPractice(((PracticeFragment) obj2).requireContext(), StudyStats.getSubject(), "chapter", it.getId(), it.getName());
                return Unit.INSTANCE;
            case 1:
                Chapter it2 = (Chapter) obj;
                Intrinsics.checkNotNullParameter(it2, "chapter");
                NavigationHelper.startPractice(((HomeFragment) obj2).requireContext(), StudyStats.getSubject(), "chapter", it2.getId(), it2.getName());
                return Unit.INSTANCE;
            default:
                // element formatter for a collection's string form
                if (obj == ((AbstractCollection) obj2)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
        }
    }
}
