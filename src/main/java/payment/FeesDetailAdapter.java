/*
 * Lists the dated fee details of one fee group and turns a checkbox click into a new selection
 * across the whole group. setFeeGroup must run before any binding, because rows read feeGroup and
 * the list stays empty until it is called. setPosition supplies the group index that gets reported
 * back. A click picks a range by the group's mode, rewrites every detail's select flag, sets the
 * group flag, and passes the group and index to the FeeSelectListener.
 */
package payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BindingHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.databinding.FeesItemBinding;

import tw.solvetro.android.bean.PayMent.PaymentFeesNewBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class FeesDetailAdapter extends RecyclerView.Adapter<BindingHolder> {

    private LayoutInflater inflater;
    private List<PaymentFeesNewBean.FeesBean.FeesDetailBean> details;
    private PaymentFeesNewBean.FeesBean feeGroup;
    private int position;
    private FeeSelectListener parentAdapter;

    FeesDetailAdapter(Context context, FeeSelectListener parentAdapter) {
        inflater = LayoutInflater.from(context);
        this.parentAdapter = parentAdapter;
        details = new ArrayList<>();
    }

    /**
     * feeGroup must not be null. The group's own list is used directly, so flags changed here
     * change that group's details.
     */
    public void setFeeGroup(PaymentFeesNewBean.FeesBean feeGroup) {
        this.feeGroup = feeGroup;
        if (BaseUtils.isEmpty(feeGroup.getFees())) {
            details = new ArrayList<>();
        } else {
            this.details = feeGroup.getFees();
        }
        notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.position = position;
    }


    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FeesItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_fees_new, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(BindingHolder holder, int position) {
        final FeesItemBinding binding = (FeesItemBinding) holder.getBinding();
        final PaymentFeesNewBean.FeesBean.FeesDetailBean detail = details.get(position);

        if (detail != null) {
            // A selected group shows every row checked, whatever the detail's own flag says.
            if (feeGroup.isSelect()) binding.cbState.setChecked(true);
            else binding.cbState.setChecked(detail.isSelect());
            // The pattern gives at least one integer digit and exactly two decimals, for example
            // 1234.5 prints as 1234.50 and 5 as 5.00.
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            binding.tvData.setText(detail.getFeesDueDate());
            binding.tvAmountSum.setText(decimalFormat.format(detail.getDueAmount()) + " 元");
            binding.tvAmount.setText(decimalFormat.format(detail.getDebtsAmount()) + " 待缴");


            binding.cbState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("YEAR".equals(feeGroup.getMode())) {
                        // The new state is checked only when neither the group nor this detail is
                        // selected. If either one is selected, the click clears the range instead.
                        selectSameYear(detail, !(feeGroup.isSelect() || detail.isSelect()));
                    } else {
                        selectUpToMonth(detail, !(feeGroup.isSelect() || detail.isSelect()));
                    }
                }
            });
        }
    }


    //选中一个日期，同年的都选中。
    private void selectSameYear(PaymentFeesNewBean.FeesBean.FeesDetailBean fdb, boolean checked) {
        // Each due date must start with a numeric year before its first dash, or Integer.valueOf
        // throws. Details outside the clicked year are cleared whatever the new state is.
        String date = fdb.getFeesDueDate();
        String yearStr = date.split("-")[0];
        int year = Integer.valueOf(yearStr);
        boolean all = true;
        for (PaymentFeesNewBean.FeesBean.FeesDetailBean it : details) {
            String itDate = it.getFeesDueDate();
            String itYearStr = itDate.split("-")[0];
            int itYear = Integer.valueOf(itYearStr);

            if (itYear == year) {
                it.setSelect(checked);
            } else {
                it.setSelect(false);
                all = false;
            }
        }

        // The group counts as selected only if every detail shares the clicked year and the click
        // checked them. Details spanning two years therefore always leave the group unselected.
        feeGroup.setSelect(all && checked);
        feeGroup.setFees(details);
        parentAdapter.onFeeChanged(feeGroup, position);
    }


    /**
     * @param fdb     点击item的 Model
     * @param checked 是否选中
     */
    private void selectUpToMonth(PaymentFeesNewBean.FeesBean.FeesDetailBean fdb, boolean checked) {
        // Each due date needs a numeric year and month as its first two dash-separated parts, or
        // the split or the parse throws.
        String date = fdb.getFeesDueDate();
        String yearStr = date.split("-")[0];
        String monthStr = date.split("-")[1];
        int year = Integer.valueOf(yearStr);
        int month = Integer.valueOf(monthStr);
        boolean all = true;
        for (PaymentFeesNewBean.FeesBean.FeesDetailBean it : details) {
            String itDate = it.getFeesDueDate();
            String itYearStr = itDate.split("-")[0];
            String itMonthStr = itDate.split("-")[1];
            int itYear = Integer.valueOf(itYearStr);
            int itMonth = Integer.valueOf(itMonthStr);
            //选中不晚于点击日期的月份，其余取消选中
            if (itYear < year || (itYear == year && itMonth <= month)) {
                it.setSelect(checked);
            } else {
                it.setSelect(false);
                all = false;
            }
        }
        // Example: clicking month 5 of a year with checked true selects all details of earlier
        // years and months 1 to 5 of that year. A month 6 detail is cleared, so all is false and
        // the group stays unselected.
        feeGroup.setSelect(all && checked);
        feeGroup.setFees(details);
        parentAdapter.onFeeChanged(feeGroup, position);
    }

    public interface FeeSelectListener {
        void onFeeChanged(PaymentFeesNewBean.FeesBean fees, int position);
    }
}
