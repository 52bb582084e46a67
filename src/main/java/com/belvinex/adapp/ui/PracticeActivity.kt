/*
 * Runs an Android practice session over a question list chosen by the mode and subject passed in
 * the launching intent. onCreate builds the list from BankStore and StudyStats and wires every
 * button to a PracticeClickListener. It then either shows an empty panel or resumes a saved
 * position and renders through showCurrent. showCurrent, showOptions and refreshFavorite all read
 * questions[index], so index must stay inside the list whenever they run. submitAnswer grades the
 * selection stored in answersByQuestion, updates the StudyStats maps, writes them to preferences,
 * optionally vibrates, and re-renders. Session state lives in public fields so the separate
 * listener and runnable classes can reach it.
 */
package com.belvinex.adapp.ui

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.actions.PracticeFadeEndRunnable
import app.binding.ActivityPracticeBinding
import app.data.BankStore
import app.data.StudyStats
import app.items.ItemOptionBinding
import app.listeners.ExamOptionClickListener
import app.listeners.PracticeClickListener
import app.listeners.PracticeLayoutRunnable
import com.belvinex.adapp.R
import com.belvinex.adapp.model.Question
import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet

class PracticeActivity : AppCompatActivity() {
    lateinit var binding: ActivityPracticeBinding
    @JvmField val questions = ArrayList<Question>()
    /**
     * Option indices chosen per question id; submitAnswer grades nothing for a question with no
     * entry here.
     */
    @JvmField val answersByQuestion = HashMap<String, MutableList<Int>>()
    /**
     * Ids graded in this session; showCurrent and showOptions switch to the result view for these.
     */
    @JvmField val answeredIds = HashSet<String>()
    /**
     * Grading result per question id, read only for ids already in answeredIds.
     */
    @JvmField val correctByQuestion = HashMap<String, Boolean>()
    /**
     * Working selection for the current question, reloaded from answersByQuestion on every
     * showCurrent.
     */
    @JvmField val selectedOptions = ArrayList<Int>()
    @JvmField var index = 0
    @JvmField var subject = 1
    @JvmField var mode = "order"
    private var chapterId: String? = null
    /**
     * For example, subject 1, mode "chapter" and chapterId "c3" give "1_chapter_c3", stored under
     * the preference key "pos_1_chapter_c3".
     */
    private var positionKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPracticeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        subject = intent.getIntExtra("subject", 1)
        mode = intent.getStringExtra("mode") ?: "order"
        chapterId = intent.getStringExtra("chapterId")
        // An unknown mode falls back to the sequential title, just as it falls back to the whole
        // bank below.
        val title = intent.getStringExtra("title") ?: when (mode) {
            "random" -> "随机练习"
            "wrong" -> "错题重练"
            "chapter" -> "章节练习"
            "unanswered" -> "未做题目"
            "favorite" -> "我的收藏"
            else -> "顺序练习"
        }
        binding.toolbarTitle.text = title

        val bank = BankStore.getQuestionsBySubject(subject)
        when (mode) {
            "random" -> {
                // toMutableList makes a copy, so shuffling never reorders the list BankStore
                // returned.
                val shuffled = bank.toMutableList()
                java.util.Collections.shuffle(shuffled)
                // take(20) yields fewer than 20 questions when the subject bank is smaller.
                questions.addAll(shuffled.take(20))
            }
            "wrong" -> {
                val ids = StudyStats.getWrongIdsInSubject(subject)
                val wrongQuestions = ArrayList<Question>()
                // Ids with no matching question are skipped, and the list keeps the order of the
                // stored ids.
                for (id in ids) BankStore.findQuestionById(id)?.let { wrongQuestions.add(it) }
                questions.addAll(wrongQuestions)
            }
            "chapter" -> questions.addAll(bank.filter { it.chapter == chapterId })
            "unanswered" -> questions.addAll(bank.filter { !StudyStats.answers.containsKey(it.id) })
            "favorite" -> {
                val ids = StudyStats.getFavoriteIds(subject)
                val favQuestions = ArrayList<Question>()
                for (id in ids) BankStore.findQuestionById(id)?.let { favQuestions.add(it) }
                questions.addAll(favQuestions)
            }
            else -> questions.addAll(bank)
        }

        positionKey = "${subject}_${mode}_${chapterId ?: ""}"

        // All buttons share one listener class and are told apart by the integer code passed with
        // each.
        binding.backButton.setOnClickListener(PracticeClickListener(this, 1))
        binding.prevButton.setOnClickListener(PracticeClickListener(this, 2))
        binding.nextButton.setOnClickListener(PracticeClickListener(this, 3))
        binding.favoriteButton.setOnClickListener(PracticeClickListener(this, 4))
        binding.submitButton.setOnClickListener(PracticeClickListener(this, 5))
        binding.showAnswerButton.setOnClickListener(PracticeClickListener(this, 6))
        binding.exitButton.setOnClickListener(PracticeClickListener(this, 0))

        // Returning early here matters, because showCurrent would read questions[0] and throw on
        // an empty list.
        if (questions.isEmpty()) {
            binding.contentScroll.visibility = View.GONE
            binding.questionCard.visibility = View.GONE
            binding.showAnswerButton.visibility = View.GONE
            binding.favoriteButton.visibility = View.GONE
            (binding.nextButton.parent as View).visibility = View.GONE
            binding.emptyPanel.visibility = View.VISIBLE
            val emptyText = when (mode) {
                "wrong" -> Pair("还没有错题", "练习中答错的题会自动收进这里，考前重点看它")
                "chapter" -> Pair("本章暂无题目", "换一个章节继续练习")
                "unanswered" -> Pair("所有题目都做过了", "太棒了，去错题重练里再巩固一遍吧")
                "favorite" -> Pair("收藏夹是空的", "答题时点一下心形按钮，就能把题目收进收藏夹")
                else -> Pair("这里还没有题目", "先完成一轮练习再来看看")
            }
            binding.emptyTitle.text = emptyText.first
            binding.emptyMessage.text = emptyText.second
            binding.exitButton.text = if (mode == "wrong" || mode == "unanswered" || mode == "favorite") "去顺序练习" else "返回"
            binding.progressText.text = "0 / 0"
            // Posts a zero fraction so the progress bar is set after layout.
            binding.progressBar.post(PracticeLayoutRunnable(this, 0f))
            return
        }

        // Resume from the last saved position in the sequential modes
        if (mode == "order" || mode == "chapter" || mode == "random") {
            // The saved index counts only if it fits the current list; a stored 45 against a
            // 30-question chapter restarts at 0. In random mode the list is reshuffled, so the
            // same index points at a different question.
            val savedIndex = StudyStats.prefs.getInt("pos_$positionKey", 0)
            if (savedIndex in questions.indices) index = savedIndex
        }

        showCurrent()
    }

    fun showCurrent() {
        val question = questions[index]
        selectedOptions.clear()
        selectedOptions.addAll(answersByQuestion[question.id] ?: emptyList())

        binding.progressText.text = "${index + 1} / ${questions.size}"
        // For example, index 4 of 20 questions gives 5 / 20 = 0.25.
        val progress = (index + 1).toFloat() / questions.size
        binding.progressBar.post(PracticeLayoutRunnable(this, progress))

        // Judge is tested first, so a question flagged both ways shows as a judge question.
        binding.typeBadge.text = when {
            question.isJudge -> "判断题"
            question.isMultiple -> "多选题"
            else -> "单选题"
        }
        // Judge questions get the single-choice background, since only two drawables are used.
        binding.typeBadge.setBackgroundResource(
            if (question.isMultiple) R.drawable.badge_multiple else R.drawable.badge_single
        )
        val chapter = BankStore.findChapterById(question.chapter)
        binding.chapterName.text = chapter?.name ?: "综合练习"
        binding.stemText.text = question.stem

        showOptions()

        val answered = answeredIds.contains(question.id)
        binding.answerPanel.visibility = if (answered) View.VISIBLE else View.GONE
        if (answered) {
            // A missing entry counts as wrong.
            val correct = correctByQuestion[question.id] == true
            binding.resultText.text = if (correct) "回答正确" else "回答错误"
            binding.resultText.setTextColor(ContextCompat.getColor(this, if (correct) R.color.sz_teal else R.color.sz_red_dark))
            binding.correctAnswerText.text = "正确答案：${question.answerText}"
            binding.explainText.text = question.explain
            binding.tagsText.text = question.tags.joinToString("   ") { "#$it" }
            // Starts the panel transparent and 12 pixels low so it fades and slides into place
            // over 220 ms.
            binding.answerPanel.alpha = 0f
            binding.answerPanel.translationY = 12f
            binding.answerPanel.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(220)
                .start()
        }
        refreshFavorite()

        binding.prevButton.isEnabled = index > 0
        binding.prevButton.alpha = if (index > 0) 1f else 0.35f
        binding.nextButton.text = if (index == questions.lastIndex) "完成本轮" else "下一题"
        // Only multiple-choice questions not yet graded get an explicit submit button, enabled
        // once something is selected.
        binding.submitButton.visibility = if (question.isMultiple && !answeredIds.contains(question.id)) View.VISIBLE else View.GONE
        binding.submitButton.isEnabled = selectedOptions.isNotEmpty()
        binding.submitButton.alpha = if (selectedOptions.isEmpty()) 0.45f else 1f
        binding.contentScroll.scrollTo(0, 0)
    }

    fun showOptions() {
        val question = questions[index]
        val answered = answeredIds.contains(question.id)
        // After grading, the stored answer is drawn; before that, the live working selection is
        // drawn.
        val selected = if (answered) answersByQuestion[question.id] ?: emptyList() else selectedOptions
        // Rebuilds every option view on each call rather than updating existing ones.
        binding.optionsContainer.removeAllViews()
        question.options.forEachIndexed { optionIndex, option ->
            val item = ItemOptionBinding.inflate(layoutInflater, binding.optionsContainer)
            val isSelected = selected.contains(optionIndex)
            // With answer [0,2] and selection [0,1] after grading: A is marked correct, B wrong, C
            // correct though unchosen, and D stays plain.
            val isCorrect = question.answer.contains(optionIndex)
            val markCorrect = answered && isCorrect
            val markWrong = answered && isSelected && !isCorrect
            // Char arithmetic gives 'A' for 0 and 'C' for 2.
            item.label.text = ('A' + optionIndex).toString()
            item.text.text = option
            when {
                markCorrect -> {
                    item.container.setBackgroundResource(R.drawable.option_correct)
                    setOptionMark(item, true)
                }
                markWrong -> {
                    item.container.setBackgroundResource(R.drawable.option_wrong)
                    setOptionMark(item, false)
                }
                else -> item.container.setBackgroundResource(if (isSelected) R.drawable.option_selected else R.drawable.option_normal)
            }
            // Only correct options get white body text; other states recolour just the label.
            if (markCorrect) {
                item.label.setTextColor(ContextCompat.getColor(this, R.color.sz_teal))
                item.text.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                item.label.setTextColor(ContextCompat.getColor(this, when {
                    markWrong -> R.color.sz_red_dark
                    isSelected -> R.color.sz_brand
                    else -> R.color.sz_text_secondary
                }))
            }
            // Each option's listener carries its own index plus a fixed code of 1.
            item.container.setOnClickListener(ExamOptionClickListener(this, optionIndex, 1))
            binding.optionsContainer.addView(item.root)
        }
    }

    fun savePosition() {
        // Uses the same three modes as the resume check in onCreate, so other modes never store a
        // position.
        if (mode == "order" || mode == "chapter" || mode == "random") {
            StudyStats.prefs.edit().putInt("pos_$positionKey", index).apply()
        }
    }

    private fun setOptionMark(item: ItemOptionBinding, correct: Boolean) {
        item.mark.apply {
            visibility = View.VISIBLE
            setImageResource(if (correct) R.drawable.ic_check else R.drawable.ic_close)
            setColorFilter(ContextCompat.getColor(this@PracticeActivity, if (correct) R.color.sz_teal else R.color.sz_red_dark))
        }
    }

    fun refreshFavorite() {
        val question = questions[index]
        val isFavorite = StudyStats.favorites.contains(question.id)
        binding.favoriteButton.setImageResource(if (isFavorite) R.drawable.ic_heart_fill else R.drawable.ic_heart_outline)
        binding.favoriteButton.setColorFilter(ContextCompat.getColor(this, if (isFavorite) R.color.sz_brand else R.color.sz_soft_bg))
    }

    fun goToIndex(target: Int) {
        // Out-of-range targets are ignored, so stepping before the first or past the last question
        // changes nothing here.
        if (target !in questions.indices) return
        index = target
        savePosition()
        // Fades the content out over 90 ms; the next step is left to PracticeFadeEndRunnable,
        // which gets code 15.
        binding.contentScroll.animate()
            .alpha(0f)
            .setDuration(90)
            .withEndAction(PracticeFadeEndRunnable(15, this))
            .start()
    }

    fun submitAnswer(question: Question) {
        val selected = answersByQuestion[question.id] ?: return
        // Sorting makes order irrelevant, so [2,0] matches [0,2], but a repeated index would make
        // the lists differ.
        val correct = selected.sorted() == question.answer.sorted()
        answeredIds.add(question.id)
        correctByQuestion[question.id] = correct
        // Record the answer in the persistent study statistics
        // Only the latest result per question is kept, so a later correct answer replaces an
        // earlier wrong one.
        StudyStats.answers[question.id] = correct
        // Dates are turned into day keys with the shared StudyStats.dateFormat, so the daily maps
        // and studyDays use the same keys.
        val today = StudyStats.dateFormat.format(java.util.Date())
        StudyStats.dailyAnswered[today] = (StudyStats.dailyAnswered[today] ?: 0) + 1
        if (correct) {
            StudyStats.dailyCorrect[today] = (StudyStats.dailyCorrect[today] ?: 0) + 1
        }
        StudyStats.studyDays.add(today)
        val prefs = StudyStats.prefs
        val answeredKey = "ans_${subject}"
        val correctKey = "cor_${subject}"
        // All values go through one editor and one apply. The counters rise on every submission,
        // even a re-answer, while "stats" keeps one result per id.
        prefs.edit()
            .putString("stats", JSONObject(StudyStats.answers).toString())
            .putStringSet("active_days", HashSet<String>(StudyStats.studyDays))
            .putString("daily_answered", JSONObject(StudyStats.dailyAnswered).toString())
            .putString("daily_correct", JSONObject(StudyStats.dailyCorrect).toString())
            .putInt("ans_total", StudyStats.getTotalAnswered() + 1)
            .putInt(
                "cor_total",
                prefs.getInt("cor_total", 0) + (if (correct) 1 else 0)
            )
            .putInt(
                answeredKey,
                prefs.getInt(answeredKey, 0) + 1
            )
            .putInt(
                correctKey,
                prefs.getInt(correctKey, 0) + (if (correct) 1 else 0)
            )
            .apply()
        if (StudyStats.isVibrateEnabled()) {
            // From API 31 the vibrator comes from VibratorManager; older releases use the
            // deprecated service directly.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val manager = getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
                manager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                getSystemService(VIBRATOR_SERVICE) as Vibrator
            }
            if (vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A correct answer gives one 18 ms pulse, and a wrong one gives two 16 ms
                    // pulses 70 ms apart; -1 means no repeat.
                    val pattern = if (correct) longArrayOf(0, 18) else longArrayOf(0, 16, 70, 16)
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(if (correct) 18 else 36)
                }
            }
        }
        // Re-rendering now shows the answer panel, because the id was added to answeredIds above.
        showCurrent()
    }
}
