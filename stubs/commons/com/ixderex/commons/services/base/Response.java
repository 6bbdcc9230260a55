// Stand-in for the maker's com.ixderex.commons library: a parsed server answer.
package com.ixderex.commons.services.base;

import com.ixderex.commons.exceptions.BusinessException;

import org.json.JSONObject;

public class Response<R> {

    public Response(JSONObject json) throws BusinessException {
        String error = json.optString("error");
        if (!error.isEmpty()) {
            throw new BusinessException(error);
        }
    }

    public Response(JSONObject json, R request) throws BusinessException {
        this(json);
    }
}
