package com.belvinex.adapp.model

/**
 * 成绩记录。
 */
data class ExamRecord(
    val id: Long,
    val subject: Int,
    val time: Long,                 // 时间戳
    val score: Int,
    val total: Int,                 // 总题数
    val correct: Int,
    val durationSec: Int,           // 用时（秒）
    val passed: Boolean,            // 是否及格
    val items: List<ExamItem>       // 逐题记录
)
