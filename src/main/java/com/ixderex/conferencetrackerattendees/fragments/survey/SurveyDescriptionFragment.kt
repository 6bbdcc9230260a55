/*
 * Shows one survey's name and description, and also uses the name as the screen title.
 */
package com.ixderex.conferencetrackerattendees.fragments.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.services.entities.Survey

/**
 * The survey comes only through this constructor, which has no no-argument form, so nothing about
 * it is kept in the fragment's arguments.
 */
class SurveyDescriptionFragment(private val survey: Survey) : MainActivity.FragmentBase() {

    override fun title(): String = survey.name

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.survey_description_fragment, container, false)

    override fun onViewCreated(view: View) {
        // findViewById returns null for an absent id, and !! then throws NullPointerException.
        view.findViewById<TextView>(R.id.name)!!.text = survey.name
        view.findViewById<TextView>(R.id.description)!!.text = survey.description
    }

    companion object {
        fun newInstance(survey: Survey) = SurveyDescriptionFragment(survey)
    }
}
