/*
 * Shows a list of VisitBean rows in a RecyclerView, with each row inflated as a data-bound
 * item_visit layout held in a BindingHolder. setVisits swaps in a new list and refreshes the whole
 * view. Binding then fills the row's text views from the bean, putting placeholders in for empty
 * values, and sends row taps to the ItemClickListener given at construction.
 */
package visit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.VisitItemBinding;

import tw.solvetro.android.bean.visit.VisitBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

import zdyl.cust.android.R;

public class VisitAdapter extends RecyclerView.Adapter{
    private LayoutInflater inflater;
    /**
     * Never null: the constructor starts it empty and setVisits replaces null with an empty list,
     * so getItemCount can always call size.
     */
    private List<VisitBean> visits;
    private Context context;
    private ItemClickListener listener;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder itemViewHolder = (BindingHolder) holder;
        bindVisitHolder(itemViewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public interface ItemClickListener{
        void onItemClick(VisitBean bean);
    }

    public VisitAdapter(Context context, ItemClickListener listener){
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.visits = new ArrayList<>();
    }

    public void setVisits(List<VisitBean> visits){
        // A non-null list is kept by reference, so later changes to it appear only after another
        // notify.
        this.visits = visits==null?new ArrayList<VisitBean>():visits;
        this.notifyDataSetChanged();
    }

    public BindingHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve against the
        // RecyclerView, which attaches the row itself.
        VisitItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_visit, parent, false);
        BindingHolder holder = new BindingHolder(itemBinding.getRoot());
        holder.setBinding(itemBinding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindVisitHolder(BindingHolder holder, int position){
        VisitItemBinding itemBinding = (VisitItemBinding) holder.getBinding();
        // Holders are recycled, so the click listener is set on every bind; this one, which
        // reports null, stays only when the bean is null.
        itemBinding.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(null);
            }
        });
        final VisitBean bean = visits.get(position);
        if (bean != null) {
            // An empty plan name or category shows the placeholder 无, while an empty state shows
            // nothing.
            itemBinding.tvPlanType.setText(BaseUtils.isEmpty(bean.getPlanName())?"无":bean.getPlanName());
            itemBinding.tvPlanDate.setText(BaseUtils.isEmpty(bean.getQuestionnaireCategory())?"无":bean.getQuestionnaireCategory());
            itemBinding.tvPlanState.setText(BaseUtils.isEmpty(bean.getState())?"":bean.getState());
            if (!BaseUtils.isEmpty(bean.getEndTime())){
                // End times containing a dash are parsed with the dashed pattern and all others
                // with the slash pattern; both go to DateUtils.ConvertTime with yyyy-MM-dd HH:mm
                // as output.
                String formatTime = bean.getEndTime().contains("-")? DateUtils.ConvertTime(bean.getEndTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm") : DateUtils.ConvertTime(bean.getEndTime(), "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm");
                itemBinding.tvPlanName.setText(formatTime);
            } else {
                itemBinding.tvPlanName.setText("无");
            }
            itemBinding.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }
}
