/*
 * Pages through users with the user.list method, filtered by a role string. Each page's results
 * array is turned into User objects for PaginatedRequester to join.
 */
package com.ixderex.conferencetrackerattendees.services.actions.user;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.conferencetrackerattendees.data.entities.User;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserList extends PaginatedRequest<UserList.UserListResponse> {

    /**
     * Sent unchanged as the role query parameter next to the page.
     */
    private final String role;

    public UserList(String role) {
        super(UserListResponse.class);
        this.role = role;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("role", role);
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "user.list";
    }

    public static class UserListResponse extends PaginatedResponse<User> {
        private final List<User> users = new ArrayList<>();

        public UserListResponse(JSONObject json) throws BusinessException, JSONException {
            super(json);
            // results is required: getJSONArray throws if it is absent, failing that page. HasMore
            // has already been read by the parent constructor.
            JSONArray array = json.getJSONArray("results");
            for (int i = 0; i < array.length(); i++) {
                users.add(new User(array.getJSONObject(i)));
            }
        }

        @Override
        public List<User> getItems() {
            return users;
        }
    }
}
