// Stand-in for Firebase Authentication (not served by any registry here): email accounts kept in
// this process. Sign-up, sign-in, sign-out and auth-state listeners work as the app expects.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val accounts = mutableMapOf<String, FirebaseUser>()
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** The listener is called once now, with the current user, and again on every change. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        // Called at once on this thread; Firebase posts it to the main thread.
        listener.onAuthStateChanged(this)
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = synchronized(accounts) {
            if (accounts.containsKey(email.lowercase())) {
                return Tasks.forException(Exception("The email address is already in use by another account."))
            }
            // Accepts any password, unlike Firebase, which rejects weak ones.
            FirebaseUser(UUID.randomUUID().toString(), email, password).also { accounts[email.lowercase()] = it }
        }
        return Tasks.forResult(AuthResult(signedIn(user)))
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = synchronized(accounts) { accounts[email.lowercase()] }
            ?: return Tasks.forException(Exception("There is no user record corresponding to this email."))
        if (!user.hasPassword(password)) {
            return Tasks.forException(Exception("The password is invalid."))
        }
        return Tasks.forResult(AuthResult(signedIn(user)))
    }

    fun signOut() {
        signedIn(null)
    }

    private fun signedIn(user: FirebaseUser?): FirebaseUser? {
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
        return user
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
