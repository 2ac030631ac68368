/*
 * Contract for the delivery address list: load a user's addresses, show them, delete one after a
 * confirm step, mark one as default, return one as the result, or open the editor.
 */
package view;

import java.util.List;

import tw.solvetro.android.bean.ShopAddressBean;

/**
 * 收货地址列表页
 */
public interface ShopAddressListView {

    void initListener();

    void initLvAddressManager();

    void getShopAddress(String userId);

    void setShopAddress(List<ShopAddressBean> list);

    /**
     * The confirm step gets the whole bean; the delete that follows it takes only the id.
     */
    void confirmDelShopAddress(ShopAddressBean bean);

    void delShopAddress(String id);

    void setDefaultShopAddress(String id);

    void setReturnResult(ShopAddressBean bean);

    /**
     * null 为新增，否则编辑这个地址
     */
    void toAddAddress(ShopAddressBean bean);

    void showMsg(String msg);
}
