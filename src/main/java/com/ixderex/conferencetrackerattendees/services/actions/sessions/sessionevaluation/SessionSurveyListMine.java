/*
 * Lists all of the current user's session survey evaluations through "sessionsurvey.listmine". It
 * sends only the inherited parameters and headers, and maps each "results" element to a
 * SessionEvaluation.
 */
package com.ixderex.conferencetrackerattendees.services.actions.sessions.sessionevaluation;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;
import com.ixderex.conferencetrackerattendees.services.entities.SessionEvaluation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionSurveyListMine extends UserGetRequest<SessionSurveyListMine.SessionSurveyListMineResponse> {

    public SessionSurveyListMine() {
        super(SessionSurveyListMineResponse.class);
    }

    @Override
    protected String getMethod() {
        return "sessionsurvey.listmine";
    }


    public static class SessionSurveyListMineResponse extends Response<SessionSurveyListMine> {
        /**
         * This is always non-null: an empty "results" array gives an empty list, and a missing key
         * throws JSONException during construction.
         */
        public final List<SessionEvaluation> evaluations;

        public SessionSurveyListMineResponse(JSONObject json, SessionSurveyListMine request) throws BusinessException, JSONException {
            super(json, request);
            JSONArray arr = json.getJSONArray("results");
            evaluations = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                evaluations.add(new SessionEvaluation(arr.getJSONObject(i)));
            }
        }
    }
}
