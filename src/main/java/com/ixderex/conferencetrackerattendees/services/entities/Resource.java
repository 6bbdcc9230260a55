/*
 * A named link read from JSON, with its Url passed through StringUtils.url before it is stored.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import com.ixderex.commons.utils.StringUtils;

import org.json.JSONObject;

public class Resource
{
    private final String name;
    private final String url;

    public Resource( JSONObject object )
    {
        // A missing Name or Url reads as an empty string through optString.
        name = object.optString( "Name" );
        url = StringUtils.url( object.optString( "Url" ) );
    }

    public String getName( )
    {
        return name;
    }

    public String getUrl( )
    {
        return url;
    }
}
