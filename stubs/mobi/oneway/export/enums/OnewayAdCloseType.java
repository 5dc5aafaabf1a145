package mobi.oneway.export.enums;

/**
 * Stand-in for the Oneway SDK's close types (the SDK can't be had here): its ads play through,
 * and a user may skip one.
 */
public enum OnewayAdCloseType {
    COMPLETED, SKIPPED
}
