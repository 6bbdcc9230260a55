/*
 * Sends the survey.answer method as a POST carrying the token header from UserGetRequest. The body
 * holds the survey id under surveyid and the caller's answers object unchanged under answers.
 */
package com.ixderex.conferencetrackerattendees.services.actions.survey;

import com.ixderex.commons.services.base.Response;
import com.ixderex.conferencetrackerattendees.services.actions.base.UserPostRequest;

import org.json.JSONObject;

/**
 * Posts the logged user's answers to a survey: each question's id with the chosen indexes.
 */
public class SurveyAnswer extends UserPostRequest<Response> {

    private final String surveyId;
    private final JSONObject answers;

    public SurveyAnswer(String surveyId, JSONObject answers) {
        super(Response.class);
        this.surveyId = surveyId;
        this.answers = answers;
    }

    @Override
    protected JSONObject getPostParameters() throws Exception {
        // JSONObject.put returns the same object, so the two calls chain into one body.
        return new JSONObject().put("surveyid", surveyId).put("answers", answers);
    }

    @Override
    protected String getMethod() {
        return "survey.answer";
    }
}
