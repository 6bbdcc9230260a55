// Stand-in for the maker's com.ixderex.commons library: an address from the server, made absolute
// against the server address setting when it is a path.
package com.ixderex.commons.utils;

import android.text.TextUtils;

import com.ixderex.commons.services.base.Requester;

public class StringUtils {

    public static String url(String address) {
        if (TextUtils.isEmpty(address) || address.contains("://")) {
            return address;
        }
        return StorageUtils.getString(Requester.SERVER_ADDRESS, "") + address.replaceFirst("^/", "");
    }
}
