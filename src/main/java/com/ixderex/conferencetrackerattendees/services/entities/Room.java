/*
 * A room's id and name read from JSON. Missing keys become empty strings through optString.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import org.json.JSONObject;

public class Room
{
    private final String id;
    private final String name;

    public Room( JSONObject object )
    {
        id = object.optString( "Id" );
        name = object.optString( "Name" );
    }

    public String getId( )
    {
        return id;
    }

    public String getName( )
    {
        return name;
    }
}
