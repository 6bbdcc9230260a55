/*
 * Flags the user's profile by sending a FLAG UserAction with no text. The profile_flagged message
 * appears on success, and the request's own message appears on failure.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.services.actions.user.UserAction

class FlagProfileAction(user: User) :
    UserRequestAction(R.string.flag_profile_action, R.drawable.action_flag_profile, user, R.string.profile_flagged) {

    override fun execute(navigation: Navigation) = send(navigation, UserAction.FLAG, null)
}
