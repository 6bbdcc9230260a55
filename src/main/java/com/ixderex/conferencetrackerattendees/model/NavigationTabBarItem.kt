package com.ixderex.conferencetrackerattendees.model

import androidx.fragment.app.Fragment

/** A tab: title and icon resources and the fragment it shows; lowerOrder tabs go after the others. */
class NavigationTabBarItem(val title: Int, val icon: Int, val fragment: Fragment, val lowerOrder: Boolean = false)
