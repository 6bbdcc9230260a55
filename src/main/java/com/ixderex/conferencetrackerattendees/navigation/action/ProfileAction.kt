/*
 * Opens the logged-in user's own profile in the same UserFragment used for other people.
 * loggedUser is read when the action runs, so the profile shown is that of whoever is logged in at
 * that moment.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.fragments.user.UserFragment
import com.ixderex.conferencetrackerattendees.session.UserSession
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

class ProfileAction : NavigationAction(R.string.profile_action, R.drawable.action_profile) {

    override fun execute(navigation: Navigation) {
        navigation.push(UserFragment.newInstance(UserSession.getDefault().loggedUser))
    }
}
