/*
 * Base for GET requests that log in. Each subclass must also expose a token through getToken.
 */
package com.ixderex.conferencetrackerattendees.services.actions;

import com.ixderex.commons.services.base.GetRequest;

public abstract class AbstractLogin<T> extends GetRequest<T> {

    public AbstractLogin(Class<T> responseClass) {
        super(responseClass);
    }

    public abstract String getToken();
}
