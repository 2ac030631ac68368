package tw.solvetro.android.bean;

/**
 * One home banner: its image, and the page it opens (ContentURL, else the notice page of Id).
 */
public class BannerInfoBean {
    private String Id;
    private String ImageURL;
    private String ContentURL;

    public String getId() {
        return Id;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getContentURL() {
        return ContentURL;
    }
}
