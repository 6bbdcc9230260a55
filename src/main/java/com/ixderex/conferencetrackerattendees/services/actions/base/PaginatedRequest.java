/*
 * Adds a page number, starting at 1, to the query parameters of a user request whose response is
 * one page of a list.
 */
package com.ixderex.conferencetrackerattendees.services.actions.base;

import java.util.HashMap;

public abstract class PaginatedRequest<T extends PaginatedResponse<?>> extends UserGetRequest<T> {

    private int page = 1;

    public PaginatedRequest(Class<T> responseClass) {
        super(responseClass);
    }

    /**
     * Package-private, so PaginatedRequester in this package can move the page before each fetch.
     */
    void setPage(int page) {
        this.page = page;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("page", String.valueOf(page));
        return parameters;
    }
}
