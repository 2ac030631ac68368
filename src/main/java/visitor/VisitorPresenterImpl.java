/*
 * Validates visitor details and gets a visitor QR code through the view. init must run first: it
 * loads the community that later steps read. submitVisitor checks the name, phone and disclaimer
 * flag, stores the visitor, and takes the person code from App2 or asks the view for the door card
 * list. showPersonList takes the first card's code and continues. loadQRCode requests the code
 * only when the user, community and person code are all present.
 */
package visitor;

import android.content.Intent;
import android.util.Log;

import java.util.List;

import tw.solvetro.android.app.App2;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.OpenBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class VisitorPresenterImpl implements VisitorContract.VisitorPresenter{
    private VisitorContract.VisitorView view;
    private CommunityModel communityModel;
    private CommunityBean community;
    /**
     * Starts true in the constructor, so submission passes the disclaimer check until
     * setAgreed(false) is called.
     */
    private boolean isConfirm;
    /**
     * Starts at 0 by default. Adding stops at 10, and removing only runs above 1, so 0 stays 0 and
     * 1 stays 1 when decreased.
     */
    private int visitorNum;
    private String visitorName;
    private String visitorPhone;
    private String personCode;
    private UserModel userModel;
    public VisitorPresenterImpl(VisitorContract.VisitorView view) {
        this.view = view;
        communityModel = new CommunityModelImpl();
        userModel = new UserModelImpl();
        isConfirm = true;
    }

    //人数管理
    @Override
    public void changeNumber(boolean isVisitorNumAdd) {
        if(isVisitorNumAdd){
            if(visitorNum >=0 && visitorNum < 10){
                visitorNum++;
            }
        }else{
            if(visitorNum > 1){
                visitorNum--;
            }
        }
        view.setTvNumber(String.valueOf(visitorNum));
    }

    /**
     * 设置是否同意
     *
     * @param isConfirm 是否同意
     */
    @Override
    public void setAgreed(boolean isConfirm) {
        this.isConfirm = isConfirm;
    }

    @Override
    public void submitVisitor(String name, String phone) {
        if(BaseUtils.isEmpty(name)){
            view.showMsg("请输入访客姓名");
            return;
        }else if(BaseUtils.isEmpty(phone)){
            view.showMsg("请输入访客电话");
            return;
        }else if(!(phone.length() == 11 && phone.startsWith("1"))){
            view.showMsg("手机号码格式有误(11位手机号)");

            return;
        }
        if(!isConfirm){
            view.showMsg("未勾选免责申明");
            return;
        }
        // Stored before the person code lookup because loadQRCode may run later from
        // showPersonList and reads these fields then.
        visitorName = name;
        visitorPhone = phone;
        personCode = App2.getInstance().getPersonCode();
        // An empty cached code triggers the door card request, which is skipped silently if the
        // user or community is null.
        if(BaseUtils.isEmpty(personCode)){
            UserBean user = userModel.getUser();
            if(user != null && community != null){
                view.getDoorCardList(community.getCommID(),user.getMobile());
            }
        }else{
            loadQRCode();
        }
    }

    /**
     * 取开门卡列表中的Person码并加载二维码
     *
     * @param personList 卡列表
     */
    @Override
    public void showPersonList(List<OpenBean> personList) {
        // A null or empty list leaves personCode unchanged and requests no QR code; only the first
        // card is used.
        if(personList != null && personList.size() > 0){
            //只认第一张卡，因此只取第一个
            personCode = personList.get(0).getPersonCode();
            loadQRCode();
        }
    }

    /**
     * 打开网页
     * @param url 网页地址
     */
    @Override
    public void openWeb(String url) {
        if(!BaseUtils.isEmpty(url)){
            // Logs the URL at error level before opening it; empty URLs are ignored.
            Log.e("查看web",url);
            view.showWebActivity(url);
        }
    }

    @Override
    public void init(Intent extra) {
        view.initListener();
        // Stores the community read by submitVisitor and loadQRCode, which is why init has to come
        // before them.
        community = communityModel.getCommunity();
        view.setTvVillageText(community.getCommName());
        view.showDialog();
    }

    private void loadQRCode(){
        UserBean user = userModel.getUser();
        if(user != null && community != null && !BaseUtils.isEmpty(personCode)){
            // The visitor count is sent as text, so a count never changed goes out as "0".
            view.getVisitorQRCode(community.getCommID(),user.getMobile(),visitorName,visitorPhone,
                    String.valueOf(visitorNum),personCode);
        }
    }
}
