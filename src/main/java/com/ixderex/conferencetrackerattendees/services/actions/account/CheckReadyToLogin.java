/*
 * Asks the server whether the user with a given email can log in, and returns that user's id,
 * name, photo, published-file count and conferences. The request adds the email and fixed photo
 * and application settings to the inherited parameter map and names the "checkreadytologin"
 * method. The nested response then reads the reply JSON into final fields.
 */
package com.ixderex.conferencetrackerattendees.services.actions.account;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.commons.utils.StringUtils;
import com.ixderex.conferencetrackerattendees.data.entities.Conference;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckReadyToLogin extends UserGetRequest<CheckReadyToLogin.CheckReadyToLoginResponse> {

    /**
     * Sent unchanged as the "username" entry; a HashMap accepts a null value, so a null email is
     * put in as null.
     */
    private String email;

    public CheckReadyToLogin(String email) {
        super(CheckReadyToLoginResponse.class);
        this.email = email;
    }

    @Override
    public HashMap<String, String> getHeaderParameters() throws Exception {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("username", email);
        parameters.put("showdefaultphoto", "false");
        parameters.put("photosize", "200");
        parameters.put("application", "conferenceattendeeapp");
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "checkreadytologin";
    }

    public static class CheckReadyToLoginResponse extends Response<CheckReadyToLogin> {
        public final String id;
        public final String fullName;
        public final String photo;
        public final List<Conference> conferences;
        public final int publishedFiles;

        public CheckReadyToLoginResponse(JSONObject json, CheckReadyToLogin request) throws BusinessException, JSONException {
            super(json, request);
            // Id, FullName and Conferences are required, because getString and getJSONArray throw
            // JSONException when the key is missing, which aborts construction. PhotoUrl and
            // PublishedFiles are optional: optString falls back to an empty string and optInt to
            // 0.
            id = json.getString("Id");
            fullName = json.getString("FullName");
            photo = StringUtils.url(json.optString("PhotoUrl"));
            publishedFiles = json.optInt("PublishedFiles");
            JSONArray array = json.getJSONArray("Conferences");
            // The list keeps the server's array order, with one Conference per element; an empty
            // array gives an empty list, never null.
            conferences = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                conferences.add(new Conference(array.getJSONObject(i)));
            }
        }

    }
}
