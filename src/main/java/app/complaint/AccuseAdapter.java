/*
 * Shows complaint types in a RecyclerView through data binding. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindHolder, which inflate item_accuse and fill its
 * type label. Tapping a row passes that row's bean to the AccuseListener given at construction.
 * setAccuses swaps the list and redraws.
 */
package app.complaint;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemAccuseBinding;

import tw.solvetro.android.bean.Accuse.AccuseBean;

import zdyl.cust.android.R;

public class AccuseAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AccuseBean>accuses;
    private AccuseListener listener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates comes from createHolder.
        bindHolder((BindingHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder( parent, viewType);
    }

    public interface AccuseListener{
        void onclick(AccuseBean bean);
    }

    public AccuseAdapter(Context context,AccuseListener listener) {
        this.context = context;
        this.listener=listener;
        accuses= new ArrayList<>();
    }

    public void setAccuses(List<AccuseBean> list) {
        accuses=list==null?new ArrayList<AccuseBean>():list;
        notifyDataSetChanged();
    }

    /*创建ViewHolder*/
    public BindingHolder createHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters but attach is false, since RecyclerView attaches
        // item views itself.
        ItemAccuseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
               R.layout.item_accuse, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }


    /*绑定ViewHoder*/
    public void bindHolder(BindingHolder holder, int position){
        final ItemAccuseBinding binding = (ItemAccuseBinding) holder.getBinding();
        final AccuseBean accuse =accuses.get(position);
        // A null entry clears the label, so no earlier row's text stays on it.
        if (accuse!=null) {
           binding.tvTypeAccuse.setText(accuse.getTypeName());
        } else {
           binding.tvTypeAccuse.setText("");
        }
        // The listener is set again on each bind so a recycled row reports its current bean, which
        // is null for a null entry.
        binding.llTypeAccuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onclick(accuse);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list; the constructor and setAccuses both store a non-null
        // list.
        return accuses==null||accuses.size()==0? 0 : accuses.size();
    }
}
