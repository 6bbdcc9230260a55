/*
 * Lists the public events of the logged-in user's conference through "event.listpublic". The
 * conference id from the default UserSession is added to the inherited parameters, and each
 * "results" element becomes a SessionGlance.
 */
package com.ixderex.conferencetrackerattendees.services.actions.sessions.glance;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;
import com.ixderex.conferencetrackerattendees.services.entities.SessionGlance;
import com.ixderex.conferencetrackerattendees.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionGlanceList extends UserGetRequest<SessionGlanceList.SessionGlanceListResponse> {

    public SessionGlanceList() {
        super(SessionGlanceListResponse.class);
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // As in the other glance requests, this is read at parameter-building time and needs a
        // logged-in user with a conference.
        parameters.put("conferenceid", UserSession.getDefault().getLoggedUser().getConference().getId());
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "event.listpublic";
    }

    public static class SessionGlanceListResponse extends Response<SessionGlanceList> {
        /**
         * Unlike the colour and status responses, this list is always created. An empty "results"
         * array gives an empty list, not null, and the order follows the server array.
         */
        public final List<SessionGlance> glanceList;

        public SessionGlanceListResponse(JSONObject json, SessionGlanceList request) throws BusinessException, JSONException {
            super(json, request);
            JSONArray arr = json.getJSONArray("results");
            glanceList = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                glanceList.add(new SessionGlance(arr.getJSONObject(i)));
            }
        }
    }
}
