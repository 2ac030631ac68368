/*
 * Stand-in for the JShare SDK's share content (cn.jiguang.share.android.api.ShareParams), which is
 * not served: what is shared (type 3 is a web page) and its address. The title goes nowhere here.
 */
package cn.jiguang.share.android.api;

public class ShareParams {
    private int shareType;
    private String url;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShareType() {
        return shareType;
    }

    public String getUrl() {
        return url;
    }
}
