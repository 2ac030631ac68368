/*
 * Pages the logged-in user's orders by status tab and turns list actions into view calls. type 1
 * to 4 highlights, in turn, the all, wait-pay, wait-goods and wait-evaluation tabs, and it is also
 * sent as the status filter. refresh and loadMore set page before asking the view to fetch, and
 * setOrderData reads the same page to decide between replacing and appending. A reply is therefore
 * taken to belong to the page asked for last.
 */
package presenter;

import android.content.Intent;

import java.util.List;

import contract.OrderContract;
import tw.solvetro.android.bean.ShopOrderBean;
import tw.solvetro.android.bean.ShopOrderItemBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import view.OrderView;
import zdyl.cust.android.R;

/**
 * 我的订单Presenter：按状态分页（每页10条，不足一页即到底），继续支付、确认收货、删除
 */
public class OrderPresenter implements OrderContract {

    private static final int PAGE_SIZE = 10;

    private OrderView view;
    private UserModel userModel;
    /**
     * Starts at 1, the all tab, until init reads "MyOrderType".
     */
    private int type = 1;
    private int page = 1;

    public OrderPresenter(OrderView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    @Override
    public void init(Intent intent) {
        view.initLvShop();
        view.initMaterialRefresh();
        // 列表在 onResume 的自动刷新里加载
        showTab(intent.getIntExtra("MyOrderType", 1));
    }

    private void showTab(int type) {
        this.type = type;
        // Each tab is yellow only when type equals its number, so a type outside 1 to 4 leaves
        // every tab plain.
        view.setTvAllTextColor(type == 1 ? R.color.shopYellow : R.color.black);
        view.setLineAllBackground(type == 1 ? R.color.shopYellow : R.color.white);
        view.setTvWaitPayTextColor(type == 2 ? R.color.shopYellow : R.color.black);
        view.setLineWaitPayBackground(type == 2 ? R.color.shopYellow : R.color.white);
        view.setTvWaitGoodsTextColor(type == 3 ? R.color.shopYellow : R.color.black);
        view.setLineWaitGoodsBackground(type == 3 ? R.color.shopYellow : R.color.white);
        view.setTvWaitEvaluationTextColor(type == 4 ? R.color.shopYellow : R.color.black);
        view.setLineWaitEvaluationBackground(type == 4 ? R.color.shopYellow : R.color.white);
    }

    @Override
    public void switchOrderType(int type) {
        showTab(type);
        refresh();
    }

    @Override
    public void refresh() {
        // Going back to page 1 makes setOrderData replace the list instead of appending to it.
        page = 1;
        load();
    }

    @Override
    public void loadMore() {
        page++;
        load();
    }

    private void load() {
        UserBean user = userModel.getUser();
        if (user == null) {
            view.showMsg("请先登录");
            return;
        }
        view.getOrderData(user.getId(), type, page, "", "", "", "");
    }

    @Override
    public void setOrderData(List<ShopOrderBean> list) {
        if (page == 1) {
            view.setOrderList(list);
        } else {
            view.addOrderList(list);
        }
        // Load more stays on only after a full page: 10 orders enable it, while 7 or a null reply
        // disable it. When the total is a multiple of 10, the last full page still enables one
        // more request, which comes back short.
        view.enableLoadMore(list != null && list.size() == PAGE_SIZE);
    }

    @Override
    public void continuePay(ShopOrderBean bean) {
        // Item names are joined with no separator; an order without details gives an empty string.
        StringBuilder names = new StringBuilder();
        if (bean.getDetails() != null) {
            for (ShopOrderItemBean item : bean.getDetails()) {
                names.append(item.getResourcesName());
            }
        }
        // The coupon counts as used when its sum is above zero. The nature flag is true only for
        // the exact text "平台商城".
        view.onContinuePayOrder(bean.getOrderId(), bean.getBussId(), names.toString(), bean.getAmount(), bean.getCouponSum(),
                bean.getCouponSum() > 0, "平台商城".equals(bean.getBussNature()), bean.getCorpId());
    }

    @Override
    public void confirmGoods(ShopOrderBean bean) {
        view.confirmGoods(bean.getReceiptSign());
    }

    @Override
    public void delOrder(ShopOrderBean bean, int corpId) {
        view.delOrder(bean.getReceiptSign(), corpId);
    }
}
