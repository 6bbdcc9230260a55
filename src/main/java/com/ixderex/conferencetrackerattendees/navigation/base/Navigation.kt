package com.ixderex.conferencetrackerattendees.navigation.base

import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity

class Navigation(val activity: MainActivity) {

    /** Shows the fragment in place of the current one; back returns to the current one. */
    fun push(fragment: MainActivity.FragmentBase) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun pop() {
        activity.supportFragmentManager.popBackStack()
    }
}
