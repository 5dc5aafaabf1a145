package mobi.oneway.export.AdListener;

/**
 * Stand-in for the Oneway SDK's rewarded ad listener (the SDK can't be had here).
 */
public interface OWRewardedAdListener extends OWAdListener {
}
