/*
 * Builds a paginated "workshop.list" request whose filters travel as header parameters, and turns
 * the reply into Workshop objects. Every constructor first runs the no-argument one, which sets
 * the response class and turns caching on, and then stores one filter. The setters add more
 * filters before the request is sent. getHeaderParameters adds to the base class's map only the
 * filters that are set, and WorkshopListResponse reads the "results" array into the list that
 * getItems hands to the paging base.
 */
package com.ixderex.conferencetrackerattendees.services.actions.workshop;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.conferencetrackerattendees.data.entities.User;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedResponse;
import com.ixderex.conferencetrackerattendees.services.entities.Room;
import com.ixderex.conferencetrackerattendees.services.entities.Workshop;
import com.ixderex.conferencetrackerattendees.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkshopList extends PaginatedRequest<WorkshopList.WorkshopListResponse>
{
    private User speaker;
    private String name;
    private Room room;
    private Date date;
    private boolean onlyBookmarked;
    private boolean takingPlace;
    /**
     * Starts empty so getHeaderParameters can test isEmpty when setTracks is never called.
     */
    private List<String> tracks = new ArrayList<>();
    private Workshop.AttendanceMode attendanceMode;

    public WorkshopList( )
    {
        super(WorkshopListResponse.class);
        // Every other constructor chains here, so every instance of this request is cached.
        setCachingEnabled(true);
    }

    public WorkshopList( Date date )
    {
        this( );
        this.date = date;
    }

    public WorkshopList( Room room )
    {
        this( );
        this.room = room;
    }

    public WorkshopList( User speaker )
    {
        this( );
        this.speaker = speaker;
    }

    public WorkshopList( String textSearch )
    {
        this( );
        this.name = textSearch;
    }

    public WorkshopList( boolean takingPlace )
    {
        this( );
        this.takingPlace = takingPlace;
    }

    public void setRoom( Room room )
    {
        this.room = room;
    }

    public void setTracks( List<String> tracks )
    {
        this.tracks = tracks;
    }

    public void setOnlyBookmarked( boolean onlyBookmarked )
    {
        this.onlyBookmarked = onlyBookmarked;
    }

    public void setAttendanceMode( Workshop.AttendanceMode attendanceMode )
    {
        this.attendanceMode = attendanceMode;
    }

    @Override
    public HashMap<String, String> getHeaderParameters( ) throws Exception
    {
        HashMap<String, String> params = super.getHeaderParameters( );

        // These three keys are always sent; onlybookmarked and now go out as "false" when their
        // flags are off.
        params.put( "bookmarks", "true" );
        params.put( "onlybookmarked", String.valueOf( onlyBookmarked ) );
        params.put( "now", String.valueOf( takingPlace ) );

        if( date != null )
        {
            // Formatted in the device's default zone, unlike the one-argument toServerISO, which
            // uses UTC.
            params.put( "date", DateUtils.toServerISO( date, TimeZone.getDefault( ) ) );
        }

        if( room != null )
        {
            params.put( "roomid", room.getId( ) );
        }

        if( speaker != null )
        {
            params.put( "presenter", speaker.getId( ) );
        }

        if( name != null )
        {
            params.put( "name", name );
        }

        if( !tracks.isEmpty( ) )
        {
            // The track names go out as one JSON array string, e.g. ["A","B"].
            params.put( "tracks", new JSONArray( tracks ).toString( ) );
        }

        // AttendanceMode.all counts as no filter. Any other mode is sent as its ordinal, so
        // reordering the enum constants changes the value the server receives.
        if( attendanceMode != null && attendanceMode != Workshop.AttendanceMode.all )
        {
            params.put( "attendancemode", String.valueOf( attendanceMode.ordinal( ) ) );
        }

        return params;
    }

    @Override
    protected String getMethod( )
    {
        return "workshop.list";
    }

    public static class WorkshopListResponse extends PaginatedResponse<Workshop>
    {
        public final List<Workshop> workshops;

        public WorkshopListResponse( JSONObject jsonResponse ) throws BusinessException, JSONException
        {
            super( jsonResponse );
            // getJSONArray throws JSONException when "results" is missing, which fails the whole
            // response.
            JSONArray array = jsonResponse.getJSONArray( "results" );
            this.workshops = new ArrayList<>( array.length( ) );

            for( int i = 0; i < array.length( ); i++ )
            {
                this.workshops.add( new Workshop( array.getJSONObject( i ) ) );
            }
        }

        @Override
        public List<Workshop> getItems( )
        {
            return this.workshops;
        }
    }
}
