/*
 * Extends GetRequest so that building the headers reads the logged user from UserSession and adds
 * its token. The user is looked up on each call, so the token follows whichever account is logged
 * in when the request is sent.
 */
package com.ixderex.conferencetrackerattendees.services.actions.base;

import com.ixderex.commons.services.base.GetRequest;
import com.ixderex.conferencetrackerattendees.data.entities.User;
import com.ixderex.conferencetrackerattendees.session.UserSession;

import java.util.HashMap;

/**
 * A request sent with the logged user's token header, when someone is signed in.
 */
public abstract class UserGetRequest<T> extends GetRequest<T> {

    public UserGetRequest(Class<T> responseClass) {
        super(responseClass);
    }

    @Override
    public HashMap<String, String> getHeaderParameters() throws Exception {
        HashMap<String, String> parameters = super.getHeaderParameters();
        User user = UserSession.getDefault().getLoggedUser();
        // With nobody logged in, the token header is left out.
        if (user != null) {
            parameters.put("token", user.getToken());
        }
        return parameters;
    }
}
