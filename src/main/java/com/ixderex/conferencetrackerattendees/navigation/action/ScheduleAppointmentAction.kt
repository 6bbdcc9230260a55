/*
 * Requests an appointment with the user by sending an APPOINTMENT UserAction without text. On
 * success the appointment_requested message appears; on failure the request's message appears.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.services.actions.user.UserAction

class ScheduleAppointmentAction(user: User) :
    UserRequestAction(R.string.schedule_appointment_action, R.drawable.action_schedule_appointment, user, R.string.appointment_requested) {

    override fun execute(navigation: Navigation) = send(navigation, UserAction.APPOINTMENT, null)
}
