/*
 * Lists the accounts stored in UserSession directly, with no request, each labelled by its
 * conference title.
 */
package com.ixderex.conferencetrackerattendees.fragments.account

import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.fragments.ItemsFragment
import com.ixderex.conferencetrackerattendees.session.UserSession

/** The signed-in accounts' conferences; a tap signs in to that conference's account. */
class ConferenceFragment : ItemsFragment<User>() {

    override fun title(): String = getString(R.string.conferences)

    override fun load() = onRequestFinish(UserSession.getDefault().accounts)

    override fun label(item: User): String = item.conference.title

    override fun open(item: User) {
        // Uses equals, which User does not override, so the check is by identity; picking the
        // current account only goes back.
        if (item != UserSession.getDefault().loggedUser) UserSession.getDefault().switchTo(item)
        // Returns to the previous screen after any switch.
        navigation.pop()
    }

    companion object {
        fun newInstance() = ConferenceFragment()
    }
}
