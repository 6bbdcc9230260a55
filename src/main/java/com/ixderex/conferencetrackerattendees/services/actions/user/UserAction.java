/*
 * Sends one user-to-user action as a POST with the token header. The server method is chosen by
 * the caller, usually from the constants here, and the body carries the target user id and the
 * text.
 */
package com.ixderex.conferencetrackerattendees.services.actions.user;

import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserPostRequest;

import org.json.JSONObject;

/**
 * Posts what the logged user does towards another user: a message, an appointment request, a
 * flag, a block or an unblock.
 */
public class UserAction extends UserPostRequest<Response> {

    public static final String MESSAGE = "message.send";
    public static final String APPOINTMENT = "appointment.request";
    public static final String FLAG = "user.flag";
    public static final String BLOCK = "user.block";
    public static final String UNBLOCK = "user.unblock";

    private final String method;
    private final String userId;
    private final String text;

    /**
     * The method string goes straight to getMethod, so any server method name can be passed, not
     * only the constants.
     */
    public UserAction(String method, String userId, String text) {
        super(Response.class);
        this.method = method;
        this.userId = userId;
        this.text = text;
    }

    @Override
    protected JSONObject getPostParameters() throws Exception {
        // JSONObject.put with a null value removes the key, so a null text, as an action without
        // text might pass, leaves text out of the body.
        return new JSONObject().put("userid", userId).put("text", text);
    }

    @Override
    protected String getMethod() {
        return method;
    }
}
