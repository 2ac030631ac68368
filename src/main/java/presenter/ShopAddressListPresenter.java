/*
 * Backs the shipping-address list screen by turning user actions into view calls. Loading asks the
 * view to fetch addresses for the logged-in user's ID, and results come back through
 * showAddressList. Delete, set-default, select and edit actions are forwarded with the chosen
 * address or its ID. The presenter keeps no list of its own.
 */
package presenter;

import java.util.ArrayList;
import java.util.List;

import contract.ShopAddressListContract;
import view.ShopAddressListView;
import tw.solvetro.android.bean.ShopAddressBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;

/**
 * 收货地址列表Presenter
 */
public class ShopAddressListPresenter implements ShopAddressListContract{

    private ShopAddressListView view;

    //数据处理
    private UserModel userModel;

    public ShopAddressListPresenter(ShopAddressListView view) {
        this.view = view;
        userModel = new UserModelImpl();
    }

    @Override
    public void initView() {
        view.initListener();
        //初始化ListView
        view.initLvAddressManager();
    }

    @Override
    public void loadAddressList() {
        UserBean user = userModel.getUser();
        if(user != null){
            // With no user nothing is fetched and the list stays as it was.
            view.getShopAddress(user.getId());
        }
    }

    @Override
    public void showAddressList(List<ShopAddressBean> shopAddressBeenList) {
        // A null result is shown as an empty list rather than reaching the view as null.
        if(shopAddressBeenList == null) shopAddressBeenList = new ArrayList<ShopAddressBean>();

        view.setShopAddress(shopAddressBeenList);
    }

    @Override
    public void confirmDelete(ShopAddressBean shopAddressBean) {
        if(shopAddressBean != null){
            // Deleting takes two steps: this asks the view to confirm, and deleteAddress then
            // removes the address by ID.
            view.confirmDelShopAddress(shopAddressBean);
        }
    }

    @Override
    public void deleteAddress(ShopAddressBean shopAddressBean) {
        // There is no null check here, so a null address throws NullPointerException.
        view.delShopAddress(shopAddressBean.getId());
    }

    @Override
    public void setDefaultAddress(ShopAddressBean shopAddressBean) {
        if(shopAddressBean != null){
            view.setDefaultShopAddress(shopAddressBean.getId());
        }
    }

    @Override
    public void returnSelectedAddress(ShopAddressBean item) {
        if(item != null){
            view.setReturnResult(item);
        }
    }

    @Override
    public void addAddress() {
        // null stands for a new address, while editAddress passes the existing one.
        view.toAddAddress(null);
    }

    @Override
    public void editAddress(ShopAddressBean shopAddressBean) {
        view.toAddAddress(shopAddressBean);
    }
}
