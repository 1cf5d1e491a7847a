// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): the text of a share.
package com.umeng.socialize;

public class ShareContent {
    public String mText;
}
