/*
 * Loads the users of one role through a UserList request and lists them by full name, under a
 * title the caller supplies. Choosing a user pushes a UserFragment for them.
 */
package com.ixderex.conferencetrackerattendees.fragments.user

import com.ixderex.conferencetrackerattendees.data.entities.User
import com.ixderex.conferencetrackerattendees.fragments.ItemsFragment
import com.ixderex.conferencetrackerattendees.services.actions.user.UserList

class UserListFragment(private val title: String, role: String) : ItemsFragment<User>(UserList(role)) {

    override fun title(): String = title

    override fun label(item: User): String = item.fullName

    override fun open(item: User) = navigation.push(UserFragment.newInstance(item))
}
