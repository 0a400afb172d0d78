// Stand-in for Firebase Authentication (not served by any registry here): email and password
// credentials, checked by FirebaseUser.reauthenticate.
package com.google.firebase.auth

class AuthCredential internal constructor(internal val email: String, internal val password: String)

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = AuthCredential(email, password)
}
