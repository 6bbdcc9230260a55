/*
 * Menu action that pushes a ResourcesFragment listing ANNOUNCEMENTS resources.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.fragments.ResourcesFragment
import com.ixderex.conferencetrackerattendees.services.actions.resources.ResourceList
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

class AnnouncementsAction : NavigationAction(R.string.announcements_action, R.drawable.action_announcements) {

    override fun execute(navigation: Navigation) {
        // Passes this action's title so the screen heading matches the menu entry. The exhibitors,
        // maps, logs and sponsors actions make the same call with a different ResourceList kind.
        navigation.push(ResourcesFragment.newInstance(title, null, ResourceList(ResourceList.ANNOUNCEMENTS)))
    }
}
