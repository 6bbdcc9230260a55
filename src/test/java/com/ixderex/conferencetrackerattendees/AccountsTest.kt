package com.ixderex.conferencetrackerattendees

import com.ixderex.conferencetrackerattendees.fragments.account.LoginFragment
import com.ixderex.conferencetrackerattendees.fragments.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountsTest : AppTest() {

    @Test
    fun wrongPasswordStaysOnTheFormRightOneOpensHome() {
        signIn(password = "nope")
        waitFor { text(R.id.login_message).isNotEmpty() }
        assertEquals("Wrong email or password", text(R.id.login_message))
        assertTrue(shown() is LoginFragment)

        activity.findViewById<android.widget.TextView>(R.id.password).text = "alice123"
        activity.findViewById<android.view.View>(R.id.sign_in).performClick()
        waitFor { shown() is HomeFragment }
        println(texts())
    }
}
