/*
 * Menu action that pushes a ResourcesFragment listing SPONSORS resources under this action's
 * title.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.fragments.ResourcesFragment
import com.ixderex.conferencetrackerattendees.services.actions.resources.ResourceList
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings

class SponsorsAction : NavigationAction(R.string.sponsors_action, R.drawable.action_sponsors) {

    /**
     * Hidden only when SPONSORS_ENABLED is false. The true default keeps the entry visible when
     * the conference has no such setting, and the value is read again on each visibility check.
     */
    override val isVisible: Boolean
        get() = ConferenceSettings.getBoolean(ConferenceSettings.SPONSORS_ENABLED, true)

    override fun execute(navigation: Navigation) {
        navigation.push(ResourcesFragment.newInstance(title, null, ResourceList(ResourceList.SPONSORS)))
    }
}
