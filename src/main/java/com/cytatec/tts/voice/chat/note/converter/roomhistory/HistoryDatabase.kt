/*
 * Room database of HistoryModel rows at schema version 1, reached through historyDao.
 */
package com.cytatec.tts.voice.chat.note.converter.roomhistory

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [HistoryModel::class], version = 1, exportSchema = false)
abstract class HistoryDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
}
