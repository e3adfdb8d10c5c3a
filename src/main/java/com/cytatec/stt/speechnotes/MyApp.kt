/*
 * Application subclass that, in onCreate, keeps itself for getInstance and builds the Room
 * HistoryDatabase stored under the name history_database. Until onCreate runs, database is null
 * and getInstance throws, since instance is a lateinit not yet set.
 */
package com.cytatec.stt.speechnotes

import android.app.Application
import androidx.room.Room
import com.cytatec.tts.voice.chat.note.converter.roomhistory.HistoryDatabase

class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        database = Room.databaseBuilder(this, HistoryDatabase::class.java, "history_database")
            .build()
    }

    companion object {
        private lateinit var instance: MyApp

        var database: HistoryDatabase? = null

        /**
         * Address of the translation service; the query follows it. The system property
         * translate.url points it elsewhere, e.g. at a local service with the same answers.
         */
        val translateUrl: String
            get() = System.getProperty("translate.url") ?: "https://mymemory.translated.net/api/get?"

        fun getInstance(): MyApp = instance
    }
}
