/*
 * Workshop checks: whether the current time lies in [startDate, endDate) with both dates set, and
 * whether the recording URL is non-empty.
 */
package com.ixderex.conferencetrackerattendees.extensions

import com.ixderex.conferencetrackerattendees.services.entities.Workshop
import java.util.Date

fun Workshop.isTakingPlace(): Boolean {
    val now = Date()
    return startDate != null && endDate != null && !now.before(startDate) && now.before(endDate)
}

fun Workshop.isRecorded(): Boolean = recordingUrl.isNotEmpty()
