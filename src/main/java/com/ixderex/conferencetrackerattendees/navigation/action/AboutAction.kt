/*
 * Menu action that shows an alert containing the app name followed by the version name from
 * BuildConfig, together with the logged-in user's conference title.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.BuildConfig
import com.ixderex.conferencetrackerattendees.session.UserSession
import com.ixderex.conferencetrackerattendees.utils.NiceMessage
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

class AboutAction : NavigationAction(R.string.about_action, R.drawable.action_about) {

    override fun execute(navigation: Navigation) {
        val activity = navigation.activity
        // Reads loggedUser from the default session when it runs, so it relies on a user being
        // logged in at that moment.
        NiceMessage.alert(activity, "${activity.getString(R.string.app_name)} ${BuildConfig.VERSION_NAME}", UserSession.getDefault().loggedUser.conference.title)
    }
}
