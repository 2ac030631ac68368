/*
 * Screen with two tabs, advice and replies, plus a house picker. It acts as a passive view for
 * AikaPresenter. Clicks are forwarded to the presenter, which calls back into the view methods to
 * build the pager, switch tabs, restyle the two tab labels, show the house list and set the house
 * name. The fields are filled from the xUtils annotations. The presenter is created and
 * initialised at the end of onCreate, after the title bar is set up.
 */
package tw.solvetro.android.ui.Aika;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import app.adapter.TabPagerAdapter;
import app.aika.contract.AikaPresenter;
import app.aika.presenter.AikaPresenterImpl;
import app.aika.ui.AdviceFragment;
import app.aika.ui.ReplyFragment;
import app.reply.HouseSelectView;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.view.BaseItemDialog;
import tw.solvetro.android.view.MyViewPager;

import zdyl.cust.android.R;

/**
 * 社区建议：提交建议、查看回复，选择房屋
 */
@ContentView(R.layout.activity_aika)
public class AikaActivity extends BaseActivity implements HouseSelectView {

    @ViewInject(R.id.tv_house)
    private AppCompatTextView houseText;
    @ViewInject(R.id.tv_advice)
    private AppCompatTextView adviceText;
    @ViewInject(R.id.tv_reply)
    private AppCompatTextView replyText;
    @ViewInject(R.id.view_pager)
    private MyViewPager viewPager;

    private AikaPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, "社区建议");
        presenter = new AikaPresenterImpl(this);
        presenter.init();
    }

    /**
     * One xUtils click handler covers the listed ids. The tab labels pass only an index, 0 for
     * advice and 1 for replies; the presenter decides the paging and styles.
     */
    @Event({R.id.iv_back, R.id.rl_house, R.id.tv_advice, R.id.tv_reply})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_house:
                presenter.chooseHouse();
                break;
            case R.id.tv_advice:
                presenter.selectTab(0);
                break;
            case R.id.tv_reply:
                presenter.selectTab(1);
                break;
        }
    }

    @Override
    public void initViewPage() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AdviceFragment());
        fragments.add(new ReplyFragment());
        // The adapter instance is not kept; nothing in this class refers to it after construction.
        new TabPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        // Swiping is turned off, so pages change only through the tab labels. The offscreen limit
        // equals the fragment count, 2, which keeps both fragments alive while switching.
        viewPager.setPagingEnabled(false);
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void selectView(int index) {
        // Passing false switches the page without the scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public void showHouseList(List<HousesBean> list) {
        // The dialog labels each house by its RoomSign field and returns the choice as an Object,
        // which is cast back to HousesBean for the presenter.
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object select) {
                presenter.showHouse((HousesBean) select);
            }
        }).setSingleChoiceItems(list, "RoomSign").show();
    }

    @Override
    public void setTvAdviceBackground(int drawableId) {
        // The argument is a drawable resource id, resolved here through ContextCompat; the
        // text-colour setters do the same with colour ids.
        adviceText.setBackgroundDrawable(ContextCompat.getDrawable(this, drawableId));
    }

    @Override
    public void setTvAdviceTextColor(int colorId) {
        adviceText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void setTvReplyBackground(int drawableId) {
        replyText.setBackgroundDrawable(ContextCompat.getDrawable(this, drawableId));
    }

    @Override
    public void setTvReplyTextColor(int colorId) {
        replyText.setTextColor(ContextCompat.getColor(this, colorId));
    }

    @Override
    public void sendNotifyDataBroadcast() {
        // Any receiver registered for this action gets it; no extras are sent.
        sendBroadcast(new Intent("tw.solvetro.android.NOTIFY_DATA"));
    }

    @Override
    public void setCurrHouseName(String houseName) {
        houseText.setText(houseName);
    }
}
