/*
 * Pairs the farm list with a logged-in flag that is true when the user is non-null.
 */
package com.example.ui.viewmodel

import com.example.data.model.FarmEntity
import com.google.firebase.auth.FirebaseUser

internal class CombineFarmsWithAuth() {
    suspend operator fun invoke(farms: List<FarmEntity>, user: FirebaseUser?): Pair<List<FarmEntity>, Boolean> = run {
        farms to (user != null)
    }
}
