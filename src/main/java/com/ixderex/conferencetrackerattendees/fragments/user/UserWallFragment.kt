/*
 * Shows one user's wall by giving SocialWallFragment a WallList with type "user" and that user's
 * id.
 */
package com.ixderex.conferencetrackerattendees.fragments.user

import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.services.actions.wall.WallList

class UserWallFragment(user: User) : SocialWallFragment(WallList("user", user.id)) {

    companion object {
        fun newInstance(user: User) = UserWallFragment(user)
    }
}
