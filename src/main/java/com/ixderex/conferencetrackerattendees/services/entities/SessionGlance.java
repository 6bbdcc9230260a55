/*
 * A session's name, location and start time read from JSON. The start time is parsed by
 * DateUtils.fromServerISO.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import com.ixderex.conferencetrackerattendees.utils.DateUtils;

import java.util.Date;

import org.json.JSONObject;

public class SessionGlance
{
    private final String name;
    private final String location;
    private final Date startDate;

    public SessionGlance( JSONObject object )
    {
        name = object.optString( "Name" );
        location = object.optString( "Location" );
        // optString passes an empty string when StartDate is absent, so fromServerISO decides the
        // result in that case.
        startDate = DateUtils.fromServerISO( object.optString( "StartDate" ) );
    }

    public String getName( )
    {
        return name;
    }

    public String getLocation( )
    {
        return location;
    }

    public Date getStartDate( )
    {
        return startDate;
    }
}
