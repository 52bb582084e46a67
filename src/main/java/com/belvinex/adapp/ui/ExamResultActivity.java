/*
 * Shows the outcome of one stored exam attempt, chosen by the "recordId" intent extra from the
 * shared StudyStats.examRecords list. onCreate first checks that every required view exists in the
 * inflated layout. It builds the binding only when all of them are found, and otherwise throws
 * with the resource name of the view that was missing. It then fills the score ring, pass label,
 * subject line, date, gap message, counts and duration from the record. It also builds a review
 * list that pairs each wrong item with its question from BankStore. Finally it gives the four
 * buttons listeners that receive this activity, and for retake and redo-wrong also the record.
 */
package com.belvinex.adapp.ui;

import viewbinding.ExamResultBinding;

import androidx.appcompat.app.AppCompatActivity;

import app.data.BankStore;
import app.data.StudyStats;

import app.listeners.ExamResultActionListener;
import app.listeners.ExamResultClickListener;
import app.listeners.PracticeAdapter;

import app.sorting.ListComparator;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.ExamItem;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Question;
import com.belvinex.adapp.ui.view.ProgressRingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Views are reached only through binding, which is null until onCreate has found every required
 * view. Each later access reads the field again and checks it, throwing an uninitialized-property
 * exception that names "binding" if it is null.
 */
public final class ExamResultActivity extends AppCompatActivity {
    /**
     * Assigned once in onCreate, right after the last lookup succeeds. Nothing else in this class
     * writes it, so the null checks below pass whenever onCreate got past the lookups.
     */
    public ExamResultBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the tree is only built here. It
        // becomes the screen only at setContentView, after every lookup has passed.
        View view = getLayoutInflater().inflate(R.layout.activity_exam_result, null, false);
        // missingId always holds the ID of the view being looked up, so the message at the end names the
        // lookup that failed. Assign it before each lookup, or the error will name the wrong view.
        int missingId = R.id.headerRow;
        // headerRow, and later scrollView and infoRow, are only checked for presence. None of the
        // three is passed to the binding, but a layout without them still fails with their name.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.headerRow) != null) {
            missingId = R.id.backButton;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.backButton);
            if (backButton != null) {
                missingId = R.id.retakeButton;
                TextView retakeButton = (TextView) ViewBindings.findChildViewById(view, R.id.retakeButton);
                if (retakeButton != null) {
                    missingId = R.id.redoWrongButton;
                    TextView redoWrongButton = (TextView) ViewBindings.findChildViewById(view, R.id.redoWrongButton);
                    if (redoWrongButton != null) {
                        missingId = R.id.returnButton;
                        TextView returnButton = (TextView) ViewBindings.findChildViewById(view, R.id.returnButton);
                        if (returnButton != null) {
                            missingId = R.id.ringScore;
                            ProgressRingView ringScore = (ProgressRingView) ViewBindings.findChildViewById(view, R.id.ringScore);
                            if (ringScore != null) {
                                missingId = R.id.scrollView;
                                if ((NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView) != null) {
                                    missingId = R.id.infoRow;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.infoRow) != null) {
                                        missingId = R.id.wrongEmptyText;
                                        TextView wrongEmptyText = (TextView) ViewBindings.findChildViewById(view, R.id.wrongEmptyText);
                                        if (wrongEmptyText != null) {
                                            missingId = R.id.correctView;
                                            TextView correctCount = (TextView) ViewBindings.findChildViewById(view, R.id.correctView);
                                            if (correctCount != null) {
                                                missingId = R.id.dateText;
                                                TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.dateText);
                                                if (dateText != null) {
                                                    missingId = R.id.durationText;
                                                    TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.durationText);
                                                    if (durationText != null) {
                                                        missingId = R.id.subjectLineText;
                                                        TextView subjectText = (TextView) ViewBindings.findChildViewById(view, R.id.subjectLineText);
                                                        if (subjectText != null) {
                                                            missingId = R.id.resultText;
                                                            TextView resultText = (TextView) ViewBindings.findChildViewById(view, R.id.resultText);
                                                            if (resultText != null) {
                                                                missingId = R.id.gapText;
                                                                TextView gapText = (TextView) ViewBindings.findChildViewById(view, R.id.gapText);
                                                                if (gapText != null) {
                                                                    missingId = R.id.wrongCount;
                                                                    TextView wrongCount = (TextView) ViewBindings.findChildViewById(view, R.id.wrongCount);
                                                                    if (wrongCount != null) {
                                                                        missingId = R.id.reviewCountText;
                                                                        TextView countText = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.reviewCountText);
                                                                        if (countText != null) {
                                                                            missingId = R.id.wrongReviewList;
                                                                            RecyclerView wrongList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                                                    R.id.wrongReviewList);
                                                                            if (wrongList != null) {
                                                                                // The root view itself is cast, so the layout's top
                                                                                // element must be a ConstraintLayout or this line
                                                                                // throws a ClassCastException instead of the
                                                                                // missing-view error.
                                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                // Arguments are passed positionally and must follow
                                                                                // the binding constructor's parameter order.
                                                                                // Swapping two TextViews would compile but show
                                                                                // values in the wrong places.
                                                                                this.binding = new ExamResultBinding(rootLayout, backButton,
                                                                                        retakeButton, redoWrongButton, returnButton, ringScore,
                                                                                        wrongEmptyText, correctCount, dateText, durationText,
                                                                                        subjectText, resultText, gapText, wrongCount,
                                                                                        countText, wrongList);
                                                                                // The screen is shown before the record lookup, so
                                                                                // when no record is found the layout is briefly set
                                                                                // and then closed by finish().
                                                                                setContentView(rootLayout);
                                                                                // With no "recordId" extra the id is -1, which can
                                                                                // only match a record whose id is also -1.
                                                                                long recordId = getIntent().getLongExtra("recordId", -1);

                                                                                String valueText;
                                                                                Object match;
                                                                                // sortedWith returns a new sorted list, so
                                                                                // StudyStats.examRecords itself is not reordered.
                                                                                // The scan below walks the sorted copy, so when
                                                                                // several records share an id, the first one in
                                                                                // ListComparator(3) order wins.
                                                                                Iterator recordIterator = CollectionsKt.sortedWith(StudyStats.examRecords, new ListComparator(3)).iterator();
                                                                                // Linear search: stops at the first record whose id
                                                                                // equals recordId, or sets match to null once the
                                                                                // iterator is exhausted.
                                                                                while (true) {
                                                                                    if (!recordIterator.hasNext()) {
                                                                                        match = null;
                                                                                        break;
                                                                                    }
                                                                                    match = recordIterator.next();
                                                                                    if (((ExamRecord) match).getId() == recordId) {
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                ExamRecord examRecord = (ExamRecord) match;
                                                                                // An unknown id ends the activity here. No views are
                                                                                // filled and no listeners are attached, and the
                                                                                // return keeps the rest of onCreate from running on
                                                                                // a null record.
                                                                                if (examRecord == null) {
                                                                                    finish();
                                                                                    return;
                                                                                }
                                                                                // The pass flag is read from the stored record, not
                                                                                // worked out from the score. Both the label and the
                                                                                // gap message below follow this flag.
                                                                                boolean passed = examRecord.getPassed();
                                                                                ExamResultBinding binding = this.binding;
                                                                                String subjectNumeral;
                                                                                // Repeated before every binding access: the field
                                                                                // was set a few lines above, so this only throws if
                                                                                // it has been cleared since.
                                                                                if (binding == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                ProgressRingView progressRingView = binding.ringScore;
                                                                                // The ring's centre shows the raw integer score,
                                                                                // with the fixed sub text set next drawn beneath it.
                                                                                valueText = String.valueOf(examRecord.getScore());
                                                                                progressRingView.setCenterText(valueText);
                                                                                ExamResultBinding binding2 = this.binding;
                                                                                if (binding2 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                binding2.ringScore.setSubText("分");
                                                                                ExamResultBinding binding3 = this.binding;
                                                                                // Starts as the fail colour; the passed branch below
                                                                                // replaces it with the success colour before it is
                                                                                // applied to resultText.
                                                                                int resultColorRes = R.color.sz_red_dark;
                                                                                int ringColor;
                                                                                if (binding3 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // ringColor is reused: it first holds the
                                                                                // centre-text colour, then the sub-text colour. Each
                                                                                // value is applied before it is overwritten.
                                                                                ringColor = ContextCompat.getColor(this, R.color.sz_ring_center);
                                                                                binding3.ringScore.setCenterColor(ringColor);
                                                                                ExamResultBinding binding4 = this.binding;
                                                                                if (binding4 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                ringColor = ContextCompat.getColor(this, R.color.sz_text_hint);
                                                                                binding4.ringScore.setSubColor(ringColor);
                                                                                ExamResultBinding binding5 = this.binding;
                                                                                if (binding5 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                ProgressRingView progressRingView2 = binding5.ringScore;
                                                                                Intrinsics.checkNotNullExpressionValue(progressRingView2, "binding.ringScore");
                                                                                // Progress is the score as a fraction of 100. For
                                                                                // example, a score of 85 gives 85 / 100.0F = 0.85F,
                                                                                // while a score of 100 gives a full ring.
                                                                                ProgressRingView.setProgress(progressRingView2, examRecord.getScore() / 100.0F);
                                                                                ExamResultBinding binding6 = this.binding;
                                                                                if (binding6 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // One of two fixed labels, chosen only by passed.
                                                                                binding6.resultText.setText(passed ? "通过" : "未通过");
                                                                                ExamResultBinding binding7 = this.binding;
                                                                                if (binding7 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                if (passed) {
                                                                                    resultColorRes = R.color.sz_success;
                                                                                }
                                                                                // resultColorRes is a colour resource id;
                                                                                // ContextCompat resolves it to a colour int for this
                                                                                // context and theme.
                                                                                binding7.resultText.setTextColor(ContextCompat.getColor(this, resultColorRes));
                                                                                ExamResultBinding binding8 = this.binding;
                                                                                if (binding8 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // The subject line joins a numeral chosen from the
                                                                                // subject with the question total. A record with 100
                                                                                // questions ends in "100" followed by the fixed
                                                                                // suffix.
                                                                                StringBuilder subjectLine = new StringBuilder();
                                                                                int subject = examRecord.getSubject();
                                                                                // Only subject 1 gets the first numeral; every other
                                                                                // value, whatever it is, falls to the second one.
                                                                                if (subject == 1) {
                                                                                    subjectNumeral = "一";
                                                                                } else {
                                                                                    subjectNumeral = "四";
                                                                                }
                                                                                subjectLine.append("科目" + subjectNumeral + " · ");
                                                                                subjectLine.append(examRecord.getTotal() + " 题");
                                                                                binding8.subjectText.setText(subjectLine.toString());
                                                                                // A new formatter per call, with an unpadded month
                                                                                // and day and a zero-padded 24-hour time.
                                                                                // SimpleDateFormat uses the device's default time
                                                                                // zone.
                                                                                SimpleDateFormat dateFormat = new SimpleDateFormat("M-d HH:mm", Locale.CHINA);
                                                                                ExamResultBinding binding9 = this.binding;
                                                                                if (binding9 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Date(long) treats getTime() as milliseconds since
                                                                                // the epoch, so the record must store its time in
                                                                                // that unit.
                                                                                String infoText = dateFormat.format(new Date(examRecord.getTime()));
                                                                                binding9.dateText.setText(infoText);
                                                                                ExamResultBinding binding10 = this.binding;
                                                                                if (binding10 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // A passed record shows a fixed message. Otherwise
                                                                                // the message states how far the score is below 90.
                                                                                if (passed) {
                                                                                    infoText = "已超过 90 分及格线";
                                                                                } else {
                                                                                    // Worked cases: score 84 gives gap 6. A record
                                                                                    // marked not passed with score 92 gives -2, which
                                                                                    // the next line raises to 1, so the message never
                                                                                    // shows zero or a negative gap.
                                                                                    int gap = 90 - examRecord.getScore();
                                                                                    infoText = "距及格线还差 " + (gap < 1 ? 1 : gap) + " 分";
                                                                                }
                                                                                binding10.gapText.setText(infoText);
                                                                                ExamResultBinding binding11 = this.binding;
                                                                                if (binding11 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                valueText = String.valueOf(examRecord.getCorrect());
                                                                                binding11.correctCount.setText(valueText);
                                                                                ExamResultBinding binding12 = this.binding;
                                                                                if (binding12 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Wrong count is total minus correct, e.g. 100 and
                                                                                // 92 give 8. It counts every wrong answer, including
                                                                                // ones whose question is not found in BankStore, so
                                                                                // it can be larger than the review count set below.
                                                                                valueText = String.valueOf(examRecord.getTotal() - examRecord.getCorrect());
                                                                                binding12.wrongCount.setText(valueText);
                                                                                ExamResultBinding binding13 = this.binding;
                                                                                if (binding13 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Splits durationSec into whole minutes and leftover
                                                                                // seconds. For example, 125 gives 2 and 5, shown as
                                                                                // "02:05". Minutes are not folded into hours, so
                                                                                // 3725 seconds shows as "62:05".
                                                                                Object[] durationParts = new Object[2];
                                                                                durationParts[0] = Integer.valueOf(examRecord.getDurationSec() / 60);
                                                                                durationParts[1] = Integer.valueOf(examRecord.getDurationSec() % 60);
                                                                                // Arrays.copyOf makes a same-length copy that is
                                                                                // passed as the varargs array of String.format.
                                                                                // Locale.CHINA fixes the digit formatting no matter
                                                                                // what the device locale is.
                                                                                binding13.durationText.setText(String.format(Locale.CHINA, "%02d:%02d", Arrays.copyOf(durationParts, 2)));
                                                                                // Collect the wrongly answered items whose question is still in the bank
                                                                                Iterable items = examRecord.getItems();
                                                                                ArrayList wrongPairs = new ArrayList();
                                                                                // The items are cast to ExamItem as they are read,
                                                                                // so a record holding anything else throws
                                                                                // ClassCastException here.
                                                                                for (ExamItem item : (Iterable<ExamItem>) items) {
                                                                                    Pair wrongPair;
                                                                                    // Correctly answered items produce no pair and are
                                                                                    // skipped.
                                                                                    if (item.getCorrect()) {
                                                                                        wrongPair = null;
                                                                                    } else {
                                                                                        // The question is looked up by the item's qid. A
                                                                                        // null result means the item is left out of the
                                                                                        // review list but still counted in wrongCount above.
                                                                                        Question question = BankStore.findQuestionById(item.getQid());
                                                                                        wrongPair = question != null ? new Pair(item, question) : null;
                                                                                    }
                                                                                    // Pairs are added in the record's item order, which
                                                                                    // is the order the adapter will list them in.
                                                                                    if (wrongPair != null) {
                                                                                        wrongPairs.add(wrongPair);
                                                                                    }
                                                                                }
                                                                                ExamResultBinding binding14 = this.binding;
                                                                                if (binding14 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Shows the number of reviewable pairs, not the
                                                                                // record's total of wrong answers.
                                                                                binding14.countText.setText(wrongPairs.size() + " 题");
                                                                                ExamResultBinding binding15 = this.binding;
                                                                                if (binding15 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                int visibility;
                                                                                // The wrongEmptyText view is VISIBLE (0) only when the
                                                                                // list is empty and GONE (8) otherwise.
                                                                                if (wrongPairs.isEmpty()) {
                                                                                    visibility = 0;
                                                                                } else {
                                                                                    visibility = 8;
                                                                                }
                                                                                // wrongEmptyText and redoWrongButton are both driven
                                                                                // by the same emptiness check, so the empty message
                                                                                // and the redo button never appear together.
                                                                                binding15.wrongEmptyText.setVisibility(visibility);
                                                                                ExamResultBinding binding16 = this.binding;
                                                                                if (binding16 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // When the list is empty, redoWrongButton is INVISIBLE
                                                                                // (4): hidden, but still taking its space in the
                                                                                // layout.
                                                                                if (wrongPairs.isEmpty()) {
                                                                                    visibility = 4;
                                                                                } else {
                                                                                    visibility = 0;
                                                                                }
                                                                                binding16.redoWrongButton.setVisibility(visibility);
                                                                                ExamResultBinding binding17 = this.binding;
                                                                                if (binding17 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // A LinearLayoutManager with default settings stacks
                                                                                // the pairs vertically, one row per item.
                                                                                binding17.wrongList.setLayoutManager(new LinearLayoutManager(this));
                                                                                ExamResultBinding binding18 = this.binding;
                                                                                if (binding18 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // The adapter receives the same wrongPairs list that
                                                                                // the count and the visibility checks above were
                                                                                // based on.
                                                                                binding18.wrongList.setAdapter(new PracticeAdapter(wrongPairs));
                                                                                ExamResultBinding binding19 = this.binding;
                                                                                if (binding19 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // With nested scrolling off, the list does not
                                                                                // dispatch nested scroll events to its parents while
                                                                                // it is being dragged.
                                                                                binding19.wrongList.setNestedScrollingEnabled(false);
                                                                                ExamResultBinding binding20 = this.binding;
                                                                                if (binding20 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Back and return share one listener class and
                                                                                // differ only by the integer passed with the
                                                                                // activity.
                                                                                binding20.backButton.setOnClickListener(new ExamResultClickListener(this, 0));
                                                                                ExamResultBinding binding21 = this.binding;
                                                                                if (binding21 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                binding21.returnButton.setOnClickListener(new ExamResultClickListener(this, 1));
                                                                                ExamResultBinding binding22 = this.binding;
                                                                                if (binding22 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Retake and redo-wrong both carry the loaded
                                                                                // record, and differ only by the integer argument.
                                                                                binding22.retakeButton.setOnClickListener(new ExamResultActionListener(this, examRecord, 0));
                                                                                ExamResultBinding binding23 = this.binding;
                                                                                if (binding23 != null) {
                                                                                    binding23.redoWrongButton.setOnClickListener(new ExamResultActionListener(this, examRecord, 1));
                                                                                    // Returning here skips the missing-view throw, which
                                                                                    // is reached only when a lookup above has failed.
                                                                                    return;
                                                                                } else {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view lookup returns null; missingId holds the ID of that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Thrown from onCreate, so the activity cannot start with any of the checked views absent
        // from the layout.
        throw new NullPointerException(message);
    }
}
