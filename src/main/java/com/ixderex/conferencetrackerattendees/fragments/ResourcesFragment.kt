/*
 * Gives ItemsFragment the paginated request it is given and uses the given title as the screen
 * title.
 */
package com.ixderex.conferencetrackerattendees.fragments

import android.content.Intent
import android.net.Uri
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedResponse
import com.ixderex.conferencetrackerattendees.services.entities.Resource

/** The resources a request lists; a tap opens the resource's address. */
class ResourcesFragment(private val title: String, request: PaginatedRequest<out PaginatedResponse<Resource>>) :
    ItemsFragment<Resource>(request) {

    /**
     * Replaces the app-name default title with the given one.
     */
    override fun title(): String = title

    override fun label(item: Resource): String = item.name

    /**
     * ACTION_VIEW on the resource URL; startActivity throws ActivityNotFoundException when no app
     * can handle it.
     */
    override fun open(item: Resource) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))

    companion object {
        fun newInstance(title: String, description: String?, request: PaginatedRequest<out PaginatedResponse<Resource>>) =
            ResourcesFragment(title, request)
    }
}
