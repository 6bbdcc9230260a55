/*
 * Holds a survey or poll read from one JSON object. Missing required keys throw JSONException in
 * the constructor, while optional ones fall back to defaults.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import android.graphics.Color;

import com.ixderex.conferencetrackerattendees.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Survey
{
    /**
     * These match the values read from "Type" into type.
     */
    public static final int SURVEY = 0;
    public static final int POLL = 1;

    private String id;
    private String name;
    private int type;
    private String description;
    private List<SurveyQuestion> questions;
    private String targetType;
    private String targetName;
    private String targetId;
    /**
     * -1 when the server sends no limit.
     */
    private int answerTimeLimit;
    /**
     * Both colors are parsed into packed ARGB ints by Color.parseColor.
     */
    private int backgroundColor;
    private int foreColor;
    private Date publishDate;
    private Date scheduledPublishDate;
    private boolean showResults;
    private boolean answered;
    private boolean answeredByUser;
    private boolean anonymous;

    public Survey( JSONObject surveyJson ) throws JSONException
    {
        // Id, Name, Type, Description, Questions and TargetType are required; getString or getInt
        // throws if any is missing.
        this.id = surveyJson.getString( "Id" );
        this.name = surveyJson.getString( "Name" );
        this.type = surveyJson.getInt( "Type" );
        this.description = surveyJson.getString( "Description" );

        // Questions is read as text and parsed again, so the field may hold the array encoded as a
        // string.
        JSONArray questionsJson = new JSONArray( surveyJson.getString( "Questions" ) );
        this.questions = new ArrayList<>( questionsJson.length( ) );

        for( int i = 0; i < questionsJson.length( ); i++ )
        {
            this.questions.add( new SurveyQuestion( questionsJson.getJSONObject( i ) ) );
        }

        this.targetType = surveyJson.getString( "TargetType" );
        this.targetName = surveyJson.optString( "TargetName" );
        this.targetId = surveyJson.optString( "TargetId" );
        this.answerTimeLimit = surveyJson.optInt( "AnswerTimeLimit", -1 );
        // The default is used only when the key is absent; white background and black text.
        this.backgroundColor = Color.parseColor( surveyJson.optString( "BackgroundColor", "#FFFFFF" ) );
        this.foreColor = Color.parseColor( surveyJson.optString( "ForeColor", "#000000" ) );
        // fromServerISO returns null for an empty or unparsable value, which leaves isPublished
        // false.
        this.publishDate = DateUtils.fromServerISO( surveyJson.optString( "PublishDate" ) );
        this.scheduledPublishDate = DateUtils.fromServerISO( surveyJson.optString( "ScheduledPublishDate" ) );
        this.showResults = surveyJson.optBoolean( "ShowResults", false );
        this.answered = surveyJson.optBoolean( "Answered", false );
        this.answeredByUser = surveyJson.optBoolean( "AnsweredByUser", false );
        // Unlike the other flags, anonymous defaults to true.
        this.anonymous = surveyJson.optBoolean( "Anonymous", true );
    }

    public String getId( )
    {
        return id;
    }

    public int getType( )
    {
        return type;
    }

    public String getName( )
    {
        return name;
    }

    public String getDescription( )
    {
        return description;
    }

    public List<SurveyQuestion> getQuestions( )
    {
        return questions;
    }

    public String getTargetType( )
    {
        return targetType;
    }

    public String getTargetName( )
    {
        return targetName;
    }

    public String getTargetId( )
    {
        return targetId;
    }

    public int getAnswerTimeLimit( )
    {
        return answerTimeLimit;
    }

    public int getBackgroundColor( )
    {
        return backgroundColor;
    }

    public int getForeColor( )
    {
        return foreColor;
    }

    public Date getPublishDate( )
    {
        return publishDate;
    }

    public void setPublishDate( Date publishDate )
    {
        this.publishDate = publishDate;
    }

    /**
     * Published means a publish date was parsed or set; the scheduled date plays no part.
     */
    public boolean isPublished( )
    {
        return publishDate != null;
    }

    public boolean isShowResults( )
    {
        return showResults;
    }

    public boolean isAnswered( )
    {
        return answered;
    }

    public boolean isAnsweredByUser( )
    {
        return answeredByUser;
    }

    public boolean isAnonymous( )
    {
        return anonymous;
    }

    public Date getScheduledPublishDate( )
    {
        return scheduledPublishDate;
    }
}
