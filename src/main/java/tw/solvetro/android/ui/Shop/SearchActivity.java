/*
 * Lets the user type a shop search or pick an earlier one, then opens ShopStoreActivity with that
 * key. The activity extends AppCompatActivity directly, so it sets the keyboard mode, the
 * translucent status bar and xUtils view injection itself before creating SearchHistoryPresenter.
 * The search button, the keyboard's search action and taps on history rows all go through
 * presenter.submitSearch. The presenter calls back search to navigate, setSearchHistoryList to
 * fill the list and showMsg for messages.
 */
package tw.solvetro.android.ui.Shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.ListViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import app.adapter.SearchHistoryAdapter;

import java.util.List;

import view.SearchHistoryView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.solvetro.android.bean.SearchHistoryBean;
import tw.solvetro.android.utils.ToastUtils;

import zdyl.cust.android.R;

import contract.SearchHistoryContract;
import presenter.SearchHistoryPresenter;

@ContentView(R.layout.layout_shop_search)
public class SearchActivity extends AppCompatActivity implements SearchHistoryView {
    /**
     * 搜索条件
     */
    @ViewInject(R.id.et_search_key)
    private AppCompatEditText etSearchKey;
    /**
     * 历史搜索列表
     */
    @ViewInject(R.id.lv_key)
    private ListViewCompat lvKey;
    /**
     * 搜索历史适配器
     */
    private SearchHistoryAdapter historyAdapter;
    /**
     * 搜索P
     */
    private SearchHistoryContract presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, and the window pans instead of resizing
        // once it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //沉浸状态栏
        if (Build.VERSION.SDK_INT >= 19)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //View的注解生效
        x.view().inject(this);
        // Injection must come first, because initEtSearchKey and initLvHistory use the injected
        // fields.
        initPresenter();
    }

    /**
     * 初始化P
     */
    private void initPresenter(){
        presenter=new SearchHistoryPresenter(this);
        presenter.initView();
        presenter.loadSearchHistory();
    }

    @Event({R.id.iv_back, R.id.tv_search})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The raw text is passed untrimmed; any checks on empty input belong to the
                // presenter.
                presenter.submitSearch(etSearchKey.getText().toString());
                break;
            default:
        }
    }

    @Override
    public void initEtSearchKey() {
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Returning true consumes it, while any
                // other action returns false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.submitSearch(etSearchKey.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initLvHistory() {
        historyAdapter = new SearchHistoryAdapter(this);
        lvKey.setAdapter(historyAdapter);
        lvKey.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null entry for the tapped position is skipped. Otherwise the bean's toString
                // value is used as the search key.
                SearchHistoryBean entry = historyAdapter.getEntry(position);
                if (entry != null)
                    presenter.submitSearch(entry.toString());
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.ToastShow(getApplicationContext(), msg);
    }

    @Override
    public void setSearchHistoryList(List<SearchHistoryBean> list) {
        historyAdapter.setHistory(list);
    }

    /**
     * 搜索跳转
     *
     * @param mKey
     */
    @Override
    public void search(String mKey) {
        Intent kk = new Intent();
        kk.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        kk.setClass(this, ShopStoreActivity.class);
        kk.putExtra("Key", mKey);
        // The search screen closes after launching the results, so pressing back from
        // ShopStoreActivity skips it.
        startActivity(kk);
        finish();
    }

}
