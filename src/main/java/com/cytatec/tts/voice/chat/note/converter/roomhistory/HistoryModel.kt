/*
 * Room entity for one history row in table HistoryModel; historyType is stored in the indexed
 * tts_voice column.
 */
package com.cytatec.tts.voice.chat.note.converter.roomhistory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class HistoryModel(
    @PrimaryKey(autoGenerate = true) val historyId: Int,
    @ColumnInfo(index = true, name = "tts_voice") val historyType: String,
    val textLeft: String,
    val textRight: String,
    val historyDateTime: String,
    var selected: Boolean?=false
)
