/*
 * Fills the user_info_fragment layout with a user's full name and their photo, loaded through
 * Glide. It also lets another object append a section to the content area. The provider must be
 * set with setCustomContentProvider before the view is created, because onViewCreated reads it
 * only then.
 */
package com.ixderex.conferencetrackerattendees.fragments.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.utils.GlideApp

class UserInfoFragment(private val user: User) : MainActivity.FragmentBase() {

    /**
     * Optional. With no provider, or when the provider returns null, only the name and photo
     * appear.
     */
    private var provider: UserInfoCustomContentProvider? = null

    fun setCustomContentProvider(provider: UserInfoCustomContentProvider) {
        this.provider = provider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.user_info_fragment, container, false)

    override fun onViewCreated(view: View) {
        view.findViewById<TextView>(R.id.name)!!.text = user.fullName
        GlideApp.with(requireContext()).load(user.photo).into(view.findViewById<ImageView>(R.id.photo)!!)
        val content = view.findViewById<LinearLayout>(R.id.content)!!
        // The custom view is added to the content layout before onCustomInfoViewCreated runs, so
        // the provider receives a view that is already attached.
        provider?.onCreateCustomInfoView(layoutInflater, content)?.let {
            content.addView(it)
            provider?.onCustomInfoViewCreated(it)
        }
    }

    companion object {
        fun newInstance(user: User) = UserInfoFragment(user)
    }
}
