/*
 * Both fields are final and package-private, so only code in net.jalvovia reads code and body.
 */
package net.jalvovia;

/**
 * The status code and body of an HTTP response.
 */
public class HttpResponse {
    final int code;
    final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
