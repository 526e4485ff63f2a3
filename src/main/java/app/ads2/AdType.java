/*
 * Lists the six ad formats used in this package, from native to rewarded.
 */
package app.ads2;

public enum AdType {
  NATIVE, OPEN, INTERSTITIAL, BANNER, INNER_BANNER, REWARD
}
