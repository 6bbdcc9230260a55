/*
 * Pushes a list of users with the role "attendee", headed by this action's title. SpeakersAction
 * does the same with "presenter".
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.fragments.user.UserListFragment
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

class PeopleAction : NavigationAction(R.string.people_action, R.drawable.action_people) {

    override fun execute(navigation: Navigation) {
        navigation.push(UserListFragment(title, "attendee"))
    }
}
