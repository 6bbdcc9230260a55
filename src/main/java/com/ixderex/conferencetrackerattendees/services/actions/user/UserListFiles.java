/*
 * Lists one user's files with user.listfiles, reusing ResourceList's paging and Resource parsing
 * and adding the user id.
 */
package com.ixderex.conferencetrackerattendees.services.actions.user;

import com.ixderex.conferencetrackerattendees.services.actions.resources.ResourceList;

import java.util.HashMap;

public class UserListFiles extends ResourceList {

    private final String userId;

    public UserListFiles(String userId) {
        super("user.listfiles");
        this.userId = userId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        // The parent parameters supply the page, and userid is added to them.
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("userid", userId);
        return parameters;
    }
}
