/*
 * Submits a filled-in session evaluation through a POST to "sessionsurvey.rate". The header token
 * comes from the account of the evaluated workshop. The JSON body carries the session id, the
 * comments and one rating entry per question.
 */
package com.ixderex.conferencetrackerattendees.services.actions.sessions.sessionevaluation;

import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserPostRequest;
import com.ixderex.conferencetrackerattendees.services.entities.Question;
import com.ixderex.conferencetrackerattendees.services.entities.SessionEvaluation;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionSurveyRate extends UserPostRequest<Response> {

    private SessionEvaluation evaluation;


    public SessionSurveyRate(SessionEvaluation evaluation) {
        super(Response.class);
        this.evaluation = evaluation;
    }

    @Override
    public HashMap<String, String> getHeaderParameters() throws Exception {
        HashMap<String, String> parameters = super.getHeaderParameters();
        // The token is taken from the evaluation's workshop account rather than from a request
        // field, so the evaluation must be linked to a workshop that has an account.
        parameters.put("token", evaluation.getWorkshop().getAccount().getToken());
        return parameters;
    }

    @Override
    protected JSONObject getPostParameters() throws Exception {
        JSONObject json = new JSONObject();
        json.put("sessionid", evaluation.getWorkshop().getId());
        // org.json's put with a null value removes the key, so null comments leave "comments" out
        // of the body entirely.
        json.put("comments", evaluation.getComments());
        JSONArray ratingsArray = new JSONArray();
        // Entries follow the order of getQuestions, each holding "Id" and "Rate". For example,
        // three questions give a three-element array, and no questions give "[]".
        for (Question question : evaluation.getQuestions()) {
            JSONObject rateJson = new JSONObject();
            rateJson.put("Id", question.getId());
            rateJson.put("Rate", question.getRate());
            ratingsArray.put(rateJson);
        }
        // Ratings are sent as a serialized JSON string
        json.put("ratings", ratingsArray.toString());
        return json;
    }

    @Override
    protected String getMethod() {
        return "sessionsurvey.rate";
    }
}
