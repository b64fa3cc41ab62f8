package com.caldarex.helper;

/**
 * Text of an HTTP response as returned by {@link HttpTransport}.
 */
public class HttpResponse {
    private final String body;

    /**
     * Package-private, so responses are built within this package, as HttpTransport does.
     */
    HttpResponse(String body) {
        this.body = body;
    }

    /**
     * For error statuses this holds the error body, not an exception.
     */
    public String getBody() {
        return body;
    }
}
