/*
 * Builds a single Watch button that hands the session's video address to another app.
 */
package com.ixderex.conferencetrackerattendees.fragments.workshop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.services.entities.Workshop

/** Opens the session's stream, or its recording when it has no stream. */
class LiveSessionFragment(private val session: Workshop) : MainActivity.FragmentBase() {

    /**
     * The whole view is this one button, so the click listener that onViewCreated sets on the view
     * is the button's own listener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(requireContext()).apply { setText(R.string.watch) }

    override fun onViewCreated(view: View) {
        // The address is chosen once, when the view is created, not when the button is clicked. If
        // isStreamingConfigured changes afterwards, the button keeps its old address until the
        // view is rebuilt.
        val address = if (session.isStreamingConfigured) session.streamingUrl else session.recordingUrl
        // ACTION_VIEW passes the parsed address to whichever installed app handles it, such as a
        // browser.
        view.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address))) }
    }

    companion object {
        fun newInstance(session: Workshop) = LiveSessionFragment(session)
    }
}
