package com.belvinex.adapp.model

/** 章节（短名 + 描述） */
data class Chapter(
    val id: String,
    val subject: Int,
    val name: String,
    val short: String,
    val desc: String
)
