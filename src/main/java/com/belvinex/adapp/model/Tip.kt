/*
 * Holds one tip, with its category, mnemonic, body text and tags.
 */
package com.belvinex.adapp.model

data class Tip(
    val id: String,
    val category: String,
    val title: String,
    val mnemonic: String,   // 口诀
    val body: String,       // 详细讲解
    val tags: List<String>
)
