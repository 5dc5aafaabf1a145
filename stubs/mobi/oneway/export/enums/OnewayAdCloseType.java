package mobi.oneway.export.enums;

/**
 * Stand-in for the Oneway SDK's close types (the SDK can't be had here): its ads play through.
 */
public enum OnewayAdCloseType {
    COMPLETED
}
