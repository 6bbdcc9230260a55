/*
 * Parses one session from server JSON and accepts missing keys: absent strings become empty,
 * absent numbers and flags become 0 or false, an absent Room stays null and absent Presenters
 * leave the list empty. It also keeps the user logged in at parse time. Only the bookmark flag can
 * change after construction.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import com.ixderex.conferencetrackerattendees.data.entities.User;
import com.ixderex.conferencetrackerattendees.session.UserSession;
import com.ixderex.conferencetrackerattendees.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A session of the conference, as fetched for the account that was signed in then.
 */
public class Workshop
{
    /**
     * The ordinal is what the server gets as the attendance mode filter.
     */
    public enum AttendanceMode
    {
        /**
         * The declared order fixes the sent values: all is 0, inPerson 1, virtual 2 and hybrid 3,
         * so reordering changes the filter the server receives.
         */
        all, inPerson, virtual, hybrid
    }

    private final String id;
    private final String name;
    private final String description;
    private final Date startDate;
    private final Date endDate;
    private final Room room;
    private final List<User> presenters = new ArrayList<>( );
    private final boolean registered;
    private final String streamingUrl;
    private final String recordingUrl;
    private final int interactionContextFiles;
    /**
     * The logged user captured at construction. It can be null if nobody was signed in then.
     */
    private final User account;
    private boolean bookmarked;

    public Workshop( JSONObject object )
    {
        id = object.optString( "Id" );
        name = object.optString( "Name" );
        description = object.optString( "Description" );
        startDate = DateUtils.fromServerISO( object.optString( "StartDate" ) );
        endDate = DateUtils.fromServerISO( object.optString( "EndDate" ) );
        JSONObject roomJson = object.optJSONObject( "Room" );
        // Stays null when Room is absent or not an object, so callers of getRoom must allow null.
        room = roomJson == null ? null : new Room( roomJson );
        JSONArray presentersJson = object.optJSONArray( "Presenters" );
        // The null check in the loop condition skips a missing Presenters array without throwing.
        for( int i = 0; presentersJson != null && i < presentersJson.length( ); i++ )
        {
            presenters.add( new User( presentersJson.optJSONObject( i ) ) );
        }
        registered = object.optBoolean( "Registered" );
        bookmarked = object.optBoolean( "Bookmarked" );
        streamingUrl = object.optString( "StreamingUrl" );
        recordingUrl = object.optString( "RecordingUrl" );
        interactionContextFiles = object.optInt( "InteractionContextFiles" );
        // Read once here rather than on demand, so the object keeps the account it was fetched for
        // even after UserSession.switchTo changes the logged user.
        account = UserSession.getDefault( ).getLoggedUser( );
    }

    public String getId( )
    {
        return id;
    }

    public String getName( )
    {
        return name;
    }

    public String getDescription( )
    {
        return description;
    }

    public Date getStartDate( )
    {
        return startDate;
    }

    public Date getEndDate( )
    {
        return endDate;
    }

    public Room getRoom( )
    {
        return room;
    }

    public List<User> getPresenters( )
    {
        return presenters;
    }

    public boolean isRegistered( )
    {
        return registered;
    }

    public boolean isBookmarked( )
    {
        return bookmarked;
    }

    public void setBookmarked( boolean bookmarked )
    {
        this.bookmarked = bookmarked;
    }

    public boolean isStreamingConfigured( )
    {
        // optString never yields null, so a missing StreamingUrl reads as empty and this returns
        // false.
        return !streamingUrl.isEmpty( );
    }

    public String getStreamingUrl( )
    {
        return streamingUrl;
    }

    public String getRecordingUrl( )
    {
        return recordingUrl;
    }

    public int getInteractionContextFiles( )
    {
        // A missing InteractionContextFiles reads as 0 through optInt.
        return interactionContextFiles;
    }

    public User getAccount( )
    {
        return account;
    }
}
