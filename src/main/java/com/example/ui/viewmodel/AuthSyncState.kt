/*
 * Bundles the user's login identity and sync progress into one value with read-only properties.
 */
package com.example.ui.viewmodel

data class AuthSyncState(
    val userEmail: String?,
    val isUserLoggedIn: Boolean,
    val syncStatusText: String,
    val isSyncing: Boolean
)
