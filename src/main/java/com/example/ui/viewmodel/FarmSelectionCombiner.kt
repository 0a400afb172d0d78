/*
 * Pairs the farm list with the possibly null selected farm id, unchanged.
 */
package com.example.ui.viewmodel

import com.example.data.model.FarmEntity

internal class FarmSelectionCombiner() {
    suspend operator fun invoke(farms: List<FarmEntity>, selId: String?): Pair<List<FarmEntity>, String?> = run {
        Pair(farms, selId)
    }
}
