/*
 * Builds the tab bar on each view creation, with one equal-width TextView per item sorted by
 * lowerOrder. It shows the selected item's fragment in tab_content through the child fragment
 * manager. The selected index is kept in a field, so it survives view recreation, and an optional
 * listener is told of taps.
 */
package com.ixderex.conferencetrackerattendees.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.model.NavigationTabBarItem

/** A tab bar of onCreateTabBarItems(), made once, with the selected item's fragment above it. */
abstract class NavigationFragment : MainActivity.FragmentBase() {

    private var items: List<NavigationTabBarItem> = emptyList()
    private var selected = 0
    private var onChangeSelected: ((Int) -> Unit)? = null
    private lateinit var tabBar: LinearLayout

    abstract fun onCreateTabBarItems(): List<NavigationTabBarItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.navigation_fragment, container, false)

    override fun onViewCreated(view: View) {
        // Items are created once per fragment instance and reused when the view is rebuilt, so the
        // same fragments come back.
        if (items.isEmpty()) items = onCreateTabBarItems().sortedBy { it.lowerOrder }
        tabBar = view.findViewById(R.id.tab_bar)!!
        // With a single item the bar is hidden, but its content still shows.
        tabBar.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        for ((position, item) in items.withIndex()) {
            tabBar.addView(TextView(requireContext()).apply {
                setText(item.title)
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
                setOnClickListener {
                    // Only taps notify the listener; calling setSelectedItem directly does not.
                    setSelectedItem(position)
                    onChangeSelected?.invoke(position)
                }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        setSelectedItem(selected)
    }

    fun setSelectedItem(position: Int) {
        // An out-of-range position does nothing, for example 0 when there are no items.
        val item = items.getOrNull(position) ?: return
        selected = position
        // Exactly one tab ends up marked as selected.
        for (i in 0 until tabBar.childCount) tabBar.getChildAt(i).isSelected = i == position
        childFragmentManager.beginTransaction().replace(R.id.tab_content, item.fragment).commit()
    }

    fun setOnChangeSelectedListener(listener: (Int) -> Unit) {
        onChangeSelected = listener
    }
}
