/*
 * Hosts every screen in one FrameLayout with id container, where start() places the sign-in form
 * or the home screen. Nested FragmentBase gives fragments this activity's Navigation and lets
 * top-level fragments set the window title. Permission and activity results go to at most one
 * registered waiter of each kind, which callers set and clear through the two setters.
 */
package com.ixderex.conferencetrackerattendees.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixderex.conferencetrackerattendees.AttendeesApplication
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.fragments.account.LoginFragment
import com.ixderex.conferencetrackerattendees.fragments.home.HomeFragment
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.session.UserSession

class MainActivity : FragmentActivity() {

    open class FragmentBase : Fragment() {

        /**
         * Works only while the fragment is attached to a MainActivity: requireActivity throws when
         * it is detached, and the cast fails under any other activity.
         */
        val navigation: Navigation
            get() = (requireActivity() as MainActivity).navigation

        open fun title(): String = getString(R.string.app_name)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Only top-level fragments set the title, so child fragments such as tab contents
            // leave their parent's title alone.
            if (parentFragment == null) requireActivity().title = title()
            onViewCreated(view)
        }

        protected open fun onViewCreated(view: View) {}
    }

    interface OnRequestPermissionsResult {
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    }

    interface OnActivityResult {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    val navigation = Navigation(this)

    /**
     * Holds one waiter at a time: setting another replaces it, and results that arrive with no
     * waiter set reach no one.
     */
    private var permissionsWaiter: OnRequestPermissionsResult? = null
    private var activityResultWaiter: OnActivityResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        // Registers itself so other code can reach the activity through the application.
        AttendeesApplication.getInstance().activity = this
        // On recreation the fragment manager restores the earlier fragments, so start runs only on
        // a fresh launch.
        if (savedInstanceState == null) start()
    }

    /** Shows the sign-in form, or the home screen once an account is signed in. */
    fun start() {
        val fragment = if (UserSession.getDefault().loggedUser == null) LoginFragment() else HomeFragment.newInstance()
        // Empties the whole back stack first, so back cannot return to screens shown before start.
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    fun setWaiterForPermissionsResult(waiter: OnRequestPermissionsResult?) {
        permissionsWaiter = waiter
    }

    fun setWaiterForActivityResult(waiter: OnActivityResult?) {
        activityResultWaiter = waiter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionsWaiter?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultWaiter?.onActivityResult(requestCode, resultCode, data)
    }
}
