/*
 * Trades a domain, email and password for a session token through the "login" method. Unlike the
 * other account requests, it builds its header map from scratch rather than extending the
 * parent's. Once the request has run, getToken reads the token from the LoginResponse stored in
 * the inherited result field.
 */
package com.ixderex.conferencetrackerattendees.services.actions.account;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.AbstractLogin;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AbstractLogin<Login.LoginResponse> {

    private String domain;
    private String email;
    private String password;

    public Login(String domain, String email, String password) {
        super(LoginResponse.class);
        this.domain = domain;
        this.email = email;
        this.password = password;
    }

    @Override
    public HashMap<String, String> getHeaderParameters() {
        // A fresh map is used, so none of the parent's header entries go out with the login call.
        HashMap<String, String> parameters = new HashMap<>(4);
        parameters.put("application", "conferenceattendeeapp");
        parameters.put("domain", domain);
        parameters.put("username", email);
        parameters.put("password", password);
        parameters.put("method", "token");
        return parameters;
    }

    @Override
    public String getToken() {
        // This relies on the inherited request flow having stored a LoginResponse in result. Any
        // other type makes the cast throw ClassCastException.
        return ((LoginResponse) result).token;
    }

    @Override
    protected String getMethod() {
        return "login";
    }

    public static class LoginResponse extends Response {
        public final String token;

        public LoginResponse(JSONObject json) throws BusinessException, JSONException {
            super(json);
            // A reply without "token" throws JSONException, so every LoginResponse that is built
            // carries a token string.
            token = json.getString("token");
        }

    }
}
