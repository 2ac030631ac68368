/*
 * Runs the visit list screen. start checks for a logged-in user and then a selected community,
 * reporting the first missing one and posting exit; otherwise it sets up the action bar, list and
 * refresh. loadVisitList asks the view to fetch with both ids, and onListLoaded passes the result
 * to the list and toggles the empty-state view.
 */
package app.visit;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.visit.VisitBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class VisitListPresenterImpl implements VisitListContract.VisitListPresenter{

    /**
     * Captured by start; loadVisitList dereferences both, so it must only run after start has
     * passed its checks.
     */
    private CommunityBean community;
    private UserBean user;

    private VisitListContract.VisitListView view;
    private CommunityModel communityModel;
    private UserModel userModel;

    public VisitListPresenterImpl(VisitListContract.VisitListView view){
        this.view=view;
        userModel=new UserModelImpl();
        communityModel=new CommunityModelImpl();
    }

    @Override
    public void start() {
        user=userModel.getUser();
        community=communityModel.getCommunity();

        if(user==null){
            view.showMsg("请先登录账号");
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            });
        }else if(community==null){
            view.showMsg("请先选择小区");
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            });
        }else{
            view.initActionBar();
            view.initRecycleView();
            view.initFresh();
        }
    }

    @Override
    public void loadVisitList() {
        view.getVisitList(user.getId(),community.getId());
    }

    @Override
    public void onListLoaded(List<VisitBean> obj) {
        // Null or empty input becomes an empty list, so the no-content view shows and setList
        // never receives null.
        if(BaseUtils.isEmpty(obj)) obj=new ArrayList<>();
        view.setNoContentVisible(obj.size()==0?View.VISIBLE:View.GONE);
        view.setList(obj);
    }

    @Override
    public void onVisitClicked(VisitBean obj) {
        view.toVisitDetailActivity(obj);
    }
}
