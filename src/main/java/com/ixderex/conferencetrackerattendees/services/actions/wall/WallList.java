/*
 * Pages through wall posts with wall.list, adding a target filter when a target type is given.
 * Each page's results array is parsed into WallPost objects.
 */
package com.ixderex.conferencetrackerattendees.services.actions.wall;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedResponse;
import com.ixderex.conferencetrackerattendees.services.entities.WallPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the wall posts of the conference, or of one user or workshop when a target is given.
 */
public class WallList extends PaginatedRequest<WallList.WallListResponse> {

    private final String targetType;
    private final String targetId;

    public WallList(String targetType, String targetId) {
        super(WallListResponse.class);
        this.targetType = targetType;
        this.targetId = targetId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // Only the type is checked. A null type drops both keys even if an id was given, so (null,
        // "7") sends just the page. A non-null type puts targetid with whatever the id holds.
        if (targetType != null) {
            parameters.put("targettype", targetType);
            parameters.put("targetid", targetId);
        }
        return parameters;
    }

    @Override
    protected String getMethod() {
        return "wall.list";
    }

    public static class WallListResponse extends PaginatedResponse<WallPost> {
        private final List<WallPost> posts = new ArrayList<>();

        public WallListResponse(JSONObject json) throws BusinessException, JSONException {
            super(json);
            // A page without results throws JSONException and fails. An empty array gives no
            // posts.
            JSONArray array = json.getJSONArray("results");
            for (int i = 0; i < array.length(); i++) {
                posts.add(new WallPost(array.getJSONObject(i)));
            }
        }

        @Override
        public List<WallPost> getItems() {
            return posts;
        }
    }
}
