/*
 * Builds the home screen as a tab container: a main-menu tab always, plus a social-wall tab when
 * the stored "SocialWallEnabled" flag is true (it defaults to true when unset). On view creation
 * it restores the last selected tab index from UserSettings, saves every later tab change, then
 * asks for notification permission.
 */
package com.ixderex.conferencetrackerattendees.fragments.home

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.fragments.NavigationFragment
import com.ixderex.conferencetrackerattendees.fragments.user.SocialWallFragment
import com.ixderex.conferencetrackerattendees.model.NavigationTabBarItem
import com.ixderex.conferencetrackerattendees.utils.UserSettings

class HomeFragment : NavigationFragment() {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Restores the index that the listener below writes under the same key.
        setSelectedItem(UserSettings.getInt("HomeSelectedTab"))

        // Remember the last selected tab
        setOnChangeSelectedListener { position -> UserSettings.setInt("HomeSelectedTab", position) }

        askPermission()
    }

    override fun onCreateTabBarItems(): List<NavigationTabBarItem> =
        mutableListOf<NavigationTabBarItem>().apply {
            add(
                NavigationTabBarItem(
                    R.string.main_menu,
                    R.drawable.menu_home_action,
                    MainMenuFragment.newInstance()
                )
            )
            if (StorageUtils.getBoolean("SocialWallEnabled", true)) {
                add(
                    NavigationTabBarItem(
                        R.string.social_wall,
                        R.drawable.social_bar_icon,
                        SocialWallFragment.newInstance()
                    )
                )
            }
        }

    private fun askPermission() {
        // Versions above S_V2 mean API 33 or later, where POST_NOTIFICATIONS must be granted at
        // runtime.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2
            && ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The answer arrives in onRequestPermissionsResult with request code 0.
            requestPermissions(
                arrayOf<String>(android.Manifest.permission.POST_NOTIFICATIONS),
                0
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // firstOrNull gives null when grantResults is empty, as when the request is interrupted.
        val grantResult = grantResults.firstOrNull()
    }

    companion object {

        fun newInstance() = HomeFragment()

    }
}
