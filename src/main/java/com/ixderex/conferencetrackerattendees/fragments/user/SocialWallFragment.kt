package com.ixderex.conferencetrackerattendees.fragments.user

import com.ixderex.conferencetrackerattendees.fragments.ItemsFragment
import com.ixderex.conferencetrackerattendees.services.actions.wall.WallList
import com.ixderex.conferencetrackerattendees.services.entities.WallPost

/** The wall posts of the conference, or of the user or session that a subclass names. */
open class SocialWallFragment(request: WallList = WallList(null, null)) : ItemsFragment<WallPost>(request) {

    override fun label(item: WallPost): String = "${item.author}: ${item.text}"

    override fun open(item: WallPost) {}

    companion object {
        fun newInstance() = SocialWallFragment()
    }
}
