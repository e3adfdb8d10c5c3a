/*
 * Holds one numbered FAQ heading and text, with a mutable isOpen flag defaulting to false.
 */
package com.cytatec.stt.speechnotes.model

class FAQsModel(
    val number: String,
    val heading: String,
    val desc: String,
    var isOpen: Boolean = false
)
