package app.home;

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

/**
 * Presenter for the neighbourhood list. It has three tabs and loads pages on demand.
 */
public class NeighbourPresenterImpl implements NeighbourPresenter {

    public static final int TAB_LEFT = 1;
    public static final int TAB_RIGHT = 2;
    public static final int TAB_CENTER = 3;

    private NeighbourView view;
    private CommunityModel communityModel;
    private UserModel userModel;
    /**
     * pageNum starts at 1. The page size of 10 matches the threshold in appendNeighbourItems that
     * decides whether more pages may exist.
     */
    private int pageSize = 10, pageNum = 1,tabType;
    private boolean loadingMore;
    private List<NeighbourBean> neighbours;

    public NeighbourPresenterImpl(NeighbourView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        // "lifan" builds open on the right tab and all others on the left.
        if (x.app().getString(R.string.VERSION_TYPE).equals("lifan")) {
            tabType = TAB_RIGHT;
        } else {
            tabType = TAB_LEFT;
        }
        loadingMore = false;
    }

    @Override
    public void initNeighbour() {
        view.refreshNeighbours();
        view.hideNeighbourList();
        view.showNeighbourProgress();
        view.hideNeighbourProgress();
        view.setNeighbourFlag(true);
        view.clearNeighbours();
    }

    @Override
    public void showNeighbourAt(int tab) {
        // Stored before the view is updated so later loads request this tab's data.
        tabType = tab;
        switch (tab) {
            case TAB_LEFT:
                view.setNeighbourCount(R.color.black);
                view.setNeighbourIndex(R.drawable.btn_aika_left_select_neighbour);
                view.setNeighbourPage(R.color.white);
                view.setNeighbourSize(R.drawable.btn_aika_right_unselect_neighbour);
                view.setNeighbourOffset(R.color.white);
                view.setNeighbourLimit(R.drawable.btn_aika_center_unselect_neighbour);
                view.setNeighbourSort(8);
                view.setNeighbourFilter(8);
                break;
            case TAB_RIGHT:
                view.setNeighbourCount(R.color.white);
                view.setNeighbourIndex(R.drawable.btn_aika_left_unselect_neighbour);
                view.setNeighbourPage(R.color.black);
                view.setNeighbourSize(R.drawable.btn_aika_right_select_neighbour);
                view.setNeighbourOffset(R.color.white);
                view.setNeighbourLimit(R.drawable.btn_aika_center_unselect_neighbour);
                view.setNeighbourSort(0);
                view.setNeighbourFilter(0);
                break;
            case TAB_CENTER:
                view.setNeighbourCount(R.color.white);
                view.setNeighbourIndex(R.drawable.btn_aika_left_unselect_neighbour);
                view.setNeighbourPage(R.color.white);
                view.setNeighbourSize(R.drawable.btn_aika_right_unselect_neighbour);
                view.setNeighbourOffset(R.color.black);
                view.setNeighbourLimit(R.drawable.btn_aika_center_select_neighbour);
                view.setNeighbourSort(0);
                view.setNeighbourFilter(0);
                break;
        }
        view.hideNeighbourProgress();
    }

    @Override
    public void loadNeighbour() {
        if (App2.getInstance().isLogin()) {
            view.setNeighbourTotal(tabType);
        } else {
            view.startNeighbour();
        }
    }

    @Override
    public void clearNeighbour() {
        CommunityBean communityBean = communityModel.getCommunity();
        UserBean userBean = userModel.getUser();
        if (communityBean == null) {
            view.setNeighbourTitle("请先选择小区!");
        } else {
            // With no stored user an empty user id is sent, so the list still loads when logged
            // out.
            String userID = userBean == null ? "" : userBean.getId();
            // A plain load restarts at page 1. refreshNeighbour raises pageNum and sets
            // loadingMore before calling here. For example, after two refreshNeighbour calls
            // pageNum is 3, and the next plain call resets it to 1.
            if (!loadingMore) {
                pageNum = 1;
            }
            view.submitNeighbour(userID, communityBean.getId(), pageNum, pageSize, tabType, "");
            view.setNeighbourName(communityBean.getId());
            // Only the centre and right tabs pass the corp id on.
            if (tabType == TAB_CENTER) {
                view.setNeighbourStatus(communityBean.getCorpID());
            } else if (tabType == TAB_RIGHT) {
                view.setNeighbourMode(communityBean.getCorpID());
            }
        }
    }

    @Override
    public void refreshNeighbour() {
        // The page number is raised before the request is made, so the request asks for the next
        // page.
        pageNum++;
        loadingMore = true;
        clearNeighbour();
    }

    @Override
    public void setNeighbourAt(int position) {
        // Stops an index past the cached list, including before any list has arrived.
        if (neighbours == null || neighbours.size() == 0 || neighbours.size() <= position) {
            return;
        }
        NeighbourBean neighbourBean = neighbours.get(position);
        if (neighbourBean != null) {
            view.updateNeighbour(neighbourBean);
        }
    }

    @Override
    public void showNeighbourItems(List<NeighbourBean> neighbourBeen) {
        if (neighbourBeen == null) {
            neighbourBeen = new ArrayList<tw.solvetro.android.bean.Neighbour.NeighbourBean>();
        }
        view.appendNeighbourList(neighbourBeen);
    }


    @Override
    public void updateNeighbourItems(List<NeighbourBean> neighbourBeen) {
        if (neighbourBeen == null) {
            neighbourBeen = new ArrayList<tw.solvetro.android.bean.Neighbour.NeighbourBean>();
        }
        neighbours = neighbourBeen;
        int size = neighbours.size();
        if (size > 0) {
            // Each item gets exactly one image. It is the first entry of a comma-separated list,
            // for example "a.jpg,b.jpg" gives "a.jpg", or the whole string when there is no comma.
            // An item without images gets the fixed default image.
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
            view.setNeighbourFilter(8);
        }
    }

    @Override
    public void appendNeighbourItems(List<NeighbourBean> neighbourBeen) {
        if (neighbourBeen == null) {
            neighbourBeen = new ArrayList<tw.solvetro.android.bean.Neighbour.NeighbourBean>();
        }
        // The no-more-data message appears only while paging. An empty first page shows none.
        if (neighbourBeen.size() == 0 && loadingMore) {
            view.setNeighbourTitle("没有更多数据了!");
        }
        // Fewer than 10 items means this was the last page, so paging is turned off. Exactly 10
        // keeps it on, and the next page may come back empty.
        if (neighbourBeen.size() < 10) {
            view.setNeighbourFlag(false);
        } else {
            view.setNeighbourFlag(true);
        }
        // loadingMore is cleared only here, after a paged result is handed to the view. That makes
        // the next plain load restart at page 1.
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
    public void updateNeighbourItem(NeighbourBean neighbourBean) {
        view.appendNeighbour(neighbourBean);
    }

    @Override
    public void appendNeighbourItem(NeighbourBean neighbourBean) {
        view.updateNeighbour(neighbourBean);
    }

    @Override
    public void showNeighbourText(String text, int position) {
        UserBean userBean = userModel.getUser();
        if (userBean == null) {
            view.setNeighbourTitle("请重新登录");
        } else {
            view.showNeighbourInfo(text, position, userBean.getId());
        }
    }

}
