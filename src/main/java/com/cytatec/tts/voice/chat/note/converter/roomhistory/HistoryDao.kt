/*
 * Room access to HistoryModel rows: insert-or-replace, delete by one id or a list of ids, and a
 * live query for rows whose tts_voice contains the given text, highest id first.
 */
package com.cytatec.tts.voice.chat.note.converter.roomhistory

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HistoryDao {

    /**
     * An existing historyId is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addHistory(historyModel: HistoryModel)

    @Query("DELETE FROM HistoryModel WHERE historyId=:history_id")
    suspend fun deleteHistory(history_id:Int)

    @Query("DELETE FROM HistoryModel WHERE historyId in (:id_List)")
    suspend fun deleteMultipleHistory(id_List: ArrayList<Int>)

    @Query("SELECT * from HistoryModel where tts_voice like '%'||:history_type||'%' ORDER BY historyId DESC")
    fun getHistory(history_type: String): LiveData<List<HistoryModel>>

}
