/*
 * Pushes a new SessionGlanceFragment each time it runs. Unlike the list actions, it passes no
 * title or request to that fragment.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.fragments.sessionglance.SessionGlanceFragment
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

class SessionGlanceAction : NavigationAction(R.string.session_glance_action, R.drawable.action_session_glance) {

    override fun execute(navigation: Navigation) {
        navigation.push(SessionGlanceFragment())
    }
}
