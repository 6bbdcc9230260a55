/*
 * Shows a user through SocialUserFragment and adds nothing of its own.
 */
package com.ixderex.conferencetrackerattendees.fragments.user

import com.ixderex.conferencetrackerattendees.data.entities.User

class UserFragment(user: User) : SocialUserFragment(user) {

    companion object {
        fun newInstance(user: User) = UserFragment(user)
    }
}
