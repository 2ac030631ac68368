package banner;

/** A tap on a banner page, with the page's position in the list given to setPages. */
public interface OnBannerItemClickListener {
    void onItemClick(int position);
}
