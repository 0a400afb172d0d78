/*
 * Wraps FirebaseSyncManager's user snapshot processing as a suspending extension over a data map.
 */
package com.example.data.firebase

suspend fun FirebaseSyncManager.processUserDataTask(data: Map<String, Any?>) {
    this.processUserDataSnapshot(data)
}
