/*
 * Menu action whose request and label both follow the user's isBlocked flag. The request is chosen
 * when execute runs, and the label is read fresh each time it is accessed.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import com.ixderex.conferencetrackerattendees.AttendeesApplication
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.services.actions.user.UserAction

/** Blocks the user, or unblocks a blocked one, and tells the callback. */
class BlockUserAction(user: User) :
    UserRequestAction(R.string.block_user_action, R.drawable.action_block_user, user, R.string.block_status_changed) {

    var callback: BlockUserActionCallback? = null

    /**
     * Read on every access, so after a toggle the entry offers the opposite action without being
     * rebuilt.
     */
    override val title: String
        get() = AttendeesApplication.getInstance().getString(if (user.isBlocked) R.string.unblock_user_action else R.string.block_user_action)

    override fun execute(navigation: Navigation) =
        send(navigation, if (user.isBlocked) UserAction.UNBLOCK else UserAction.BLOCK, null) {
            // Flipped only after the server confirms, inside the success callback, so a failed
            // request leaves the flag and the title unchanged.
            user.isBlocked = !user.isBlocked
            callback?.userBlockStatusChanged()
        }
}
