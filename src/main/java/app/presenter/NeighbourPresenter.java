package app.presenter;

import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;

public interface NeighbourPresenter {

    void initNeighbour();

    void loadPosts();

    void toPosting();

    void loadMore();

    /**
     * Sends the like state of a post: 1 liked, 0 not liked.
     */
    void agree(String infoId, int state);

    void setTopPosts(List<NeighbourBean> list);

    void onPostsLoaded(List<NeighbourBean> list);

    void setTypes(List<NeighbourBean> list);

    void openType(NeighbourBean bean);

    void openPost(NeighbourBean bean);

    void showNeighbourItem(NeighbourBean bean);

    /**
     * Opens the top post at this banner position; a position outside the cached list is ignored.
     */
    void openBanner(int position);

    /**
     * Selects a tab: TAB_LEFT (chat), TAB_RIGHT (market) or TAB_CENTER (circle) of
     * NeighbourPresenterImpl.
     */
    void selectTab(int tab);
}
