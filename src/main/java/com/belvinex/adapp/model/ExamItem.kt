package com.belvinex.adapp.model

/** 考试逐题记录 */
data class ExamItem(
    val qid: String,
    val chosen: List<Int>,
    val correct: Boolean
)
