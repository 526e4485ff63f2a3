package gmsads;

import builders.RequestBuilder;

/**
 * Stand-in for the Google Mobile Ads request (no ads SDK here): holds the builder it was made
 * from.
 */
public final class AdRequest {
    public final RequestBuilder builder;

    public AdRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
