/*
 * Menu action that opens the conference's advertisement address in another app.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

import android.content.Intent
import android.net.Uri
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.navigation.base.Navigation
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction

class AdvertisementAction : NavigationAction(R.string.advertisement_action, R.drawable.action_advertisement) {

    override fun execute(navigation: Navigation) {
        // If there is no MobileAdUrl setting, the action does nothing. Otherwise the address goes
        // to an ACTION_VIEW intent, which opens it in a viewer such as a browser.
        ConferenceSettings.getString("MobileAdUrl")?.let { navigation.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
