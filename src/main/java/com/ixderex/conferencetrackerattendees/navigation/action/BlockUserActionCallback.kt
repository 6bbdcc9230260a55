/*
 * Lets a screen react after BlockUserAction has flipped a user's blocked flag.
 */
package com.ixderex.conferencetrackerattendees.navigation.action

interface BlockUserActionCallback {
    fun userBlockStatusChanged()
}
