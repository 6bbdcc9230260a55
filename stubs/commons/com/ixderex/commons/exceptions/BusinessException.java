// Stand-in for the maker's com.ixderex.commons library, which cannot be had: an error the server reported.
package com.ixderex.commons.exceptions;

public class BusinessException extends Exception {

    public BusinessException(String message) {
        super(message);
    }
}
