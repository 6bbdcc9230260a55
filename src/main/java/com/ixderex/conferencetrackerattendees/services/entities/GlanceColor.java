package com.ixderex.conferencetrackerattendees.services.entities;

import org.json.JSONObject;

public class GlanceColor
{
    private String headerBackgroundColor;
    private String fontColor;

    public GlanceColor( JSONObject object )
    {
        // optString gives an empty string, not null, when a key is missing.
        headerBackgroundColor = object.optString( "HeaderBackgroundColor" );
        fontColor = object.optString( "FontColor" );
    }

    public String getFontColor( )
    {
        return fontColor;
    }

    public String getHeaderBackgroundColor( )
    {
        return headerBackgroundColor;
    }

    public void setFontColor( String fontColor )
    {
        this.fontColor = fontColor;
    }

    public void setHeaderBackgroundColor( String headerBackgroundColor )
    {
        this.headerBackgroundColor = headerBackgroundColor;
    }
}
