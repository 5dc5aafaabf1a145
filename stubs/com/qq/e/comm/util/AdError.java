package com.qq.e.comm.util;

/**
 * Stand-in for the GDT SDK's error (the SDK can't be had here): a code and a message.
 */
public class AdError {

    /** The stand-ins' one failure: the device has no active network. */
    public static final int NO_NETWORK = 3001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
