// Stand-in for Cloud Firestore (not served by any registry here): one document of the in-memory store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.read(path))

    /** SetOptions.merge() is the only option there is, so every write is merged. */
    fun set(data: Map<String, Any?>, options: SetOptions): Task<Void> {
        firestore.merge(path, data)
        // The task is already complete here; Firestore completes it only once the server has the
        // write.
        return Tasks.forResult(null)
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration = firestore.listen(path, listener)
}

class DocumentSnapshot internal constructor(val data: Map<String, Any?>?) {
    /** Every snapshot is of the store's own state, so none has pending writes. */
    val metadata = SnapshotMetadata()

    fun exists(): Boolean = data != null
}

class SnapshotMetadata internal constructor() {
    fun hasPendingWrites(): Boolean = false
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)

class SetOptions private constructor() {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions()
    }
}

/** A marker that the store replaces with the time of the write, or with nothing: the key is removed. */
class FieldValue private constructor(internal val deletes: Boolean) {
    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = FieldValue(false)

        @JvmStatic
        fun delete(): FieldValue = FieldValue(true)
    }
}
