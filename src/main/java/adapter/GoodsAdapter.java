/*
 * Shows goods in a list view, each row with a picture, a name and a price after a yuan sign.
 * setData swaps in a new list and refreshes. getView reuses a recycled row when one is passed in
 * and sets every field again, so nothing from an earlier row stays on screen.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.shop.GoodShopBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * The home page's recommended goods: picture, name and price.
 */
public class GoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodShopBean> items = new ArrayList<>();

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GoodShopBean> list) {
        // Null becomes an empty list, so getCount never sees null. The caller's list object is
        // held itself, not copied.
        this.items = list == null ? new ArrayList<GoodShopBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GoodShopBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_goods, parent, false);
        }
        GoodShopBean bean = items.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_goods);
        // An empty image skips Picasso and shows the default picture at once. Otherwise that same
        // picture stands in until the load ends.
        if (BaseUtils.isEmpty(bean.getImg())) {
            image.setImageResource(R.mipmap.ic_default_adimage);
        } else {
            Picasso.with(context).load(bean.getImg()).placeholder(R.mipmap.ic_default_adimage).into(image);
        }
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(bean.getResourcesName());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + bean.getResourcesSalePrice());
        return convertView;
    }
}
