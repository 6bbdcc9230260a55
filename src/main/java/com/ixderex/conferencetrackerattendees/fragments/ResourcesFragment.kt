package com.ixderex.conferencetrackerattendees.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedResponse
import com.ixderex.conferencetrackerattendees.services.entities.Resource

/** The resources a request lists, under an optional description; a tap opens the resource's address. */
class ResourcesFragment(private val title: String, private val description: String?, request: PaginatedRequest<out PaginatedResponse<Resource>>) :
    ItemsFragment<Resource>(request) {

    override fun title(): String = title

    override fun onViewCreated(view: View) {
        description?.let { listView.addHeaderView(TextView(requireContext()).apply { text = it }, null, false) }
        super.onViewCreated(view)
    }

    override fun label(item: Resource): String = item.name

    override fun open(item: Resource) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))

    companion object {
        fun newInstance(title: String, description: String?, request: PaginatedRequest<out PaginatedResponse<Resource>>) =
            ResourcesFragment(title, description, request)
    }
}
