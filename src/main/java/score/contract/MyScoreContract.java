/*
 * Pairs the score screen with its presenter. The presenter drives setup, paging and navigation by
 * calling the view. The view issues the score and list requests and passes their results back to
 * the presenter.
 */
package score.contract;

import java.util.List;

import tw.solvetro.android.bean.myScore.MyScoreListBean;

public interface MyScoreContract {
    interface MyScoreView{
        void initRecyclerView();

        void setCurrTimeText(String time);

        void setAccountText(String account);

        void initListener();

        void setMyScoreText(String score);

        void initRefresh();

        void showMsg(String msg);

        void getMyCurrScore(String userid);

        void setList(List<MyScoreListBean> list);

        /**
         * pageIndex starts at 1 for the first page; the presenter passes in its own page size and
         * index.
         */
        void getMyScoreList(String userId, String comId, int pageSize, int pageIndex);

        void autoRefresh();

        void addList(List<MyScoreListBean> list);

        void toCouponExchangeActivity(int score);

        void toScoreRuleActivity(String url);
    }

    interface MyScorePresenter{
        void init();

        void loadData();

        void setScore(int score);

        void onListResponse(String s);

        boolean checkNoMoreData();

        void refreshAfterDelay(int mils);

        void loadNextPage();

        void toScoreRule();

        void toCouponExchange();
    }
}
