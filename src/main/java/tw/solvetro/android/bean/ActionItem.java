package tw.solvetro.android.bean;

/** One entry of a popup menu (RxPopupSingleView): its title. */
public class ActionItem {
    public String mTitle;

    public ActionItem(String title) {
        this.mTitle = title;
    }
}
