/*
 * Menu action that pushes MySurveysFragment for surveys of kind Survey.SURVEY. It is the
 * counterpart of PollsAction.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.fragments.survey.MySurveysFragment
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction
import com.ixderex.conferencetrackerattendees.services.entities.Survey
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings

class SurveysAction : NavigationAction(R.string.surveys_action, R.drawable.action_surveys) {

    /**
     * Hidden only when SURVEYS_ENABLED is false. If the setting is missing, the true default shows
     * the entry.
     */
    override val isVisible: Boolean
        get() = ConferenceSettings.getBoolean(ConferenceSettings.SURVEYS_ENABLED, true)

    override fun execute(navigation: Navigation) {
        navigation.push(MySurveysFragment.newInstance(Survey.SURVEY))
    }
}
