/*
 * Shows one session's wall by giving SocialWallFragment a WallList with type "workshop" and the
 * session's id. It differs from the user wall only in that type.
 */
package com.ixderex.conferencetrackerattendees.fragments.workshop

import com.ixderex.conferencetrackerattendees.fragments.user.SocialWallFragment
import com.ixderex.conferencetrackerattendees.services.actions.wall.WallList
import com.ixderex.conferencetrackerattendees.services.entities.Workshop

class SessionWallFragment(session: Workshop) : SocialWallFragment(WallList("workshop", session.id)) {

    companion object {
        fun newInstance(session: Workshop) = SessionWallFragment(session)
    }
}
