package mobi.oneway.export.enums;

/**
 * Stand-in for the Oneway SDK's errors (the SDK can't be had here).
 */
public enum OnewaySdkError {
    NOT_CONFIGURED, NETWORK_ERROR
}
