/*
 * Sends survey.listmine with the page number and a numeric type, one page per request. Each page's
 * results array is parsed into Survey objects, and PaginatedRequester joins the pages.
 */
package com.ixderex.conferencetrackerattendees.services.actions.survey;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedResponse;
import com.ixderex.conferencetrackerattendees.services.entities.Survey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the logged user's surveys (Survey.SURVEY) or polls (Survey.POLL).
 */
public class SurveyListMine extends PaginatedRequest<SurveyListMine.SurveyListMineResponse> {

    /**
     * Sent as a decimal string, so type 2 goes out as "2".
     */
    private final int type;

    public SurveyListMine(int type) {
        super(SurveyListMineResponse.class);
        this.type = type;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // The page parameter from PaginatedRequest is kept, and type is added beside it.
        parameters.put("type", String.valueOf(type));
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "survey.listmine";
    }

    public static class SurveyListMineResponse extends PaginatedResponse<Survey> {
        private final List<Survey> surveys = new ArrayList<>();

        public SurveyListMineResponse(JSONObject json) throws BusinessException, JSONException {
            super(json);
            // A page without results throws JSONException and fails. An empty array gives no
            // surveys, and HasMore was already read by the parent constructor.
            JSONArray array = json.getJSONArray("results");
            for (int i = 0; i < array.length(); i++) {
                surveys.add(new Survey(array.getJSONObject(i)));
            }
        }

        @Override
        public List<Survey> getItems() {
            return surveys;
        }
    }
}
