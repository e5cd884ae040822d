// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: an image given by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String imageUrl) {
        this.url = imageUrl;
    }
}
