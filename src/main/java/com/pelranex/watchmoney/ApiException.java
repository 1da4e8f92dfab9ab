/*
 * Checked exception pairing a numeric status code with a message; the message also goes to the
 * superclass, so getMessage and getErrorMessage return the same text.
 */
package com.pelranex.watchmoney;

public final class ApiException extends Exception {
    public final int code;
    public final String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getStatusCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
