/*
 * Pages through Resource items from whichever server method the caller names, such as the
 * constants here, and subclasses add filter parameters. Each page's results array becomes Resource
 * objects. PaginatedResponse reads HasMore, and PaginatedRequester joins the pages.
 */
package com.ixderex.conferencetrackerattendees.services.actions.resources;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedResponse;
import com.ixderex.conferencetrackerattendees.services.entities.Resource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the resources a server method gives: maps, sponsors, exhibitors, announcements, logs, files.
 */
public class ResourceList extends PaginatedRequest<ResourceList.ResourceListResponse> {

    public static final String MAPS = "map.list";
    public static final String SPONSORS = "sponsor.list";
    public static final String EXHIBITORS = "exhibitor.list";
    public static final String ANNOUNCEMENTS = "announcement.list";
    public static final String MY_LOGS = "trafficlog.listmine";

    /**
     * getMethod returns this, so one class serves every list method that answers with Resource
     * results.
     */
    private final String method;

    public ResourceList(String method) {
        super(ResourceListResponse.class);
        this.method = method;
    }

    @Override
    protected String getMethod() {
        return method;
    }

    public static class ResourceListResponse extends PaginatedResponse<Resource> {
        private final List<Resource> resources = new ArrayList<>();

        public ResourceListResponse(JSONObject json) throws BusinessException, JSONException {
            super(json);
            // getJSONArray throws when results is missing, so such a page fails to parse instead
            // of reading as empty. An empty array gives zero items.
            JSONArray array = json.getJSONArray("results");
            for (int i = 0; i < array.length(); i++) {
                resources.add(new Resource(array.getJSONObject(i)));
            }
        }

        @Override
        public List<Resource> getItems() {
            return resources;
        }
    }
}
