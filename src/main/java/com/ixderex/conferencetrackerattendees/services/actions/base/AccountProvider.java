/*
 * Hands callers the current User account; UserSession answers with its logged user.
 */
package com.ixderex.conferencetrackerattendees.services.actions.base;

import com.ixderex.conferencetrackerattendees.data.entities.User;

public interface AccountProvider {
    User getAccount();
}
