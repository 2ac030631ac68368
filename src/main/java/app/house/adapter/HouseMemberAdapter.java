/*
 * Lists the people attached to a house in a RecyclerView, one row per HousePresentBean. bindItem
 * builds a caption from the identity code and the last four characters of the mobile number, loads
 * the avatar with Picasso, and shows the name. setMembers replaces the list, turning null into an
 * empty list, and refreshes every row.
 */
package app.house.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import app.adapter.BindingHolder;

import app.databinding.HouseRemoveBinding;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.house.HousePresentBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class HouseMemberAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HousePresentBean> members;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((BindingHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public HouseMemberAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.members = new ArrayList<>();
    }

    /**
     * Stores the caller's list directly, so later changes to it show after the next refresh.
     */
    public void setMembers(List<HousePresentBean> members) {
        this.members = members == null ? new ArrayList<HousePresentBean>() : members;
        notifyDataSetChanged();
    }

    public BindingHolder inflateItem(ViewGroup parent, int viewType) {
        HouseRemoveBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_remove, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    /**
     * A null bean leaves the row exactly as it was last bound.
     */
    public void bindItem(BindingHolder holder, final int position) {
        HousePresentBean bean = members.get(position);
        if (bean != null) {
            String address;
            // Identity codes 1, 2 and 3 pick three role labels, and any other value picks a
            // fallback label. Each caption is the label followed by brackets. The brackets hold a
            // prefix plus the mobile's last four characters, or nothing when the mobile is empty.
            // Code 1 puts no spaces inside its brackets, while the others do.
            switch (bean.getIdentity()) {
                case 1:
                    // substring(length - 4, length) keeps the final four characters, so the mobile
                    // needs at least four characters. For example, 0123456789 keeps 6789.
                    address = "产权人 (" +
                            (BaseUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()))
                            + ")";
                    break;
                case 2:
                    address = "家属 ( " +
                            (BaseUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()))
                            + " )";
                    break;
                case 3:
                    address = "租户 ( " +
                            (BaseUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()))
                            + " )";
                    break;
                default:
                    address = "其他 ( " +
                            (BaseUtils.isEmpty(bean.getMobile()) ? "" : "手机尾号" + bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length()))
                            + " )";
                    break;

            }
            HouseRemoveBinding binding = (HouseRemoveBinding) holder.getBinding();
            // With no picture URL nothing is loaded, and the row shows the default avatar.
            if (!BaseUtils.isEmpty(bean.getUserPic())) {
                // error() shows the default avatar if the download fails.
                Picasso.with(context).load(bean.getUserPic()).error(R.mipmap.my_head).into(binding.imHeadPortrait);
            } else {
                // Cancels any load still pending for this recycled ImageView, so an older row's
                // picture cannot arrive after the default avatar is set.
                Picasso.with(context).cancelRequest(binding.imHeadPortrait);
                binding.imHeadPortrait.setImageResource(R.mipmap.my_head);
            }
            binding.tvUserState.setText(bean.getName()); //姓名
            binding.tvUsername.setText(address);
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0.
        return members == null || members.size() == 0 ? 0 : members.size();
    }
}
