package com.example.ui.viewmodel

import com.google.firebase.auth.FirebaseUser

internal class AuthSyncStateMapper() {
    /**
     * A null user maps to a null email and isUserLoggedIn false.
     */
    suspend operator fun invoke(user: FirebaseUser?, statusText: String, isSyncing: Boolean): AuthSyncState = run {
        AuthSyncState(
            userEmail = user?.email,
            isUserLoggedIn = user != null,
            syncStatusText = statusText,
            isSyncing = isSyncing
        )
    }
}
