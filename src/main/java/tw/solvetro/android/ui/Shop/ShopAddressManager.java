/*
 * Lists the user's shipping addresses and lets the user add, edit or delete one, or make it the
 * default. ShopAddressListPresenter decides what to do, while this activity makes the requests and
 * draws the results. The list is read on every resume, so it shows fresh data after the add or
 * edit screen closes. Deletes and default changes both use reloadObserver, which shows the
 * server's message and reads the list again. Tapping a row passes that address to the presenter;
 * setReturnResult hands an address back to the caller and closes the screen.
 */
package tw.solvetro.android.ui.Shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import api.ServiceApi;
import app.adapter.ShopAddressAdapter;
import app.databinding.ShopAddressManagerBinding;
import contract.ShopAddressListContract;
import presenter.ShopAddressListPresenter;
import tw.solvetro.android.base.BaseNewActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ShopAddressBean;
import view.ShopAddressListView;
import zdyl.cust.android.R;

/**
 * 收货地址管理：新增、编辑、删除、设为默认；点一个地址把它交回确认订单页（ShopAddressBean）
 */
public class ShopAddressManager extends BaseNewActivity implements ShopAddressListView, ShopAddressAdapter.AddressActionListener {

    private ShopAddressManagerBinding binding;
    private ShopAddressListContract presenter;
    private ShopAddressAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before the presenter starts, since initListener and
        // initLvAddressManager read its views.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_shop_address_manager);
        binding.titleBar.tvTitle.setText(getString(R.string.shop_address_manager));
        binding.titleBar.tvRight.setText("新增");
        presenter = new ShopAddressListPresenter(this);
        presenter.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从新增/编辑页回来时重新读
        presenter.loadAddressList();
    }

    @Override
    public void initListener() {
        binding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addAddress();
            }
        });
    }

    @Override
    public void initLvAddressManager() {
        // The activity is passed twice here, and the second argument is the action listener. The
        // row buttons therefore call onSetDefault, onEdit and onDelete on this activity.
        adapter = new ShopAddressAdapter(this, this);
        binding.lvAddress.setAdapter(adapter);
        binding.lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's bean goes to the presenter instead of being returned here
                // directly.
                presenter.returnSelectedAddress(adapter.getItem(position));
            }
        });
    }

    @Override
    public void getShopAddress(String userId) {
        addRequest(ServiceApi.getShopAddress(userId), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
                // On a true result the data field holds the address list as JSON; otherwise its
                // text is shown as the message.
                if (response.isResult()) {
                    presenter.showAddressList(new Gson().<List<ShopAddressBean>>fromJson(response.getData().toString(),
                            new TypeToken<List<ShopAddressBean>>() {
                            }.getType()));
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }

    @Override
    public void setShopAddress(List<ShopAddressBean> list) {
        // An empty list shows the no-content panel; a non-empty one hides it.
        binding.rlNoContent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setList(list);
    }

    @Override
    public void onSetDefault(ShopAddressBean bean) {
        presenter.setDefaultAddress(bean);
    }

    @Override
    public void onEdit(ShopAddressBean bean) {
        presenter.editAddress(bean);
    }

    @Override
    public void onDelete(ShopAddressBean bean) {
        presenter.confirmDelete(bean);
    }

    @Override
    public void confirmDelShopAddress(final ShopAddressBean bean) {
        // Only the confirm button deletes. The cancel button has no listener and just closes the
        // dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除该地址?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteAddress(bean);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void delShopAddress(String id) {
        addRequest(ServiceApi.delShopAddress(id), reloadObserver());
    }

    @Override
    public void setDefaultShopAddress(String id) {
        addRequest(ServiceApi.setDefaultShopAddress(id), reloadObserver());
    }

    /**
     * 显示服务器的话并重新读列表
     */
    private BaseObserver<String> reloadObserver() {
        return new BaseObserver<String>() {
            @Override
            protected void onSuccess(String result) {
                // The message is shown and the list is read again whether or not the server's
                // result flag is true.
                showMsg(new Gson().fromJson(result, BaseResponse.class).getData().toString());
                presenter.loadAddressList();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            // The progress indicator covers the request from start to finish.
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        };
    }

    @Override
    public void setReturnResult(ShopAddressBean bean) {
        Intent intent = new Intent();
        // The caller reads the address under the key ShopAddressBean with RESULT_OK.
        intent.putExtra("ShopAddressBean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void toAddAddress(ShopAddressBean bean) {
        Intent intent = new Intent(this, ShopAddressAddActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null bean opens the add screen empty; otherwise the bean is passed under
        // ShopAddressBean for editing.
        if (bean != null) {
            intent.putExtra("ShopAddressBean", bean);
        }
        startActivity(intent);
    }
}
