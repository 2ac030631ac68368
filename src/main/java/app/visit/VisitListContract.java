/*
 * Pairs the view and presenter interfaces of a visit list screen. The view fetches visits by user
 * and community id, and the presenter receives the loaded items through onListLoaded and clicks
 * through onVisitClicked.
 */
package app.visit;

import java.util.List;

import tw.solvetro.android.bean.visit.VisitBean;

public interface VisitListContract {
    interface VisitListView{
        void initActionBar();
        void initRecycleView();
        void initFresh();

        void getVisitList(String userId,String communityId);
        void setNoContentVisible(int visible);
        void setList(List<VisitBean> list);
        void toVisitDetailActivity(VisitBean obj);

        void exit();
        void showMsg(String msg);
        void post(Runnable runnable);
    }

    interface VisitListPresenter{
        void start();
        void loadVisitList();
        void onListLoaded(List<VisitBean> obj);
        void onVisitClicked(VisitBean obj);
    }
}
