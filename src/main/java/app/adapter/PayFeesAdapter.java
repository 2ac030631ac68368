/*
 * Drives an expandable fee list in which each group is a PayMentFeesBean and its children are its
 * Content entries, each with a checkbox. Selection state lives in the beans. Tapping a group
 * checkbox copies its new state to all of its children. Tapping a child toggles it and marks the
 * group selected only when every child is, and selectAll sets every group and child. Each of these
 * paths, like setData, refreshes the views first and then passes the whole group list to
 * OnFeesChangedListener, so the caller can update totals and its select-all box.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.PayMentFeesBean;
import tw.solvetro.android.view.AnimatedExpandableListView;

import zdyl.cust.android.R;

/**
 * Description:计费订单适配器
 */

public class PayFeesAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter implements ExpandableListView.OnChildClickListener {

    /**
     * Called after every selection change and on setData; it is invoked without a null check, so
     * it must be non-null.
     */
    private OnFeesChangedListener listener;

    /**
     * Shared with the caller: beans are edited in place, and getData returns this same list.
     */
    private List<PayMentFeesBean> groups;
    private Context context;

    public PayFeesAdapter(Context context, OnFeesChangedListener listener) {
        this.context = context;
        this.listener = listener;
        groups = new ArrayList<>();
    }

    public PayFeesAdapter(Context context, OnFeesChangedListener listener, List<PayMentFeesBean> groups) {
        this.context = context;
        this.listener = listener;
        // A null or empty list is replaced by a new list, so this constructor never leaves groups
        // null.
        if (groups != null && groups.size() > 0) {
            this.groups = groups;
        } else {
            this.groups = new ArrayList<>();
        }
    }

    public void setData(List<PayMentFeesBean> list) {
        // Unlike the constructors, this stores null as given; the getters below treat null as
        // having no groups.
        this.groups = list;
        //  刷新适配器
        notifyDataSetChanged();
        // 通知父checkBox进行判断
        listener.onFeesChanged(list);
    }

    public List<PayMentFeesBean> getData() {
        return groups;
    }

    /***************************************************
     * groups
     *****************************************************/
    @Override
    public int getGroupCount() {
        // Returns zero for both a null and an empty list, so the view asks for no group rows.
        return groups != null && groups.size() > 0 ? groups.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    public PayMentFeesBean getGroupItem(int groupPosition) {
        // Returns null only when there are no groups; a position outside a non-empty list still
        // throws from List.get.
        return groups != null && groups.size() > 0 ? groups.get(groupPosition) : null;
    }

    /**
     * Each missing level (no groups, a null group, or null or empty content) yields null instead
     * of a child.
     */
    public PayMentFeesBean.Content getChildItem(int groupPosition, int childPosition) {
        if (groups != null && groups.size() > 0) {
            PayMentFeesBean group = groups.get(groupPosition);
            if (group != null) {
                List<PayMentFeesBean.Content> contents = group.getContent();
                if (contents != null && contents.size() > 0) {
                    return contents.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, and hasStableIds reports them as stable across
        // refreshes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
        // 用来控制是否点中子项
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent and reused through its tag, so @ViewInject
            // lookups run once per view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_fees, null);
            holder = new GroupViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // 设置右侧图标
        if (isExpanded) {
            holder.selectIcon.setImageResource(R.mipmap.group_select);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.group_unselect);
        }
        PayMentFeesBean bean = groups.get(groupPosition);
        if (bean != null) {
            holder.groupCheckBox.setChecked(bean.isSelect());
            holder.titleText.setText(bean.getTitle());
            // A fresh listener is made on each bind for the group position shown now, so a
            // recycled row toggles the right group.
            holder.groupCheckBox.setOnClickListener(new GroupCheckClickListener(groupPosition));
        }
        return convertView;
    }


    /**
     * Handles the group checkbox: it flips the group's flag and forces every child to the new
     * value, so the group and its children agree after a tap.
     */
    class GroupCheckClickListener implements View.OnClickListener {
        private int groupPosition;

        GroupCheckClickListener(int groupPosition) {
            this.groupPosition = groupPosition;
        }

        @Override
        public void onClick(View view) {
            PayMentFeesBean bean = groups.get(groupPosition);
            // 1、修改父和子的checkBox状态
            bean.isSelect(!bean.isSelect());
            // 2、取父的状态修改子的状态
            int size = bean.getContent().size();
            boolean selectAll = bean.isSelect();
            // Example: a group with three children, one of them selected; tapping the unchecked
            // group sets the group to true and all three children to true.
            for (int i = 0; i < size; i++) {
                bean.getContent().get(i).isSelect(selectAll);
            }
            // The refresh comes before the callback, so the list already shows the new checkboxes
            // when the caller reacts.
            notifyDataSetChanged();
            // 3、通知全选checkBox进行判断
            listener.onFeesChanged(groups);
        }
    }


    /*****************************************************
     * children
     ******************************************************/
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            // Uses the same reuse pattern as the group rows; holder fields are injected once per
            // inflated view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_item_fees, null);
            holder = new ChildViewHolder();
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        PayMentFeesBean bean = groups.get(groupPosition);
        if (bean != null) {
            List<PayMentFeesBean.Content> contents = bean.getContent();
            if (contents != null && contents.size() > 0) {
                PayMentFeesBean.Content content = contents.get(childPosition);
                holder.checkBox.setChecked(content.isSelect());
                // 单个费用的名称
                holder.costName.setText(content.getCostName());
                // 拼接应付款
                holder.debtsAmount.setText(String.format(context.getString(R.string.online_payment_pay_money), content.getDueAmount()));

                // The extra line is shown only when there is a late fee or a waiver. With a late
                // fee of 5 and a waiver of 2 it holds the late-fee part followed by the waiver
                // part. With only a waiver it begins with the space placed before the waiver part.
                // With neither, the line is hidden so a recycled row does not keep old text.
                if (content.getLateFeeAmount() > 0 || content.getWaivAmount() > 0) {
                    String amountText = "";
                    if (content.getLateFeeAmount() > 0) {
                        amountText = "违约金￥" + content.getLateFeeAmount() + "元";
                    }
                    if (content.getWaivAmount() > 0) {
                        amountText = amountText + " 减免￥" + content.getWaivAmount() + "元";
                    }
                    holder.waivAmount.setVisibility(View.VISIBLE);
                    holder.waivAmount.setText(amountText);
                } else {
                    holder.waivAmount.setVisibility(View.GONE);
                }
                // 增加子onclick
                holder.checkBox.setOnClickListener(new ChildCheckClickListener(groupPosition, childPosition));
            }
        }
        return convertView;
    }

    /**
     * Routes a child checkbox tap into toggleChild, the same path as a click on the child row, so
     * both keep the group flag consistent.
     */
    class ChildCheckClickListener implements View.OnClickListener {
        private int groupPosition;
        private int childPosition;

        ChildCheckClickListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View view) {
            // toggleChild takes the child position first and the group second.
            toggleChild(childPosition, groupPosition);
        }
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 for no groups, a null group, or null or empty content, matching getChildItem.
        if (groups != null && groups.size() > 0) {
            PayMentFeesBean pay = groups.get(groupPosition);
            if (pay != null) {
                List<PayMentFeesBean.Content> contents = pay.getContent();
                if (contents != null && contents.size() > 0) {
                    return contents.size();
                }
            }
        }
        return 0;
    }

    /**
     * Sets every child and then its group to the same value, skipping null groups; with no groups
     * it still refreshes and notifies the listener.
     */
    public void selectAll(boolean isSelect) {
        if (groups != null && groups.size() > 0) {
            for (PayMentFeesBean pay : groups) {
                if (pay != null) {
                    List<PayMentFeesBean.Content> contents = pay.getContent();
                    if (contents != null && contents.size() > 0) {
                        for (PayMentFeesBean.Content content : contents) {
                            content.isSelect(isSelect);
                        }
                    }
                    pay.isSelect(isSelect);
                }
            }
        }
        // 倔强的数据更新
        notifyDataSetChanged();
        // 通知父控件进行刷新
        listener.onFeesChanged(groups);
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning true marks the click as handled.
        toggleChild(childPosition, groupPosition);
        return true;
    }


    /**
     * After flipping the child, the loop ANDs the flags of all children, so the group becomes
     * selected only when every child is. For example, children true, false, true give false, and
     * unchecking any one child clears the group.
     */
    public void toggleChild(int childPosition, int groupPosition) {
        PayMentFeesBean.Content building = groups.get(groupPosition).getContent().get(childPosition);
        building.isSelect(!building.isSelect());
        List<PayMentFeesBean.Content> content = groups.get(groupPosition).getContent();
        int len = content.size();
        boolean flag = true;
        for (int i = 0; i < len; i++) {
            boolean selected = content.get(i).isSelect();
            flag = !selected ? false : flag;
        }
        groups.get(groupPosition).isSelect(flag);
        notifyDataSetChanged();
        listener.onFeesChanged(groups);
    }

    /**
     * 父布局组件缓存类
     */
    static final class GroupViewHolder {
        @ViewInject(R.id.cb_group_all_select)
        AppCompatCheckBox groupCheckBox;
        @ViewInject(R.id.iv_group_select)
        AppCompatImageView selectIcon;
        @ViewInject(R.id.tv_group_text)
        AppCompatTextView titleText;

    }

    /**
     * 子布局组件缓存类
     */
    static final class ChildViewHolder {
        @ViewInject(R.id.cb_item_select)
        AppCompatCheckBox checkBox;
        @ViewInject(R.id.tv_item_cost_name)
        AppCompatTextView costName;
        @ViewInject(R.id.tv_item_debts_amount)
        AppCompatTextView debtsAmount;
        @ViewInject(R.id.tv_item_waiv_amount)
        AppCompatTextView waivAmount;
    }

    /**
     * Receives the full group list, not just the changed item, so the receiver must scan it for
     * selected entries.
     */
    public interface OnFeesChangedListener {
        /**
         * 选择的账单变化
         */
        void onFeesChanged(List<PayMentFeesBean> receiptModel);
    }
}
