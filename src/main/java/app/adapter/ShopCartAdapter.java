/*
 * Backs the shopping cart ListView. The adapter holds the cart items and changes their selection
 * flag and quantity directly on each ShopCartInfoBean, then calls the CartActionListener so the
 * host can recalculate totals or sync with the server. getSelected and unitPrice let the host
 * compute the checkout sum from the same items and the same price rule that the rows show.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.PropertyDetailBean;
import tw.solvetro.android.bean.ShopCartInfoBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 购物车行：勾选、图片、名称、规格、单价、数量加减、删除
 */
public class ShopCartAdapter extends BaseAdapter {

    public interface CartActionListener {
        void onSelectChanged();

        /**
         * 数量已改在 item 上
         */
        void onCountChanged(ShopCartInfoBean item);

        void onDelete(ShopCartInfoBean item);
    }

    private Context context;
    private CartActionListener listener;
    private List<ShopCartInfoBean> items = new ArrayList<>();

    public ShopCartAdapter(Context context, CartActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<ShopCartInfoBean> items) {
        this.items = items == null ? new ArrayList<ShopCartInfoBean>() : items;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call with the items whose select flag is set, in cart order; with
     * nothing selected it returns an empty list.
     */
    public List<ShopCartInfoBean> getSelected() {
        List<ShopCartInfoBean> selected = new ArrayList<>();
        for (ShopCartInfoBean item : items) {
            if (item.isSelect()) selected.add(item);
        }
        return selected;
    }

    public void selectAll(boolean select) {
        // Writes the flag into every item and refreshes, but does not call onSelectChanged; the
        // caller updates its own totals.
        for (ShopCartInfoBean item : items) item.setSelect(select);
        notifyDataSetChanged();
    }

    /**
     * 单价：售价 − 优惠 + 所选规格加价
     */
    public static double unitPrice(ShopCartInfoBean item) {
        // Example: a sale price of 100, a discount of 10 and specs costing 5 and 3 give 98. Specs
        // add to the price, and a null property list adds nothing.
        double price = item.getResourcesSalePrice() - item.getResourcesDisCountPrice();
        if (item.getProperty() != null) {
            for (PropertyDetailBean spec : item.getProperty()) price += spec.getPrice();
        }
        return price;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_cart, parent, false);
        }
        final ShopCartInfoBean item = items.get(position);
        CheckBox select = (CheckBox) convertView.findViewById(R.id.cb_select);
        // A checked-change listener is cleared before setChecked, so showing the stored state on a
        // recycled box fires nothing; the user's taps come in through the click listener below.
        select.setOnCheckedChangeListener(null);
        select.setChecked(item.isSelect());
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the box has already toggled, so its new state is
                // copied into the item before the host is told.
                item.setSelect(((CheckBox) v).isChecked());
                listener.onSelectChanged();
            }
        });

        ImageView image = (ImageView) convertView.findViewById(R.id.iv_img);
        // Only the first entry of the comma-separated image list is used. "a.jpg,b.jpg" gives
        // "a.jpg", while ",b.jpg" gives an empty string and the default picture.
        String img = BaseUtils.isEmpty(item.getImg()) ? "" : item.getImg().split(",", -1)[0];
        if (BaseUtils.isEmpty(img)) {
            image.setImageResource(R.mipmap.ic_default_adimage);
        } else {
            Picasso.with(context).load(img).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).into(image);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getResourcesName());
        StringBuilder specs = new StringBuilder();
        if (item.getProperty() != null) {
            // Spec names are joined with spaces, and the trailing space is trimmed before display.
            for (PropertyDetailBean spec : item.getProperty()) specs.append(spec.getSpecName()).append(' ');
        }
        ((TextView) convertView.findViewById(R.id.tv_spec)).setText(specs.toString().trim());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(String.format(context.getString(R.string.shop_my_order_item_price), unitPrice(item)));
        ((TextView) convertView.findViewById(R.id.tv_count)).setText(String.valueOf(item.getNumber()));

        convertView.findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1; the minus tap is ignored at 1, and removal
                // goes through delete instead.
                if (item.getNumber() > 1) {
                    item.setNumber(item.getNumber() - 1);
                    // The row is redrawn before the host is told, so the new count shows even
                    // while onCountChanged is running.
                    notifyDataSetChanged();
                    listener.onCountChanged(item);
                }
            }
        });
        convertView.findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is enforced here; any stock limit is left to the listener.
                item.setNumber(item.getNumber() + 1);
                notifyDataSetChanged();
                listener.onCountChanged(item);
            }
        });
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is entirely the listener's job; the adapter does not remove the item
                // from its list.
                listener.onDelete(item);
            }
        });
        return convertView;
    }
}
