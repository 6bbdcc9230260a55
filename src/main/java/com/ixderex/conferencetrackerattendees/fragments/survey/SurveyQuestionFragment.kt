/*
 * Builds an answer form from a Survey and submits it. onViewCreated puts a text label and an
 * answer view for each question into the layout's questions container, and records each answer
 * view in questionViews. send reads that list back, so it only sees the views built by the most
 * recent onViewCreated. All answers go out in one SurveyAnswer request. On success the screen
 * closes; on failure a snackbar shows the error.
 */
package com.ixderex.conferencetrackerattendees.fragments.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixderex.commons.services.base.Requester
import com.ixderex.commons.services.base.Response
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.services.actions.survey.SurveyAnswer
import com.ixderex.conferencetrackerattendees.services.entities.Survey
import com.ixderex.conferencetrackerattendees.services.entities.SurveyQuestion
import com.ixderex.conferencetrackerattendees.utils.DefaultSnackbar
import com.ixderex.conferencetrackerattendees.views.surveys.FiveStarsSurveyQuestionView
import com.ixderex.conferencetrackerattendees.views.surveys.SurveyQuestionView
import com.ixderex.conferencetrackerattendees.views.surveys.ThreeSatisfactionLevelsSurveyQuestionView
import com.ixderex.conferencetrackerattendees.views.surveys.ThumbsSurveyQuestionView
import org.json.JSONArray
import org.json.JSONObject

/** Each question of a survey in the view its type names; send posts the answers and goes back. */
class SurveyQuestionFragment(private val survey: Survey) : MainActivity.FragmentBase() {

    /**
     * Holds the answer views currently on screen, in the same order as survey.questions, so send
     * can collect their results.
     */
    private val questionViews = mutableListOf<SurveyQuestionView<*, *>>()

    override fun title(): String = survey.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.survey_question_fragment, container, false)

    override fun onViewCreated(view: View) {
        view.setBackgroundColor(survey.backgroundColor)
        val questionsView = view.findViewById<LinearLayout>(R.id.questions)!!
        // Cleared first so that a later call, with a new layout, does not keep views from an
        // earlier one and send their answers as well.
        questionViews.clear()
        for (question in survey.questions) {
            questionsView.addView(TextView(requireContext()).apply {
                text = question.text
                setTextColor(survey.foreColor)
            })
            // Any type other than FIVE_STARS or THREE_LEVELS, including an unknown one, falls back
            // to the thumbs view.
            val questionView = when (question.type) {
                SurveyQuestion.FIVE_STARS -> FiveStarsSurveyQuestionView(survey, question, requireContext())
                SurveyQuestion.THREE_LEVELS -> ThreeSatisfactionLevelsSurveyQuestionView(survey, question, requireContext())
                else -> ThumbsSurveyQuestionView(survey, question, requireContext())
            }
            questionViews.add(questionView)
            questionsView.addView(questionView)
        }
        view.findViewById<View>(R.id.send)!!.setOnClickListener { send() }
    }

    private fun send() {
        val answers = JSONObject()
        // Each answer is stored as a JSON array under its question id. Two questions that share an
        // id keep only the later answer, because JSONObject.put replaces the earlier value.
        questionViews.forEach { answers.put(it.question.id, JSONArray(it.result as List<*>)) }
        Requester(SurveyAnswer(survey.id, answers), object : Requester.RequestListener<Response<*>> {
            override fun onRequestStart() {}

            // Popping the back stack returns to whichever screen pushed this form.
            override fun onRequestFinish(result: Response<*>) = navigation.pop()

            override fun onRequestFailed(message: String) {
                // view is null once the fragment's view is gone, so a failure that arrives after
                // leaving the screen shows nothing.
                view?.let { DefaultSnackbar.error(it, message) }
            }
        }).execute()
    }

    companion object {
        @JvmStatic
        fun newInstance(survey: Survey) = SurveyQuestionFragment(survey)
    }
}
