// Stand-in for the banner library com.youth.banner 1.x (not served): the click listener of a banner.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
