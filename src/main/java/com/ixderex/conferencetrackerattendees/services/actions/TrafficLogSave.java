/*
 * Request that records a traffic log entry for one item through the trafficlog.save method. The
 * item's type is limited to the constants of the Type enum.
 */
package com.ixderex.conferencetrackerattendees.services.actions;

import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;

import java.util.HashMap;

public class TrafficLogSave extends UserGetRequest<Response> {

    /**
     * Constant names are sent exactly as written, so workshop is sent as "workshop". Any new
     * constant must use the spelling the server expects.
     */
    public enum Type {
        workshop
    }

    private final Type type;
    private final String id;

    public TrafficLogSave(Type type, String id) {
        super(Response.class);
        this.type = type;
        this.id = id;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // name() returns the constant's declared spelling, so renaming a constant changes the
        // value that is sent.
        parameters.put("type", type.name());
        parameters.put("id", id);
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "trafficlog.save";
    }
}
