/*
 * Presents two coupon tabs through CouponView for the current user: tab 1 asks for the usable
 * coupons and tab 3 for the usage records. The shared state is the tab and page fields. switchTab
 * and refresh go back to page 1, and loadMore advances the page only on the usage tab. Replies
 * come back through setCouponList, which sums the balances, and setUsedList, which replaces the
 * list on page 1 and appends later pages.
 */
package presenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import presentercontract.CouponPresenter;
import tw.solvetro.android.bean.CouponBean;
import tw.solvetro.android.bean.EmployBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import views.CouponView;
import zdyl.cust.android.R;

/**
 * 优惠券Presenter：可用券一次取回并合计余额；使用记录分页（每页10条）
 */
public class CouponPresenterImpl implements CouponPresenter {

    private static final int TAB_DRAW = 1;
    private static final int TAB_USE = 3;

    private CouponView view;
    private UserModel userModel;
    private int tab = TAB_DRAW;
    private int page = 1;

    public CouponPresenterImpl(CouponView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    @Override
    public void init() {
        view.initView();
        switchTab(TAB_DRAW);
    }

    @Override
    public void switchTab(int tab) {
        this.tab = tab;
        // Any tab other than 1 is styled and loaded as the usage tab.
        boolean draw = tab == TAB_DRAW;
        view.setDrawBackgrund(draw ? R.drawable.btn_aika_left_select : R.drawable.btn_aika_left_unselect);
        view.setDrawtvColor(draw ? R.color.white : R.color.black);
        view.setUseBackgrund(draw ? R.drawable.btn_aika_right_unselect : R.drawable.btn_aika_right_select);
        view.setUsertvColor(draw ? R.color.black : R.color.white);
        // Every switch reloads from page 1.
        refresh();
    }

    @Override
    public boolean isRefreshEnabled() {
        return userModel.getUser() != null;
    }

    @Override
    public void refresh() {
        page = 1;
        load();
    }

    @Override
    public void loadMore() {
        if (tab == TAB_DRAW) {
            // 可用券没有分页
            view.amout();
            return;
        }
        // The page number is raised before the request; setUsedList reads it to choose between
        // replacing and appending.
        page++;
        load();
    }

    private void load() {
        UserBean user = userModel.getUser();
        if (user == null) {
            view.showMsg("请先登录");
            view.amout();
            return;
        }
        if (tab == TAB_DRAW) {
            view.getDrawAsk(user.getId(), page);
        } else {
            view.getUseAsk(user.getId(), page);
        }
    }

    @Override
    public void setCouponList(List<CouponBean> list) {
        if (list == null) list = new ArrayList<>();
        // BigDecimal adds the balances without double rounding drift: 0.1 plus 0.2 gives 0.3, not
        // 0.30000000000000004, and the total becomes a double only once.
        BigDecimal sum = BigDecimal.ZERO;
        for (CouponBean coupon : list) {
            sum = sum.add(BigDecimal.valueOf(coupon.getBalance()));
        }
        view.getCouponList(list);
        view.setSumCoupon(sum.doubleValue());
        view.onRefresh();
    }

    @Override
    public void setUsedList(List<EmployBean> list) {
        // A null reply is treated as an empty page, so the view never gets null.
        if (list == null) list = new ArrayList<>();
        if (page == 1) {
            view.getUserList(list);
        } else {
            view.getAddUserList(list);
        }
    }
}
