/*
 * Small working replacement for the Firebase Realtime Database (not served here): only the members
 * the app calls. The whole tree is kept as JSON in one file, by default firebase-database.json in
 * the temporary directory; the system property firebase.database.file moves it.
 */
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import java.io.File
import java.security.SecureRandom

class FirebaseDatabase private constructor() {

    private val file: File
        get() = File(
            System.getProperty("firebase.database.file")
                ?: File(System.getProperty("java.io.tmpdir"), "firebase-database.json").path
        )

    fun getReference(path: String) = DatabaseReference(this, segments(path))

    @Synchronized
    internal fun write(path: List<String>, value: Any?) {
        val root = if (file.exists()) JSONObject(file.readText()) else JSONObject()
        var node = root
        for (name in path.dropLast(1)) {
            node = node.optJSONObject(name) ?: JSONObject().also { node.put(name, it) }
        }
        node.put(path.last(), toJson(value))
        file.parentFile?.mkdirs()
        file.writeText(root.toString(2))
    }

    /** Strings, numbers, booleans and maps are stored as they are; any other object by its getters. */
    private fun toJson(value: Any?): Any = when (value) {
        // A null is written as a JSON null here, whereas Firebase's setValue(null) removes the
        // node.
        null -> JSONObject.NULL
        is String, is Number, is Boolean -> value
        is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> put(k.toString(), toJson(v)) } }
        else -> JSONObject().apply {
            // Only get-prefixed getters are read; Firebase's mapper also reads is-getters and
            // public fields.
            value.javaClass.methods
                .filter { it.parameterCount == 0 && it.name.startsWith("get") && it.name != "getClass" }
                .forEach { put(it.name.removePrefix("get").replaceFirstChar(Char::lowercase), toJson(it.invoke(value))) }
        }
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance

        internal fun segments(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String) = DatabaseReference(database, path + FirebaseDatabase.segments(pathString))

    /** A new child under a fresh key: the time first, so that keys sort in the order they were made. */
    fun push(): DatabaseReference {
        val random = SecureRandom()
        val key = "-" + System.currentTimeMillis().toString(36) +
            (1..8).map { KEY_CHARS[random.nextInt(KEY_CHARS.length)] }.joinToString("")
        return child(key)
    }

    /**
     * The file is written before returning, so the task is already complete; Firebase's task
     * completes only once the server confirms the write.
     */
    fun setValue(value: Any?): Task<Void> = try {
        database.write(path, value)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    private companion object {
        const val KEY_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
    }
}
