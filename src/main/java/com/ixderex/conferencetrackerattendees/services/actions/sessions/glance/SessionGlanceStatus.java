/*
 * Fetches one publication flag per entry for the logged-in user's conference through
 * "schedule.getpublicationstatuspublicaction". The conference id comes from the default
 * UserSession at parameter-building time. The "results" array is read as a list of booleans.
 */
package com.ixderex.conferencetrackerattendees.services.actions.sessions.glance;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;
import com.ixderex.conferencetrackerattendees.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionGlanceStatus extends UserGetRequest<SessionGlanceStatus.SessionGlanceStatusResponse> {
    public SessionGlanceStatus() {
        super(SessionGlanceStatusResponse.class);
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("conferenceid", UserSession.getDefault().getLoggedUser().getConference().getId());
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "schedule.getpublicationstatuspublicaction";
    }

    public static class SessionGlanceStatusResponse extends Response<SessionGlanceStatus> {

        /**
         * This stays null when "results" is empty, so callers must handle null rather than an
         * empty list.
         */
        public List<Boolean> status = null;

        public SessionGlanceStatusResponse(JSONObject json, SessionGlanceStatus request) throws BusinessException, JSONException {
            super(json, request);
            JSONArray arr = json.getJSONArray("results");
            if (arr.length() > 0) {
                status = new ArrayList<>(arr.length());
                for (int i = 0; i < arr.length(); i++) {
                    // org.json's getBoolean accepts JSON booleans and the strings "true" or
                    // "false" in any case. Any other value throws JSONException, and the whole
                    // response then fails.
                    status.add(arr.getBoolean(i));
                }
            }
        }
    }
}
