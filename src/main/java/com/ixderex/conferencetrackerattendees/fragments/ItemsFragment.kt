/*
 * Serves as the base list screen: the view is a bare ListView, load runs when the view is created,
 * and onRequestFinish builds an ArrayAdapter of labels. Subclasses supply label and open, and
 * either pass a request or override load.
 */
package com.ixderex.conferencetrackerattendees.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequester
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedResponse
import com.ixderex.conferencetrackerattendees.utils.DefaultSnackbar

/** A list screen: the items of a list request, one label a row; a tap opens the item. */
abstract class ItemsFragment<T>(private val request: PaginatedRequest<out PaginatedResponse<T>>? = null) :
    MainActivity.FragmentBase(), PaginatedRequester.RequestListener<T> {

    protected lateinit var listView: ListView
    /**
     * Kept beside the adapter so a clicked position maps back to the item it labels.
     */
    protected var items: List<T> = emptyList()

    abstract fun label(item: T): String

    abstract fun open(item: T)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).also { listView = it }

    override fun onViewCreated(view: View) {
        listView.setOnItemClickListener { _, _, position, _ -> open(items[position]) }
        load()
    }

    /**
     * Throws NullPointerException when no request was given, so subclasses built without one must
     * override load.
     */
    open fun load() = PaginatedRequester(request!!, this).execute()

    override fun onRequestStart() {}

    override fun onRequestFinish(result: List<T>) {
        items = result
        // Stores the items but skips the adapter when the view is already gone, as when a result
        // arrives after the view was destroyed.
        if (view != null) listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items.map { label(it) })
    }

    override fun onRequestFailed(message: String) {
        view?.let { DefaultSnackbar.error(it, message) }
    }
}
