/*
 * Shows the logged-in user's badge as an alert with the conference title and, below it, the user's
 * full name and id.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.session.UserSession
import com.ixderex.conferencetrackerattendees.utils.NiceMessage
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

class BadgeAction : NavigationAction(R.string.badge_action, R.drawable.action_badge) {

    override fun execute(navigation: Navigation) {
        val user = UserSession.getDefault().loggedUser
        // The name and the id sit on separate lines, so a user with id 42 gets their name on one
        // line and "42" on the next.
        NiceMessage.alert(navigation.activity, user.conference.title, "${user.fullName}\n${user.id}")
    }
}
