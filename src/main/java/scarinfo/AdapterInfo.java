package scarinfo;

/**
 * Names the adapter to the ads SDK: the request agent put on every request.
 */
public final class AdapterInfo {
    public final String requestAgent;

    public AdapterInfo(String requestAgent) {
        this.requestAgent = requestAgent;
    }
}
