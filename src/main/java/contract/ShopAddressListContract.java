/*
 * Delivery address list: loads and shows the addresses, deletes one with a confirm step, sets the
 * default, opens add or edit, and can hand a picked address back to the order page.
 */
package contract;

import java.util.List;

import tw.solvetro.android.bean.ShopAddressBean;

/**
 * 收货地址列表
 */
public interface ShopAddressListContract {

    void initView();

    void loadAddressList();

    /**
     * 地址列表到达；null 表示没有数据
     */
    void showAddressList(List<ShopAddressBean> shopAddressBeenList);

    void confirmDelete(ShopAddressBean shopAddressBean);

    void deleteAddress(ShopAddressBean shopAddressBean);

    void setDefaultAddress(ShopAddressBean shopAddressBean);

    /**
     * 选中一个地址交回确认订单页
     */
    void returnSelectedAddress(ShopAddressBean item);

    void addAddress();

    void editAddress(ShopAddressBean shopAddressBean);
}
