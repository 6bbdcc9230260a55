/*
 * Base for the Robolectric tests. Before each test it clears the static session, callback lists,
 * click debounce flag and request cache by reflection, starts a ConferenceServer and stores its
 * URL under Requester's address key; after each test it stops the server. Tests drive a real
 * MainActivity that start builds and signIn fills in, then navigate with tap, back and switchTo.
 * waitFor idles the main looper until a condition holds, so answers from the server arrive. The
 * remaining helpers read back the screen and the server's stored data.
 */
package com.ixderex.conferencetrackerattendees

import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.internal.DebouncingOnClickListener
import com.ixderex.commons.services.base.GetRequest
import com.ixderex.commons.services.base.HttpRequestCache
import com.ixderex.commons.services.base.Requester
import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.callbacks.AccountCallbackCaller
import com.ixderex.conferencetrackerattendees.callbacks.SettingsCallbackCaller
import com.ixderex.conferencetrackerattendees.fragments.home.HomeFragment
import com.ixderex.conferencetrackerattendees.session.UserSession
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ConferenceServer

/** Starts the server replacement and a fresh in-memory session for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: ConferenceServer
    /**
     * activity and controller are set only by start, which signIn calls, so a test must do one of
     * them before reading either.
     */
    lateinit var activity: MainActivity
    lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startServer() {
        // reset comes first, so static state from an earlier test in the same process cannot leak
        // into this one.
        reset()
        server = ConferenceServer()
        StorageUtils.setString(Requester.SERVER_ADDRESS, server.url())
    }

    /** No one signed in and no callbacks or cached answers, as when the app process starts. */
    fun reset() {
        // Sets the private static defaultSession field to a new, empty UserSession; the receiver
        // is null because the field is static.
        UserSession::class.java.getDeclaredField("defaultSession").apply { isAccessible = true }.set(null, UserSession())
        // Both callers keep their callbacks in a private list; clearing it drops listeners left by
        // earlier tests, which HomeTest's count of settings callbacks relies on.
        for (caller in listOf(AccountCallbackCaller.getCaller(), SettingsCallbackCaller.getCaller())) {
            (caller.javaClass.getDeclaredField("callbacks").apply { isAccessible = true }.get(caller) as MutableList<*>).clear()
        }
        // Butterknife's debounce turns this static flag off on each click and on again through a
        // posted message; a test ending between the two would leave later clicks ignored.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        (HttpRequestCache::class.java.getDeclaredField("answers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until the condition holds, while requests come back. */
    fun waitFor(condition: () -> Boolean) {
        // A ten-second limit in wall time, checked between rounds.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            // Runs every task queued on the main looper, including results that requests post
            // back, before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            // Gives background work time to progress before the next round.
            Thread.sleep(10)
        }
    }

    /** Sends a request through Requester and gives what the listener got: the answer or the failure message. */
    fun <T> send(request: GetRequest<T>): Any? {
        // null means no answer yet, so a request that answers null would make send wait until it
        // times out.
        var result: Any? = null
        Requester(request, object : Requester.RequestListener<T> {
            override fun onRequestStart() {}
            override fun onRequestFinish(answer: T) { result = answer }
            // A failure yields its message string, so callers tell failure from success by the
            // type of the result.
            override fun onRequestFailed(message: String) { result = message }
        }).execute()
        waitFor { result != null }
        return result
    }

    fun start(): MainActivity {
        // The notification permission is granted before the activity is built, so it already holds
        // when the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        return activity
    }

    fun signIn(email: String = "alice@example.com", password: String = "alice123"): MainActivity {
        // Each call resets the session and builds a new activity, so one test can sign in several
        // times, as DetailTest's open helper does.
        reset()
        start()
        activity.findViewById<TextView>(R.id.email).text = email
        activity.findViewById<TextView>(R.id.password).text = password
        activity.findViewById<View>(R.id.sign_in).performClick()
        // Waits for either outcome: a logged user, or a non-empty message on the form.
        waitFor { UserSession.getDefault().loggedUser != null || text(R.id.login_message).isNotEmpty() }
        waitFor { shown() != null }
        return activity
    }

    /** Taps the view showing the text: a list row, or the view or its nearest clickable parent. */
    fun tap(text: String) {
        // The text must be on screen first; the next lookup throws if no shown TextView has
        // exactly this text.
        waitFor { texts().contains(text) }
        val found = ArrayList<View>()
        // findViewsWithText also matches text that only contains the string, ignoring case, so the
        // next line keeps a shown view whose text is exactly equal.
        activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var view: View = found.first { it.isShown && (it as TextView).text.toString() == text }
        // Walks up from the text: inside an AdapterView the row is clicked through the list so
        // item listeners fire; otherwise the nearest clickable ancestor is clicked. Reaching the
        // root with neither makes the cast to View fail.
        while (true) {
            val parent = view.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(view)
                parent.performItemClick(view, position, parent.getItemIdAtPosition(position))
                break
            }
            if (view.isClickable) { view.performClick(); break }
            view = parent as View
        }
        // Runs what the click posted, such as a fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the conference list from the home header and taps the conference. */
    fun switchTo(conference: String) {
        // The conference list opens from home's header, so screens are popped until home is on
        // top.
        while (shown() !is HomeFragment) back()
        activity.findViewById<View>(R.id.conference_container).performClick()
        tap(conference)
        waitFor { shown() is HomeFragment }
    }

    fun back() {
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of a list view once laid out. */
    fun rows(id: Int): List<String> {
        val view = activity.findViewById<View>(id)
        // Measured with unspecified size and laid out in a 1000 by 5000 box, so the list can lay
        // out more rows than a screen holds before texts reads them.
        view.measure(0, 0)
        view.layout(0, 0, 1000, 5000)
        return texts(view)
    }

    /** A person of the server's data, as the calls so far left it. */
    fun person(id: String): org.json.JSONObject {
        val people = server.data().getJSONArray("people")
        // first throws if no person has this id.
        return (0 until people.length()).map { people.getJSONObject(it) }.first { it.getString("Id") == id }
    }

    fun text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

    fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** The texts of the visible views under the view, depth first. */
    fun texts(view: View = activity.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        // An empty TextView contributes its hint, or an empty string when it has none, so empty
        // fields still take a place in the list.
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString())
        // Children are read in index order, so the list follows layout order.
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
