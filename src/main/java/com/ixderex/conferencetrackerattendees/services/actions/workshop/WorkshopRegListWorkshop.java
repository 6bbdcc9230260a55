/*
 * Pages through workshops with workshopreg.listworkshop, reusing WorkshopList's response parsing,
 * with caching turned on for this request.
 */
package com.ixderex.conferencetrackerattendees.services.actions.workshop;

import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequest;

public class WorkshopRegListWorkshop extends PaginatedRequest<WorkshopList.WorkshopListResponse> {

    public WorkshopRegListWorkshop() {
        super(WorkshopList.WorkshopListResponse.class);
        setCachingEnabled(true);
    }

    @Override
    protected String getMethod() {
        return "workshopreg.listworkshop";
    }
}
