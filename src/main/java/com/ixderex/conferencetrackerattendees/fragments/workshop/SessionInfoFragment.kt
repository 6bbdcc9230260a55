/*
 * Fills the session_info_fragment layout with a session's name, time span, room, description and
 * presenters.
 */
package com.ixderex.conferencetrackerattendees.fragments.workshop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.services.entities.Workshop
import com.ixderex.conferencetrackerattendees.utils.DateUtils

class SessionInfoFragment(private val session: Workshop) : MainActivity.FragmentBase() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.session_info_fragment, container, false)

    override fun onViewCreated(view: View) {
        view.findViewById<TextView>(R.id.name)!!.text = session.name
        // With no start date the text is null, which a TextView shows as empty. Otherwise the text
        // is the day and start hour, a dash, then the end hour, each formatted by DateUtils.
        view.findViewById<TextView>(R.id.time)!!.text = session.startDate?.let {
            "${DateUtils.format(it, DateUtils.DATE_FORMAT_DAY)} ${DateUtils.format(it, DateUtils.DATE_HOUR)} - ${DateUtils.format(session.endDate, DateUtils.DATE_HOUR)}"
        }
        // A session without a room leaves this text empty.
        view.findViewById<TextView>(R.id.room)!!.text = session.room?.name
        view.findViewById<TextView>(R.id.description)!!.text = session.description
        // Presenters are joined with the default ", " separator, so two presenters give "A, B" and
        // none gives an empty string.
        view.findViewById<TextView>(R.id.presenters)!!.text = session.presenters.joinToString { it.fullName }
    }

    companion object {
        fun newInstance(session: Workshop) = SessionInfoFragment(session)
    }
}
