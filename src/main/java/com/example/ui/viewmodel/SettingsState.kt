/*
 * Seven settings combined into one value, in the same order as settingsFlow's source array.
 */
package com.example.ui.viewmodel

import com.example.ui.state.ChartMode

data class SettingsState(
    val lang: String,
    val tab: Int,
    val chartMode: ChartMode,
    val chartYear: Int,
    val chartMonth: Int,
    val isDarkMode: Boolean,
    val isInsideFarmDashboard: Boolean
)
