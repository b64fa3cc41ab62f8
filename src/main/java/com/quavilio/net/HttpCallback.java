package com.quavilio.net;

/**
 * Result callback of {@link HttpManager}'s asynchronous requests, called on the main thread.
 */
public interface HttpCallback {
    /**
     * Declared to throw, so parsing code in an implementation need not catch its own errors.
     */
    void onResponse(String result) throws Exception;

    void onFailure(Exception e);
}
