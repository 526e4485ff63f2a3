// Stand-in for Google Mobile Ads' AdError (the SDK can't be had here): a plain code, message and domain.
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;
    private final String domain;
    private AdError cause;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this(code, message, domain);
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    public AdError getCause() {
        return cause;
    }
}
