/*
 * Keeps the token header of UserGetRequest and makes each concrete subclass supply its own JSON
 * body.
 */
package com.ixderex.conferencetrackerattendees.services.actions.base;

import org.json.JSONObject;

public abstract class UserPostRequest<T> extends UserGetRequest<T> {

    public UserPostRequest(Class<T> responseClass) {
        super(responseClass);
    }

    @Override
    protected abstract JSONObject getPostParameters() throws Exception;
}
