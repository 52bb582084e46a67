/*
 * One View click listener class reused by several lists, with kind saying how to cast owner and
 * item. Kinds 0 and 3 pass a Chapter or Skill to a callback held in owner. Kind 1 hands an
 * ExamRecord to ExamRecordAdapter.onItemClick, and kinds 2 and 4 hand a Sign or Tip to
 * MixedListAdapter.onItemClick. Any other kind makes owner, an ExamFragment, open
 * ExamResultActivity for the record.
 */
package app.ui.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import app.ui.ExamFragment;
import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Sign;
import com.belvinex.adapp.model.Skill;
import com.belvinex.adapp.model.Tip;
import com.belvinex.adapp.ui.ExamResultActivity;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which list item kind was clicked
    public final int kind;
    /**
     * A callback, adapter or fragment depending on kind; a type that does not match throws
     * ClassCastException on click.
     */
    public final Object owner;
    /**
     * The clicked row's model object, captured when the row was bound.
     */
    public final Object item;

    public ItemClickListener(Object owner, int kind, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object item = this.item;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Function1 onChapterClick = (Function1) owner;
                Intrinsics.checkNotNullParameter(onChapterClick, "$onChapterClick");
                Chapter chapter = (Chapter) item;
                Intrinsics.checkNotNullParameter(chapter, "$chapter");
                onChapterClick.invoke(chapter);
                return;
            case 1:
                ExamRecordAdapter recordAdapter = (ExamRecordAdapter) owner;
                Intrinsics.checkNotNullParameter(recordAdapter, "this$0");
                ExamRecord record = (ExamRecord) item;
                Intrinsics.checkNotNullParameter(record, "$record");
                // The adapter's callback is read at click time rather than stored in this
                // listener.
                recordAdapter.onItemClick.invoke(record);
                return;
            case 2:
                MixedListAdapter signAdapter = (MixedListAdapter) owner;
                Intrinsics.checkNotNullParameter(signAdapter, "this$0");
                Sign sign = (Sign) item;
                Intrinsics.checkNotNullParameter(sign, "$sign");
                signAdapter.onItemClick.invoke(sign);
                return;
            case 3:
                Function1 onSkillClick = (Function1) owner;
                Intrinsics.checkNotNullParameter(onSkillClick, "$onSkillClick");
                Skill skill = (Skill) item;
                Intrinsics.checkNotNullParameter(skill, "$skill");
                onSkillClick.invoke(skill);
                return;
            case 4:
                MixedListAdapter tipAdapter = (MixedListAdapter) owner;
                Intrinsics.checkNotNullParameter(tipAdapter, "this$0");
                Tip tip = (Tip) item;
                Intrinsics.checkNotNullParameter(tip, "$tip");
                tipAdapter.onItemClick.invoke(tip);
                return;
            default:
                ExamFragment fragment = (ExamFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ExamRecord examRecord = (ExamRecord) item;
                Intrinsics.checkNotNullParameter(examRecord, "$record");
                // Only the record's id is passed on, under the extra key recordId, so the result
                // screen receives the id rather than the record.
                fragment.startActivity(new Intent(fragment.requireContext(), ExamResultActivity.class).putExtra("recordId", examRecord.getId()));
                return;
        }
    }
}
