package com.ixderex.conferencetrackerattendees.navigation.base

import com.ixderex.conferencetrackerattendees.AttendeesApplication

/** A menu or list entry; menu actions keep a public no-arg constructor, as the main menu builds them by name. */
abstract class NavigationAction(private val titleId: Int, val icon: Int) {

    open val title: String
        get() = AttendeesApplication.getInstance().getString(titleId)

    open val isVisible: Boolean
        get() = true

    abstract fun execute(navigation: Navigation)
}
