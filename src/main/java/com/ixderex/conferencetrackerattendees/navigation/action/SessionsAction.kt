/*
 * Pushes a new SessionListFragment each time it runs. That fragment loads the sessions and lets
 * the user open one.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.fragments.workshop.SessionListFragment
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

class SessionsAction : NavigationAction(R.string.sessions_action, R.drawable.action_sessions) {

    override fun execute(navigation: Navigation) {
        navigation.push(SessionListFragment())
    }
}
