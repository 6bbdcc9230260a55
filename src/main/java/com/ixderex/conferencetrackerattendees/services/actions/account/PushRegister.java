/*
 * Registers this device's push token through the "push.register" method. Its two constructors each
 * set exactly one of provider or token and leave the other null. The header builder sends the
 * provider account's token when a provider exists, and the fixed token otherwise. Unlike
 * PushDeregister, it extends GetRequest directly.
 */
package com.ixderex.conferencetrackerattendees.services.actions.account;

import com.ixderex.commons.services.base.GetRequest;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.AccountProvider;

import java.util.HashMap;

public class PushRegister extends GetRequest<Response> {

    private final String deviceToken;

    private final String token;

    /**
     * When a provider is set, its account token is read each time headers are built, not at
     * construction, so a token that changes on the account afterwards is still picked up.
     */
    private AccountProvider provider;

    public PushRegister(String deviceToken, AccountProvider provider) {
        super(Response.class);
        this.deviceToken = deviceToken;
        this.provider = provider;
        this.token = null;
    }

    public PushRegister(String deviceToken, String token) {
        super(Response.class);
        this.deviceToken = deviceToken;
        this.token = token;
        this.provider = null;
    }

    @Override
    public HashMap<String, String> getHeaderParameters() throws Exception {
        HashMap<String, String> parameters = super.getHeaderParameters();
        parameters.put("application", "conferenceattendeeapp");
        parameters.put("devicetoken", deviceToken);
        parameters.put("platform", "android");
        // The provider takes priority; with the string constructor, the stored token is put in as
        // is, even when it is null.
        if (provider != null) {
            parameters.put("token", provider.getAccount().getToken());
        } else {
            parameters.put("token", token);
        }
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "push.register";
    }
}
