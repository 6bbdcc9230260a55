/*
 * Stores integer settings as strings in StorageUtils under keys built per signed-in account.
 */
package com.ixderex.conferencetrackerattendees.utils

import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.session.UserSession

/** Whole-number settings of the signed-in account; 0 when unset. */
object UserSettings {

    /**
     * The key embeds the logged user's token, so each account keeps its own values. For example,
     * name "x" under token t becomes USER_SETTINGS_t_x.
     */
    private fun key(name: String) = "USER_SETTINGS_${UserSession.getDefault().loggedUser.token}_$name"

    fun getInt(name: String): Int = StorageUtils.getString(key(name))?.toInt() ?: 0

    fun setInt(name: String, value: Int) = StorageUtils.setString(key(name), value.toString())
}
