/*
 * Runs the neighbourhood page: a three-tab list of posts loaded page by page, a banner of top
 * posts, and a grid of types. Calls into the view start each load, and the results come back
 * through onPostsLoaded, setTopPosts and setTypes. pageNum and loadingMore tell a fresh load from
 * a load-more: loadMore raises the page and sets the flag, and onPostsLoaded uses the flag to pick
 * the view method and then clears it. The top posts are kept in neighbours so that openBanner can
 * map a banner position back to its post.
 */
package app.home;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import app.presenter.NeighbourPresenter;
import app.view.NeighbourView;
import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class NeighbourPresenterImpl implements NeighbourPresenter {

    /**
     * These values are stored in tabType and passed to the view as the tab type for loading and
     * for new posts.
     */
    public static final int TAB_LEFT = 1;
    public static final int TAB_RIGHT = 2;
    public static final int TAB_CENTER = 3;

    private NeighbourView view;
    private CommunityModel communityModel;
    private UserModel userModel;
    /**
     * pageNum starts at 1. The page size of 10 matches the threshold in onPostsLoaded that
     * decides whether more pages may exist.
     */
    private int pageSize = 10, pageNum = 1,tabType;
    /**
     * True from a loadMore call until its onPostsLoaded result arrives; it makes loadPosts keep
     * the raised pageNum.
     */
    private boolean loadingMore;
    /**
     * Holds the top posts set by setTopPosts; banner positions index into this list.
     */
    private List<NeighbourBean> neighbours;

    public NeighbourPresenterImpl(NeighbourView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        // The starting tab is the right tab for the "lifan" build and the left tab otherwise. Only
        // tabType is set here, with no tab styling.
        if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            tabType = TAB_RIGHT;
        } else {
            tabType = TAB_LEFT;
        }
        loadingMore = false;
    }

    @Override
    public void initNeighbour() {
        view.initTabListeners();
        view.initLists();
        view.initRefresh();
        view.autoRefresh();
        view.setLoadMoreEnabled(true);
        view.initBanner();
    }

    @Override
    public void selectTab(int tab) {
        tabType = tab;
        switch (tab) {
            case TAB_LEFT:
                view.setChatTabTextColor(R.color.black);
                view.setChatTabBackground(R.drawable.btn_aika_left_select_neighbour);
                view.setMarketTabTextColor(R.color.white);
                view.setMarketTabBackground(R.drawable.btn_aika_right_unselect_neighbour);
                view.setCircleTabTextColor(R.color.white);
                view.setCircleTabBackground(R.drawable.btn_aika_center_unselect_neighbour);
                view.setTypeGridVisibility(View.GONE);
                view.setBannerVisibility(View.GONE);
                break;
            case TAB_RIGHT:
                view.setChatTabTextColor(R.color.white);
                view.setChatTabBackground(R.drawable.btn_aika_left_unselect_neighbour);
                view.setMarketTabTextColor(R.color.black);
                view.setMarketTabBackground(R.drawable.btn_aika_right_select_neighbour);
                view.setCircleTabTextColor(R.color.white);
                view.setCircleTabBackground(R.drawable.btn_aika_center_unselect_neighbour);
                view.setTypeGridVisibility(View.VISIBLE);
                view.setBannerVisibility(View.VISIBLE);
                break;
            case TAB_CENTER:
                view.setChatTabTextColor(R.color.white);
                view.setChatTabBackground(R.drawable.btn_aika_left_unselect_neighbour);
                view.setMarketTabTextColor(R.color.white);
                view.setMarketTabBackground(R.drawable.btn_aika_right_unselect_neighbour);
                view.setCircleTabTextColor(R.color.black);
                view.setCircleTabBackground(R.drawable.btn_aika_center_select_neighbour);
                view.setTypeGridVisibility(View.VISIBLE);
                view.setBannerVisibility(View.VISIBLE);
                break;
        }
        view.autoRefresh();
    }

    @Override
    public void toPosting() {
        if (App2.getInstance().isLogin()) {
            view.toPosting(tabType);
        } else {
            view.toLogin();
        }
    }

    @Override
    public void loadPosts() {
        CommunityBean communityBean = communityModel.getCommunity();
        UserBean userBean = userModel.getUser();
        if (communityBean == null) {
            view.showMessage("请先选择小区!");
        } else {
            // With no stored user, posts load with an empty user ID; only a chosen community is
            // required.
            String userID = userBean == null ? "" : userBean.getId();
            // A plain load restarts at page 1. loadMore raises pageNum and sets
            // loadingMore before calling here. For example, after two loadMore calls
            // pageNum is 3, and the next plain call resets it to 1.
            if (!loadingMore) {
                pageNum = 1;
            }
            view.loadPosts(userID, communityBean.getId(), pageNum, pageSize, tabType, "");
            // Top posts are requested again on every call, load-more included.
            view.loadTopPosts(communityBean.getId());
            // Only the centre and right tabs have type lists; the left tab requests none.
            if (tabType == TAB_CENTER) {
                view.loadCircleTypes(communityBean.getCorpID());
            } else if (tabType == TAB_RIGHT) {
                view.loadMarketTypes(communityBean.getCorpID());
            }
        }
    }

    @Override
    public void loadMore() {
        pageNum++;
        loadingMore = true;
        loadPosts();
    }

    @Override
    public void openBanner(int position) {
        if (neighbours == null || neighbours.size() == 0 || neighbours.size() <= position) {
            return;
        }
        NeighbourBean neighbourBean = neighbours.get(position);
        if (neighbourBean != null) {
            view.toPostDetails(neighbourBean);
        }
    }

    @Override
    public void setTypes(List<NeighbourBean> neighbourBeen) {
        if (neighbourBeen == null) {
            neighbourBeen = new ArrayList<tw.solvetro.android.bean.Neighbour.NeighbourBean>();
        }
        view.showTypes(neighbourBeen);
    }


    @Override
    public void setTopPosts(List<NeighbourBean> neighbourBeen) {
        if (neighbourBeen == null) {
            neighbourBeen = new ArrayList<tw.solvetro.android.bean.Neighbour.NeighbourBean>();
        }
        neighbours = neighbourBeen;
        int size = neighbours.size();
        if (size > 0) {
            String[] images = new String[size];
            for (int i = 0; i < size; i++) {
                if (!BaseUtils.isEmpty(neighbours.get(i).getImages())) {
                    if (neighbours.get(i).getImages().contains(",")) {
                        images[i] = neighbours.get(i).getImages().split(",", -1)[0];
                    } else {
                        images[i] = neighbours.get(i).getImages();
                    }
                } else {
                    images[i] = x.app().getString(R.string.SERVICE_URL) + "HM/M_Main/UploadFiles/2017/05/201752782553729..png";
                }
            }
            view.showNeighbourImages(images);
        } else {
            view.setBannerVisibility(View.GONE);
        }
    }

    @Override
    public void onPostsLoaded(List<NeighbourBean> neighbourBeen) {
        if (neighbourBeen == null) {
            neighbourBeen = new ArrayList<tw.solvetro.android.bean.Neighbour.NeighbourBean>();
        }
        // The no-more-data message appears only when a load-more returns nothing; an empty fresh
        // load shows no message.
        if (neighbourBeen.size() == 0 && loadingMore) {
            view.showMessage("没有更多数据了!");
        }
        // A page shorter than 10 means no further page, so load-more is turned off. For example, 7
        // results turn it off and 10 leave it on.
        if (neighbourBeen.size() < 10) {
            view.setLoadMoreEnabled(false);
        } else {
            view.setLoadMoreEnabled(true);
        }
        // Load-more results go to showNeighbourList and clear the flag, so the next plain
        // loadPosts starts again at page 1. Fresh results go to updateNeighbourList.
        if (loadingMore) {
            view.showNeighbourList(neighbourBeen);
            loadingMore = false;
        } else {
            view.updateNeighbourList(neighbourBeen);
        }
    }

    @Override
    public void showNeighbourItem(NeighbourBean neighbourBean) {
    }

    @Override
    public void openType(NeighbourBean neighbourBean) {
        view.toCircleList(neighbourBean);
    }

    @Override
    public void openPost(NeighbourBean neighbourBean) {
        view.toPostDetails(neighbourBean);
    }

    @Override
    public void agree(String infoId, int state) {
        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            view.showMessage("请重新登录");
        } else {
            view.agree(infoId, state, userBean.getId());
        }
    }

}
