/*
 * Feeds ItemsFragment straight from the given actions rather than from a request, so no request
 * object is needed.
 */
package com.ixderex.conferencetrackerattendees.fragments

import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

/** The visible actions, one row each; a tap executes the action. */
class ActionsFragment(private val actions: List<NavigationAction>) : ItemsFragment<NavigationAction>() {

    /**
     * Filters on every load, so reload reads isVisible again and drops actions that have become
     * hidden.
     */
    override fun load() = onRequestFinish(actions.filter { it.isVisible })

    fun reload() = load()

    override fun label(item: NavigationAction): String = item.title

    override fun open(item: NavigationAction) = item.execute(navigation)

    companion object {
        fun newInstanceWithActions(actions: List<NavigationAction>) = ActionsFragment(actions)
    }
}
