/*
 * Holds one skill item with ordered steps, key points and deductions; points defaults empty.
 */
package com.belvinex.adapp.model

data class Skill(
    val id: String,
    val stage: String,
    val title: String,
    val subtitle: String,
    val duration: String,
    val steps: List<String>,
    val points: List<String> = emptyList(),
    val keys: List<String>,
    val deductions: List<String>   // 扣分点
)
