/*
 * Lists the user's saved items in a swipeable list. Each row's surface shows the image, name,
 * business name, price and receipt date, and a swipe reveals a right-hand delete label. The
 * SwipeListAdapter base drives the rows through generateView and fillValues, and finds each row's
 * swipe layout by getSwipeLayoutResourceId. Taps and deletes go to the StoreupActionListener,
 * which setListener must supply before any row is tapped. setStoreups replaces the data,
 * addStoreups appends entries and removeStoreup drops one; each triggers a redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.swipe.SwipeListAdapter;

import tw.solvetro.android.bean.MyStoreupBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 我的收藏的adapter
 */
public class StoreupAdapter extends SwipeListAdapter {
    private Context context;
    /**
     * Never null, because the constructor and setStoreups both store a non-null list, which is why
     * getCount has no null check.
     */
    private List<MyStoreupBean> storeups;
    private LayoutInflater inflater;
    private StoreupActionListener listener;
    /**
     * Overwritten on each fillValues call, so it holds the swipe layout of the row filled most
     * recently.
     */
    private SwipeLayout swipeLayout;

    public StoreupAdapter(Context context) {
        this.context = context;
        this.storeups = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setStoreups(List<MyStoreupBean> StoreupBeen) {
        storeups = StoreupBeen == null ? new ArrayList<MyStoreupBean>() : StoreupBeen;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list; after setStoreups that list is the caller's own object, which
     * grows as well.
     */
    public void addStoreups(List<MyStoreupBean> StoreupBeen) {
        List<MyStoreupBean> temp = StoreupBeen == null ? new ArrayList<MyStoreupBean>() : StoreupBeen;
        storeups.addAll(temp);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storeups.size();
    }

    @Override
    public Object getItem(int i) {
        return storeups.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is simply the position.
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swip;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.item_storeup, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {
        RelativeLayout left = (RelativeLayout) convertView.findViewById(R.id.item_left);
        TextView rightTxt = (TextView) convertView.findViewById(R.id.item_right_txt);

        ImageView storeImage = (ImageView) convertView.findViewById(R.id.im_storeimage);
        TextView storeName = (TextView) convertView.findViewById(R.id.tv_storename);
        TextView storeBusName = (TextView) convertView.findViewById(R.id.tv_storebusname);
        TextView storePrice = (TextView) convertView.findViewById(R.id.tv_storeprice);
        TextView storeTime = (TextView) convertView.findViewById(R.id.tv_storetime);

        final MyStoreupBean storeup = storeups.get(position);

        // getSwipeLayoutResourceId returns the same id for every position, so each row is looked
        // up by that id.
        swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));

        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }
        });

        // Bean and position are captured as finals when the row is filled, so a tap reports the
        // row as it was last filled.
        swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                listener.onItemClick(storeup,position);
                                                            }
                                                        }
        );

        if (storeup != null) {
            // Image choice for a comma-separated value: "a.jpg,b.jpg" loads a.jpg, and ",b.jpg"
            // has an empty first entry and loads b.jpg. "," splits into no entries, since
            // String.split drops trailing empty strings, so the default image is used. Every load
            // is resized to 400 by 300.
            if (!BaseUtils.isEmpty(storeup.getImg())) {
                if (storeup.getImg().contains(",")) {
                    String[] s = storeup.getImg().split(",");
                    if (s.length > 0 && !BaseUtils.isEmpty(s[0])) {
                        Picasso.with(context).load(s[0]).resize(400, 300).into(storeImage);
                    } else if (s.length > 1 && !BaseUtils.isEmpty(s[1])) {
                        Picasso.with(context).load(s[1]).resize(400, 300).into(storeImage);
                    } else {
                        Picasso.with(context).load(R.mipmap.ic_default_adimage).resize(400, 300).into(storeImage);
                    }
                } else {
                    Picasso.with(context).load(storeup.getImg()).resize(400, 300).into(storeImage);
                }
            } else {
                Picasso.with(context).load(R.mipmap.ic_default_adimage).resize(400, 300).into(storeImage);
            }
            storeName.setText(storeup.getResourcesName());
            storeBusName.setText(storeup.getBussName());
            storePrice.setText(storeup.getResourcesSalePrice() + "元");
            storeTime.setText(storeup.getReceiptDate());
            // Any open swipe rows are closed first, then the listener is told to delete this bean
            // at its captured position.
            rightTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAllItems();
                    listener.onDelete(storeup, position);
                }
            });
        }
    }

    /*移除对应的项*/
    public void removeStoreup(int index) {
        // index must be within range; List.remove shifts later entries down by one, and the redraw
        // refills their rows with the new positions.
        storeups.remove(index);
        notifyDataSetChanged();
    }

    public interface StoreupActionListener {
        void onDelete(MyStoreupBean storeup, int position);

        void onItemClick(MyStoreupBean order, int position);
    }

    public void setListener(StoreupActionListener listener) {
        this.listener = listener;
    }
}
