/*
 * Builds a conference from one JSON object. Missing keys fall back to empty strings, a default
 * colour, UTC or an empty role list, and missing settings stay null.
 */
package com.ixderex.conferencetrackerattendees.data.entities;

import android.graphics.Color;

import com.ixderex.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Conference {

    private final String id;
    private final String title;
    private final String domain;
    private final int color;
    private final String photo;
    private final String timeZone;
    private final List<String> roles = new ArrayList<>();
    private final JSONObject settings;

    public Conference(JSONObject json) {
        id = json.optString("Id");
        title = json.optString("Title");
        domain = json.optString("Domain");
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse, so a
        // malformed Color value makes the constructor fail; only an absent key gets the default.
        color = Color.parseColor(json.optString("Color", "#3F51B5"));
        photo = StringUtils.url(json.optString("PhotoUrl"));
        timeZone = json.optString("TimeZone", "UTC");
        JSONArray rolesJson = json.optJSONArray("Roles");
        // A missing Roles array leaves the list empty, because the null check sits in the loop
        // condition.
        for (int i = 0; rolesJson != null && i < rolesJson.length(); i++) {
            roles.add(rolesJson.optString(i));
        }
        settings = json.optJSONObject("Settings");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDomain() {
        return domain;
    }

    public int getColor() {
        return color;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Returns the field itself, so a caller's changes alter this conference's roles and those
     * later copied into a User.
     */
    public List<String> getRoles() {
        return roles;
    }

    /** The conference settings sent with it at sign-in, or null. */
    public JSONObject getSettings() {
        return settings;
    }
}
