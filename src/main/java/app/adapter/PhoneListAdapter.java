/*
 * Lists contacts in a RecyclerView, one data-bound row per PhoneBean showing its user name and
 * mobile number, and passes the tapped bean to the OnPhoneClickListener. setData swaps in a new
 * list, turning null into an empty list, and refreshes all rows.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemPhoneBinding;

import tw.solvetro.android.bean.PhoneBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class PhoneListAdapter extends RecyclerView.Adapter<BindingHolder> {

    private List<PhoneBean> items;
    private Context context;
    private OnPhoneClickListener listener;

    public PhoneListAdapter(Context context, OnPhoneClickListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    public void setData(List<PhoneBean> list) {
        this.items = list == null ? new ArrayList<PhoneBean>() : list;

        notifyDataSetChanged();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPhoneBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_phone, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {
        ItemPhoneBinding binding = (ItemPhoneBinding) holder.getBinding();
        final PhoneBean phone = items.get(position);
        if (phone != null) {
            // Missing parts become empty strings so the row never shows the text null. The two
            // parts are joined with no separator: name "A" and number "123" give "A123", and a
            // bean with only a number shows just the number.
            String userName = BaseUtils.isEmpty(phone.getUserName()) ? "" : phone.getUserName();
            String phoneNum = BaseUtils.isEmpty(phone.getMobileTel()) ? "" : phone.getMobileTel();
            binding.tvPhone.setText(userName + phoneNum);
            // Each bind creates a listener bound to this row's bean, so a recycled view reports
            // the bean it now displays.
            binding.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPhoneClick(phone);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Also guards against null, although the constructor and setData never leave items null.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(PhoneBean phone);
    }
}
