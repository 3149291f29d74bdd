// Stand-in for Firebase Realtime Database (not served here): an in-memory tree with no server.
// get() completes with a snapshot of what the tree holds; setValue writes to it (as the SDK does,
// whole numbers are stored as Long, fractions as Double, and null or empty maps remove the node).
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {
    /** The whole tree: nested maps, never mutated in place (writes copy the path they change). */
    @Volatile internal var root: Any? = null

    val reference get() = DatabaseReference(this, emptyList())

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val db: FirebaseDatabase, private val path: List<String>) {
    /**
     * Unlike the SDK, keys holding . # $ [ or ] are not rejected.
     */
    fun child(pathString: String) = DatabaseReference(db, path + pathString.split('/').filter { it.isNotEmpty() })

    fun get(): Task<DataSnapshot> =
        Tasks.forResult(DataSnapshot(path.fold(db.root) { node, key -> (node as? Map<*, *>)?.get(key) }))

    fun setValue(value: Any?): Task<Void> {
        synchronized(db) { db.root = write(db.root, path, normalize(value)) }
        return Tasks.forResult(null)
    }

    private fun write(node: Any?, keys: List<String>, value: Any?): Any? {
        if (keys.isEmpty()) return value
        val map = LinkedHashMap<String, Any?>()
        (node as? Map<*, *>)?.forEach { (k, v) -> map[k.toString()] = v }
        val child = write(map[keys[0]], keys.drop(1), value)
        if (child == null) map.remove(keys[0]) else map[keys[0]] = child
        return map.ifEmpty { null }
    }

    private fun normalize(value: Any?): Any? = when (value) {
        is Byte, is Short, is Int, is Long -> (value as Number).toLong()
        is Float, is Double -> (value as Number).toDouble()
        is Map<*, *> -> LinkedHashMap<String, Any?>().apply {
            value.forEach { (k, v) -> normalize(v)?.let { put(k.toString(), it) } }
        }.ifEmpty { null }
        is List<*> -> value.map(::normalize)
        else -> value
    }
}

class DataSnapshot internal constructor(val value: Any?) {
    fun exists() = value != null
}
