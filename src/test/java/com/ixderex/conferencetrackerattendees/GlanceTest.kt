/*
 * Tests the at-a-glance schedule. The first conference's published schedule must lay out five
 * rows, including two colored day headers. The second conference's unpublished schedule must show
 * a reason instead.
 */
package com.ixderex.conferencetrackerattendees

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixderex.conferencetrackerattendees.fragments.sessionglance.SessionGlanceFragment
import org.junit.Assert.assertEquals
import org.junit.Test

class GlanceTest : AppTest() {

    @Test
    fun publishedScheduleListsEventsUnpublishedShowsWhy() {
        signIn()
        tap("At a glance")
        waitFor { activity.findViewById<RecyclerView>(R.id.glance_view).adapter != null }
        val rows = rows(R.id.glance_view)
        assertEquals(5, rows.size)
        // Headers sit at positions zero and three, so two rows follow the first day and one
        // follows the second.
        assertEquals(listOf("Wednesday, March 10", "Thursday, March 11"), listOf(rows[0], rows[3]))
        val headers = activity.findViewById<RecyclerView>(R.id.glance_view).let { listOf(it.getChildAt(0), it.getChildAt(3)) }
        // Each day header has its own background color, and the first uses white text.
        assertEquals(listOf(Color.parseColor("#1565C0"), Color.parseColor("#FFB300")), headers.map { (it.background as ColorDrawable).color })
        assertEquals(Color.WHITE, (headers[0] as TextView).currentTextColor)

        switchTo("Health Forum")
        activity.navigation.push(SessionGlanceFragment())
        waitFor { text(R.id.glance_empty_text).isNotEmpty() }
        assertEquals("The schedule is not published yet", text(R.id.glance_empty_text))
    }
}
