/*
 * Renders a SurveySummary as one scrollable block of plain text, built in code with no layout
 * resource.
 */
package com.ixderex.conferencetrackerattendees.fragments.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.services.entities.SurveySummary

/** How many times each choice of each question was answered. */
class SurveySummaryFragment(private val summary: SurveySummary) : MainActivity.FragmentBase() {

    override fun title(): String = summary.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(requireContext()).apply {
            addView(TextView(requireContext()).apply {
                // Questions are separated by a blank line, and each choice gets its own line. For
                // example, "Venue" with choices Good 3 and Bad 1 gives "Venue\nGood: 3\nBad: 1". A
                // question with no choices shows only its text.
                text = summary.questions.joinToString("\n\n") { question ->
                    question.text + question.choices.joinToString("") { "\n${it.text}: ${it.count}" }
                }
            })
        }

    companion object {
        @JvmStatic
        fun newInstance(summary: SurveySummary) = SurveySummaryFragment(summary)
    }
}
