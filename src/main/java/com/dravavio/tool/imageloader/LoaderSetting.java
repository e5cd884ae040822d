/*
 * Holds the disk-cache directory path and size that ImageLoader.setLoaderSetting passes to Glide;
 * each setter returns this so both values can be set in one chain.
 */
package com.dravavio.tool.imageloader;

/** Where and how large the image loader's disk cache is. */
public class LoaderSetting {

    private String cachePath;
    private int cacheSize;

    public LoaderSetting setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public LoaderSetting setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    public String getCachePath() {
        return cachePath;
    }

    public int getCacheSize() {
        return cacheSize;
    }
}
