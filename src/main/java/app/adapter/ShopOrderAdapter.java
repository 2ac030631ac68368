/*
 * Renders a customer's shop orders as list rows: store name, order number, time, one line per
 * purchased item, the order total, coupon savings, courier details and up to two action buttons
 * chosen by the order's payment, delivery, receipt and evaluation state. getView walks each
 * order's details, computes each item's net price into the shared itemPrice field, adds it into
 * total, and then builds that item's line with createItemView, which reads itemPrice. Each price
 * must therefore be computed before its line is created. The computed total and coupon sum are
 * written back onto the order bean, and button and courier taps go to an OrderActionListener
 * registered through setListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.ShopOrderBean;
import tw.solvetro.android.bean.ShopOrderItemBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ChineseToEnglish;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

public class ShopOrderAdapter extends BaseAdapter {

    private Context context;
    private List<ShopOrderBean> orders;
    private int corpId;

    /**
     * Net price of the item currently being laid out; getView's loop sets it and createItemView
     * reads it for that same item, so its value only holds between those two steps.
     */
    private double itemPrice = 0;
    /**
     * Running sum of item prices for the order being bound; reset at the start of every getView.
     */
    private double total;

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    public ShopOrderAdapter(Context context) {
        this.context = context;
        orders = new ArrayList<>();
    }

    public ShopOrderAdapter(Context context, List<ShopOrderBean> orders) {
        this.context = context;
        this.orders = orders == null ? new ArrayList<>() : orders;
    }

    /**
     * May stay unset, in which case the button and courier taps do nothing.
     */
    private OrderActionListener listener;
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    public ShopOrderBean getOrder(int position) {
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;

        if (convertView == null) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_order, null);
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        final ShopOrderBean order = orders.get(position);
        double couponPrice = 0;
        double couponSum = 0;
        // The shared price fields are reset before the null check, so a null order also leaves
        // them at zero.
        itemPrice = 0;
        total = 0;
        if (order == null) {
            return convertView;
        }
        corpId = order.getCorpId();
        holder.storeName.setText(order.getBussName());
        List<ShopOrderItemBean> items = order.getDetails();
        if (items == null) {
            items = new ArrayList<>();
        }

        String flag = "";
        // A recycled row still holds the item lines of the order it showed before, so they are
        // removed before new ones are added.
        holder.goodsContainer.removeAllViews();
        for (ShopOrderItemBean item : items) {
            itemPrice = 0;
            // Each item's coupon deduction is the sum of its two offset amounts, and it also feeds
            // the order's coupon total.
            couponPrice = item.getOffsetMoney() + item.getOffsetMoney2();
            couponSum += couponPrice;
            // Group-buy items use the group price: for price 20, quantity 3 and a 5 coupon, 20 × 3
            // - 5 = 55.
            if(item.getGroupPrice()>0&&item.getIsGroupBuy().equals("是")){
                itemPrice+=item.getGroupPrice()*item.getQuantity()-couponPrice;

            }else{
                // Property prices are added once per item, not per unit: for sale 50, discount 5,
                // quantity 2, coupon 10 and properties priced 3 and 2, (50 - 5) × 2 - 10 + 5 = 85.
                if(item.getProperty()!=null&&item.getProperty().size()>0){
                    double price=0;
                    for(int i=0;i<item.getProperty().size();i++){
                        price+=item.getProperty().get(i).getPrice();
                    }
                    itemPrice+=(item.getResourcesSalePrice()-item.getResourcesDisCountPrice())*item.getQuantity()-couponPrice+price;
                }else {
                    itemPrice+=(item.getResourcesSalePrice()-item.getResourcesDisCountPrice())*item.getQuantity()-couponPrice;
                }
            }
            Log.e("查看商品原價sss",itemPrice+"");
            if (order.getIsEevaluate() == 1) {
            }
            total += itemPrice;
            // The item line is built right after itemPrice is set, and each line is followed by a
            // 4 dp divider.
            holder.goodsContainer.addView(createItemView(item));
            holder.goodsContainer.addView(createDivider());
        }
        holder.orderNo.setText("订单号：" + order.getReceiptSign());
        Log.e("查看商品原價",itemPrice+"");
        // The bean's amount is overwritten with the total computed here each time its row is
        // drawn.
        order.setAmount(total);
        holder.statisText.setText(String.format(context.getString(R.string.shop_my_order_item_statis), total));
        holder.timeText.setText(order.getReceiptDate());
        if (couponSum > 0) {
            // The coupon sum is stored on the bean only when positive, and the coupon line is
            // hidden otherwise.
            order.setCouponSum(couponSum);
            holder.couponText.setVisibility(View.VISIBLE);
            holder.couponText.setText("优惠券已抵扣 " +"￥"+String.valueOf(couponSum));
        } else {
            holder.couponText.setVisibility(View.GONE);
        }

        // label picks the button actions and is final so the click listeners below capture it;
        // flag is the state text shown on the row.
        final String label;
        if ("未付款".equals(order.getIsPay())) {
            flag = "待付款";
            label = flag;
            holder.courierLayout.setVisibility(View.GONE);

            holder.leftButton.setBackgroundResource(R.drawable.bg_shop_type);
            holder.leftButton.setTextColor(ContextCompat.getColor(context, R.color.shopYellow));
            holder.leftButton.setText("删除订单");
            holder.leftButton.setVisibility(View.VISIBLE);

            holder.rightButton.setBackgroundResource(R.drawable.bg_shop_type);
            holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.shopYellow));
            holder.rightButton.setText("立即付款");
            holder.rightButton.setVisibility(View.VISIBLE);
        } else if ("未收货".equals(order.getIsReceive())) {
            // Before and after shipping the buttons behave the same, since label is "待收货" in both
            // cases; only the shown state text differs.
            if ("未发货".equals(order.getIsDeliver())) {
                flag = "待发货";
                label = "待收货";
            } else {
                flag = "待收货";
                label = "待收货";
            }
            holder.courierLayout.setVisibility(View.VISIBLE);
            // Falls back to a placeholder courier name and an empty number when the order has
            // none.
            holder.courier.setText(BaseUtils.isEmpty(order.getExpress()) ? "暂无物流信息" : order.getExpress());
            holder.courierNum.setText(BaseUtils.isEmpty(order.getExpressNum()) ? "" : order.getExpressNum());

            holder.leftButton.setVisibility(View.INVISIBLE);

            holder.rightButton.setBackgroundResource(R.drawable.bg_shop_type);
            holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.shopYellow));
            holder.rightButton.setText("确认收货");
            holder.rightButton.setVisibility(View.VISIBLE);
        } else if (order.getIsEevaluate() == 0) {
            label = "待评价";
            holder.courierLayout.setVisibility(View.VISIBLE);
            holder.courier.setText(order.getExpress());
            holder.courierNum.setText(order.getExpressNum());

            holder.leftButton.setVisibility(View.INVISIBLE);

            holder.rightButton.setBackgroundResource(R.drawable.bg_shop_border);
            holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
            holder.rightButton.setText("评价");
            holder.rightButton.setVisibility(View.VISIBLE);
        } else {
            label = "交易完成";
            holder.courierLayout.setVisibility(View.VISIBLE);
            holder.courier.setText(order.getExpress());
            holder.courierNum.setText(order.getExpressNum());

            holder.leftButton.setVisibility(View.INVISIBLE);

            holder.rightButton.setBackgroundResource(R.drawable.bg_shop_border);
            holder.rightButton.setTextColor(ContextCompat.getColor(context, R.color.mySubTitle));
            holder.rightButton.setText("删除订单");
            holder.rightButton.setVisibility(View.VISIBLE);
        }

        // Only the first two branches set flag, so orders awaiting evaluation and completed orders
        // show an empty state text.
        holder.orderState.setText(flag);
        // The left button acts only in the unpaid state; in every other state it is made
        // invisible.
        holder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("待付款".equals(label) && listener != null) {
                    listener.onDelOrderClick(order, order.getCorpId());
                }
            }
        });
        // The right button dispatches on the captured label: pay, confirm receipt, evaluate, or
        // delete a completed order.
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("待付款".equals(label)) {
                    if (listener != null) {
                        listener.onContinuePayOrderClick(order);
                    }
                } else if ("待收货".equals(label)) {
                    if (listener != null) {
                        listener.onConfirmGoodsClick(order);
                    }
                } else if ("待评价".equals(label)) {
                    if (listener != null) {
                        listener.onEvalClick(order);
                    }
                } else if ("交易完成".equals(label)) {
                    if (listener != null) {
                        listener.onDelOrderClick(order, order.getCorpId());
                    }
                }
            }
        });
        holder.courierLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the express name after conversion by ChineseToEnglish.getFullSpell,
                    // together with the tracking number.
                    listener.onCourierClick(view, ChineseToEnglish.getFullSpell(order.getExpress()), order.getExpressNum());
                }
            }
        });

        return convertView;
    }

    private View createDivider() {
        View view = new View(context);
        // Width -1 is MATCH_PARENT; the divider is a 4 dp white strip.
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, (int) ScreenUtils.dp2px(context, 4)));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        return view;
    }

    /**
     * Builds one purchased-item line with image, price, crossed-out original price, name, spec
     * names and quantity. It relies on itemPrice already holding this item's net price, so it must
     * only be called from getView's loop right after that price is computed.
     */
    @SuppressLint("SetTextI18n")
    private View createItemView(ShopOrderItemBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_item, null);

        AppCompatImageView image = (AppCompatImageView) view.findViewById(R.id.iv_img);
        String[] images;
        if(BaseUtils.isEmpty(item.getImg())){
            images=new String[]{""};
        }else {
            // Only the first URL is loaded, at 400 × 300, with a loading placeholder and the
            // default image on error.
            images = item.getImg().split(",");
        }
        if (BaseUtils.isEmpty(images[0])) {
            Picasso.with(context).load(R.mipmap.ic_default_adimage).resize(400, 300).into(image);
        } else {

            Picasso.with(context).load(images[0]).resize(400, 300).error(R.mipmap.ic_default_adimage).placeholder(R.mipmap.loading).into(image);
        }

        AppCompatTextView priceText = (AppCompatTextView) view.findViewById(R.id.tv_price);
        TextView costText = (TextView) view.findViewById(R.id.tv_cost);

        // The original price is shown struck through.
        costText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Group-buy lines show the group price times quantity with no coupon deducted, for example
        // 20 × 3 shows ￥60.0.
        if(item.getGroupPrice()>0&&item.getIsGroupBuy().equals("是")){
            priceText.setText("￥"+item.getGroupPrice()*item.getQuantity());
        }else{
            if (item.getProperty() != null && item.getProperty().size() > 0) {
                // With properties, the price is the shared itemPrice, which includes coupon and
                // property amounts, and the original price adds back discount × quantity:
                // itemPrice 85 with discount 5 and quantity 2 shows 95.
                if (item.getResourcesDisCountPrice() > 0) {
                    costText.setVisibility(View.VISIBLE);
                    priceText.setText(String.format(context.getString(R.string.shop_my_order_item_price),itemPrice));
                    costText.setText("原价 " + String.format(context.getString(R.string.shop_my_order_item_price), itemPrice+item.getResourcesDisCountPrice()*item.getQuantity()));
                } else {
                    priceText.setText("￥"+itemPrice);
                    costText.setVisibility(View.GONE);
                }
            } else {
                // Without properties, unit prices are shown without multiplying by quantity: sale
                // 50 with discount 5 shows ￥45.0 and 原价 ￥50.0.
                if (item.getResourcesDisCountPrice() > 0) {
                    costText.setVisibility(View.VISIBLE);
                    priceText.setText("￥"+String.valueOf(item.getResourcesSalePrice()-item.getResourcesDisCountPrice()));
                    costText.setText("原价 " + "￥"+item.getResourcesSalePrice());
                } else {
                    priceText.setText("￥"+String.valueOf(item.getResourcesSalePrice()));
                    costText.setVisibility(View.GONE);
                }
            }
        }


        AppCompatTextView titleText = (AppCompatTextView) view.findViewById(R.id.tv_title);
        titleText.setText(item.getResourcesName());

        AppCompatTextView buyCountText = (AppCompatTextView) view.findViewById(R.id.tv_buy_count);
        // Spec names are joined with spaces before the quantity, giving for example "Red L x2".
        if (item.getProperty() != null && item.getProperty().size() > 0) {
            StringBuilder builder=new StringBuilder();
            for (int i = 0; i <  item.getProperty().size() ; i++) {
                builder.append(item.getProperty().get(i).getSpecName()).append(" ");
            }
            buyCountText.setText(builder.toString()+ "x" +item.getQuantity());
        } else {
            buyCountText.setText("x" +item.getQuantity());
        }
        AppCompatTextView describeText = (AppCompatTextView) view.findViewById(R.id.tv_describe);
        describeText.setText("");

        return view;
    }

    public void setOrders(List<ShopOrderBean> orders) {
        this.orders = orders == null ? new ArrayList<>() : orders;
        Log.e("xxxxxxxx","1");
        notifyDataSetChanged();
    }

    /**
     * Appends to the list already held, which may be the caller's own list from the constructor or
     * setOrders; a null argument adds nothing but still refreshes.
     */
    public void addOrders(List<ShopOrderBean> orders) {
        orders = orders == null ? new ArrayList<>() : orders;
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Receives the row actions; the delete action also gets the order's corp id.
     */
    public interface OrderActionListener {
        void onConfirmGoodsClick(ShopOrderBean order);
        void onCourierClick(View view, String express, String num);
        void onEvalClick(ShopOrderBean order);
        void onContinuePayOrderClick(ShopOrderBean order);
        void onDelOrderClick(ShopOrderBean order,int corpId);
    }

    /**
     * Holds the row's views, filled by xUtils injection from the annotated ids and kept in the
     * row's tag for reuse.
     */
    final static class OrderViewHolder {
        @ViewInject(R.id.rl_courier)
        RelativeLayout courierLayout;

        @ViewInject(R.id.ll_goods)
        LinearLayoutCompat goodsContainer;

        @ViewInject(R.id.tv_store_name)
        AppCompatTextView storeName;
        @ViewInject(R.id.tv_order_state)
        AppCompatTextView orderState;

        @ViewInject(R.id.tv_courier)
        AppCompatTextView courier;
        @ViewInject(R.id.tv_courier_num)
        AppCompatTextView courierNum;

        @ViewInject(R.id.tv_order)
        AppCompatTextView orderNo;

        @ViewInject(R.id.tv_statis)
        AppCompatTextView statisText;
        @ViewInject(R.id.tv_time)
        AppCompatTextView timeText;

        @ViewInject(R.id.btn_mix_l)
        AppCompatButton leftButton;
        @ViewInject(R.id.btn_mix_r)
        AppCompatButton rightButton;

        @ViewInject(R.id.tv_coupon)
        TextView couponText;
    }
}
