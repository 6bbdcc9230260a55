/*
 * Copies each element of the JSON choice array, as text and in order, into a list; getStrings
 * returns that same list, not a copy.
 */
package com.ixderex.conferencetrackerattendees.views.surveys.choices;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StringArrayChoices {

    private final List<String> strings = new ArrayList<>();

    public StringArrayChoices(JSONArray choices) {
        for (int i = 0; i < choices.length(); i++) {
            strings.add(choices.optString(i));
        }
    }

    public List<String> getStrings() {
        return strings;
    }
}
