/*
 * Tests sign-in, conference switching and rotation against the server started by AppTest. Failed
 * sign-ins must keep the login form and show a message. A good password opens home with every
 * conference of the email loaded and the first one logged in. A conference switched from the home
 * header must hold, also after a configuration change.
 */
package com.ixderex.conferencetrackerattendees

import android.view.View
import android.widget.TextView
import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.fragments.account.LoginFragment
import com.ixderex.conferencetrackerattendees.fragments.home.HomeFragment
import com.ixderex.conferencetrackerattendees.session.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class AccountsTest : AppTest() {

    @Test
    fun wrongPasswordOrNoConferenceStaysOnTheFormRightOneOpensHome() {
        // The server knows this email, but it has no conference, so the form is expected to refuse
        // it.
        signIn("finn@example.com", "finn123")
        assertEquals("No conference for this email", text(R.id.login_message))
        // Only the password changes here; the default email has conferences, so the message now
        // reports the bad password.
        signIn(password = "nope")
        assertEquals("Wrong email or password", text(R.id.login_message))
        assertTrue(shown() is LoginFragment)

        // The form left by the failed attempt is reused: the right password and a new click,
        // without a reset, must reach home.
        activity.findViewById<TextView>(R.id.password).text = "alice123"
        activity.findViewById<View>(R.id.sign_in).performClick()
        waitFor { shown() is HomeFragment }
        assertEquals(listOf("Tech Summit", "Health Forum"), UserSession.getDefault().accounts.map { it.conference.title })
        assertEquals("Tech Summit", UserSession.getDefault().loggedUser.conference.title)
    }

    @Test
    fun turningThePhoneKeepsTheScreenAndTheSwitch() {
        signIn()
        tap("Maps")
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        waitFor { texts().contains("Venue map") }
        switchTo("Health Forum")
        assertEquals("Health Forum", UserSession.getDefault().loggedUser.conference.title)
    }

    @Test
    fun headerTapSwitchesTheConference() {
        signIn()
        switchTo("Health Forum")
        assertEquals("Health Forum", UserSession.getDefault().loggedUser.conference.title)
        // Which header view shows the conference depends on the build flavor.
        if (BuildConfig.FLAVOR == "csgaugust2023") {
            assertTrue(activity.findViewById<View>(R.id.conference_image).isShown)
        } else {
            waitFor { activity.findViewById<View>(R.id.conference_title).isShown }
            assertEquals("Health Forum", text(R.id.conference_title))
        }
        assertTrue(StorageUtils.getBoolean("SocialWallEnabled", false))
    }
}
