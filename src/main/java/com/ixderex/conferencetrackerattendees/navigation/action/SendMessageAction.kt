/*
 * Asks for a message in a dialog titled with this action's title, then sends it to the user as a
 * MESSAGE UserAction.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import android.app.AlertDialog
import android.widget.EditText
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.services.actions.user.UserAction

class SendMessageAction(user: User) : UserRequestAction(R.string.send_message_action, R.drawable.action_send_message, user, R.string.message_sent) {

    override fun execute(navigation: Navigation) {
        // The text is read when Send is pressed, not when the dialog opens. An empty field still
        // sends an empty string, and Cancel sends nothing.
        val text = EditText(navigation.activity)
        AlertDialog.Builder(navigation.activity)
            .setTitle(title)
            .setView(text)
            .setPositiveButton(R.string.send) { _, _ -> send(navigation, UserAction.MESSAGE, text.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
