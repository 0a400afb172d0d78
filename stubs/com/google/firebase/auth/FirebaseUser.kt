// Stand-in for Firebase Authentication (not served by any registry here): a signed-up account.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(val uid: String, val email: String?, @Volatile private var password: String) {
    internal fun hasPassword(candidate: String) = candidate == password

    fun reauthenticate(credential: AuthCredential): Task<Void> =
        if (credential.email.equals(email, ignoreCase = true) && hasPassword(credential.password)) Tasks.forResult(null)
        else Tasks.forException(Exception("The password is invalid."))

    fun updatePassword(newPassword: String): Task<Void> {
        // Any new password is accepted here; Firebase rejects weak passwords and stale sign-ins.
        password = newPassword
        return Tasks.forResult(null)
    }
}
