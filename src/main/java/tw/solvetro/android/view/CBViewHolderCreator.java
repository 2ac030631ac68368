package tw.solvetro.android.view;

/** Makes one page holder for ConvenientBanner; it is called once per page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
