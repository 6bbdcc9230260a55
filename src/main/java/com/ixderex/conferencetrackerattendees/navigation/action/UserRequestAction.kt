/*
 * Shared base for actions aimed at one user. Each subclass picks the UserAction method and an
 * optional text, and send builds the request with the user's id. The message shown after a
 * successful send is fixed when the subclass is constructed.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.commons.services.base.Requester
import com.ixderex.commons.services.base.Response
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction
import com.ixderex.conferencetrackerattendees.services.actions.user.UserAction
import com.ixderex.conferencetrackerattendees.utils.NiceMessage

/** Sends one UserAction request about the user and says when it was sent. */
abstract class UserRequestAction(titleId: Int, icon: Int, protected val user: User, private val sentMessage: Int) :
    NavigationAction(titleId, icon) {

    /**
     * onSent runs before the success alert, so any state it changes, such as a blocked flag, is
     * already updated when the alert appears. By default it does nothing.
     */
    protected fun send(navigation: Navigation, method: String, text: String?, onSent: () -> Unit = {}) {
        Requester(UserAction(method, user.id, text), object : Requester.RequestListener<Response<*>> {
            override fun onRequestStart() {}

            override fun onRequestFinish(result: Response<*>) {
                onSent()
                NiceMessage.alert(navigation.activity, sentMessage)
            }

            // On failure, the request's message is shown in an alert with a null title, and onSent
            // does not run.
            override fun onRequestFailed(message: String) = NiceMessage.alert(navigation.activity, null, message)
        }).execute()
    }
}
