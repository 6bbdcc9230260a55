/*
 * Menu action that pushes MySurveysFragment for surveys of kind Survey.POLL.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.fragments.survey.MySurveysFragment
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction
import com.ixderex.conferencetrackerattendees.services.entities.Survey
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings

class PollsAction : NavigationAction(R.string.polls_action, R.drawable.action_polls) {

    /**
     * Hidden only when POLLS_ENABLED is false. If the setting is missing, the true default shows
     * the entry.
     */
    override val isVisible: Boolean
        get() = ConferenceSettings.getBoolean(ConferenceSettings.POLLS_ENABLED, true)

    override fun execute(navigation: Navigation) {
        navigation.push(MySurveysFragment.newInstance(Survey.POLL))
    }
}
