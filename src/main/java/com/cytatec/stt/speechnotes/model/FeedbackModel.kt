package com.cytatec.stt.speechnotes.model

/**
 * One feedback entry as it is stored online; each property is written under its own name.
 */
data class FeedbackModel(
    val feedback: String,
    val deviceId: String,
    val appVersion: String,
    val userId: String,
    val time: String
)
