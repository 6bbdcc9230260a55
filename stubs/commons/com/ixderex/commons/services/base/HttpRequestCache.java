// Stand-in for the maker's com.ixderex.commons library: server answers of requests with caching on,
// keyed by method, parameters and headers.
package com.ixderex.commons.services.base;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class HttpRequestCache {

    private static final Map<String, String> answers = new ConcurrentHashMap<>();

    static String key(GetRequest<?> request) throws Exception {
        return request.getMethod() + new TreeMap<>(request.getParameters()) + new TreeMap<>(request.getHeaderParameters());
    }

    static String get(String key) {
        return answers.get(key);
    }

    static void put(String key, String answer) {
        answers.put(key, answer);
    }

    public static void remove(GetRequest<?> request) {
        answers.keySet().removeIf(key -> key.startsWith(request.getMethod() + "{"));
    }
}
