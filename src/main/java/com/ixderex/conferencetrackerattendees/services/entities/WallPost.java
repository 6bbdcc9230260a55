/*
 * An author and text pair read from JSON. A missing key gives an empty string through optString.
 */
package com.ixderex.conferencetrackerattendees.services.entities;

import org.json.JSONObject;

public class WallPost
{
    private final String author;
    private final String text;

    public WallPost( JSONObject object )
    {
        author = object.optString( "Author" );
        text = object.optString( "Text" );
    }

    public String getAuthor( )
    {
        return author;
    }

    public String getText( )
    {
        return text;
    }
}
