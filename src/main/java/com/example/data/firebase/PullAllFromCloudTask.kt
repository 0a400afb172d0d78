/*
 * Suspending extension that forwards a full cloud pull for one signed-in Firebase user.
 */
package com.example.data.firebase

import com.google.firebase.auth.FirebaseUser

suspend fun FirebaseSyncManager.pullAllFromCloudTask(user: FirebaseUser) {
    this.pullAllFromCloud(user)
}
