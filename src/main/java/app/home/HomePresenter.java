/*
 * Reads the stored user and community when initPrevent runs and sets up the view's list. Only when
 * a user is stored does it ask the view to request items for the current community.
 * showPreventItem keeps the tapped item and opens the view's dialog.
 */
package app.home;

import app.presenter.PreventPresenter;
import view.HomeView;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.PreventBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;

public class HomePresenter implements PreventPresenter {
    private HomeView preventView;
    private UserBean userBean;
    private CommunityBean communityBean;

    private UserModel userModel;
    private CommunityModel communityModel;
    private PreventBean preventResBean;

    public HomePresenter(HomeView preventView) {
        this.preventView = preventView;
    }


    @Override
    public void initPrevent() {
        // Models are created here rather than in the constructor, so the user and community are
        // read fresh each time initPrevent runs.
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        preventView.initRecycleview();

        userBean = userModel.getUser();
        communityBean = communityModel.getCommunity();
        //如果登陆了的话
        if(userBean != null){
            // Expects a stored community whenever a user is stored, since getId is called on it
            // without a null check.
            preventView.initPreventAsk(communityBean.getId(),communityBean.getId());
        }
    }

    @Override
    public void showPreventItem(PreventBean preventBean) {
        this.preventResBean = preventBean;
        preventView.showDialog();
    }
}
