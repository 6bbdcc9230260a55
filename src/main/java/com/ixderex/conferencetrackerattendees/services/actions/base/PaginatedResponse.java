package com.ixderex.conferencetrackerattendees.services.actions.base;

import com.ixderex.commons.exceptions.BusinessException;
import com.ixderex.commons.services.base.Response;

import java.util.List;

import org.json.JSONObject;

/**
 * One page of a list; HasMore says whether another page follows.
 */
public abstract class PaginatedResponse<T> extends Response {

    final boolean hasMore;

    public PaginatedResponse(JSONObject json) throws BusinessException {
        super(json);
        hasMore = json.optBoolean("HasMore");
    }

    public abstract List<T> getItems();
}
