package gmsads;

/**
 * Stand-in for the Google Mobile Ads load error (no ads SDK here): the error code and message a
 * failed load reports.
 */
public final class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\" }";
    }
}
