/*
 * Builds from JSON a Workshop, its Question list and the comments. The questions keep settable
 * rates and the comments can be replaced, so the object carries the user's edits.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session's survey: its questions with the user's rates, and the user's comments.
 */
public class SessionEvaluation
{
    private final Workshop workshop;
    private final List<Question> questions = new ArrayList<>( );
    private String comments;

    public SessionEvaluation( JSONObject object ) throws JSONException
    {
        workshop = new Workshop( object.getJSONObject( "Workshop" ) );
        // isNull is checked first because optString turns a JSON null into the text "null". With
        // this check, a missing or null Comments gives a Java null.
        comments = object.isNull( "Comments" ) ? null : object.optString( "Comments" );
        // Workshop and Questions are required: getJSONObject and getJSONArray throw if either is
        // absent.
        JSONArray questionsJson = object.getJSONArray( "Questions" );
        for( int i = 0; i < questionsJson.length( ); i++ )
        {
            questions.add( new Question( questionsJson.getJSONObject( i ) ) );
        }
    }

    public Workshop getWorkshop( )
    {
        return workshop;
    }

    public String getComments( )
    {
        return comments;
    }

    public void setComments( String comments )
    {
        this.comments = comments;
    }

    public List<Question> getQuestions( )
    {
        return questions;
    }
}
