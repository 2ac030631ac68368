/*
 * Lists fee groups. Each row holds a header with a checkbox, an expand icon and a payment-mode
 * label, plus a nested FeesDetailAdapter for the group's details. Clicks on the header change the
 * bean and redraw the whole list. Detail clicks come back through onFeeChanged, which stores the
 * updated group and redraws. Every selection change hands the full fee list to the
 * FeesChangeListener.
 */
package payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.CurrentFeesItemBinding;

import tw.solvetro.android.bean.PayMent.PaymentFeesNewBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class PaymentFeesAdapter extends RecyclerView.Adapter<BindingHolder> implements FeesDetailAdapter.FeeSelectListener {


    private Context context;
    private LayoutInflater inflater;
    private List<PaymentFeesNewBean.FeesBean> fees;
    private FeesChangeListener listener;

    public PaymentFeesAdapter(Context context, FeesChangeListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        fees = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so onFeeChanged writes into the caller's list.
     */
    public void setFees(List<PaymentFeesNewBean.FeesBean> fees) {
        this.fees = BaseUtils.isEmpty(fees) ? new ArrayList<PaymentFeesNewBean.FeesBean>() : fees;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fees.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CurrentFeesItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_curren_fees_new, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(BindingHolder holder, int position) {
        final CurrentFeesItemBinding binding = (CurrentFeesItemBinding) holder.getBinding();
        final PaymentFeesNewBean.FeesBean fee = fees.get(position);
        if (fee != null) {
            //只有 B0001、B0002 两类费用显示缴费方式
            if (fee.getSysCostSign().equals("B0001") || fee.getSysCostSign().equals("B0002")) {
                // A null mode is mapped to an empty string because switching on a null String
                // throws NullPointerException. The empty string then falls through to the blank
                // label.
                switch (fee.getMode() == null ? "" : fee.getMode()) {
                    case "YEAR":
                        binding.tvModel.setText("年缴");
                        break;
                    case "MONTH":
                        binding.tvModel.setText("月缴");
                        break;
                    default:
                        binding.tvModel.setText("");
                        break;
                }
            } else {
                binding.tvModel.setText("");
            }

            binding.cbItemSelect.setChecked(fee.isSelect());
            binding.tvItemCostName.setText(fee.getCostName() + "(合计：" + fee.getTotalDueAmount() + "元）");
            // An expanded value of 1 means open. Any other value shows the closed icon and hides
            // the details.
            binding.imSelect.setImageResource(1 == fee.getExpanded() ? R.mipmap.group_select : R.mipmap.group_unselect);
            binding.recyclerView.setVisibility(1 == fee.getExpanded() ? View.VISIBLE : View.GONE);

            // A new detail adapter is built on every bind. It gets this row's position before
            // setFeeGroup, so its clicks report the right index.
            FeesDetailAdapter detailAdapter = new FeesDetailAdapter(context, this);
            // Returning false keeps the nested list from scrolling vertically on its own.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            binding.recyclerView.setHasFixedSize(true);
            detailAdapter.setPosition(position);
            detailAdapter.setFeeGroup(fee);
            binding.recyclerView.setAdapter(detailAdapter);

            binding.imSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles 1 to 0 and any other value to 1, then redraws so the icon and the
                    // visibility follow.
                    fee.setExpanded(1 == fee.getExpanded() ? 0 : 1);
                    notifyDataSetChanged();
                }
            });

            binding.cbItemSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the group flag flips, and the details keep their own flags. The nested
                    // rows show checked while the group is selected, and show their own flags
                    // again once it is cleared.
                    fee.setSelect(!fee.isSelect());
                    notifyFeesChanged();
                    notifyDataSetChanged();
                }
            });

        }
    }

    private void notifyFeesChanged() {
        listener.onFeesChanged(fees);
    }

    //费用发生改变，通知监听者。
    @Override
    public void onFeeChanged(PaymentFeesNewBean.FeesBean fees, int position) {
        // The group is stored back at the index the detail adapter was given. The list is redrawn
        // before the listener hears of the change.
        this.fees.set(position, fees);
        notifyDataSetChanged();
        notifyFeesChanged();
    }

    public interface FeesChangeListener {
        void onFeesChanged(List<PaymentFeesNewBean.FeesBean> fees);
    }
}
