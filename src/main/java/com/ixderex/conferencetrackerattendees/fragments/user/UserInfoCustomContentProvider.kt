package com.ixderex.conferencetrackerattendees.fragments.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Gives UserInfoFragment an extra section under the user's info, or null for none. */
interface UserInfoCustomContentProvider {
    fun onCreateCustomInfoView(inflater: LayoutInflater, container: ViewGroup): View?

    fun onCustomInfoViewCreated(view: View)
}
