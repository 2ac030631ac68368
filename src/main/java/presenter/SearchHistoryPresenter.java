/*
 * Keeps a keyword search history. The presenter reads saved entries from a model it creates and
 * hands them to its view. Each submitted key that is not empty is recorded with a timestamp before
 * the view is asked to run the search. It holds only the view and the model.
 */
package presenter;

import java.util.ArrayList;
import java.util.List;

import contract.SearchHistoryContract;
import view.SearchHistoryView;
import tw.solvetro.android.bean.SearchHistoryBean;
import tw.solvetro.android.model.SearchHistoryModel;
import tw.solvetro.android.model.impl.SearchHistoryModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.DateUtils;

/**
 * 搜索历史Presenter
 */
public class SearchHistoryPresenter implements SearchHistoryContract{

    private SearchHistoryView view;
    private SearchHistoryModel model;

    public SearchHistoryPresenter(SearchHistoryView view) {
        this.view = view;
        this.model = new SearchHistoryModelImpl();
    }

    @Override
    public void initView() {
        view.initEtSearchKey();
        view.initLvHistory();
    }

    @Override
    public void loadSearchHistory() {
        List<SearchHistoryBean> searchHistoryList = model.getSearchHistoryList();
        // A null result from the model becomes an empty list, so the view always receives a
        // non-null list.
        if(searchHistoryList == null) searchHistoryList = new ArrayList<SearchHistoryBean>();
        view.setSearchHistoryList(searchHistoryList);
    }

    @Override
    public void submitSearch(String key) {
        // An empty key stops here: nothing is saved and the view only shows a prompt.
        if(BaseUtils.isEmpty(key)){
            view.showMsg("请输入搜索内容");
            return;
        }

        //保存这次搜索历史
        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
        searchHistoryBean.setKey(key);
        String time = DateUtils.getTime("yyyy/MM/dd HH:mm:ss");
        searchHistoryBean.setTime(time);
        // The time text follows the pattern yyyy/MM/dd HH:mm:ss, and the entry is saved or updated
        // before the view runs the search.
        model.saveOrUpdate(searchHistoryBean);

        view.search(key);
    }
}
