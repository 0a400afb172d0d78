// Stand-in for Firebase (not served by any registry here): a point in time stored by the document store.
package com.google.firebase

import java.util.Date

class Timestamp(private val date: Date) {
    fun toDate(): Date = Date(date.time)
}
