package com.belvinex.adapp.model

/**
 * 标志。
 * image：可选，默认为空。
 */
data class Sign(
    val id: String,
    val name: String,
    val category: String,
    val symbol: String,
    val meaning: String,
    val tip: String,
    val level: Int,
    val image: String = ""
)
