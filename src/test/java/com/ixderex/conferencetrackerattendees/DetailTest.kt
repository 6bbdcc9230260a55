/*
 * Tests the session and user detail screens against the server: which tabs each account sees,
 * bookmarking, visit logging, blocking and messaging another user, and the signed-in user's own
 * profile. The open helper signs in, taps a home menu item and then a list row, waits for a detail
 * fragment and returns the labels in its tab bar.
 */
package com.ixderex.conferencetrackerattendees

import android.app.AlertDialog
import android.widget.EditText
import com.ixderex.conferencetrackerattendees.fragments.user.UserFragment
import com.ixderex.conferencetrackerattendees.fragments.workshop.SessionFragment
import com.ixderex.conferencetrackerattendees.services.actions.resources.ResourceList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog

class DetailTest : AppTest() {

    /**
     * Each call signs in again from a reset session, so one test can compare several accounts.
     */
    private fun open(email: String, password: String, menuItem: String, item: String): List<String> {
        signIn(email, password)
        tap(menuItem)
        tap(item)
        waitFor { shown() is SessionFragment || shown() is UserFragment }
        return texts(activity.findViewById(R.id.tab_bar))
    }

    @Test
    fun streamingTabShowsByStateAndRole() {
        // The Streaming tab depends on account and session together: on the keynote three of the
        // four accounts tried see it, while the workshop hides it even from an account that sees
        // it on the keynote.
        assertEquals(listOf("Info", "Wall", "Files", "Streaming"), open("alice@example.com", "alice123", "Sessions", "Opening Keynote"))
        assertTrue(open("carol@example.com", "carol123", "Sessions", "Opening Keynote").contains("Streaming"))
        assertTrue(open("bob@example.com", "bob123", "Sessions", "Opening Keynote").contains("Streaming"))
        assertFalse(open("dan@example.com", "dan123", "Sessions", "Opening Keynote").contains("Streaming"))
        assertFalse(open("carol@example.com", "carol123", "Sessions", "Kotlin Workshop").contains("Streaming"))
        assertTrue(open("alice@example.com", "alice123", "Sessions", "Cloud Panel").contains("Streaming"))
    }

    @Test
    fun bookmarkReachesTheNextSessionsListAndTheVisitIsLogged() {
        open("alice@example.com", "alice123", "Sessions", "Cloud Panel")
        // The fragment fills a RoboMenu as it would its toolbar menu; clicking the bookmark item
        // is then expected to save the bookmark on the server.
        val menu = RoboMenu(activity)
        shown()!!.onCreateOptionsMenu(menu, activity.menuInflater)
        (menu.findItem(R.id.bookmark) as RoboMenuItem).click()
        // Waits until the signed-in person's server record holds exactly one bookmark, the panel,
        // stored as a type and id string.
        waitFor { person("p1").optJSONArray("Bookmarks")?.toString() == "[\"workshop:w3\"]" }
        back()
        // Back on the list, the bookmarked session is expected to carry a star prefix.
        waitFor { texts().contains("★ Cloud Panel") }

        // The visit is read back through the ResourceList request for the user's own logs, which
        // must hold one entry naming the panel.
        val logs = send(ResourceList(ResourceList.MY_LOGS)) as ResourceList.ResourceListResponse
        assertEquals(listOf("Viewed Cloud Panel"), logs.items.map { it.name })
    }

    @Test
    fun anotherUsersProfileBlocksAndMessages() {
        assertEquals(listOf("Info", "Wall", "Files", "More"), open("alice@example.com", "alice123", "Speakers", "Bob Speaker"))
        tap("More")
        tap("Block user")
        // Blocking turns the action into Unblock user and marks the other person as blocked in the
        // signed-in person's server record.
        waitFor { texts().contains("Unblock user") }
        assertTrue(person("p1").getJSONObject("Blocked").getBoolean("p2"))

        tap("Send message")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Returns the first EditText found depth first under the view, or null.
        fun edit(view: android.view.View): EditText? = view as? EditText
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { edit(group.getChildAt(it)) } }
        edit(dialog.window!!.decorView)!!.setText("See you at the keynote")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The message must arrive in the receiving person's server record.
        waitFor { person("p2").optJSONObject("Received")?.toString()?.contains("See you at the keynote") == true }
    }

    @Test
    fun ownProfileHasNoMoreTab() {
        signIn("bob@example.com", "bob123")
        tap("Profile")
        waitFor { shown() is UserFragment }
        assertEquals(listOf("Info", "Wall", "Files"), texts(activity.findViewById(R.id.tab_bar)))
    }
}
