/*
 * Reads a survey question from JSON, keeping Choices and Answers as raw JSONArray values for
 * whichever view handles its type.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A survey question: its type names the view that asks it; answers are the user's choice indexes.
 */
public class SurveyQuestion
{
    /**
     * Values to compare with getType. Other type strings pass through unchanged.
     */
    public static final String FIVE_STARS = "FiveStars";
    public static final String THREE_LEVELS = "ThreeLevels";

    private final String id;
    private final String text;
    private final String type;
    private final JSONArray choices;
    private final JSONArray answers;

    public SurveyQuestion( JSONObject object )
    {
        id = object.optString( "Id" );
        text = object.optString( "Text" );
        type = object.optString( "Type" );
        // optJSONArray gives null when the key is missing or not an array, and that case becomes
        // an empty array. Callers can then loop over length without a null check.
        choices = object.optJSONArray( "Choices" ) == null ? new JSONArray( ) : object.optJSONArray( "Choices" );
        answers = object.optJSONArray( "Answers" ) == null ? new JSONArray( ) : object.optJSONArray( "Answers" );
    }

    public String getId( )
    {
        return id;
    }

    public String getText( )
    {
        return text;
    }

    public String getType( )
    {
        return type;
    }

    public JSONArray getChoices( )
    {
        return choices;
    }

    public JSONArray getAnswers( )
    {
        return answers;
    }
}
