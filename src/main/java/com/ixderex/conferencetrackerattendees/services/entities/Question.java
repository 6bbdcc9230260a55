/*
 * A question's id and rate read from JSON. The rate stays settable, so the user's choice can
 * replace it.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import org.json.JSONObject;

public class Question
{
    private final String id;
    private int rate;

    public Question( JSONObject object )
    {
        id = object.optString( "Id" );
        // optInt gives 0 when Rate is missing or not a number.
        rate = object.optInt( "Rate" );
    }

    public String getId( )
    {
        return id;
    }

    public int getRate( )
    {
        return rate;
    }

    public void setRate( int rate )
    {
        this.rate = rate;
    }
}
