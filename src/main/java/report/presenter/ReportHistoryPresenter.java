/*
 * Drives a paged list of the user's reports for one house, switching between public-area and
 * indoor reports. loadHouses picks the first house bound in the current community and stores it on
 * the UserBean, then sets up the list and calls beginRefresh. A plain load resets to page 1 and
 * loadNextPage advances the page; both ask the view to fetch. showReportHistory then replaces or
 * appends the rows depending on loadingMore.
 */
package report.presenter;

import java.util.ArrayList;
import java.util.List;

import report.contract.ReportHistoryContract;
import report.view.ReportHistoryView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

import zdyl.cust.android.R;

public class ReportHistoryPresenter implements ReportHistoryContract {
    /**
     * Selects the public-area request; any other reportType value takes the indoor request.
     */
    public static final int PUBLIC_TYPE = 1;
    public static final int INDOOR_TYPE = 2;
    private UserModel userModel;
    private CommunityModel communityModel;
    private ReportHistoryView view;

    private int reportType;
    /**
     * One-based; starts at 1 and is reset to 1 by every plain load.
     */
    private int pageIndex;
    private int pageSize = 10;
    /**
     * Set by loadNextPage and cleared by showReportHistory or a plain load. It decides whether
     * results append or replace.
     */
    boolean loadingMore = false;

    public ReportHistoryPresenter(ReportHistoryView view) {
        this.view = view;
        this.userModel = new UserModelImpl();
        this.communityModel = new CommunityModelImpl();

        this.reportType = INDOOR_TYPE;
        this.pageIndex = 1;
    }

    @Override
    public void loadHouses() {
        UserBean user = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        // Without a user or a community, any current house on an existing user is cleared and the
        // placeholder is shown.
        if (user == null || communityBean == null) {
            if (user != null) {
                user.setCurrBindCommunityBean(null);
            }
            view.setCurrHouseName("请选择");
        } else {

            List<HousesBean> list = user.getBindCommunity(communityBean);
            if (list == null || list.size() <= 0) {
                user.setCurrBindCommunityBean(null);
                view.setCurrHouseName("请选择");
            } else {
                // Only the first bound house is chosen; a null first entry is treated like an
                // empty list.
                HousesBean bean = list.get(0);
                if (bean != null) {
                    user.setCurrBindCommunityBean(bean);
                    view.setCurrHouseName(bean.getCommName() + bean.getRoomSign());
                } else {
                    user.setCurrBindCommunityBean(null);
                    view.setCurrHouseName("请选择");
                }
            }
        }
        //初始化
        view.initListView();
        // Like the list setup just above, these run on every path, so the refresh control is
        // prepared and beginRefresh is called even with no house chosen.
        view.initMaterialRefresh();
        view.beginRefresh();
    }

    @Override
    public void loadReportHistory() {
        // A plain load restarts at page 1, also while a load-more is pending.
        pageIndex = 1;
        loadingMore = false;
        requestReportHistory();
    }

    private void requestReportHistory() {
        // Checks community, then user, then current house; each missing one shows its message and
        // sends no request.
        CommunityBean communityBean = communityModel.getCommunity();
        if (communityBean == null) {
            view.showMsg("数据异常!");
        } else {
            UserBean user = userModel.getUser();
            if (user == null) {
                view.showMsg("异常操作!");
            } else {
                HousesBean currBindCommunityBean = user.getCurrBindCommunityBean();
                if (currBindCommunityBean == null) {
                    view.showMsg("请先选择房屋!");
                } else {
                    String custId = currBindCommunityBean.getCustID();
                    String roomId = currBindCommunityBean.getRoomID();
                    String mobile = user.getMobile();

                    // Public requests also pass the user's mobile; indoor requests send only
                    // community, customer, page and size.
                    if (reportType == PUBLIC_TYPE) {
                        //公区报事
                        view.getPublicReportHistoryInfo(communityBean.getId(), custId, mobile, pageIndex, pageSize);
                    } else {
                        //户内报事
                        view.getIndoorReportHistoryInfo(communityBean.getId(), custId, pageIndex, pageSize);
                    }
                }
            }
        }
    }

    @Override
    public void loadNextPage() {
        // The page advances before the request. loadingMore stays set until showReportHistory
        // runs or a plain load starts.
        this.pageIndex++;
        this.loadingMore = true;
        requestReportHistory();
    }

    @Override
    public void showReportHistory(List<ReportHistoryBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        // A null list counts as empty. An empty extra page turns load-more off, while an empty
        // plain load only reports no data, yet still clears the list below and re-enables
        // load-more.
        if (list.size() == 0) {
            if (loadingMore) {
                view.enableLoadMore(false);
                view.showMsg("没有更多数据了!");
            } else {
                view.showMsg("暂无数据!");
            }
        }

        // Three rows from loadNextPage are added below the current ones and the flag is cleared.
        // The next result then replaces the list unless loadNextPage runs again.
        if (loadingMore) {
            view.addReportHistoryList(list);
            loadingMore = false;
        } else {
            view.setReportHistoryList(list);
            view.enableLoadMore(true);
        }

    }

    @Override
    public void openReportDetail(ReportHistoryBean bean) {
        if (bean == null) {
            view.showMsg("数据异常!");
        } else {
            view.toReportHistoryDetail(bean);
        }
    }

    @Override
    public void showHouseList() {
        UserBean user = userModel.getUser();
        CommunityBean communityBean = communityModel.getCommunity();
        if (user != null) {
            List<HousesBean> list = user.getBindCommunity(communityBean);
            // The picker opens only when a user exists and has at least one house in the current
            // community; otherwise nothing happens.
            if (list != null && list.size() > 0) {
                view.showHouseList(list);
            }
        }
    }

    @Override
    public void selectHouse(HousesBean bean) {
        if (bean != null) {
            view.setCurrHouseName(bean.getCommName() + bean.getRoomSign());
        } else {
            view.setCurrHouseName("请选择");
        }
        UserBean user = userModel.getUser();
        if (user != null) {
            // A null bean clears the current house. The reload below, which restarts at page 1 for
            // any selection, then stops at the house check once community and user exist.
            user.setCurrBindCommunityBean(bean);
        }

        loadReportHistory();
    }

    @Override
    public void switchReportType(int type) {
        // The type is stored before styling, so an unknown value changes no button but still
        // routes requests to the indoor call.
        this.reportType = type;
        switch (type) {
            case PUBLIC_TYPE:
                //switch to public
                view.setTvPublicBackground(R.drawable.btn_aika_right_select);
                view.setTvPublicTextColor(R.color.white);
                view.setTvIndoorBackground(R.drawable.btn_aika_left_unselect);
                view.setTvIndoorTextColor(R.color.styleBg);
                break;
            case INDOOR_TYPE:
                //switch to indoor
                view.setTvPublicBackground(R.drawable.btn_aika_right_unselect);
                view.setTvPublicTextColor(R.color.styleBg);
                view.setTvIndoorBackground(R.drawable.btn_aika_left_select);
                view.setTvIndoorTextColor(R.color.white);
                break;
        }
        view.beginRefresh();
    }
}
