/*
 * Removes this Android device's push registration through the "push.deregister" method. It extends
 * the inherited headers with the application name, device token and platform. The user token is
 * added only when one was given.
 */
package com.ixderex.conferencetrackerattendees.services.actions.account;

import android.text.TextUtils;

import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;

import java.util.HashMap;

public class PushDeregister extends UserGetRequest<Response> {

    private final String deviceToken;

    private String token;

    public PushDeregister(String deviceToken, String token) {
        super(Response.class);
        this.deviceToken = deviceToken;
        this.token = token;
    }

    @Override
    public HashMap<String, String> getHeaderParameters() throws Exception {
        HashMap<String, String> parameters = super.getHeaderParameters();
        parameters.put("application", "conferenceattendeeapp");
        parameters.put("devicetoken", deviceToken);
        parameters.put("platform", "android");
        // A null or empty token is left out, so any "token" entry then comes only from the map the
        // parent returned.
        if (!TextUtils.isEmpty(token)) {
            parameters.put("token", token);
        }
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "push.deregister";
    }

}
