package com.example.ui.state

/** How the production chart groups its figures. */
enum class ChartMode { MONTHLY }
