/*
 * Tests the home screen. The helpers read the menu list's labels and its grid column count, which
 * come from conference settings or defaults and follow later settings changes. Other cases check
 * the footer advert from the third visit, opening the sessions list, reopening on the last
 * selected tab, and a gallery pick handed back to its caller.
 */
package com.ixderex.conferencetrackerattendees

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixderex.conferencetrackerattendees.callbacks.SettingsCallbackCaller
import com.ixderex.conferencetrackerattendees.fragments.home.HomeFragment
import com.ixderex.conferencetrackerattendees.fragments.user.SocialWallFragment
import com.ixderex.conferencetrackerattendees.fragments.workshop.SessionListFragment
import com.ixderex.conferencetrackerattendees.session.UserSession
import com.ixderex.conferencetrackerattendees.socialnetwork.input.GalleryAction
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class HomeTest : AppTest() {

    /**
     * The list is laid out first, so all labels are read, not only those already on screen.
     */
    private fun menu() = rows(R.id.menu_view)

    private fun columns() = (activity.findViewById<RecyclerView>(R.id.menu_view).layoutManager as GridLayoutManager).spanCount

    @Test
    fun conferenceWithoutMenuSettingsShowsTheDefaultMenu() {
        signIn()
        switchTo("Health Forum")
        // With no menu settings, the second conference gets nine default items in three columns.
        assertEquals(listOf("Sessions", "Maps", "Sponsors", "People", "Speakers", "Exhibitors", "Announcements", "My logs", "Profile"), menu())
        assertEquals(3, columns())
    }

    @Test
    fun menuFollowsTheConferenceSettingsAndTheirChanges() {
        signIn()
        // The first conference's settings give twelve items in four columns.
        assertEquals(12, menu().size)
        assertEquals("At a glance", menu().last())
        assertEquals(4, columns())

        val token = UserSession.getDefault().loggedUser.token
        // New settings under the current token take effect: the unknown name and Polls, which
        // PollsEnabled switches off, are dropped, leaving two items in two columns.
        ConferenceSettings.setSettings(JSONObject().put("AttendeeAppMenuColumns", "2")
            .put("AttendeeAppMenuItems", "[\"Sessions\",\"Bogus\",\"Maps\",\"Polls\"]").put("PollsEnabled", false), token)
        // Runs what the settings change posted, so the menu is rebuilt before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Sessions", "Maps"), menu())
        assertEquals(2, columns())
        // The unknown item name must not stop the menu; instead a ClassNotFoundException is
        // expected in the log under the Crashlytics tag.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").any { it.throwable is ClassNotFoundException })
    }

    @Test
    fun footerShowsOnTheThirdVisitAndOpensTheAdvert() {
        signIn()
        // Two pause and resume rounds after sign-in make three visits.
        repeat(2) { controller.pause().resume() }
        val footer = activity.findViewById<View>(R.id.footer)
        // Only one flavor shows the footer; the others expect it hidden and end the test here.
        if (BuildConfig.FLAVOR != "conferenceattendeeapp") {
            assertEquals(View.GONE, footer.visibility)
            return
        }
        assertEquals(View.VISIBLE, footer.visibility)
        footer.performClick()
        // Clicking the footer must start an activity that views the advert's address.
        assertEquals("https://example.com/advert", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun sessionsOpensTheSessionsList() {
        signIn()
        tap("Sessions")
        waitFor { texts().contains("Cloud Panel") }
        assertTrue(shown() is SessionListFragment)
        assertEquals("Sessions", activity.title)
        assertTrue(texts().containsAll(listOf("Opening Keynote", "Kotlin Workshop")))
        back()
        // reset empties this list before each test, so only one settings callback may remain after
        // leaving the sessions list.
        val callbacks = SettingsCallbackCaller::class.java.getDeclaredField("callbacks").apply { isAccessible = true }
        assertEquals(1, (callbacks.get(SettingsCallbackCaller.getCaller()) as List<*>).size)
    }

    @Test
    fun homeOpensOnTheLastSelectedTab() {
        signIn()
        tap("Wall")
        // start builds a new activity without a reset, so the session and the chosen tab persist
        // as in a restart.
        start()
        (shown() as HomeFragment).onRequestPermissionsResult(0, arrayOf(), IntArray(0))
        val tab = shown()!!.childFragmentManager.findFragmentById(R.id.tab_content)
        assertTrue(tab is SocialWallFragment)
        waitFor { texts().contains("Carol Admin: Welcome to Tech Summit") }
    }

    @Test
    fun galleryActionHandsThePickedFileBack() {
        signIn()
        var picked: android.net.Uri? = null
        // The callback stores the picked URI; starting the action must launch a picker for images
        // that expects a result.
        GalleryAction({ picked = it }, "image/*").start()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("image/*", request.intent.type)
        // An OK result carrying a content URI, fed back to the activity, must reach the callback
        // unchanged.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.parse("content://photo/1")))
        assertEquals("content://photo/1", picked.toString())
    }
}
