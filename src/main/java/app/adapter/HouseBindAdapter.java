/*
 * Lists the houses bound to the account in a ListView, each recycled row showing the community
 * name and room sign. Each row's unbind button reports the bean's relation id to a
 * HouseUnbindListener. setHouses swaps the data and redraws. A row entering at a position past
 * lastPosition, the furthest row animated so far, slides in.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.house.HousesBean;

import zdyl.cust.android.R;

/**
 * 绑定房屋的adapter
 */
public class HouseBindAdapter extends BaseAdapter {
    private Context context;
    private List<HousesBean> houses;
    private HouseUnbindListener listener;
    /**
     * Highest row position that has played the entry animation; starting at 2 means rows 0 to 2
     * never animate and row 3 is the first to do so.
     */
    private int lastPosition = 2;

    public HouseBindAdapter(Context context, HouseUnbindListener listener) {
        this.context = context;
        this.listener = listener;
        this.houses = new ArrayList<>();
    }

    public HouseBindAdapter(Context context, HouseUnbindListener listener, List<HousesBean> houses) {
        this.context = context;
        this.houses = houses;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return houses == null ? 0 : houses.size();
    }

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    public HousesBean getHouse(int position) {
        return houses == null ? null : houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BindHouseHolder holder;
        if (convertView == null) {
            holder = new BindHouseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bind_house, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BindHouseHolder) convertView.getTag();
        }
        final HousesBean bean = houses.get(position);
        if (bean != null) {
            holder.commName.setText(bean.getCommName());
            holder.roomSign.setText(bean.getRoomSign());
            // A new click listener is set on every bind, so a recycled button reports the relation
            // id of the bean now shown; with no listener the tap is ignored.
            holder.unbindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.unBindClickListener(bean.getRelationID());
                    }
                }
            });
        }
        // Only moving past lastPosition animates. Going down from row 4 to row 5 plays
        // up_from_bottom and stores 5, while scrolling back to row 3 plays nothing.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
            convertView.startAnimation(animation);
            lastPosition = position;
        }
        return convertView;
    }

    public void setHouses(List<HousesBean> houses) {
        // A null list becomes empty; lastPosition is kept, so rows up to the old furthest position
        // do not animate again.
        this.houses = houses == null ? new ArrayList<HousesBean>() : houses;
        notifyDataSetChanged();
    }

    public interface HouseUnbindListener {
        void unBindClickListener(String relationId);
    }

    static final class BindHouseHolder {
        @ViewInject(R.id.tv_commname)
        AppCompatTextView commName;
        @ViewInject(R.id.tv_roomsign)
        AppCompatTextView roomSign;
        @ViewInject(R.id.btn_unbind)
        AppCompatButton unbindButton;
    }
}
