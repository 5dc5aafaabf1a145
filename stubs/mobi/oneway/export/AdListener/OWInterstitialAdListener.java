package mobi.oneway.export.AdListener;

/**
 * Stand-in for the Oneway SDK's interstitial ad listener (the SDK can't be had here).
 */
public interface OWInterstitialAdListener extends OWAdListener {
}
