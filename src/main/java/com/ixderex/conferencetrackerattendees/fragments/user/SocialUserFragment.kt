/*
 * Builds a user profile screen as a set of tabs and a bookmark toggle in the options menu.
 * onCreateTabBarItems assembles the tabs: info, then optionally the social wall and shared files,
 * then any subclass tabs, and finally an actions tab for users other than the logged-in one. The
 * fragment registers itself as the info tab's custom content provider, with empty defaults, and as
 * the block action's callback, which reloads the actions tab. Toggling the bookmark mutates the
 * shared User, sends a BookmarkSave request and notifies the host's Callback.
 */
package com.ixderex.conferencetrackerattendees.fragments.user

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.ixderex.commons.services.base.Requester
import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.fragments.ActionsFragment
import com.ixderex.conferencetrackerattendees.fragments.NavigationFragment
import com.ixderex.conferencetrackerattendees.fragments.ResourcesFragment
import com.ixderex.conferencetrackerattendees.model.NavigationTabBarItem
import com.ixderex.conferencetrackerattendees.navigation.action.BlockUserAction
import com.ixderex.conferencetrackerattendees.navigation.action.BlockUserActionCallback
import com.ixderex.conferencetrackerattendees.navigation.action.FlagProfileAction
import com.ixderex.conferencetrackerattendees.navigation.action.ScheduleAppointmentAction
import com.ixderex.conferencetrackerattendees.navigation.action.SendMessageAction
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction
import com.ixderex.conferencetrackerattendees.services.actions.BookmarkSave
import com.ixderex.conferencetrackerattendees.services.actions.user.UserListFiles

abstract class SocialUserFragment(val user: User) : NavigationFragment(),
    UserInfoCustomContentProvider, BlockUserActionCallback {

    /**
     * Lets a host react when this screen modifies the user; the code here calls it after every
     * bookmark toggle, passing the same mutated instance.
     */
    interface Callback {
        fun onUserChanged(user: User?)
    }

    /**
     * Assigned only inside onCreateTabBarItems for a profile that is not the current user;
     * userBlockStatusChanged reads it.
     */
    private lateinit var actionsFragment: ActionsFragment
    var callback: Callback? = null

    override fun title(): String {

        return  user.fullName
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        setHasOptionsMenu(true)

    }

    /**
     * The resulting order is info, wall, files, extra tabs, more. For another user with
     * publishedFiles 3, the wall enabled and no extra tabs, this gives four tabs.
     */
    override fun onCreateTabBarItems(): List<NavigationTabBarItem> {

        val items = mutableListOf<NavigationTabBarItem>()

        val customFragment = UserInfoFragment.newInstance(user)
        // The info tab asks this fragment for custom content; the defaults below supply none, so
        // subclasses override them.
        customFragment.setCustomContentProvider(this)
        items.add(NavigationTabBarItem(R.string.info_bar_text, R.drawable.info_bar_icon, customFragment ))

        // When the stored key is absent, the default true shows the wall tab.
        if (StorageUtils.getBoolean("SocialWallEnabled", true)) {
            items.add(NavigationTabBarItem(R.string.social_wall, R.drawable.social_bar_icon, UserWallFragment.newInstance(user)))
        }

        if (user.publishedFiles > 0)
            items.add(NavigationTabBarItem(R.string.shared_files, R.drawable.gallery_bar_icon, ResourcesFragment.newInstance(user.fullName, null, UserListFiles(user.id))))

         // Subclass tabs sit after the built-in ones and before the actions tab.
         items.addAll(extraTabs())

        // Other users get a "more" tab with contact and moderation actions
        if (!user.isMe) run {

            val actions = arrayListOf<NavigationAction>(
                    SendMessageAction(user),
                    ScheduleAppointmentAction(user),
                    FlagProfileAction(user),
                    BlockUserAction(user).apply{ this.callback = this@SocialUserFragment })
            actionsFragment = ActionsFragment.newInstanceWithActions(actions)

            items.add(NavigationTabBarItem(R.string.more, R.drawable.more_bar_icon, actionsFragment))
        }

        return items
    }

    override fun userBlockStatusChanged() {

        // Rebuilds the actions list so it reflects the new block state.
        actionsFragment.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.social_user_menu, menu)

        val bookmarkItem = menu.findItem(R.id.bookmark)
        bookmarkItem.setIcon(if (user.isBookmarked) R.drawable.bookmark_true else R.drawable.bookmark_false)
        // The local flag and icon change at once, before the request result is known, so the UI
        // never waits on the network.
        bookmarkItem.setOnMenuItemClickListener {

            user.isBookmarked = !user.isBookmarked
            bookmarkItem.setIcon(if (user.isBookmarked) R.drawable.bookmark_true else R.drawable.bookmark_false)

            send()

            callback?.onUserChanged(user)
            true
        }
    }

    private fun send() {

        // The "user" type string together with the id identifies the bookmarked entity; the
        // request result is not handled here.
        Requester(BookmarkSave("user", user.id, user.isBookmarked)).execute()
    }

    /**
     * Hook for subclasses; the default adds no tabs.
     */
    open fun extraTabs(): List<NavigationTabBarItem> {

        return arrayListOf()
    }

    /**
     * Returning null leaves the info tab without extra custom content.
     */
    override fun onCreateCustomInfoView(inflater: LayoutInflater, container: ViewGroup): View? {
        return null
    }

    override fun onCustomInfoViewCreated(view: View) {

    }
}
