/*
 * Checked exception that carries a message, an optional cause and an HTTP status code.
 */
package com.caldarex.helper;

public class HttpException extends Exception {
    private static final long serialVersionUID = -2623309261327598087L;
    /**
     * Stays -1 when the (msg, nested) constructor is used, so -1 marks that no status was
     * supplied.
     */
    private int statusCode = -1;

    public HttpException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpException(String msg, Exception nested) {
        super(msg, nested);
    }

    public HttpException(String msg, Exception nested, int statusCode) {
        super(msg, nested);
        this.statusCode = statusCode;
    }
}
