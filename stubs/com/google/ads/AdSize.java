// Stand-in for Google's ads SDK, an ad service that is not rebuilt here.
package com.google.ads;

public class AdSize {
    private final int width;
    private final int height;

    /** The size in dp. */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
