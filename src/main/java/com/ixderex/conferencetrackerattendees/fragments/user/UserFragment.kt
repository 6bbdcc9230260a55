package com.ixderex.conferencetrackerattendees.fragments.user

import com.ixderex.conferencetrackerattendees.data.entities.User

/** A user's profile with the tabs every profile has. */
class UserFragment(user: User) : SocialUserFragment(user) {

    companion object {
        fun newInstance(user: User) = UserFragment(user)
    }
}
