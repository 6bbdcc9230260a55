package com.ixderex.conferencetrackerattendees

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixderex.commons.services.base.GetRequest
import com.ixderex.commons.services.base.HttpRequestCache
import com.ixderex.commons.services.base.Requester
import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.callbacks.AccountCallbackCaller
import com.ixderex.conferencetrackerattendees.callbacks.SettingsCallbackCaller
import com.ixderex.conferencetrackerattendees.session.UserSession
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ConferenceServer

/** Starts the server replacement and a fresh in-memory session for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var server: ConferenceServer
    lateinit var activity: MainActivity

    @Before
    fun startServer() {
        UserSession::class.java.getDeclaredField("defaultSession").apply { isAccessible = true }.set(null, UserSession())
        for (caller in listOf(AccountCallbackCaller.getCaller(), SettingsCallbackCaller.getCaller())) {
            (caller.javaClass.getDeclaredField("callbacks").apply { isAccessible = true }.get(caller) as MutableList<*>).clear()
        }
        (HttpRequestCache::class.java.getDeclaredField("answers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server = ConferenceServer()
        StorageUtils.setString(Requester.SERVER_ADDRESS, server.url())
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until the condition holds, while requests come back. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }

    /** Sends a request through Requester and gives what the listener got: the answer or the failure message. */
    fun <T> send(request: GetRequest<T>): Any? {
        var result: Any? = null
        Requester(request, object : Requester.RequestListener<T> {
            override fun onRequestStart() {}
            override fun onRequestFinish(answer: T) { result = answer }
            override fun onRequestFailed(message: String) { result = message }
        }).execute()
        waitFor { result != null }
        return result
    }

    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity = it }

    fun signIn(email: String = "alice@example.com", password: String = "alice123"): MainActivity {
        start()
        activity.findViewById<TextView>(R.id.email).text = email
        activity.findViewById<TextView>(R.id.password).text = password
        activity.findViewById<View>(R.id.sign_in).performClick()
        waitFor { UserSession.getDefault().loggedUser != null || text(R.id.login_message).isNotEmpty() }
        waitFor { shown() != null }
        return activity
    }

    fun text(id: Int): String = activity.findViewById<TextView>(id).text.toString()

    fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** The texts of the visible views under the view, depth first. */
    fun texts(view: View = activity.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
