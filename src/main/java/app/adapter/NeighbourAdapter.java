/*
 * Binds a list of NeighbourBean posts to rows of one inflated layout that holds two alternative
 * row forms, and passes row taps and like toggles to a NeighbourActionListener. getView picks the
 * form from the type field: 4 shows the market form with price, quality and up to two images, and
 * any other value shows the neighbour form with counts, a like toggle and up to two images. Rows
 * are recycled through a NeighbourViewHolder whose fields xUtils injects from the layout. setItems
 * replaces the shared list and addItems appends to it, each followed by notifyDataSetChanged so
 * the list redraws; setType triggers no redraw, so it should be called before rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;
import org.xutils.view.annotation.ViewInject;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.CircularImage;
import tw.solvetro.android.view.RoundImageView;

import zdyl.cust.android.R;

public class NeighbourAdapter extends BaseAdapter {
    private Context context;
    private List<NeighbourBean> items;
    private NeighbourActionListener listener;
    /**
     * Selects the row form in getView: 4 picks the market form, and any other value, including the
     * default 0, picks the neighbour form.
     */
    private  int type;

    /**
     * Callbacks fired from row clicks: onAgreeClick gets the bean and the like flag after the
     * toggle (1 liked, 0 not), and onClickLister gets the bean of the tapped row area.
     */
    public interface NeighbourActionListener {
        void onAgreeClick(NeighbourBean item, int agree);

        void onClickLister(NeighbourBean item);
    }

    /**
     * Starts with an empty list so addItems can append without a prior setItems.
     */
    public NeighbourAdapter(Context context, NeighbourActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public Object getItem(int position) {
        return getNeighbourAt(position);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged; a
     * null list makes getCount return 0.
     */
    public NeighbourAdapter(Context context, NeighbourActionListener listener, List<NeighbourBean> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null instead of throwing for positions at or past the end: with 3 items, position 3
     * gives 3 + 1 > 3 and so null.
     */
    public NeighbourBean getNeighbourAt(int position) {
        return (items == null || position + 1 > items.size()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both like icons are loaded on every bind because the click listener below swaps between
        // them.
        Drawable red = context.getResources().getDrawable(R.mipmap.zan_red);
        red.setBounds(0, 0, red.getMinimumWidth(), red.getMinimumHeight());//setCompoundDrawables needs explicit bounds

        Drawable gray = context.getResources().getDrawable(R.mipmap.zan_gray);
        gray.setBounds(0, 0, gray.getMinimumWidth(), gray.getMinimumHeight());//setCompoundDrawables needs explicit bounds

        NeighbourViewHolder holder;
        if (convertView == null) {
            holder = new NeighbourViewHolder();
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_neighbourhood, null);
            // xUtils fills the holder's @ViewInject fields from this view, and the holder is
            // stored as the tag so a recycled view skips both inflation and lookup.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (NeighbourViewHolder) convertView.getTag();
        }

        // Read straight from the list; positions come from getCount, so they stay below the size.
        final NeighbourBean bean = items.get(position);
        if (bean != null) {
            if(type == 4){
                holder.neighbourListLayout.setVisibility(View.GONE);
                holder.marketListLayout.setVisibility(View.VISIBLE);
                holder.marketNicknameView.setText(bean.getUserName() + " ");
                holder.marketTimeView.setText(bean.getLastEditDate());
                holder.marketTitleView.setText(bean.getTitle());
                // A price of 0 shows a fixed text instead of a number; any other price gets the
                // currency sign in front, so 25 gives ￥25.
                holder.priceView.setText(bean.getPrice() == 0 ? "价格面议" : "￥" + bean.getPrice());
                holder.qualityView.setText(bean.getQuality());
                // Without a picture URL the default head resource is still loaded through Picasso,
                // which replaces any request still pending for this recycled image view.
                if (!BaseUtils.isEmpty(bean.getUserPic())) {
                    Picasso.with(context)
                            .load(bean.getUserPic())
                            .resize(160, 160)
                            .error(R.mipmap.my_head)
                            .into(holder.marketHeadImage);
                } else {
                    Picasso.with(context)
                            .load(R.mipmap.my_head)
                            .resize(160, 160)
                            .error(R.mipmap.my_head)
                            .into(holder.marketHeadImage);
                }
                if (!BaseUtils.isEmpty(bean.getImages())) {
                    // Resets to the single-image state before any branch runs, so a recycled row
                    // that last showed two images hides the second frame and gets the full rounded
                    // background again.
                    holder.marketImagesLayout.setVisibility(View.VISIBLE);
                    holder.imageFrame.setVisibility(View.GONE);
                    holder.marketImage1.setVisibility(View.VISIBLE);
                    holder.marketImageView.setBackgroundResource(R.drawable.banner_radius);
                    // Only the first two comma-separated URLs are used. String.split drops
                    // trailing empty entries, so "a.jpg," yields one URL and a lone "," yields
                    // none, which is why the length is checked.
                    if (bean.getImages().contains(",")) {
                        String[] urls = bean.getImages().split(",");
                        if (urls.length > 0) { // 拿第一张显示一张图
                            if (!BaseUtils.isEmpty(urls[0])) {
                                Picasso.with(context)
                                        .load(urls[0])
                                        .placeholder(R.mipmap.image_loading)
                                        .error(R.mipmap.ic_default_adimage)
                                        .resize(600, 600)
                                        .centerCrop()
                                        .into(holder.marketImage1);
                            }
                            // A non-empty second URL reveals the second frame and switches the
                            // first image's background to the left-rounded variant, so
                            // "a.jpg,b.jpg" shows both images side by side.
                            if(urls.length > 1) {
                                if (!BaseUtils.isEmpty(urls[1])) {
                                    holder.marketImage1.setVisibility(View.VISIBLE);
                                    holder.imageFrame.setVisibility(View.VISIBLE);
                                    holder.marketImageView.setBackgroundResource(R.drawable.banner_radius_left);
                                    Picasso.with(context)
                                            .load(urls[1])
                                            .placeholder(R.mipmap.image_loading)
                                            .error(R.mipmap.ic_default_adimage)
                                            .resize(600, 600)
                                            .centerCrop()
                                            .into(holder.marketImage2);
                                }
                            }
                        }else {
                            if (urls.length > 0 && !BaseUtils.isEmpty(urls[0])) {
                                Picasso.with(context)
                                        .load(urls[0])
                                        .placeholder(R.mipmap.image_loading)
                                        .error(R.mipmap.ic_default_adimage)
                                        .resize(600, 600)
                                        .centerCrop()
                                        .into(holder.marketImage1);
                            }
                        }
                    } else {
                        // Without a comma the whole string is taken as one URL.
                        Picasso.with(context)
                                .load(bean.getImages())
                                .placeholder(R.mipmap.image_loading)
                                .error(R.mipmap.ic_default_adimage)
                                .resize(600, 600)
                                .centerCrop()
                                .into(holder.marketImage1);
                    }
                }else{
                    holder.marketImagesLayout.setVisibility(View.GONE);
                }
                // The listener is set again on every bind so a tap reports the bean now in this
                // row, not the one it held before recycling.
                holder.marketListLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickLister(bean);
                    }
                });
            }else{
                holder.neighbourListLayout.setVisibility(View.VISIBLE);
                holder.marketListLayout.setVisibility(View.GONE);
                // One-element arrays let the anonymous click listener change the like state and
                // count it captured. Each bind starts them from the bean's values, and this code
                // doesn't write the toggled values back to the bean, so a rebind shows the bean's
                // values again.
                final int[] agreeFlag = {bean.getIsAgree()};
                final int[] agreeCounts = {bean.getAgreeCount()};
                holder.nicknameView.setText(bean.getUserName());
                holder.titleView.setText(bean.getTitle());
                holder.timeView.setText(bean.getPubDate());
                // agreeCountView is injected from the same id as agreeView, so this text lands on
                // the view that the like branch below sets again.
                holder.agreeCountView.setText(String.valueOf(bean.getAgreeCount()));
                holder.commentCountView.setText(String.valueOf(bean.getCommentCount()));
                holder.browseView.setText(String.valueOf(bean.getReadCount()));

                if (!BaseUtils.isEmpty(bean.getUserPic())) {
                    Picasso.with(context)
                            .load(bean.getUserPic())
                            .resize(160, 160)
                            .error(R.mipmap.my_head)
                            .into(holder.headImage);
                } else {
                    Picasso.with(context)
                            .load(R.mipmap.my_head)
                            .resize(160, 160)
                            .error(R.mipmap.my_head)
                            .into(holder.headImage);
                }
                //点赞
                if (agreeFlag[0] == 1) {
                    // A flag of 1 shows the red icon and any other value the gray one; the count
                    // text is the same in both cases.
                    holder.agreeView.setText(String.valueOf(agreeCounts[0]));
                    holder.agreeView.setCompoundDrawables(red, null, null, null);
                } else {
                    holder.agreeView.setText(String.valueOf(agreeCounts[0]));
                    holder.agreeView.setCompoundDrawables(gray, null, null, null);
                }
                final NeighbourViewHolder finalHolder = holder;
                holder.agreeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the view locally first, then reports the new flag. For example,
                        // flag 1 with count 5 turns gray, shows 4 and sends 0; a second tap turns
                        // red, shows 5 and sends 1.
                        if (agreeFlag[0] == 1) {
                            finalHolder.agreeView.setCompoundDrawables(gray, null, null, null);
                            agreeCounts[0] -= 1;
                            finalHolder.agreeView.setText(String.valueOf(agreeCounts[0]));
                            agreeFlag[0] = 0;
                        } else {
                            finalHolder.agreeView.setCompoundDrawables(red, null, null, null);
                            agreeCounts[0] += 1;
                            finalHolder.agreeView.setText(String.valueOf(agreeCounts[0]));
                            agreeFlag[0] = 1;

                        }
                        listener.onAgreeClick(bean, agreeFlag[0]);
                    }
                });
                if (!BaseUtils.isEmpty(bean.getImages())) {
                    holder.imagesLayout.setVisibility(View.VISIBLE);
                    // At most two URLs are shown: image2 is visible only when the split yields
                    // more than one entry.
                    if (bean.getImages().contains(",")) {
                        String[] urls = bean.getImages().split(",");
                        holder.image1.setVisibility(View.VISIBLE);
                        holder.image2.setVisibility(urls.length > 1 ? View.VISIBLE : View.GONE);
                        if (urls.length > 0 && !BaseUtils.isEmpty(urls[0])) {
                            Picasso.with(context)
                                    .load(urls[0])
                                    .placeholder(R.mipmap.image_loading)
                                    .error(R.mipmap.ic_default_adimage)
                                    .resize(600, 600)
                                    .centerCrop()
                                    .into(holder.image1);
                        }
                        if (urls.length > 1) {
                            Picasso.with(context)
                                    .load(urls[1])
                                    .placeholder(R.mipmap.image_loading)
                                    .error(R.mipmap.ic_default_adimage)
                                    .resize(600, 600)
                                    .centerCrop()
                                    .into(holder.image2);
                        }
                    } else {
                        // A single URL hides the second image that a recycled row may still show.
                        holder.image2.setVisibility(View.GONE);
                        holder.image1.setVisibility(View.VISIBLE);
                        Picasso.with(context)
                                .load(bean.getImages())
                                .placeholder(R.mipmap.image_loading)
                                .error(R.mipmap.ic_default_adimage)
                                .resize(600, 600)
                                .centerCrop()
                                .into(holder.image1);
                    }
                } else {
                    holder.imagesLayout.setVisibility(View.GONE);
                }
                // In this form only the urlLayout area opens the post, while the like view has its
                // own listener.
                holder.urlLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickLister(bean);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Replaces the list reference rather than copying it; null becomes a new empty list, so
     * getView and addItems never get null from this path.
     */
    public void setItems(List<NeighbourBean> items) {
        this.items = items == null ? new ArrayList<NeighbourBean>() : items;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place; a null argument adds nothing but still triggers a
     * redraw.
     */
    public void addItems(List<NeighbourBean> items) {
        List<NeighbourBean> list = items == null ? new ArrayList<NeighbourBean>() : items;
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    static final class NeighbourViewHolder {
        @ViewInject(R.id.iv_neighbourhood_head)
        RoundImageView headImage;
        @ViewInject(R.id.tv_neighbourhood_nickname)
        AppCompatTextView nicknameView;
        @ViewInject(R.id.tv_neighbourhood_time)
        AppCompatTextView timeView;
        @ViewInject(R.id.tv_neighbourhood_title)
        AppCompatTextView titleView;
        @ViewInject(R.id.tv_neighbourhood_agree)
        AppCompatTextView agreeView;
        @ViewInject(R.id.tv_neighbourhood_comment)
        AppCompatTextView commentCountView;
        @ViewInject(R.id.tv_neighbourhood_browse)
        AppCompatTextView browseView;
        @ViewInject(R.id.tv_neighbourhood_agree)
        AppCompatTextView agreeCountView;
        @ViewInject(R.id.ll_neighbour_list)
        LinearLayout neighbourListLayout;

        @ViewInject(R.id.ll_url)
        LinearLayoutCompat urlLayout;
        @ViewInject(R.id.ll_imgs)
        LinearLayout imagesLayout;
        @ViewInject(R.id.iv_image)
        ImageView image1;
        @ViewInject(R.id.iv_image1)
        ImageView image2;

        @ViewInject(R.id.ll_market_list)
        LinearLayout marketListLayout;
        @ViewInject(R.id.tv_market_title)
        TextView marketTitleView;
        @ViewInject(R.id.tv_price)
        TextView priceView;
        @ViewInject(R.id.tv_quality)
        TextView qualityView;
        @ViewInject(R.id.ll_market_imgs)
        LinearLayout marketImagesLayout;
        @ViewInject(R.id.iv_market_image)
        ImageView marketImage1;
        @ViewInject(R.id.iv_market_image1)
        ImageView marketImage2;
        @ViewInject(R.id.img_head_market)
        CircularImage marketHeadImage;
        @ViewInject(R.id.tv_market_nickname)
        TextView marketNicknameView;
        @ViewInject(R.id.tv_market_time)
        TextView marketTimeView;
        @ViewInject(R.id.view_marketimg)
        View marketImageView;
        @ViewInject(R.id.fl_image1)
        FrameLayout imageFrame;
    }
}
