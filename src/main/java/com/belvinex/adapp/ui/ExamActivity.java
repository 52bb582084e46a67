/*
 * Runs a timed mock exam: onCreate draws a shuffled set of questions for the subject passed in the
 * intent, and the activity then shows one question at a time while answers, marks and the current
 * position live in its fields. Buttons get ExamClickListener instances told apart by codes 0 to 6,
 * option rows get ExamOptionClickListener with their index, and the answer sheet gets
 * ExamIndexCallback instances. The countdown is an ExamTimerRunnable on a main-thread Handler,
 * posted in onResume and removed in onPause, onDestroy and on submit. submitExam scores every
 * question, appends an ExamRecord to StudyStats, keeps the newest 50, saves them all as JSON and
 * opens the result screen.
 */
package com.belvinex.adapp.ui;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import databinding.ExamBinding;
import app.data.BankStore;
import app.data.StudyStats;
import app.listeners.ExamClickListener;
import app.listeners.ExamDialogClickListener;
import app.listeners.ExamIndexCallback;
import app.listeners.ExamOptionClickListener;
import app.listeners.ExamBackCallback;
import app.listeners.ExamTimerRunnable;
import app.listeners.ScreenRunnable;
import app.items.ItemOptionBinding;
import app.ui.AnswerCardDialog;

import com.belvinex.adapp.R;
import com.belvinex.adapp.model.Chapter;
import com.belvinex.adapp.model.ExamItem;
import com.belvinex.adapp.model.ExamRecord;
import com.belvinex.adapp.model.Question;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

public final class ExamActivity extends AppCompatActivity {
    /**
     * Set once in onCreate after every view is found; every other method reads it without a null
     * check.
     */
    public ExamBinding binding;
    /**
     * Filled once in onCreate; positions in this list are the indices used by currentIndex,
     * goToQuestion and the answer sheet.
     */
    public final ArrayList<Question> questions = new ArrayList<>();
    /**
     * Chosen option indices per question id; a question with no entry or an empty list counts as
     * unanswered, both in updateAnsweredCount and in scoring.
     */
    public final HashMap<String, List<Integer>> answers = new HashMap<>();
    /**
     * Ids of questions the user marked; showAnswerSheet maps them back to list positions.
     */
    public final HashSet<String> marked = new HashSet<>();

    /**
     * Position in questions of the question on screen; showCurrentQuestion, renderOptions and
     * updateMarkState index the list with it directly, so it must stay within 0 to lastIndex.
     */
    public int currentIndex;
    /**
     * Set once by submitExam; it then blocks a second submission, skips the timer restart in
     * onResume and lets confirmExit finish without asking.
     */
    public boolean submitted;

    public int subject = 1;
    /**
     * Default of 45 minutes, 2,700,000 ms; onCreate overwrites it from the subject.
     */
    public long durationMillis = 45 * 60 * 1000L;
    public long startTimeMillis;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, which keeps counting while the activity
     * is paused, so remaining time is always this value minus that clock.
     */
    public long deadlineMillis;

    /**
     * Bound to the main looper, so timerTask runs on the UI thread alongside the view updates.
     */
    public final Handler timerHandler = new Handler(Looper.getMainLooper());

    public final ExamTimerRunnable timerTask = new ExamTimerRunnable(this);

    /**
     * True between onResume and onPause of an unsubmitted exam; submitExam clears it as well.
     */
    public boolean resumed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; the root is only set as content view once every child below
        // is found.
        View root = getLayoutInflater().inflate(R.layout.activity_exam, null, false);

        // missingId tracks the view being looked up, so the exception at the bottom names the first one
        // missing.
        int missingId = R.id.headerRow;
        LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.headerRow);
        if (headerRow != null) {
            missingId = R.id.backButton;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, R.id.backButton);
            if (backButton != null) {
                missingId = R.id.markButton;
                ImageView markButton = (ImageView) ViewBindings.findChildViewById(root, R.id.markButton);
                if (markButton != null) {
                    missingId = R.id.forwardButton;
                    TextView nextButton = (TextView) ViewBindings.findChildViewById(root, R.id.forwardButton);
                    if (nextButton != null) {
                        missingId = R.id.prevButton;
                        TextView prevButton = (TextView) ViewBindings.findChildViewById(root, R.id.prevButton);
                        if (prevButton != null) {
                            missingId = R.id.finishButton;
                            TextView submitButton = (TextView) ViewBindings.findChildViewById(root, R.id.finishButton);
                            if (submitButton != null) {
                                missingId = R.id.optionsContainer;
                                LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.optionsContainer);
                                if (optionsContainer != null) {
                                    missingId = R.id.questionFrame;
                                    FrameLayout questionFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.questionFrame);
                                    if (questionFrame != null) {
                                        missingId = R.id.divider;
                                        View divider = ViewBindings.findChildViewById(root, R.id.divider);
                                        if (divider != null) {
                                            missingId = R.id.scrollView;
                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.scrollView);
                                            if (scrollView != null) {
                                                missingId = R.id.timeLeftRow;
                                                LinearLayout timeLeftRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.timeLeftRow);
                                                if (timeLeftRow != null) {
                                                    missingId = R.id.infoRow;
                                                    LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(root, R.id.infoRow);
                                                    if (infoRow != null) {
                                                        missingId = R.id.chapterName;
                                                        TextView chapterName = (TextView) ViewBindings.findChildViewById(root, R.id.chapterName);
                                                        if (chapterName != null) {
                                                            missingId = R.id.answeredCount;
                                                            TextView answeredCount = (TextView) ViewBindings.findChildViewById(root, R.id.answeredCount);
                                                            if (answeredCount != null) {
                                                                missingId = R.id.stemView;
                                                                TextView stem = (TextView) ViewBindings.findChildViewById(root, R.id.stemView);
                                                                if (stem != null) {
                                                                    missingId = R.id.timeLeftText;
                                                                    TextView timeLeftText = (TextView) ViewBindings.findChildViewById(root, R.id.timeLeftText);
                                                                    if (timeLeftText != null) {
                                                                        missingId = R.id.titleText;
                                                                        TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.titleText);
                                                                        if (title != null) {
                                                                            missingId = R.id.typeView;
                                                                            TextView typeLabel = (TextView) ViewBindings.findChildViewById(root, R.id.typeView);
                                                                            if (typeLabel != null) {
                                                                                binding = new ExamBinding(
                                                                                        (ConstraintLayout) root,
                                                                                        backButton,
                                                                                        markButton,
                                                                                        nextButton,
                                                                                        prevButton,
                                                                                        submitButton,
                                                                                        optionsContainer,
                                                                                        questionFrame,
                                                                                        divider,
                                                                                        scrollView,
                                                                                        timeLeftRow,
                                                                                        chapterName,
                                                                                        answeredCount,
                                                                                        stem,
                                                                                        timeLeftText,
                                                                                        title,
                                                                                        typeLabel
                                                                                );

                                                                                setContentView((ConstraintLayout) root);
                                                                                // Keeps the display on for the whole exam while this
                                                                                // window is shown.
                                                                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                                                                                // A missing extra means subject 1. Subject 1 gets
                                                                                // 100 questions and 45 minutes (2,700,000 ms); any
                                                                                // other value gets 50 questions and 30 minutes
                                                                                // (1,800,000 ms).
                                                                                subject = getIntent().getIntExtra("subject", 1);
                                                                                int count = subject == 1 ? 100 : 50;
                                                                                durationMillis = (subject == 1 ? 45 : 30) * 60 * 1000L;

                                                                                // toMutableList gives a new list, so the shuffle
                                                                                // only reorders that copy; take then keeps the first
                                                                                // count items, or all of them if the subject has
                                                                                // fewer.
                                                                                List<Question> shuffledQuestions = CollectionsKt.toMutableList(BankStore.getQuestionsBySubject(subject));
                                                                                Collections.shuffle(shuffledQuestions);

                                                                                CollectionsKt.addAll(
                                                                                        questions,
                                                                                        CollectionsKt.take(shuffledQuestions, count)
                                                                                );

                                                                                // The title uses the same subject == 1 test as the
                                                                                // count and duration, so any other subject value
                                                                                // gets the second title.
                                                                                binding.title.setText(subject == 1 ? "科目一 · 模拟考试" : "科目四 · 模拟考试");

                                                                                // Each control gets its own ExamClickListener code,
                                                                                // 0 for back through 6 for the time row; what each
                                                                                // code does is decided inside that listener.
                                                                                binding.backButton.setOnClickListener(new ExamClickListener(ExamActivity.this, 0));
                                                                                binding.submitButton.setOnClickListener(new ExamClickListener(ExamActivity.this, 1));
                                                                                binding.answeredCount.setOnClickListener(new ExamClickListener(ExamActivity.this, 2));
                                                                                binding.prevButton.setOnClickListener(new ExamClickListener(ExamActivity.this, 3));
                                                                                binding.nextButton.setOnClickListener(new ExamClickListener(ExamActivity.this, 4));
                                                                                binding.markButton.setOnClickListener(new ExamClickListener(ExamActivity.this, 5));

                                                                                View.OnClickListener timeHintClickListener = new ExamClickListener(ExamActivity.this, 6);
                                                                                binding.timeLeftRow.setOnClickListener(timeHintClickListener);

                                                                                // Registered with this activity as lifecycle owner,
                                                                                // so system back presses go to ExamBackCallback
                                                                                // while the activity is alive.
                                                                                getOnBackPressedDispatcher().addCallback(this, new ExamBackCallback(this));

                                                                                // Start and deadline use the elapsed-realtime clock;
                                                                                // the timer is not posted here but in onResume,
                                                                                // which follows onCreate.
                                                                                startTimeMillis = SystemClock.elapsedRealtime();
                                                                                deadlineMillis = startTimeMillis + durationMillis;

                                                                                // Needs at least one question, since
                                                                                // showCurrentQuestion reads
                                                                                // questions.get(currentIndex) with currentIndex
                                                                                // still 0.
                                                                                showCurrentQuestion();
                                                                                updateAnsweredCount();

                                                                                return;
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

        // Reached only when a lookup returned null; missingId then holds that view's ID.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // After submission the timer stays stopped and the deadline is left alone.
        if (submitted) {
            return;
        }

        resumed = true;

        // Re-anchor the deadline to the current clock, never with negative remaining time
        long now = SystemClock.elapsedRealtime();
        long remaining = deadlineMillis - SystemClock.elapsedRealtime();
        if (resumed && remaining < 0L) {
            remaining = 0L;
        }
        // Example: a deadline that passed 5,000 ms ago gives remaining 0, so the deadline becomes
        // now; a future deadline stays at about the same instant, so time spent paused is not
        // given back.
        deadlineMillis = now + remaining;

        // Removing before posting keeps at most one pending timerTask if onResume runs repeatedly.
        timerHandler.removeCallbacks(timerTask);
        timerHandler.post(timerTask);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the flag and the pending task stops ticks while the screen is in the
        // background; the deadline keeps running on the elapsed-realtime clock.
        resumed = false;
        timerHandler.removeCallbacks(timerTask);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the handler holds no task for a destroyed activity.
        timerHandler.removeCallbacks(timerTask);
    }

    public final void confirmExit() {
        // A submitted exam has nothing left to lose, so back leaves without a dialog.
        if (submitted) {
            finish();
            return;
        }

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(ExamActivity.this);

        dialogBuilder.setTitle("退出考试");
        dialogBuilder.setMessage("本次考试尚未交卷，退出后不会保存成绩。");

        // A null listener means the button only dismisses the dialog and the exam continues;
        // leaving goes through ExamDialogClickListener code 0.
        dialogBuilder.setNegativeButton("继续考试", null);
        dialogBuilder.setPositiveButton("退出", new ExamDialogClickListener(ExamActivity.this, 0));
        dialogBuilder.show();
    }

    public final void goToQuestion(int index) {
        // Any index past CollectionsKt.getLastIndex(questions) opens the answer sheet instead of moving.
        if (index > CollectionsKt.getLastIndex(questions)) {
            showAnswerSheet();
            return;
        }

        // Example with 100 questions: 100 opens the sheet, -1 does nothing, 42 shows the 43rd
        // question. With an empty list the last index is -1, so even 0 opens the sheet.
        if (index < 0 || index >= questions.size()) {
            return;
        }

        currentIndex = index;
        showCurrentQuestion();
    }

    public final void showCurrentQuestion() {
        // Redraws the whole question screen from questions, answers and marked, so callers update
        // currentIndex first and then call this.
        Question question = questions.get(currentIndex);

        binding.questionFrame.post(new ScreenRunnable(14, this));

        // isJudge is tested first, so a question reporting both judge and multiple gets the judge
        // label.
        String typeText = question.isJudge()
                ? "判断题"
                : question.isMultiple()
                ? "多选题"
                : "单选题";

        binding.typeLabel.setText(typeText);

        // Only multiple-choice questions get badge_multiple; judge and single-choice questions
        // share badge_single.
        int bgRes = question.isMultiple()
                ? R.drawable.badge_multiple
                : R.drawable.badge_single;

        binding.typeLabel.setBackgroundResource(bgRes);

        Chapter chapter = BankStore.findChapterById(question.getChapter());
        String chapterName;
        // Falls back to the general label when the chapter id has no match or the chapter has no
        // name.
        if (chapter == null || (chapterName = chapter.getName()) == null) {
            chapterName = "综合";
        }

        binding.chapterName.setText(chapterName);
        binding.stem.setText(question.getStem());

        renderOptions();
        updateMarkState();

        // The previous button is disabled and faded to 0.35 alpha on the first question only.
        binding.prevButton.setEnabled(currentIndex > 0);
        binding.prevButton.setAlpha(currentIndex > 0 ? 1.0f : 0.35f);

        // On the last question the next button is relabelled for the answer sheet, matching
        // goToQuestion sending any index past the end to showAnswerSheet.
        String nextText = currentIndex == CollectionsKt.getLastIndex(questions) ? "答题卡" : "下一题";
        binding.nextButton.setText(nextText);

        // Each question starts scrolled to the top, not where the previous one was left.
        binding.scrollView.scrollTo(0, 0);
    }

    public final void renderOptions() {
        Question question = questions.get(currentIndex);
        // No stored entry becomes an empty list, so no option is drawn as selected.
        List<Integer> selected = answers.get(question.getId());
        if (selected == null) {
            selected = CollectionsKt.emptyList();
        }

        // Rows are rebuilt from scratch on every call; without this they would pile up across
        // questions or after each selection change.
        binding.optionsContainer.removeAllViews();

        int index = 0;
        for (String option : question.getOptions()) {
            // Guards the running index against wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            ItemOptionBinding optionBinding = ItemOptionBinding.inflate(getLayoutInflater(), binding.optionsContainer);

            // Index 0 shows "A" and index 2 shows "C".
            String letter = String.valueOf((char) ('A' + index));

            optionBinding.label.setText(letter);
            optionBinding.text.setText(option);
            // The correctness mark on each row stays hidden during the exam.
            optionBinding.mark.setVisibility(View.GONE);

            // Stored answers are 0-based option positions, so contains(index) matches them
            // directly; with selected [0, 2] the first and third rows are highlighted.
            boolean checked = selected.contains(index);

            int optionBgRes = checked
                    ? R.drawable.option_selected
                    : R.drawable.option_normal;

            int letterColorRes = checked
                    ? R.color.sz_brand
                    : R.color.sz_text_body;

            optionBinding.container.setBackgroundResource(optionBgRes);
            optionBinding.label.setTextColor(ContextCompat.getColor(this, letterColorRes));

            // The listener receives this row's position and code 0.
            optionBinding.container.setOnClickListener(new ExamOptionClickListener(ExamActivity.this, index, 0));

            binding.optionsContainer.addView(optionBinding.root);

            index++;
        }
    }

    public final void showAnswerSheet() {
        int totalCount = questions.size();
        // Local copy of currentIndex, passed so the dialog can highlight the question on screen.
        int currentIndex = this.currentIndex;

        ExamIndexCallback onJump = new ExamIndexCallback(ExamActivity.this, 0);

        // IntRange(0, size - 1) is empty when there are no questions, leaving markedIndices empty.
        IntProgression questionRange = new IntRange(0, questions.size() - 1);

        // Translates marked ids into list positions: if the questions at positions 3 and 17 are
        // marked, the dialog receives {3, 17}.
        List<Integer> markedIndices = new ArrayList<>();
        Iterator iterator = questionRange.iterator();
        while (true) {
            IntProgressionIterator rangeIterator = (IntProgressionIterator) iterator;
            if (!rangeIterator.hasNext()) {
                break;
            }
            int i = rangeIterator.nextInt();
            String questionId = questions.get(i).getId();

            if (marked.contains(questionId)) {
                markedIndices.add(i);
            }
        }

        ExamIndexCallback onMark = new ExamIndexCallback(ExamActivity.this, 1);

        // Arguments run total, current position, jump callback (code 0), marked positions as a
        // set, then mark callback (code 1).
        AnswerCardDialog.show(
                this,
                totalCount,
                currentIndex,
                onJump,
                CollectionsKt.toSet(markedIndices),
                onMark
        );
    }

    public final void updateAnsweredCount() {
        int total = questions.size();
        int count = 0;

        // Counts only questions with a non-empty answer list; with 3 answered out of 100 the label
        // shows 3 / 100.
        for (Question question : questions) {
            List<Integer> answer = answers.get(question.getId());
            if (answer != null && !answer.isEmpty()) {
                count++;
            }
        }

        binding.answeredCount.setText("已答 " + count + " / " + total + " · 答题卡");
    }

    public final void updateMarkState() {
        String questionId = questions.get(currentIndex).getId();
        boolean isMarked = marked.contains(questionId);

        // Marked questions get the success tint on badge_multiple; unmarked ones get the secondary
        // tint on bg_tinted.
        int colorRes = isMarked ? R.color.sz_success : R.color.sz_text_secondary;
        int tintColor = ContextCompat.getColor(this, colorRes);

        binding.markButton.setColorFilter(tintColor);

        int bgRes = isMarked ? R.drawable.badge_multiple : R.drawable.bg_tinted;
        binding.markButton.setBackgroundResource(bgRes);
    }

    public final void submitExam() {
        // Repeat calls, for example from the timer and a button, return here so only one record is
        // written.
        if (submitted) {
            return;
        }

        submitted = true;
        resumed = false;

        // Stopped before grading so no further timer tick runs against the finished exam.
        timerHandler.removeCallbacks(timerTask);

        // Capacity is sized from the question count, with 10 used if the size were unknown.
        List<ExamItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questions, 10));

        for (Question question : questions) {
            List<Integer> chosen = answers.get(question.getId());
            // An unanswered question becomes an empty list, which matches only an empty answer
            // key.
            if (chosen == null) {
                chosen = CollectionsKt.emptyList();
            }

            List<Integer> sortedChosen = CollectionsKt.sorted(chosen);
            List<Integer> sortedAnswer = CollectionsKt.sorted(question.getAnswer());

            // Chosen and correct lists go through the same CollectionsKt.sorted call before the equality test. A
            // multiple-choice question scores only on an exact match.
            boolean correct = sortedChosen.equals(sortedAnswer);

            // The stored chosen list keeps the user's order; only the comparison used sorted
            // copies.
            items.add(new ExamItem(
                    question.getId(),
                    chosen,
                    correct
            ));
        }

        int correctCount = 0;
        for (ExamItem item : items) {
            if (item.getCorrect()) {
                correctCount++;

                // Guards the correct count against wrapping past Integer.MAX_VALUE.
                if (correctCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }

        // Each question is worth 100 / total points, rounded once at the end: 92 of 100 gives 92,
        // 45 of 50 gives 90, 3 of 7 gives 42.86, rounded to 43.
        int score = (int) Math.round(correctCount * (100.0 / questions.size()));
        int elapsedSeconds = (int) ((SystemClock.elapsedRealtime() - startTimeMillis) / 1000);
        int maxSeconds = (int) durationMillis / 1000;

        // Elapsed time is capped at the exam length: 2,760 seconds on a 2,700-second exam is
        // stored as 2,700.
        if (elapsedSeconds > maxSeconds) {
            elapsedSeconds = maxSeconds;
        }

        // Both the id and the time come from System.currentTimeMillis; passed is true from a score
        // of 90 upward.
        ExamRecord record = new ExamRecord(
                System.currentTimeMillis(),
                subject,
                System.currentTimeMillis(),
                score,
                questions.size(),
                correctCount,
                elapsedSeconds,
                score >= 90,
                items
        );

        StudyStats.examRecords.add(record);

        // Records are appended at the end, so removing index 0 drops the oldest; with 51 records
        // one is removed, leaving 50.
        while (StudyStats.examRecords.size() > 50) {
            StudyStats.examRecords.remove(0);
        }

        // The whole list is serialised on every submit, replacing the previously stored JSON
        // rather than appending to it.
        JSONArray recordsArray = new JSONArray();

        try {
            for (ExamRecord saved : StudyStats.examRecords) {
                JSONObject recordJson = new JSONObject();

                recordJson.put("id", saved.getId());
                recordJson.put("subject", saved.getSubject());
                recordJson.put("time", saved.getTime());
                recordJson.put("score", saved.getScore());
                recordJson.put("total", saved.getTotal());
                recordJson.put("correct", saved.getCorrect());
                recordJson.put("duration", saved.getDurationSec());
                recordJson.put("passed", saved.getPassed());

                JSONArray itemArray = new JSONArray();

                for (ExamItem examItem : saved.getItems()) {
                    JSONObject itemJson = new JSONObject();

                    itemJson.put("qid", examItem.getQid());
                    // Chosen option indices are stored as a JSON array of integers under the
                    // item's question id.
                    itemJson.put("chosen", new JSONArray(examItem.getChosen()));
                    itemJson.put("correct", examItem.getCorrect());

                    itemArray.put(itemJson);
                }

                recordJson.put("items", itemArray);
                recordsArray.put(recordJson);
            }
        } catch (JSONException exception) {
            // The JSONException from put is passed on unchanged through rethrow instead of being
            // wrapped.
            throw rethrow(exception);
        }

        // StudyStats.prefs must already be set; otherwise an uninitialized property error naming
        // sp is thrown before anything is saved.
        SharedPreferences prefs = StudyStats.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
        }

        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("exam_records", recordsArray.toString()).apply();

        // The result screen receives only the record id and has to look the record up itself;
        // finish removes the exam from the back stack.
        startActivity(
                new Intent(this, ExamResultActivity.class)
                        .putExtra("recordId", record.getId())
        );

        finish();
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates; the
        // RuntimeException return type lets callers write throw rethrow(...) so the compiler sees
        // the branch end.
        throw (T) thrown;
    }
}
