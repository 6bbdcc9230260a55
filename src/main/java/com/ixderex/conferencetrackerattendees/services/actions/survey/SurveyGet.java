/*
 * Fetches one survey by id with the survey.get method and parses the reply's survey object into a
 * Survey. The token header comes from UserGetRequest.
 */
package com.ixderex.conferencetrackerattendees.services.actions.survey;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;
import com.ixderex.conferencetrackerattendees.services.entities.Survey;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyGet extends UserGetRequest<SurveyGet.SurveyGetResponse> {

    /**
     * Sent as the id query parameter.
     */
    private final String id;

    public SurveyGet(String id) {
        super(SurveyGetResponse.class);
        this.id = id;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // Added on top of the parent parameters.
        parameters.put("id", id);
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "survey.get";
    }

    public static class SurveyGetResponse extends Response<SurveyGet> {
        public final Survey survey;

        public SurveyGetResponse(JSONObject json) throws BusinessException, JSONException {
            super(json);
            // getJSONObject throws JSONException when survey is missing, so the response fails to
            // build instead of holding a null survey.
            survey = new Survey(json.getJSONObject("survey"));
        }
    }
}
