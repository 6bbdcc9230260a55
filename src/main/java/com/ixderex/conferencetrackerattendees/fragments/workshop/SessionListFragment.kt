/*
 * Lists the sessions returned by WorkshopList, putting a star before each bookmarked name.
 * Selecting a session opens a SessionFragment for it.
 */
package com.ixderex.conferencetrackerattendees.fragments.workshop

import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.fragments.ItemsFragment
import com.ixderex.conferencetrackerattendees.services.actions.workshop.WorkshopList
import com.ixderex.conferencetrackerattendees.services.entities.Workshop

class SessionListFragment : ItemsFragment<Workshop>(WorkshopList()), SessionFragment.Callback {

    override fun title(): String = getString(R.string.sessions_action)

    override fun label(item: Workshop): String = (if (item.isBookmarked) "★ " else "") + item.name

    /**
     * Sets itself as the pushed fragment's callback so that changes made there come back to this
     * list.
     */
    override fun open(item: Workshop) = navigation.push(SessionFragment.newInstance(item).also { it.callback = this })

    /**
     * Passes the items it already holds back through onRequestFinish, as if the list request had
     * just finished, without sending a new request.
     */
    override fun onSessionChanged(session: Workshop) = onRequestFinish(items)
}
