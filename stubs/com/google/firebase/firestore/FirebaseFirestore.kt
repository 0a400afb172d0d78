// Stand-in for Cloud Firestore (not served by any registry here): an in-memory document store in
// this process. Merged writes, reads and snapshot listeners work as the app expects; no network.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.util.Date

class FirebaseFirestore private constructor() {
    private val documents = mutableMapOf<String, Map<String, Any?>>()
    private val listeners = mutableMapOf<String, MutableList<EventListener<DocumentSnapshot>>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun read(path: String): DocumentSnapshot = synchronized(this) { DocumentSnapshot(documents[path]) }

    /** Merges [data] into the stored document, then tells each listener of the document as stored. */
    internal fun merge(path: String, data: Map<*, *>) {
        val (snapshot, targets) = synchronized(this) {
            val merged = mergeMaps(documents[path].orEmpty(), data, Timestamp(Date()))
            documents[path] = merged
            DocumentSnapshot(merged) to listeners[path].orEmpty().toList()
        }
        // Listeners run at once on the writing thread, unlike Firestore, which delivers snapshots
        // later on the main thread.
        targets.forEach { it.onEvent(snapshot, null) }
    }

    internal fun listen(path: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        synchronized(this) { listeners.getOrPut(path) { mutableListOf() }.add(listener) }
        listener.onEvent(read(path), null)
        return ListenerRegistration { synchronized(this) { listeners[path]?.remove(listener) } }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        /** Nested maps are merged key by key; lists and other values replace what was there; a delete marker removes its key. */
        private fun mergeMaps(stored: Map<String, Any?>, data: Map<*, *>, now: Timestamp): Map<String, Any?> {
            val out = LinkedHashMap(stored)
            for ((key, value) in data) {
                val old = out[key.toString()]
                if (value is FieldValue && value.deletes) { out.remove(key.toString()); continue }
                @Suppress("UNCHECKED_CAST")
                out[key.toString()] = if (value is Map<*, *> && old is Map<*, *>) mergeMaps(old as Map<String, Any?>, value, now)
                else copy(value, now)
            }
            return out
        }

        private fun copy(value: Any?, now: Timestamp): Any? = when (value) {
            is FieldValue -> now
            is Map<*, *> -> mergeMaps(emptyMap(), value, now)
            is List<*> -> value.map { copy(it, now) }
            else -> value
        }
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")
}
