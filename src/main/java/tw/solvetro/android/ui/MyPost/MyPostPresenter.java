/*
 * Holds paging state and login checks for the my-posts screen and drives its view through
 * MyPostContract. init wires up the view's widgets and starts a refresh. loadFirstPage and
 * loadNextPage read the current user and ask the view to fetch a page, and the view returns the
 * raw JSON to onListLoaded. onListLoaded parses it, sets lastPage from its size, and either
 * replaces or appends the list depending on which kind of load started it.
 */
package tw.solvetro.android.ui.MyPost;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.Neighbour.NeighbourBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;

import zdyl.cust.android.R;

public class MyPostPresenter implements MyPostContract.MyPostContractPresenter {
    private MyPostContract.MyPostContractView view;
    private UserBean user;
    private UserModel model;
    /**
     * The page size is fixed at 10; onListLoaded compares against the same literal to detect the
     * last page.
     */
    private int pageSize;
    private int pageNo;
    private boolean lastPage;
    /**
     * Set by loadNextPage and cleared by loadFirstPage; it tells onListLoaded whether to append or
     * replace.
     */
    private boolean loadingMore;

    public MyPostPresenter(MyPostContract.MyPostContractView view) {
        this.view=view;
        pageSize=10;
        model=new UserModelImpl();
    }

    @Override
    public void init() {
        view.initRecyclerView();
        view.initListener();
        view.initRefresh();
        // The automatic refresh comes last, after the list, the tabs and the refresh listener are
        // set up.
        view.aoutRefresh();
    }

    @Override
    public void loadFirstPage() {
        pageNo = 1;
        loadingMore = false;
        user=model.getUser();
        // Without a stored user no request is sent, so the list keeps its old contents.
        if(user==null){
            view.showToast("登录失效请重新登录");
        }else{
            view.initMyPost(user.getId(),pageNo,pageSize);
        }
    }

    @Override
    public void loadNextPage() {
        // The page number advances even when the user check below fails.
        pageNo++;
        loadingMore = true;
        user=model.getUser();
        if(user!=null){
            view.initMyPost(user.getId(),pageNo,pageSize);
        }
    }

    @Override
    public void selectTab(int num) {

        /**
         * -------1 左聊吧
         * -------2 右二手
         * -------3 中圈子
         */
        switch (num) {
            case 1:
                view.setTvChatTextColor(R.color.black);
                view.setTvChatBackground(R.drawable.btn_aika_left_select_neighbour);
                view.setTvMarketTextColor(R.color.white);
                view.setTvMarketBackground(R.drawable.btn_aika_right_unselect_neighbour);
                view.setTvCircleTextColor(R.color.white);
                view.setTvCircleBackground(R.drawable.btn_aika_center_unselect_neighbour);
                break;
            case 2:
                view.setTvChatTextColor(R.color.white);
                view.setTvChatBackground(R.drawable.btn_aika_left_unselect_neighbour);
                view.setTvMarketTextColor(R.color.black);
                view.setTvMarketBackground(R.drawable.btn_aika_right_select_neighbour);
                view.setTvCircleTextColor(R.color.white);
                view.setTvCircleBackground(R.drawable.btn_aika_center_unselect_neighbour);
                break;
            case 3:
                view.setTvChatTextColor(R.color.white);
                view.setTvChatBackground(R.drawable.btn_aika_left_unselect_neighbour);
                view.setTvMarketTextColor(R.color.white);
                view.setTvMarketBackground(R.drawable.btn_aika_right_unselect_neighbour);
                view.setTvCircleTextColor(R.color.black);
                view.setTvCircleBackground(R.drawable.btn_aika_center_select_neighbour);
                break;
            default:
                break;
        }

        // Every call, including one with an unknown number that changes no styles, ends with an
        // automatic refresh.
        view.aoutRefresh();
    }

    @Override
    public void onListLoaded(String beanList) {
        Gson gson=new Gson();
        // Gson returns null for a null string, which becomes an empty list here. For example, a
        // 7-item page sets lastPage but a 10-item page does not, so a final page of exactly 10
        // needs one more empty load.
        List<NeighbourBean> beans=gson.fromJson(beanList,new TypeToken<List<NeighbourBean>>(){}.getType());
        if(beans==null){
            beans=new ArrayList<>();
        }
        if(beans.size()<10){
            lastPage=true;
        }else{
            lastPage=false;
        }
        if(!loadingMore){
            view.setList(beans);
        }else{
            view.addList(beans);
        }
    }



    @Override
    public void deletePost(NeighbourBean bean) {
        if(bean!=null){
            user=model.getUser();
            if(user==null){
                view.showToast("登录失效请重新登录");
            }else{
                // The post's ID and the user's ID are passed to the view's per-category delete.
                view.delete(bean.getID(),user.getId());
            }
        }
    }

    @Override
    public void openPosting(NeighbourBean bean) {
        view.toPostingActivity(bean);
    }

    @Override
    public void onDeleteSuccess(String msg) {
        // After a delete, the list restarts from page 1.
        loadFirstPage();
    }

    @Override
    public boolean isLastPage() {
        if(lastPage){
        }
        return lastPage;
    }

    @Override
    public void delayAutoRefresh(final int selectedTab) {
        // Waits 500 ms on a new background thread and then calls aoutRefresh from that thread, not
        // the UI thread. An interrupt skips the refresh.
        final Thread thread = new Thread() {
            @Override
            public void run() {

                try {
                    Thread.sleep(500);
                    view.aoutRefresh();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

}
