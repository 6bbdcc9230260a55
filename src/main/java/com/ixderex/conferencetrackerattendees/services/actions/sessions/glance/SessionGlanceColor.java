/*
 * Fetches the glance colours for the logged-in user's current conference through
 * "schedule.getcolorspublicaction". getParameters adds that conference's id, taken from the
 * default UserSession, to the inherited parameters. The response then turns each element of the
 * "results" array into a GlanceColor.
 */
package com.ixderex.conferencetrackerattendees.services.actions.sessions.glance;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;
import com.ixderex.conferencetrackerattendees.services.entities.GlanceColor;
import com.ixderex.conferencetrackerattendees.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionGlanceColor extends UserGetRequest<SessionGlanceColor.SessionGlanceColorResponse> {
    public SessionGlanceColor() {
        super(SessionGlanceColorResponse.class);
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // The id is looked up when parameters are built, not when the request is created. A
        // logged-in user with a conference must therefore exist at that moment, or the call chain
        // fails with NullPointerException.
        parameters.put("conferenceid", UserSession.getDefault().getLoggedUser().getConference().getId());
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "schedule.getcolorspublicaction";
    }

    public static class SessionGlanceColorResponse extends Response<SessionGlanceColor> {
        /**
         * This stays null when "results" is empty, so callers must check for null rather than for
         * an empty list. A missing "results" key throws JSONException.
         */
        public List<GlanceColor> colorList = null;

        public SessionGlanceColorResponse(JSONObject json, SessionGlanceColor request) throws BusinessException, JSONException {
            super(json, request);
            JSONArray arr = json.getJSONArray("results");
            if (arr.length() > 0) {
                colorList = new ArrayList<>(arr.length());
                for (int i = 0; i < arr.length(); i++) {
                    colorList.add(new GlanceColor(arr.getJSONObject(i)));
                }
            }
        }
    }
}
