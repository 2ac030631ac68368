/*
 * Backs the delivery address list. Each row is a data-binding view cached in the row's tag, filled
 * with the receiver, phone and address, and it marks the default address with a checked radio
 * button. Set-default, edit and delete taps pass the row's ShopAddressBean to the
 * AddressActionListener, and the listener does the actual work and then calls setList with fresh
 * data.
 */
package app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemAddressManagerBinding;
import tw.solvetro.android.bean.ShopAddressBean;

import zdyl.cust.android.R;

/**
 * 收货地址行：收件人、电话、地址、默认地址、编辑、删除
 */
public class ShopAddressAdapter extends BaseAdapter {

    public interface AddressActionListener {
        void onSetDefault(ShopAddressBean bean);

        void onEdit(ShopAddressBean bean);

        void onDelete(ShopAddressBean bean);
    }

    private Context context;
    private AddressActionListener listener;
    private List<ShopAddressBean> list = new ArrayList<>();

    public ShopAddressAdapter(Context context, AddressActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<ShopAddressBean> list) {
        this.list = list == null ? new ArrayList<ShopAddressBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShopAddressBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAddressManagerBinding binding;
        // A new row is inflated and its binding stored in the tag; a recycled row gets the binding
        // back from the tag, which saves a lookup of every view on each bind.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_address_manager, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemAddressManagerBinding) convertView.getTag();
        }
        final ShopAddressBean bean = list.get(position);
        binding.tvName.setText(bean.getUserName());
        binding.tvPhone.setText(bean.getMobile());
        binding.tvAddress.setText(bean.getAddress());
        // An isDefault of exactly 1 marks the default address; any other value leaves the radio
        // unchecked.
        binding.rbSetDefault.setChecked(bean.getIsDefault() == 1);
        binding.rbSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the radio of the address that is already default does nothing, so the
                // listener sees only real changes.
                if (bean.getIsDefault() != 1) listener.onSetDefault(bean);
            }
        });
        binding.llAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit and delete are handed straight to the listener with the bean; the adapter
                // changes no data itself.
                listener.onEdit(bean);
            }
        });
        binding.llAddressDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(bean);
            }
        });
        return convertView;
    }
}
