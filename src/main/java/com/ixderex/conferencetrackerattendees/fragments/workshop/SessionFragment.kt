/*
 * Shows one workshop session as tabs with a bookmark toggle in the options menu. Each time the
 * view is created, the fragment logs a traffic entry for the session. onCreateTabBarItems always
 * adds the info tab. A streaming tab follows when isStreamingAvailable passes both its timing and
 * its role checks, then the social wall behind a stored flag, and shared files when the session
 * has context files. The bookmark toggle mutates the session, sends BookmarkSave, evicts two
 * cached workshop list requests and then notifies the Callback.
 */
package com.ixderex.conferencetrackerattendees.fragments.workshop

import android.view.Menu
import android.view.MenuInflater
import android.view.View

import com.ixderex.commons.services.base.HttpRequestCache
import com.ixderex.commons.services.base.Requester
import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.extensions.isRecorded
import com.ixderex.conferencetrackerattendees.extensions.isTakingPlace
import com.ixderex.conferencetrackerattendees.fragments.NavigationFragment
import com.ixderex.conferencetrackerattendees.fragments.ResourcesFragment
import com.ixderex.conferencetrackerattendees.model.NavigationTabBarItem
import com.ixderex.conferencetrackerattendees.services.actions.BookmarkSave
import com.ixderex.conferencetrackerattendees.services.actions.TrafficLogSave
import com.ixderex.conferencetrackerattendees.services.actions.interaction.InteractionListFiles
import com.ixderex.conferencetrackerattendees.services.actions.workshop.WorkshopList
import com.ixderex.conferencetrackerattendees.services.actions.workshop.WorkshopRegListWorkshop
import com.ixderex.conferencetrackerattendees.services.entities.Workshop
import com.ixderex.conferencetrackerattendees.session.UserSession

class SessionFragment(val session: Workshop) : NavigationFragment() {

    /**
     * Invoked after each bookmark toggle with the same mutated Workshop instance.
     */
    interface Callback {
        fun onSessionChanged(session: Workshop)
    }

    var callback: Callback? = null

    override fun title(): String {

        return  session.name
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setHasOptionsMenu(true)

        // Runs on every view creation, so recreating the view logs another traffic entry.
        sendViewed()
    }

    private fun sendViewed() {

        Requester(TrafficLogSave(TrafficLogSave.Type.workshop, session.id)).execute()
    }

    override fun onCreateTabBarItems(): List<NavigationTabBarItem> {

        val items = mutableListOf<NavigationTabBarItem>()

        items.add(NavigationTabBarItem(R.string.info_bar_text, R.drawable.info_bar_icon, SessionInfoFragment.newInstance(session)))

        if (isStreamingAvailable())
            // Only this tab passes lowerOrder = true; NavigationTabBarItem decides what that does.
            items.add(NavigationTabBarItem(R.string.streaming, R.drawable.live_bar_icon, LiveSessionFragment.newInstance(session), lowerOrder = true))

        // When the stored key is absent, the default true shows the wall tab.
        if (StorageUtils.getBoolean("SocialWallEnabled", true)) {
            items.add(NavigationTabBarItem(R.string.social_wall, R.drawable.social_bar_icon, SessionWallFragment.newInstance(session)))
        }

        if (session.interactionContextFiles > 0)
            items.add(NavigationTabBarItem(R.string.shared_files, R.drawable.gallery_bar_icon, ResourcesFragment.newInstance(session.name, null, InteractionListFiles("workshop", session.id))))

        return items
    }

    /**
     * Two gates apply in turn. First, the session must be live, recorded or configured for
     * streaming; if none holds, the result is false for every role. Then the role decides. For
     * example, an attendee who is not registered for a live session gets false.
     */
    private fun isStreamingAvailable(): Boolean {

        if (!(session.isTakingPlace() || session.isRecorded() || session.isStreamingConfigured))
            return false

        // Administrators always see the stream, attendees only when registered, others only when presenting
        val me = UserSession.getDefault().loggedUser
        return when {
            // Checked first, so an administrator who is also an attendee sees the stream without
            // being registered.
            me.respondsToRole("administrator") -> true
            me.isAttendee                      -> session.isRegistered

            else                               -> session.presenters.any { it.isMe }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.session_menu, menu)

        val bookmarkItem = menu.findItem(R.id.bookmark)
        bookmarkItem.setIcon(if (session.isBookmarked) R.drawable.bookmark_true else R.drawable.bookmark_false)
        // The local flag and icon flip before the server responds.
        bookmarkItem.setOnMenuItemClickListener {

            session.isBookmarked = !session.isBookmarked
            bookmarkItem.setIcon(if (session.isBookmarked) R.drawable.bookmark_true else R.drawable.bookmark_false)

            send()

            // Cached list responses may carry the old bookmark state, so removing them keeps the
            // next list request from being served from the cache.
            HttpRequestCache.remove(WorkshopList())
            HttpRequestCache.remove(WorkshopRegListWorkshop())

            callback?.onSessionChanged(session)
            true
        }
    }

    private fun send() {

        Requester(BookmarkSave("workshop", session.id, session.isBookmarked)).execute()
    }

    companion object {
        /**
         * Plain factory that passes the session straight to the constructor.
         */
        fun newInstance(session: Workshop): SessionFragment {
            return SessionFragment(session)
        }
    }
}
