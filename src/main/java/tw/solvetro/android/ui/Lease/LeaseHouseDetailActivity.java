/*
 * Shows one lease listing that arrives as the serialized "LeaseHouseInfoBean" extra. onCreate
 * builds the title bar, wires the banner tap, splits the bean's comma-separated image string into
 * banner pages and copies each bean field into its text view. The image array is kept in imgUrls,
 * which the banner tap indexes by page position to open that picture full screen. The @Event
 * method handles the back icon and the phone number, and tapping the number opens the dialer with
 * the bean's mobile.
 */
package tw.solvetro.android.ui.Lease;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import banner.OnBannerItemClickListener;

import lease.HouseDetailView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.LeaseHouseInfoBean;
import tw.solvetro.android.ui.PostDetails.PostDetailsPictureViewActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.CBViewHolderCreator;
import tw.solvetro.android.view.ConvenientBanner;
import tw.solvetro.android.view.NetworkImageHolderView;

import zdyl.cust.android.R;

/**
 * 租售房源详情：图片、标题、小区、时间、价格、户型面积、联系电话（点击拨打）和描述。
 * The listing comes in the extra "LeaseHouseInfoBean".
 */
@ContentView(R.layout.activity_lease_house_detail)
public class LeaseHouseDetailActivity extends BaseActivity implements HouseDetailView {

    @ViewInject(R.id.convenientBanner)
    private ConvenientBanner banner;
    @ViewInject(R.id.tv_house_title)
    private AppCompatTextView titleText;
    @ViewInject(R.id.tv_commname)
    private AppCompatTextView commText;
    @ViewInject(R.id.tv_time)
    private AppCompatTextView timeText;
    @ViewInject(R.id.tv_amount)
    private AppCompatTextView amountText;
    @ViewInject(R.id.tv_amount_type)
    private AppCompatTextView amountTypeText;
    @ViewInject(R.id.tv_house_type)
    private AppCompatTextView typeText;
    @ViewInject(R.id.tv_house_size)
    private AppCompatTextView sizeText;
    @ViewInject(R.id.tv_instance)
    private AppCompatTextView instanceText;
    @ViewInject(R.id.tv_mobile)
    private AppCompatTextView mobileText;
    @ViewInject(R.id.tv_describe)
    private AppCompatTextView describeText;

    /**
     * Set once in onCreate from the intent; the click handler reads the mobile from it again, not
     * from the text view.
     */
    private LeaseHouseInfoBean house;
    /**
     * Starts as an empty array so it is never null; setBannerData replaces it, and banner taps
     * index into it, so it must hold the same strings in the same order as the banner pages.
     */
    private String[] imgUrls = new String[0];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.showBack(true);
        titleBar.showTitle(true, "房源详情");

        // The extra is cast with no null check and every line below reads from house, so any
        // caller must put the listing under this exact key.
        house = (LeaseHouseInfoBean) getIntent().getSerializableExtra("LeaseHouseInfoBean");
        // The tap listener is wired before any pages exist; it reads imgUrls only when tapped, so
        // it sees whatever array setBannerData stored last.
        initConvenientBanner();
        // "a.jpg,b.jpg" gives two pages. String.split drops trailing empty strings, so "a.jpg,"
        // also gives one page, not two. When BaseUtils.isEmpty reports the string empty, the empty
        // array hides the banner.
        setBannerData(BaseUtils.isEmpty(house.getImages()) ? new String[0] : house.getImages().split(","));
        setTvHouseTitleText(house.getHouseTitle());
        setTvCommName(house.getCommName());
        setTvTime(house.getCreateTime());
        setTvAmount(house.getAmount());
        setTvAmountType(house.getAmountType());
        setTvHouseType(house.getHouseType());
        // The size gets the square-metre sign appended, so a size of 89 is shown as "89㎡".
        setTvHouseSize(house.getHouseSize() + "㎡");
        setTvInstance(house.getInstance());
        setTvMobile(house.getMobile());
        setTvDescribe(house.getDescribe());
    }

    /**
     * xUtils binds this one method to clicks on both ids and the switch tells them apart; ids
     * other than these two do nothing.
     */
    @Event({R.id.iv_back, R.id.tv_mobile})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mobile:
                callMobile(house.getMobile());
                break;
        }
    }

    @Override
    public void initConvenientBanner() {
        banner.setOnItemClickListener(new OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position the banner reports is used directly as an index into imgUrls, which
                // works because the pages were built from that same array in the same order.
                toPhotoView(imgUrls[position]);
            }
        });
    }

    @Override
    public void setBannerData(String[] imgUrls) {
        // Stored before the pages are set, so a tap always indexes the array the current pages
        // came from.
        this.imgUrls = imgUrls;
        // With no pictures the banner is not shown at all.
        banner.setVisibility(imgUrls.length == 0 ? View.GONE : View.VISIBLE);
        // Arrays.asList gives a fixed-size view backed by the array; the copy gives the banner a
        // separate, resizable list.
        List<String> pages = new ArrayList<>(Arrays.asList(imgUrls));
        // The creator returns a new NetworkImageHolderView each time the banner asks for a holder.
        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, pages);
    }

    @Override
    public void toPhotoView(String imgUrl) {
        // The viewer receives the picture's address under the extra "Url".
        Intent intent = new Intent(this, PostDetailsPictureViewActivity.class);
        intent.putExtra("Url", imgUrl);
        startActivity(intent);
    }

    @Override
    public void setTvAmountType(String amountType) {
        amountTypeText.setText(amountType);
    }

    @Override
    public void setTvHouseTitleText(String houseTitle) {
        titleText.setText(houseTitle);
    }

    @Override
    public void setTvCommName(String commName) {
        commText.setText(commName);
    }

    @Override
    public void setTvTime(String time) {
        timeText.setText(time);
    }

    @Override
    public void setTvAmount(String amount) {
        amountText.setText(amount);
    }

    @Override
    public void setTvHouseType(String houseType) {
        typeText.setText(houseType);
    }

    @Override
    public void setTvHouseSize(String houseSize) {
        sizeText.setText(houseSize);
    }

    @Override
    public void setTvInstance(String instance) {
        instanceText.setText(instance);
    }

    @Override
    public void setTvMobile(String mobile) {
        mobileText.setText(mobile);
    }

    @Override
    public void setTvDescribe(String describe) {
        describeText.setText(describe);
    }

    @Override
    public void callMobile(String mobile) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so the app needs no call permission. A mobile of "123" becomes the URI "tel:123".
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }
}
