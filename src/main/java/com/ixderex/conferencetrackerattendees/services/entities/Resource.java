package com.ixderex.conferencetrackerattendees.services.entities;

import com.ixderex.commons.utils.StringUtils;

import org.json.JSONObject;

/**
 * A file, page or item of the conference that has a web address.
 */
public class Resource
{
    private final String name;
    private final String url;

    public Resource( JSONObject object )
    {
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
