/*
 * Tests surveys and polls through the UI. The list groups them under Pending and Answered headers
 * and must keep its content when the activity is recreated. Answering a survey moves it to
 * Answered and counts in its summary. The description icon opens the survey's description.
 */
package com.ixderex.conferencetrackerattendees

import android.os.Looper
import android.view.View
import android.widget.RatingBar
import com.ixderex.conferencetrackerattendees.fragments.survey.MySurveysFragment
import com.ixderex.conferencetrackerattendees.fragments.survey.SurveyDescriptionFragment
import com.ixderex.conferencetrackerattendees.fragments.survey.SurveySummaryFragment
import com.ixderex.conferencetrackerattendees.services.actions.survey.SurveyGet
import com.ixderex.conferencetrackerattendees.views.surveys.FiveStarsSurveyQuestionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SurveysTest : AppTest() {

    @Test
    fun surveysAndPollsListInPendingAndAnsweredSections() {
        signIn()
        tap("Surveys")
        waitFor { texts().contains("Catering") }
        // Headers and names are read in screen order: the pending survey under Pending, the
        // answered one under Answered.
        assertEquals(listOf("Pending", "Event feedback", "Answered", "Catering"), texts(activity.findViewById(R.id.surveys_view)))
        back()
        tap("Polls")
        waitFor { texts().contains("Next topic") }
        // Only the Pending section appears for the polls here.
        assertEquals(listOf("Pending", "Next topic"), texts(activity.findViewById(R.id.surveys_view)))
        // Recreating the activity must keep the poll list and its title.
        activity = controller.recreate().get()
        waitFor { texts().contains("Next topic") }
        assertEquals("Polls", activity.title)

        switchTo("Health Forum")
        // The second conference has no surveys, so the pushed list is expected to show a toast
        // instead.
        activity.navigation.push(MySurveysFragment.newInstance(0))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No surveys available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun answeringASurveyCountsInItsSummary() {
        signIn()
        tap("Surveys")
        tap("Event feedback")
        waitFor { texts().contains("Would you come back?") }
        // Sets five stars, then taps two choices, idling after each click so it takes effect
        // before the next.
        activity.findViewById<RatingBar>(R.id.rating).rating = 5f
        for (button in listOf(R.id.happy, R.id.thumb_up)) {
            activity.findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each answer shows its label; five stars reads as Excellent.
        assertTrue(texts().containsAll(listOf("Excellent", "Happy", "Yes")))
        activity.findViewById<View>(R.id.send).performClick()
        // Waits until the sent survey is listed below the Answered header.
        waitFor { shown() is MySurveysFragment && texts().indexOf("Event feedback") > texts().indexOf("Answered") }

        tap("Event feedback")
        waitFor { shown() is SurveySummaryFragment }
        val summary = texts().first { it.startsWith("Overall") }
        // The summary must count one answer for each chosen option and zero for the unchosen one;
        // the line itself serves as the failure message.
        assertTrue(summary, summary.contains("Excellent: 1") && summary.contains("Happy: 1") && summary.contains("Yes: 1") && summary.contains("No: 0"))
        val survey = (send(SurveyGet("s1")) as SurveyGet.SurveyGetResponse).survey
        // A question view built directly from a freshly fetched copy of the survey must report its
        // result as a list holding one zero.
        assertEquals(listOf(0), FiveStarsSurveyQuestionView(survey, survey.questions[0], activity).result)
    }

    @Test
    fun descriptionIconOpensTheDescription() {
        signIn()
        tap("Surveys")
        waitFor { texts().contains("Event feedback") }
        // The description icon is clicked directly, without tapping a survey row first.
        activity.findViewById<View>(R.id.descriptionIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is SurveyDescriptionFragment)
        assertTrue(texts().contains("Tell us how the summit went."))
    }
}
