// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a web page to share.
package com.umeng.socialize.media;

public class UMWeb {
    private UMImage thumb;

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
