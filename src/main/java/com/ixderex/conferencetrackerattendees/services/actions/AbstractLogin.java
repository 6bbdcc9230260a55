package com.ixderex.conferencetrackerattendees.services.actions;

import com.ixderex.commons.services.base.GetRequest;

/**
 * A request whose answer carries a sign-in token.
 */
public abstract class AbstractLogin<T> extends GetRequest<T> {

    public AbstractLogin(Class<T> responseClass) {
        super(responseClass);
    }

    public abstract String getToken();
}
