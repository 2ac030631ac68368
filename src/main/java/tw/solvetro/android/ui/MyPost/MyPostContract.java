/*
 * Declares the two halves of the my-posts screen: a view interface that draws tabs, fills and
 * extends the post list, deletes posts, shows messages and opens the posting screen, and a
 * presenter interface that picks tabs, loads pages, deletes and opens posts. The presenter reports
 * whether the last page is loaded and can delay an auto refresh for a selected tab.
 */
package tw.solvetro.android.ui.MyPost;

import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;

/**
 * Contract of the my-posts screen: tabs chat, circle and market, paged lists, delete and edit.
 */
public interface MyPostContract {

    interface MyPostContractView {
        void initRecyclerView();

        void initListener();

        void initRefresh();

        void setTvChatTextColor(int colorId);

        void setTvChatBackground(int drawableId);

        void setTvMarketTextColor(int colorId);

        void setTvMarketBackground(int drawableId);

        void setTvCircleTextColor(int colorId);

        void setTvCircleBackground(int drawableId);

        void aoutRefresh();

        /**
         * Takes the user id with a page number and page size, so each page is requested
         * separately.
         */
        void initMyPost(String userId, int pageNo, int pageSize);

        void setList(List<NeighbourBean> beans);

        void addList(List<NeighbourBean> beans);

        void delete(String postId, String userId);

        void showToast(String msg);

        void toPostingActivity(NeighbourBean bean);
    }

    interface MyPostContractPresenter {
        void init();

        void loadFirstPage();

        void loadNextPage();

        /** 1 chat, 2 market, 3 circle. */
        void selectTab(int num);

        /**
         * Receives the loaded list as one raw String, while the view's setList and addList take
         * parsed NeighbourBean lists.
         */
        void onListLoaded(String beanList);

        void deletePost(NeighbourBean bean);

        void openPosting(NeighbourBean bean);

        void onDeleteSuccess(String msg);

        boolean isLastPage();

        void delayAutoRefresh(int selectedTab);
    }
}
