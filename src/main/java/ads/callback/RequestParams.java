package ads.callback;

/**
 * The values a request builder collects before an ad request is made from it.
 */
public final class RequestParams {
    public String requestAgent;
    public String adString;
}
