/*
 * Models users from two sources. The JSON constructor reads people listed by the server, including
 * their bookmark and block flags but no token or conference. The account constructor takes a token
 * and a conference and copies the conference's roles. Role checks, the two flags, and isMe, which
 * compares ids with UserSession's logged user, work the same for both.
 */
package com.ixderex.conferencetrackerattendees.data.entities;

import com.ixderex.commons.utils.StringUtils;
import com.ixderex.conferencetrackerattendees.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A person of the conference; a signed-in account also has its token and conference.
 */
public class User {

    private final String id;
    private final String fullName;
    private final String photo;
    private final int publishedFiles;
    private final List<String> roles = new ArrayList<>();
    /**
     * The bookmark and block flags change locally through their setters; the id and profile fields
     * are final.
     */
    private boolean bookmarked;
    private boolean blocked;
    /**
     * Stays null for users built from JSON; only the account constructor sets it.
     */
    private String token;
    private Conference conference;

    public User(JSONObject json) {
        id = json.optString("Id");
        fullName = json.optString("FullName");
        photo = StringUtils.url(json.optString("PhotoUrl"));
        publishedFiles = json.optInt("PublishedFiles");
        bookmarked = json.optBoolean("Bookmarked");
        blocked = json.optBoolean("Blocked");
        JSONArray rolesJson = json.optJSONArray("Roles");
        for (int i = 0; rolesJson != null && i < rolesJson.length(); i++) {
            roles.add(rolesJson.optString(i));
        }
    }

    /** A signed-in account: the person, its token for the conference and the roles it has there. */
    public User(String id, String fullName, String photo, String token, Conference conference, int publishedFiles) {
        this.id = id;
        this.fullName = fullName;
        this.photo = photo;
        this.publishedFiles = publishedFiles;
        this.token = token;
        this.conference = conference;
        // A null conference throws NullPointerException here, and the account's roles come from
        // the conference, not from the person.
        roles.addAll(conference.getRoles());
    }

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPublishedFiles() {
        return publishedFiles;
    }

    public boolean isMe() {
        User me = UserSession.getDefault().getLoggedUser();
        // Compares ids, so a user read from JSON matches the signed-in account with the same id;
        // it is false when no one is signed in.
        return me != null && me.getId().equals(id);
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean respondsToRole(String role) {
        // Exact, case-sensitive match against the stored role strings.
        return roles.contains(role);
    }

    public boolean isAttendee() {
        return respondsToRole("attendee");
    }

    public String getToken() {
        return token;
    }

    public Conference getConference() {
        return conference;
    }
}
