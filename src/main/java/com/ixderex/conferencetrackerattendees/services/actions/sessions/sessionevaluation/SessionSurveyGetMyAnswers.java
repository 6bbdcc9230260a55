/*
 * Loads the current user's survey answers for one workshop through "sessionsurvey.getmyanswers".
 * The workshop id goes into the query parameters. A token can be set through setToken before the
 * request runs, and it is added to the inherited headers only when it is non-empty.
 */
package com.ixderex.conferencetrackerattendees.services.actions.sessions.sessionevaluation;

import android.text.TextUtils;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;
import com.ixderex.conferencetrackerattendees.services.entities.SessionEvaluation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionSurveyGetMyAnswers extends UserGetRequest<SessionSurveyGetMyAnswers.SessionSurveyGetMyAnswersResponse> {

    private String workshop;

    /**
     * This is null until setToken is called, and it only has an effect if it is set before the
     * headers are built.
     */
    private String token;

    public SessionSurveyGetMyAnswers(String workshop) {
        super(SessionSurveyGetMyAnswersResponse.class);
        this.workshop = workshop;
    }

    @Override
    public HashMap<String, String> getHeaderParameters() throws Exception {
        HashMap<String, String> parameters = super.getHeaderParameters();
        // A non-empty value replaces any "token" entry the parent map already held; a null or
        // empty value leaves the parent's headers untouched.
        if (!TextUtils.isEmpty(token)) {
            parameters.put("token", token);
        }
        return parameters;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("workshop", workshop);
        return parameters;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    protected String getMethod() {
        return "sessionsurvey.getmyanswers";
    }


    public static class SessionSurveyGetMyAnswersResponse extends Response<SessionSurveyGetMyAnswers> {
        public final SessionEvaluation evaluation;

        public SessionSurveyGetMyAnswersResponse(JSONObject json, SessionSurveyGetMyAnswers request) throws BusinessException, JSONException {
            super(json, request);
            // The whole reply object goes to SessionEvaluation rather than a nested field, so the
            // answers are read from the top level of the response.
            evaluation = new SessionEvaluation(json);
        }
    }
}
