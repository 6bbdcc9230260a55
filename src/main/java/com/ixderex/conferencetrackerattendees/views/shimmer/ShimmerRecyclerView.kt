/*
 * Shows a fixed set of placeholder rows while real content loads: showShimmerAdapter installs an
 * adapter of six blank, full-width views with the shimmer row height and color, and binds nothing
 * to them.
 */
package com.ixderex.conferencetrackerattendees.views.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixderex.conferencetrackerattendees.R

class ShimmerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val shimmerAdapter = object : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(View(parent.context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.shimmer_row_height))
            setBackgroundResource(R.color.shimmerColor)
        }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

        override fun getItemCount() = 6
    }

    fun showShimmerAdapter() {
        adapter = shimmerAdapter
    }

    fun hideShimmerAdapter() {
        // The identity check means a real adapter set after showShimmerAdapter is left in place.
        if (adapter === shimmerAdapter) adapter = null
    }
}
