/*
 * Renders houses as a sectioned RecyclerView: each HouseBean is one section, its header shows
 * getCoping, and its rows are the HousesBean entries from getList. The SectionAdapter base calls
 * the overridden hooks for counts, view creation and binding. These delegate to the create and
 * bind helpers below, and footers are switched off. Taps on a row and on its delete button go to
 * HouseActionListener with the member, section and position. setHouses replaces the data and
 * triggers a full refresh.
 */
package app.house.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BindingHolder;

import app.databinding.HouseItemBinding;
import app.databinding.HouseStateBinding;
import app.databinding.WhiteItemBinding;

import app.section.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.house.HouseBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

public class HouseAdapter extends SectionAdapter {
    /**
     * Receives row and delete taps. It is called on each tap, so it must be non-null for clicks to
     * work.
     */
    private HouseActionListener listener;
    private Context context;
    private List<HouseBean> houses;
    private LayoutInflater inflater;

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHouseStateHolder(parent, viewType);
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        bindHouse((BindingHolder) holder, section, position);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindHouseState((BindingHolder) holder, section);
    }

    /**
     * Footer holders use a plain layout and bind nothing. hasFooterInSection turns footers off, so
     * this path only matters if that changes.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return createWhiteHolder(parent, viewType);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindEmpty((BindingHolder) holder, section);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createHouseHolder(parent, viewType);
    }


    public HouseAdapter(Context context, HouseActionListener listener) {
        this.context = context;
        this.houses = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
    }


    /**
     * Keeps the caller's list as is. Null becomes an empty list, so the section count is 0.
     */
    public void setHouses(List<HouseBean> houses) {
        this.houses = houses == null ? new ArrayList<HouseBean>() : houses;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return houses == null ? 0 : houses.size();
    }

    /**
     * A section whose getList is null counts as having no rows, so only its header shows. For
     * example, two houses with lists of 3 and null give sections of 3 and 0 rows.
     */
    @Override
    protected int getItemCountForSection(int section) {
        return houses == null ? 0 : (houses.get(section).getList() == null ? 0 : houses.get(section).getList().size());
    }

    /**
     * Returning false for every section means no footer rows are laid out, so bindEmpty has
     * nothing to do.
     */
    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }



    protected BindingHolder createHouseStateHolder(ViewGroup parent, int viewType) {
        HouseStateBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_state, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected BindingHolder createWhiteHolder(ViewGroup parent, int viewType) {
        WhiteItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_white, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }


    protected BindingHolder createHouseHolder(ViewGroup parent, int viewType) {
        HouseItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    /**
     * The header text is the section's getCoping value. setHouses never leaves houses null, so the
     * null check only guards the field.
     */
    protected void bindHouseState(BindingHolder holder, int section){
        HouseStateBinding binding = (HouseStateBinding) holder.getBinding();
        if (houses != null) {
            binding.tvHouse.setText(houses.get(section).getCoping());
        }

    }

    protected void bindEmpty(BindingHolder holder, int section) {

    }

    /**
     * The right arrow drawable is loaded and given 20dp square bounds on every bind, because
     * setCompoundDrawables draws using the bounds set on the drawable rather than its intrinsic
     * size.
     */
    protected void bindHouse(BindingHolder holder, final int section, final int position) {
        HouseItemBinding binding = (HouseItemBinding) holder.getBinding();
        Drawable rightDrawable = ContextCompat.getDrawable(context, R.mipmap.title_back_gray_right);
        rightDrawable.setBounds(0, 0, (int) ScreenUtils.dp2px(context, 20),
                (int) ScreenUtils.dp2px(context, 20));
        binding.tvMyNumber.setCompoundDrawables(null, null, rightDrawable, null);
        // Reads the row by section and then position. The base adapter only asks for positions
        // below getItemCountForSection, which is 0 when getList is null.
        final HousesBean member = houses.get(section).getList().get(position);
        // For a null member, the text and click listeners from the view's previous use stay in
        // place.
        if (member != null) {
            binding.tvLocation.setText(member.getCommName());
            binding.tvUnit.setText(member.getRoomSign());
            // The label comes from the first flag equal to the string "1", checked in the order
            // tenant, household, cust. A member with several flags gets the earliest one, and a
            // member with none gets the fallback label.
            if ("1".equals(member.getIsTenant())) {
                binding.tvName.setText("租户");
            } else if ("1".equals(member.getIsHousehold())) {
                binding.tvName.setText("家属");
            } else if ("1".equals(member.getIsCust())) {
                binding.tvName.setText("业主");
            } else {

                binding.tvName.setText("其他");
            }

            // Shows the binding count followed by a unit suffix. A count of 3 reads as 3 followed
            // by that suffix.
            binding.tvMyNumber.setText(member.getBindingCount() + "人");

            // These handlers capture the member, section and position from this bind, so they
            // report the values from when the row was last bound.
            binding.rlHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(member, section, position);
                }
            });

            binding.btDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.delete(member, section, position);
                }
            });
        }
    }

    /**
     * Callback for row actions. section and position index into the list given to setHouses.
     */
    public interface HouseActionListener {
        void onclick(HousesBean housesBean, int section, int position);

        void delete(HousesBean housesBean, int section, int position);
    }

}
