/*
 * Fetches the summary of one survey by id with the survey.getsummary method. The reply's summary
 * object is parsed into a SurveySummary, whose choices carry their counts.
 */
package com.ixderex.conferencetrackerattendees.services.actions.survey;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserGetRequest;
import com.ixderex.conferencetrackerattendees.services.entities.SurveySummary;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyGetSummary extends UserGetRequest<SurveyGetSummary.SurveyGetSummaryResponse> {

    private final String id;

    public SurveyGetSummary(String id) {
        super(SurveyGetSummaryResponse.class);
        this.id = id;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // The id goes into the query on top of the parent parameters.
        parameters.put("id", id);
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "survey.getsummary";
    }

    public static class SurveyGetSummaryResponse extends Response<SurveyGetSummary> {
        public final SurveySummary summary;

        public SurveyGetSummaryResponse(JSONObject json) throws BusinessException, JSONException {
            super(json);
            // A reply without a summary object throws JSONException here, so the response is never
            // built with a null summary.
            summary = new SurveySummary(json.getJSONObject("summary"));
        }
    }
}
