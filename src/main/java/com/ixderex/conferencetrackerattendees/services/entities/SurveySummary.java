/*
 * Parses a survey summary from JSON into its name and nested QuestionSummary and Choice lists,
 * where each choice holds its text and its count. The nested fields are public and final.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveySummary
{
    public static class Choice
    {
        public final String text;
        public final int count;

        /**
         * Package-private constructors mean only code in this package builds these from JSON. A
         * missing Count gives 0.
         */
        Choice( JSONObject object )
        {
            text = object.optString( "Text" );
            count = object.optInt( "Count" );
        }
    }

    public static class QuestionSummary
    {
        public final String text;
        public final List<Choice> choices = new ArrayList<>( );

        QuestionSummary( JSONObject object ) throws JSONException
        {
            text = object.optString( "Text" );
            // Choices is required here, unlike in SurveyQuestion: a missing array throws and fails
            // the whole summary.
            JSONArray choicesJson = object.getJSONArray( "Choices" );
            for( int i = 0; i < choicesJson.length( ); i++ )
            {
                choices.add( new Choice( choicesJson.getJSONObject( i ) ) );
            }
        }
    }

    private final String name;
    private final List<QuestionSummary> questions = new ArrayList<>( );

    public SurveySummary( JSONObject object ) throws JSONException
    {
        name = object.optString( "Name" );
        // Example: one question whose choices are Yes with Count 3 and No with Count 1 becomes one
        // QuestionSummary holding two Choice entries.
        JSONArray questionsJson = object.getJSONArray( "Questions" );
        for( int i = 0; i < questionsJson.length( ); i++ )
        {
            questions.add( new QuestionSummary( questionsJson.getJSONObject( i ) ) );
        }
    }

    public String getName( )
    {
        return name;
    }

    public List<QuestionSummary> getQuestions( )
    {
        return questions;
    }
}
