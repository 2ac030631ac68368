package titleview;

/**
 * The title bar as a view: back icon, centre title and the right-hand text (tv_retry). Screens
 * that keep their own title bar views implement it and hand themselves to TitleBarImpl.
 */
public interface ViewContract {
    void setIvBackImage(int drawableRes);

    void setTitleTextColor(int colorRes);

    void showIvBack(int visible);

    void showTitle(int visible, String title);

    void showReTry(int visible);

    void setReTryText(String text);

    void setReTryTextColor(int colorRes);
}
