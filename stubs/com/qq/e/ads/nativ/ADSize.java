package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT SDK's express ad size (the SDK can't be had here). FULL_WIDTH and
 * AUTO_HEIGHT leave that side to the layout.
 */
public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
