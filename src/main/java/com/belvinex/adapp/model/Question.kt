/*
 * Holds one exam question, deriving type flags and a letter answer string from its fields.
 */
package com.belvinex.adapp.model

data class Question(
    val id: String,
    val subject: Int,
    val chapter: String,
    val type: String,            // 题型，如 multiple / judge
    val stem: String,
    val options: List<String>,
    val answer: List<Int>,       // 正确选项下标
    val explain: String,
    val tags: List<String>,
    val difficulty: Int
) {
    /**
     * Only exact type strings match; other values leave both flags false.
     */
    val isJudge: Boolean get() = type == "judge"
    val isMultiple: Boolean get() = type == "multiple"

    /** 答案文本，如 "AC"（下标排序后映射为字母）。 */
    val answerText: String
        get() = answer.sorted().joinToString("") { ('A' + it).toString() }
}
