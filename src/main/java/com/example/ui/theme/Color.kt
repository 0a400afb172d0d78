/*
 * Fixed ARGB theme colors: indigo primary and container, green accent, alert red.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryIndigo = Color(0xFF3949AB)
val PrimaryIndigoContainer = Color(0xFFE8EAF6)
val EmeraldAccent = Color(0xFF059669)
val AlertRed = Color(0xFFDC2626)
