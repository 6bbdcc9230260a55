/*
 * Signs in in two steps. CheckReadyToLogin with the email returns the person and their
 * conferences, then Login runs against each conference's domain, one after another. Each success
 * makes a User from the shared profile and that request's token. After the last conference, the
 * accounts are stored, the first one becomes current and the activity restarts its screen. Any
 * failure shows its message and stops the chain, and nothing is stored.
 */
package com.ixderex.conferencetrackerattendees.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ixderex.commons.services.base.Requester
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.services.actions.account.CheckReadyToLogin
import com.ixderex.conferencetrackerattendees.services.actions.account.Login
import com.ixderex.conferencetrackerattendees.session.UserSession
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings

/**
 * Signs in to every conference of the email: each token becomes an account, and the first one is
 * signed in.
 */
class LoginFragment : MainActivity.FragmentBase() {

    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_fragment, container, false)

    override fun onViewCreated(view: View) {
        email = view.findViewById(R.id.email)!!
        password = view.findViewById(R.id.password)!!
        message = view.findViewById(R.id.login_message)!!
        view.findViewById<View>(R.id.sign_in)!!.setOnClickListener { checkReadyToLogin() }
    }

    private fun checkReadyToLogin() {
        // Clears the previous error before the new attempt.
        message.text = ""
        Requester(CheckReadyToLogin(email.text.toString()), object : Requester.RequestListener<CheckReadyToLogin.CheckReadyToLoginResponse> {
            override fun onRequestStart() {}

            override fun onRequestFinish(result: CheckReadyToLogin.CheckReadyToLoginResponse) = login(result, 0, mutableListOf())

            override fun onRequestFailed(error: String) = showError(error)
        }).execute()
    }

    /**
     * Recursive chain: index is the next conference to sign in to, and users holds the accounts
     * made so far.
     */
    private fun login(account: CheckReadyToLogin.CheckReadyToLoginResponse, index: Int, users: MutableList<User>) {
        if (index == account.conferences.size) {
            // An email with zero conferences shows no_conference and stores nothing.
            if (users.isEmpty()) return showError(getString(R.string.no_conference))
            users.forEach { UserSession.getDefault().addAccount(it) }
            UserSession.getDefault().switchTo(users.first())
            // start now chooses HomeFragment, since a user is logged in, and clears the back
            // stack.
            navigation.activity.start()
            return
        }
        val conference = account.conferences[index]
        // Email and password are read again at each step, so edits made during the chain reach
        // later requests.
        val request = Login(conference.domain, email.text.toString(), password.text.toString())
        Requester(request, object : Requester.RequestListener<Login.LoginResponse> {
            override fun onRequestStart() {}

            override fun onRequestFinish(result: Login.LoginResponse) {
                // The settings are stored under this conference's token, which is read from the
                // request object.
                conference.settings?.let { ConferenceSettings.setSettings(it, request.token) }
                users.add(User(account.id, account.fullName, account.photo, request.token, conference, account.publishedFiles))
                // The next conference starts only after this one succeeds; with two conferences,
                // the second Login is sent from this callback.
                login(account, index + 1, users)
            }

            override fun onRequestFailed(error: String) = showError(error)
        }).execute()
    }

    private fun showError(error: String) {
        message.text = error
    }
}
