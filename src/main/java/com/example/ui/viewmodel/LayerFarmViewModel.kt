package com.example.ui.viewmodel

/**
 * Upper bound on farms, held as a shared compile-time constant.
 */
const val FARM_LIMIT = 5
