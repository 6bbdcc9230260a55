// Stand-in for the maker's com.ixderex.commons library: a request to one server method, sent as a GET,
// or as a POST with a JSON body when getPostParameters() gives one.
package com.ixderex.commons.services.base;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class GetRequest<T> {

    final Class<T> responseClass;
    private boolean cachingEnabled;
    public Object result;

    public GetRequest(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    protected abstract String getMethod();

    public HashMap<String, String> getParameters() {
        return new HashMap<>();
    }

    public HashMap<String, String> getHeaderParameters() throws Exception {
        return new HashMap<>();
    }

    protected JSONObject getPostParameters() throws Exception {
        return null;
    }

    public void setCachingEnabled(boolean cachingEnabled) {
        this.cachingEnabled = cachingEnabled;
    }

    boolean isCachingEnabled() {
        return cachingEnabled;
    }
}
