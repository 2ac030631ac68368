/*
 * Feeds a sectioned RecyclerView with cities and communities grouped by SectionBean: each section
 * gives a header row with its section title, then one row per entry in its list. The overridden
 * create and bind hooks delegate to the helper methods here, and hasFooterInSection returns false
 * for every section. Item rows send taps to CitySelectListener as a city or a community, chosen by
 * each entry's runtime type. setCurrentCity renames the first entry of the first section in place.
 */
package app.house.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BindingHolder;
import app.section.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemSelectCityHeadBinding;
import app.databinding.ItemSelectCityItemBinding;
import app.databinding.WhiteItemBinding;

import tw.solvetro.android.bean.CityBean;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.house.SectionBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class CitySelectAdapter extends SectionAdapter
{
    private Context context;
    private LayoutInflater inflater;
    /**
     * The wildcard accepts a list of any SectionBean subtype; entries are only read from it here.
     */
    private List<? extends SectionBean> sections;
    private CitySelectListener listener;

    public interface CitySelectListener
    {
        void onSelectCity(CityBean cityBean);
        void onSelectCommunity(CommunityBean communityBean);
    }

    public CitySelectAdapter(Context context, CitySelectListener listener)
    {
        this.context = context;
        this.sections = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public <T> void setSections(List<? extends SectionBean> sections)
    {
        // Keeps the caller's list by reference; null becomes empty, so the count methods see zero
        // sections.
        this.sections = sections == null ? new ArrayList<SectionBean>() : sections;
        notifyDataSetChanged();
    }

    public void setCurrentCity(String city)
    {
        // An empty city or an empty section list returns without a refresh.
        if(BaseUtils.isEmpty(city) || sections == null || sections.size() == 0)
        {
            return;
        }

        SectionBean sectionBean = sections.get(0);

        List<?> list = sectionBean.getList();
        if (list == null || list.size() == 0)
        {
            return;
        }

        // The first entry of the first section holds the current city
        Object object = list.get(0);
        // Only a CityBean is renamed. For example, if the first section's list is [CityBean, ...],
        // that entry's city becomes the argument and every row rebinds. Any other entry type
        // leaves the data alone and fires no refresh.
        if(object instanceof CityBean)
        {
            ((CityBean)object).setCity(city);
            notifyDataSetChanged();
        }

    }

    @Override
    protected int getSectionCount()
    {
        // Zero for an empty list, so no headers or items are produced.
        return BaseUtils.isEmpty(sections) ? 0 : sections.size();
    }

    @Override
    protected int getItemCountForSection(int section)
    {
        if (sections == null || sections.size() == 0)
        {
            return 0;
        }
        // A section index in 0..getSectionCount()-1 is expected. A null section, or one with a
        // null list, counts as zero items.
        SectionBean myKidSection = sections.get(section);
        if (myKidSection == null)
        {
            return 0;
        }
        List<?> list = myKidSection.getList();
        // Null and empty both give 0; otherwise the list size, e.g. five communities give five
        // item rows.
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    protected boolean hasFooterInSection(int section)
    {
        // False for every section index.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int section)
    {
        return createCityHeadHolder(parent, section);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section)
    {
        bindCityHead((BindingHolder)holder, section);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int section)
    {
        return createWhiteHolder(parent, section);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section)
    {
        bindWhite((BindingHolder) holder, section);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        return createCityItemHolder(parent, viewType);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position)
    {
        bindCityItem((BindingHolder) holder, section, position);
    }

    protected BindingHolder createCityHeadHolder(ViewGroup parent, int type)
    {
        ItemSelectCityHeadBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_select_city_head, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected BindingHolder createWhiteHolder(ViewGroup parent, int type)
    {
        WhiteItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_white, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected BindingHolder createCityItemHolder(ViewGroup parent, int type)
    {
        ItemSelectCityItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_select_city_item, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    protected void bindCityHead(BindingHolder holder, int position)
    {
        ItemSelectCityHeadBinding binding = (ItemSelectCityHeadBinding) holder.getBinding();
        // Here position is the section index from onBindSectionHeaderViewHolder. A null section
        // keeps the header's previous title.
        SectionBean sectionBean = sections.get(position);
        if(sectionBean != null)
        {
            binding.categoryView.setText(sectionBean.getSection());
        }

        binding.executePendingBindings();
    }

    protected void bindWhite(BindingHolder holder, int position)
    {

    }

    protected void bindCityItem(BindingHolder holder, int section, int position)
    {
        ItemSelectCityItemBinding binding = (ItemSelectCityItemBinding) holder.getBinding();
        SectionBean sectionBean = sections.get(section);
        // Here position is the index within this section's list, in
        // 0..getItemCountForSection(section)-1.
        Object object = sectionBean.getList().get(position);
        // A CityBean shows getCity and reports onSelectCity. A CommunityBean shows getCommName and
        // reports onSelectCommunity. Any other type leaves the recycled row's text and click
        // listener unchanged.
        if(object instanceof CityBean)
        {
            final CityBean city = (CityBean)object;
            binding.cityNameView.setText(city.getCity());
            // A new listener is set on every bind and captures the final local. A recycled row
            // therefore reports the entry it now shows, not the one it was first bound to.
            binding.cityNameView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view)
                {
                    // The listener may be null from the constructor; taps are then ignored.
                    if(listener != null)
                    {
                        listener.onSelectCity(city);
                    }
                }
            });
        }
        else if(object instanceof CommunityBean)
        {
            final CommunityBean community = (CommunityBean)object;
            binding.cityNameView.setText(community.getCommName());
            binding.cityNameView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view)
                {
                    if(listener != null)
                    {
                        listener.onSelectCommunity(community);
                    }
                }
            });
        }
        binding.executePendingBindings();
    }
}
