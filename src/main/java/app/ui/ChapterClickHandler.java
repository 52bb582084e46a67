/*
 * Adapts three callbacks to a Kotlin one-argument function, chosen by a fixed index. The first two
 * start chapter practice through NavigationHelper for the current StudyStats subject. The third
 * renders one element for a collection's text form. The practice cases return Unit and the third
 * returns a String.
 */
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

    public ChapterClickHandler(int index, Object receiver) {
        // Passes arity 1 to Lambda, which matches the single argument that invoke accepts.
        super(1);
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object arg) {
        Object target = this.receiver;
        switch (this.index) {
            case 0:
                // The argument must be a Chapter, and its id and name become the practice target
                // under the "chapter" type.
                Chapter practiceChapter = (Chapter) arg;
                Intrinsics.checkNotNullParameter(practiceChapter, "chapter");
                NavigationHelper.startPractice(((PracticeFragment) target).requireContext(), StudyStats.getSubject(), "chapter", practiceChapter.getId(), practiceChapter.getName());
                return Unit.INSTANCE;
            case 1:
                Chapter homeChapter = (Chapter) arg;
                Intrinsics.checkNotNullParameter(homeChapter, "chapter");
                NavigationHelper.startPractice(((HomeFragment) target).requireContext(), StudyStats.getSubject(), "chapter", homeChapter.getId(), homeChapter.getName());
                return Unit.INSTANCE;
            default:
                // element formatter for a collection's string form
                if (arg == ((AbstractCollection) target)) {
                    return "(this Collection)";
                }
                return String.valueOf(arg);
        }
    }
}
