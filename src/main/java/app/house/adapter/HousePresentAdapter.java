/*
 * Lists the people attached to a house in a RecyclerView, one data-bound row each with a portrait,
 * name, role label with a shortened mobile number, and a remove button. setPresents swaps the
 * backing list and refreshes. bindPresent builds the label from the bean's identity code and
 * mobile, loads the portrait with Picasso, and wires the remove button to RemoveListener with the
 * bound bean. Every row uses the same layout.
 */
package app.house.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import app.adapter.BindingHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.HouseUserBinding;

import tw.solvetro.android.bean.house.HousePresentBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class HousePresentAdapter extends RecyclerView.Adapter
{
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference from setPresents; never null once constructed or set.
     */
    private List<HousePresentBean> presents;
    private RemoveListener listener;

    public interface RemoveListener
    {
        void remove(HousePresentBean change);
    }

    public HousePresentAdapter(Context context, RemoveListener listener)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.presents = new ArrayList<>();
    }

    public void setPresents(List<HousePresentBean> presents)
    {
        this.presents = presents == null ? new ArrayList<HousePresentBean>() : presents;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
    {
        // The type is passed along but does not choose a layout, since there is only one.
        return createPresentHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindPresent((BindingHolder)holder, position);
    }

    public BindingHolder createPresentHolder(ViewGroup parent, int type)
    {
        HouseUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_house_user, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindPresent(BindingHolder holder, int position)
    {
        final HousePresentBean bean = presents.get(position);
        if(bean != null){

            // Role label followed by the last four digits of the mobile number
            String presentText = null;
            // Codes 1, 2 and 3 pick fixed role labels. Any other code, including 0, gets the
            // fallback label. Each branch appends the same mobile suffix.
            switch (bean.getIdentity())
            {
                case  1:
                    presentText =  "产权人";
                    // An empty mobile adds nothing. A mobile longer than four characters keeps
                    // only its last four after a prefix, e.g. one ending in 5678 gives "(" +
                    // prefix + "5678 )". Four or fewer characters are shown whole, e.g. "1234"
                    // gives "(1234 )".
                    presentText+=(BaseUtils.isEmpty(bean.getMobile())?"":("("+(bean.getMobile().length()>4?("手机尾号"+ bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length())+" )"):(bean.getMobile()+" )"))));
                    break;
                case 2:
                    presentText =  "家属";
                    presentText+=(BaseUtils.isEmpty(bean.getMobile())?"":("("+(bean.getMobile().length()>4?("手机尾号"+ bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length())+" )"):(bean.getMobile()+" )"))));
                    break;
                case 3:
                    presentText =  "租户";
                    presentText+=(BaseUtils.isEmpty(bean.getMobile())?"":("("+(bean.getMobile().length()>4?("手机尾号"+ bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length())+" )"):(bean.getMobile()+" )"))));
                    break;
                default:
                    presentText =  "其他";
                    presentText+=(BaseUtils.isEmpty(bean.getMobile())?"":("("+(bean.getMobile().length()>4?("手机尾号"+ bean.getMobile().substring(bean.getMobile().length() - 4, bean.getMobile().length())+" )"):(bean.getMobile()+" )"))));
                    break;
            }

            HouseUserBinding binding = (HouseUserBinding) holder.getBinding();
            // With no picture URL the image view shows my_head. A failed load shows my_head.
            if(!BaseUtils.isEmpty(bean.getUserPic())){
                // Picasso tracks the target view, so a newer request for the same recycled view
                // replaces the older one.
                Picasso.with(context).load(bean.getUserPic()).error(R.mipmap.my_head).into(binding.imSwipePortrait);
            }
            else{
                // Cancelling first stops an earlier request for this recycled view from later
                // overwriting the default image.
                Picasso.with(context).cancelRequest(binding.imSwipePortrait);
                binding.imSwipePortrait.setImageResource(R.mipmap.my_head);
            }
            binding.tvSwipeUserState.setText(bean.getName());
            binding.tvSwipeUsername.setText(presentText);
            // The handler captures this row's bean, and rebinding replaces it, so a recycled row
            // removes the person it now shows. The constructor's listener is called directly on
            // each tap.
            binding.btRemove.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view)
                {
                    listener.remove(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // Zero for a null or empty list, otherwise its size.
        return presents == null || presents.size() == 0 ? 0 : presents.size();
    }
}
