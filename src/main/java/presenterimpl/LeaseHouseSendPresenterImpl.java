/*
 * Validates the rent or sale listing form and sends it through the view. rType is set by the tab
 * clicks, and init resets it to 0. It is sent as the listing kind and also picks the price unit.
 * The city comes back from the picker through onResult. onSendSuccess parses the server's JSON
 * reply and closes the screen only when the reply reports success; otherwise it shows the reply's
 * data as the message.
 */
package presenterimpl;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import org.xutils.x;

import lease.LeaseReleaseView;
import presenter.LeaseHouseSendPresenter;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

/**
 * 房屋租售发布：出租/出售、城市，校验后发布
 */
public class LeaseHouseSendPresenterImpl implements LeaseHouseSendPresenter {
    /** Request code of the city picker. */
    public static final int REQUEST_CITY = 1;
    /** The picked city comes back under this key. */
    public static final String CITY = "city";

    private LeaseReleaseView view;
    /** 0 出租, 1 出售 */
    private int rType;

    public LeaseHouseSendPresenterImpl(LeaseReleaseView view) {
        this.view = view;
    }

    @Override
    public void init() {
        onTabClick(0);
    }

    @Override
    public void onTabClick(int position) {
        // position becomes the listing kind as well as the highlighted tab: 0 marks rent as active
        // and 1 marks sale.
        rType = position;
        view.setTvRentBackground(position == 0 ? R.drawable.drawable_house_left : R.drawable.drawable_house_text_left);
        view.setTvRentTextColor(position == 0 ? R.color.white : R.color.styleBg);
        view.setTvBuyBackground(position == 1 ? R.drawable.drawable_house_right : R.drawable.drawable_house_text_right);
        view.setTvBuyTextColor(position == 1 ? R.color.white : R.color.styleBg);
    }

    @Override
    public void onCityClick() {
        view.selectCity();
    }

    @Override
    public void onRetryClick() {
        view.toSendHistory();
    }

    @Override
    public void submit(String nickname, String sex, String city, String address, String mobile,
                       String title, String size, String type, String amount, String describe) {
        String error = null;
        // The checks run in a fixed order and only the first failure is shown; for example, an
        // empty city and an empty title report only the city.
        if (BaseUtils.isEmpty(city)) {
            error = "请选择城市";
        } else if (BaseUtils.isEmpty(address)) {
            error = "请输入所在小区";
        } else if (BaseUtils.isEmpty(title)) {
            error = "请输入标题";
        } else if (BaseUtils.isEmpty(type)) {
            error = "请输入户型";
        } else if (!size.matches("\\d+(\\.\\d+)?")) {
            error = "请输入正确的面积";
        } else if (!amount.matches("\\d+(\\.\\d+)?")) {
            error = "请输入正确的价格";
        } else if (BaseUtils.isEmpty(nickname)) {
            error = "请输入联系人";
        } else if (BaseUtils.isEmpty(mobile)) {
            error = x.app().getString(R.string.tips_mobile);
        } else if (!mobile.matches("1\\d{10}")) {
            error = x.app().getString(R.string.tips_correct_mobile);
        }
        if (error != null) {
            view.showMsg(error);
            return;
        }
        // Rent is priced per month in yuan, a sale in units of 10,000 yuan, as the price filters are.
        view.send(String.valueOf(rType), title, size, type, amount, rType == 0 ? "元/月" : "万元", mobile,
                nickname + ("男".equals(sex) ? "先生" : "女士"), describe);
    }

    @Override
    public void onSendSuccess(String result) {
        BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
        if (response.isResult()) {
            view.showMsg("发布成功");
            view.exit();
        } else {
            // The failure text is String.valueOf of the data, so a reply without data shows
            // "null".
            view.showMsg(String.valueOf(response.getData()));
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker return that carries data updates the city.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            view.setTvCity(data.getStringExtra(CITY));
        }
    }
}
