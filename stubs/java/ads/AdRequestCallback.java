// Stand-in for an AppLovin SDK internal callback that an ad request hands on (the SDK can't be had here): no ad loads, so it is never called.
package ads;

public interface AdRequestCallback {
}
