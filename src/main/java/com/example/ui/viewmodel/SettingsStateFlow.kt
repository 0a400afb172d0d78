package com.example.ui.viewmodel

import com.example.ui.state.ChartMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The array order must match the casts below, from the language at index 0 to the dashboard flag
 * at index 6. A wrong order or type throws ClassCastException.
 */
class SettingsStateFlow(private val flows: Array<Flow<*>>) : Flow<SettingsState> {
    override suspend fun collect(collector: FlowCollector<SettingsState>) {
        // combine waits for every flow to emit once before producing the first state.
        combine(*flows) { args ->
            SettingsState(
                lang = args[0] as String,
                tab = args[1] as Int,
                chartMode = args[2] as ChartMode,
                chartYear = args[3] as Int,
                chartMonth = args[4] as Int,
                isDarkMode = args[5] as Boolean,
                isInsideFarmDashboard = args[6] as Boolean
            )
        }.collect(collector)
    }
}
