/*
 * Request that turns a bookmark on or off for one item. It adds type, id and value to the
 * parameters supplied by its parent request and calls the bookmark.save method.
 */
package com.ixderex.conferencetrackerattendees.services.actions;

import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;

import java.util.HashMap;

public class BookmarkSave extends UserGetRequest<Response> {

    private final String type;
    private final String id;
    private final boolean value;

    public BookmarkSave(String type, String id, boolean value) {
        super(Response.class);
        this.type = type;
        this.id = id;
        this.value = value;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("type", type);
        parameters.put("id", id);
        // The flag is sent as the text "true" or "false". These keys are added after the parent's
        // parameters, so any key with the same name from the parent is replaced.
        parameters.put("value", String.valueOf(value));
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "bookmark.save";
    }
}
