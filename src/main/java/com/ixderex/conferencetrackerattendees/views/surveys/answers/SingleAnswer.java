package com.ixderex.conferencetrackerattendees.views.surveys.answers;

import org.json.JSONArray;

/**
 * The one choice index the user answered before, or null.
 */
public class SingleAnswer {

    private final Integer answer;

    public SingleAnswer(JSONArray answers) {
        answer = answers.length() > 0 ? answers.optInt(0) : null;
    }

    public Integer getAnswer() {
        return answer;
    }
}
