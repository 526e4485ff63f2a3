package scarapi;

/**
 * What one ad load asks for: the ad unit id and the ad string of the bidding response, empty when
 * there is none.
 */
public final class AdMetadata {
    public final String adUnitId;
    public final String adString;

    public AdMetadata(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }
}
