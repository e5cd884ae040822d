// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: a web page.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}
