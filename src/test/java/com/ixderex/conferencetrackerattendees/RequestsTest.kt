/*
 * Tests request classes and helpers directly, without the UI. Each request goes through AppTest's
 * send helper, and its effect is checked in the answer or in the server's stored data. The cases
 * cover push registration, session evaluations, workshop list filters, the account check before
 * login, conference settings storage and callbacks, server date conversion, and survey parsing.
 */
package com.ixderex.conferencetrackerattendees

import com.ixderex.commons.services.base.Requester
import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.callbacks.SettingsCallbackCaller
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.services.actions.BookmarkSave
import com.ixderex.conferencetrackerattendees.services.actions.account.CheckReadyToLogin
import com.ixderex.conferencetrackerattendees.services.actions.account.PushDeregister
import com.ixderex.conferencetrackerattendees.services.actions.account.PushRegister
import com.ixderex.conferencetrackerattendees.services.actions.sessions.sessionevaluation.SessionSurveyGetMyAnswers
import com.ixderex.conferencetrackerattendees.services.actions.sessions.sessionevaluation.SessionSurveyListMine
import com.ixderex.conferencetrackerattendees.services.actions.sessions.sessionevaluation.SessionSurveyRate
import com.ixderex.conferencetrackerattendees.services.actions.workshop.WorkshopList
import com.ixderex.conferencetrackerattendees.services.entities.Room
import com.ixderex.conferencetrackerattendees.services.entities.Survey
import com.ixderex.conferencetrackerattendees.services.entities.Workshop
import com.ixderex.conferencetrackerattendees.session.UserSession
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings
import com.ixderex.conferencetrackerattendees.utils.DateUtils
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class RequestsTest : AppTest() {

    /**
     * Read again at each use, so it follows whoever is signed in at that moment; it throws when no
     * user is logged in.
     */
    private val token get() = UserSession.getDefault().loggedUser.token

    @Test
    fun pushRegistersWithProviderOrTokenAndDeregisters() {
        signIn()
        // Registration works from the session or from a bare token, and deregistration works with
        // a token or with null; each step is checked in the signed-in person's server record.
        send(PushRegister("device-1", UserSession.getDefault()))
        assertEquals("device-1", person("p1").getString("Device"))
        send(PushDeregister("device-1", token))
        assertFalse(person("p1").has("Device"))
        send(PushRegister("device-2", token))
        assertEquals("device-2", person("p1").getString("Device"))
        send(PushDeregister("device-2", null))
        assertFalse(person("p1").has("Device"))
    }

    @Test
    fun sessionSurveyRateComesBackInMyAnswers() {
        signIn()
        val evaluations = (send(SessionSurveyListMine()) as SessionSurveyListMine.SessionSurveyListMineResponse).evaluations
        // The signed-in person has evaluations for two sessions, in this order.
        assertEquals(listOf("w1", "w3"), evaluations.map { it.workshop.id })
        // Rates the second question of the first evaluation and adds a comment, then sends the
        // whole evaluation back.
        evaluations[0].questions[1].rate = 4
        evaluations[0].comments = "Clear and short"
        send(SessionSurveyRate(evaluations[0]))
        val mine = (send(SessionSurveyGetMyAnswers("w1")) as SessionSurveyGetMyAnswers.SessionSurveyGetMyAnswersResponse).evaluation
        // The unrated first question comes back as zero.
        assertEquals(listOf(0, 4), mine.questions.map { it.rate })
        assertEquals("Clear and short", mine.comments)
        // An unknown session id fails, so send returns the failure message instead of a response.
        assertEquals("Unknown Id w9", send(SessionSurveyGetMyAnswers("w9")))
    }

    @Test
    fun workshopListFiltersReachTheServer() {
        signIn()
        fun names(request: WorkshopList) = (send(request) as WorkshopList.WorkshopListResponse).workshops.map { it.name }
        // A server time on the panel's day, parsed with the US locale, for the day filter.
        val day = SimpleDateFormat(DateUtils.SERVER_FORMAT, Locale.US).parse("2027-03-11T12:00:00")!!
        // Each constructor or setter applies one filter: a search text, a boolean flag, a day, a
        // room, a person, tracks, attendance mode and bookmarks.
        assertEquals(listOf("Kotlin Workshop"), names(WorkshopList("kotlin")))
        assertEquals(listOf("Opening Keynote"), names(WorkshopList(true)))
        assertEquals(listOf("Cloud Panel"), names(WorkshopList(day)))
        assertEquals(listOf("Opening Keynote", "Cloud Panel"), names(WorkshopList(Room(JSONObject().put("Id", "r1")))))
        assertEquals(listOf("Cloud Panel"), names(WorkshopList(User(JSONObject().put("Id", "p5")))))
        assertEquals(listOf("Cloud Panel"), names(WorkshopList().apply { setTracks(listOf("Cloud")) }))
        assertEquals(listOf("Cloud Panel"), names(WorkshopList().apply { setAttendanceMode(Workshop.AttendanceMode.virtual) }))
        assertEquals(2, names(WorkshopList().apply { setAttendanceMode(Workshop.AttendanceMode.all) }).size)
        // Bookmarks the workshop on the server, so the bookmarked-only filter has exactly one
        // session to return.
        send(BookmarkSave("workshop", "w2", true))
        assertEquals(listOf("Kotlin Workshop"), names(WorkshopList().apply { setOnlyBookmarked(true) }))
    }

    @Test
    fun checkReadyToLoginListsConferencesOrRefusesAnUnknownEmail() {
        // Works without signing in: an email the server knows yields its full name and one role
        // list per conference.
        val account = send(CheckReadyToLogin("erin@example.com")) as CheckReadyToLogin.CheckReadyToLoginResponse
        assertEquals("Erin Guest", account.fullName)
        assertEquals(listOf(listOf("attendee"), listOf("presenter")), account.conferences.map { it.roles })
        // An unknown email is refused with a message that names it.
        assertEquals("Unknown Email nobody@example.com", send(CheckReadyToLogin("nobody@example.com")))
    }

    @Test
    fun conferenceSettingsRules() {
        signIn()
        val tokens = mutableListOf<String?>()
        // Added after sign-in, so it records only the calls made in this test.
        SettingsCallbackCaller.getCaller().addCallback { tokens.add(it) }
        // Saving settings under the current token calls each settings callback with that token.
        ConferenceSettings.setSettings(JSONObject().put("SocialWallEnabled", false).put("AttendeeAppMenuColumns", 5), token)
        assertEquals(listOf(token), tokens)
        // The asserts below expect the stored values to survive a call with empty settings and a
        // null token.
        ConferenceSettings.setSettings(JSONObject(), null)
        assertFalse(StorageUtils.getBoolean("SocialWallEnabled", true))
        // A missing key gives the given default, or false when no default is given.
        assertTrue(ConferenceSettings.getBoolean("MapsEnabled", true))
        assertFalse(ConferenceSettings.getBoolean("MapsEnabled"))
        // The number 5 was stored and is read back as the string 5.
        assertEquals("5", ConferenceSettings.getString("AttendeeAppMenuColumns"))
        assertNull(ConferenceSettings.getString("Missing"))

        // Settings saved under another token must not change the stored wall flag.
        ConferenceSettings.setSettings(JSONObject().put("SocialWallEnabled", true), "another-token")
        assertFalse(StorageUtils.getBoolean("SocialWallEnabled", true))
        // Lookups under a token that has no settings give the default, or null.
        assertTrue(ConferenceSettings.getBoolean("MapsEnabled", "no-settings-token", true))
        assertNull(ConferenceSettings.getString("AttendeeAppMenuColumns", "no-settings-token"))
    }

    @Test
    fun dateUtilsRules() {
        val madrid = TimeZone.getTimeZone("Europe/Madrid")
        // The asserts expect ten o'clock read in the given zone, one hour ahead of UTC at this
        // time of year: written without a zone it gives nine, and written in that zone it gives
        // ten again, so the offset and milliseconds play no part.
        val date = DateUtils.fromServerISO("2027-03-10T10:00:00.123+02:00", madrid)!!
        assertEquals("2027-03-10T09:00:00", DateUtils.toServerISO(date))
        assertEquals("2027-03-10T10:00:00", DateUtils.toServerISO(date, madrid))
        // Empty or unparsable text gives null rather than throwing.
        assertNull(DateUtils.fromServerISO(""))
        assertNull(DateUtils.fromServerISO("not a date"))
        val zone = TimeZone.getDefault()
        // Ten o'clock becomes nineteen in Tokyo, nine hours ahead, as when the input is read as
        // UTC.
        assertEquals("19", DateUtils.toDateStr("2027-03-10T10:00:00", "HH", "Asia/Tokyo"))
        // Formatting in another zone must not leave the default zone changed.
        assertEquals(zone, TimeZone.getDefault())
        // Both formatters give an empty string for unparsable input, so the concatenation is
        // empty.
        assertEquals("", DateUtils.toDateStr("not a date", "HH", "UTC") + DateUtils.toDateStrToLocal("not a date", "HH"))
        signIn()
        // Checked after sign-in: a summer time gives EDT and a winter time gives EST.
        assertEquals("EDT", DateUtils.getTimeZone("2027-07-01T12:00:00"))
        assertEquals("EST", DateUtils.getTimeZone("2027-01-01T12:00:00"))
    }

    @Test
    fun surveyParsingRules() {
        // Questions is given as a JSON string, not an array, and Survey must parse it; the fields
        // left out must take their defaults.
        val json = JSONObject().put("Id", "s").put("Name", "N").put("Type", Survey.POLL).put("Description", "D")
            .put("Questions", "[{\"Id\":\"q\",\"Type\":\"Thumbs\",\"Choices\":[\"No\",\"Yes\"]}]").put("TargetType", "conference")
        val survey = Survey(json)
        assertEquals(listOf("Thumbs"), survey.questions.map { it.type })
        // With no time limit the value is -1; anonymous defaults to true, published to false, and
        // the background to white.
        assertEquals(-1, survey.answerTimeLimit)
        assertTrue(survey.isAnonymous)
        assertFalse(survey.isPublished)
        assertEquals(android.graphics.Color.WHITE, survey.backgroundColor)
        // An unparsable Questions string or a missing TargetType makes the constructor throw
        // JSONException.
        assertThrows(JSONException::class.java) { Survey(JSONObject(json.toString()).put("Questions", "not json")) }
        assertThrows(JSONException::class.java) { Survey(JSONObject(json.toString()).apply { remove("TargetType") }) }
    }
}
