/*
 * Fetches all pages of a PaginatedRequest one after another and delivers their items as one list.
 * execute reports the start, then fetch sets the request's page and sends it through a Requester.
 * Each finished page appends its items, then either advances the page and fetches again or, when
 * HasMore is false, hands the whole list to the listener. A failure on any page reports just its
 * message, and the items gathered so far are not handed over.
 */
package com.ixderex.conferencetrackerattendees.services.actions.base;

import com.ixderex.commons.services.base.Requester;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches every page of a list request and hands the whole list to the listener.
 */
public class PaginatedRequester<T> {

    public interface RequestListener<T> {
        void onRequestStart();

        void onRequestFinish(List<T> result);

        void onRequestFailed(String message);
    }

    private final PaginatedRequest<? extends PaginatedResponse<T>> request;
    private final RequestListener<T> listener;
    private final List<T> items = new ArrayList<>();
    private int page = 1;

    public PaginatedRequester(PaginatedRequest<? extends PaginatedResponse<T>> request, RequestListener<T> listener) {
        this.request = request;
        this.listener = listener;
    }

    public void execute() {
        listener.onRequestStart();
        fetch();
    }

    private void fetch() {
        request.setPage(page);
        new Requester<PaginatedResponse<T>>((PaginatedRequest) request, new Requester.RequestListener<PaginatedResponse<T>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestFinish(PaginatedResponse<T> result) {
                items.addAll(result.getItems());
                // Example: pages of 20, 20 and 5 items with HasMore true, true, false take three
                // requests with page 1, 2 and 3 and end in one list of 45.
                if (result.hasMore) {
                    page++;
                    fetch();
                } else {
                    listener.onRequestFinish(items);
                }
            }

            @Override
            public void onRequestFailed(String message) {
                listener.onRequestFailed(message);
            }
        }).execute();
    }
}
