/*
 * One shop banner: the image to show and the address it links to.
 */
package tw.solvetro.android.bean;

/**
 * 商城轮播图
 */
public class ShopBannerInfoBean {

    private String ImageUrl;
    private String ContentURL;

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getContentURL() {
        return ContentURL;
    }
}
