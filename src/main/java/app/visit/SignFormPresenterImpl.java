/*
 * Drives the visit sign-in form: checks the launch intent and session, fills defaults, caches the
 * owner-relation list, orders and shows loaded questions, tracks the signature file and validates
 * input before handing a JSON answer list to the view to save. initFromIntent must run first,
 * since later methods read community without null checks.
 */
package app.visit;

import android.content.Intent;
import android.view.View;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.bean.visit.NexusBean;
import tw.solvetro.android.bean.visit.RegisterBean;
import tw.solvetro.android.model.CommunityModel;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;

public class SignFormPresenterImpl implements SignFormContract.SignFormPresenter {

    private String taskId,roomId,signaturePath="";
    private UserBean user;
    private CommunityBean community;
    private HousesBean house;
    private String defaultObject,defaultPhone;
    /**
     * Set by showRecord; save reads its detail id, so showRecord must have received a non-null
     * record before save is called.
     */
    private RegisterBean visitRecord;
    /**
     * Null means not fetched yet; after onNexusLoaded it is never null, which is how loadNexus
     * tells the first call from later ones.
     */
    private List<NexusBean> nexusList;

    private SignFormContract.SignFormView view;
    private UserModel userModel;
    private CommunityModel communityModel;

    public SignFormPresenterImpl(SignFormContract.SignFormView view){
        this.view=view;
        userModel=new UserModelImpl();
        communityModel=new CommunityModelImpl();
    }

    @Override
    public void initFromIntent(Intent intent) {
        taskId=intent.getStringExtra("TaskId");
        user=userModel.getUser();
        community=communityModel.getCommunity();

        // Checks run in order (task id, selected community, logged-in user) and only the first
        // failure is reported, with exit posted to the view instead of called inline; the view is
        // set up only when all pass.
        if(BaseUtils.isEmpty(taskId)){
            view.showMsg("数据错误");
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
        }else if(user!=null){
            // Only the first bound house is used; with none, house and roomId stay null and
            // loadQuestions neither fills defaults nor requests questions.
            List<HousesBean> houses=user.getBindCommunity();
            if(houses!=null&&houses.size()>0){
                house=houses.get(0);
                roomId=houses.get(0).getRoomID();
            }
            view.initTitleBar();
            view.initRecycleView();
            view.initListener();
        }else{
            view.showMsg("请先登录账号");
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            });
        }
    }

    @Override
    public void loadQuestions() {
        if(house!=null){
            String userObject=house.getCustName();
            defaultObject=userObject;
            defaultPhone="";
            view.setDefaultData(userObject,"");
        }
        view.setTvNexusText("本人");
        if(!BaseUtils.isEmpty(roomId)) view.getQuestions(taskId,roomId,community.getId());
    }

    @Override
    public void loadNexus() {
        // The first call asks the view to fetch the list; once cached, each call opens the dialog
        // with the cached list and an empty selection, so earlier choices are not preselected.
        if(nexusList==null) view.getNexus(community.getId());
        else view.showNexusDialog(nexusList,new ArrayList<NexusBean>());
    }

    @Override
    public void onNexusLoaded(List<NexusBean> obj) {
        // Null or empty results become an empty list, so nexusList is non-null and the loadNexus
        // call below opens the dialog instead of fetching again.
        nexusList=BaseUtils.isEmpty(obj)?new ArrayList<NexusBean>():obj;
        loadNexus();
    }

    @Override
    public void showNexusNames(List<NexusBean> arrays) {
        if(arrays==null) arrays=new ArrayList<>();
        // Joins dictionary names with commas, e.g. items named A and B give "A,B"; a null or empty
        // list sets the label to an empty string.
        StringBuilder sb=new StringBuilder("");
        if(arrays.size()>0){
            int size=arrays.size();
            for (int i = 0; i < size; i++) {
                NexusBean array = arrays.get(i);
                if(array!=null){
                    sb.append(array.getDictionaryName());

                    if(i!=size-1) sb.append(",");
                }
            }
        }
        view.setTvNexusText(sb.toString());
    }

    @Override
    public void showRecord(RegisterBean bean) {
        this.visitRecord=bean;
        if(bean!=null){
            List<RegisterBean.QuestionsBean> questions=bean.getQuestions();
            questions=sortQuestions(questions);
            view.setList(questions);
            // Each field falls back when blank: interviewee and phone to the defaults from
            // loadQuestions, relation to empty, and the title gets a four-space indent only when
            // present.
            view.setTvUserObjectText(BaseUtils.isEmpty(bean.getInterviewedObject())?defaultObject:bean.getInterviewedObject());
            view.setTvPhoneText(BaseUtils.isEmpty(bean.getInterviewedMobile())?defaultPhone:bean.getInterviewedMobile());
            view.setTvNexusText(BaseUtils.isEmpty(bean.getRelationsWithOwners())?"":bean.getRelationsWithOwners());
            view.setTvTitleText(BaseUtils.isEmpty(bean.getPlanObjective())?"":"    "+bean.getPlanObjective());
        }
    }

    @Override
    public void save(String object,String relation,String phone, List<RegisterBean.QuestionsBean> list) {
        // Fields are checked in the order interviewee, relation, phone, and only the first missing
        // one is reported; toSave runs only when all three are present, passing the current
        // signature path even if it is empty.
        if(BaseUtils.isEmpty(object)){
            view.showMsg("请输入受访对象");
        }else if(BaseUtils.isEmpty(relation)){
            view.showMsg("请选择业主关系");
        }else if(BaseUtils.isEmpty(phone)){
            view.showMsg("请输入联系电话");
        }else{
            view.toSave(visitRecord.getDetailId(),object,relation,phone,community.getId(),buildAnswersJson(list),signaturePath);
        }
    }

    @Override
    public void selectSignUser() {
        view.toSignUser("",community.getId());
    }

    @Override
    public void onScoreChanged(double score) {

    }

    @Override
    public void viewSignature() {
        if(!BaseUtils.isEmpty(signaturePath)) view.toPictureView(signaturePath);
    }

    @Override
    public void onSignatureChanged(String path) {
        // Stored first so save and viewSignature see it; a non-empty path relabels the button and
        // shows the preview, an empty or null one restores the label and hides the preview.
        signaturePath=path;
        if(!BaseUtils.isEmpty(path)){
            view.setTvSignUserText("重签");
            view.setLlSignUserPreviewVisible(View.VISIBLE);
            view.setIvSignUserPath(path);
        }else{
            view.setTvSignUserText("签名");
            view.setLlSignUserPreviewVisible(View.GONE);
        }
    }

    //对问题排序：先按序号，再按题型
    private List<RegisterBean.QuestionsBean> sortQuestions(List<RegisterBean.QuestionsBean> list){
        // Collections.sort is stable, so the second pass sets the final order and the first only
        // breaks its ties: questions end up grouped by issue property, descending, and ascending
        // by sort number within a group. E.g. (sort 1, P), (sort 2, Q), (sort 3, P), where Q
        // collates after P, ends as Q2, P1, P3. Null entries go first in both passes, the list is
        // sorted in place, and a list of zero or one items is returned untouched.
        if(list.size()>1){
            Collections.sort(list, new Comparator<RegisterBean.QuestionsBean>() {
                @Override
                public int compare(RegisterBean.QuestionsBean o1, RegisterBean.QuestionsBean o2) {
                    return compareSort(o1,o2);
                }

                public int compareSort(RegisterBean.QuestionsBean o1,RegisterBean.QuestionsBean o2){
                    int result;
                    if(o1==null&&o2==null) result=0;
                    else if(o2==null) result=1;
                    else if(o1==null) result=-1;
                    else result=o1.getSort()-o2.getSort();
                    return result;
                }
            });

            Collections.sort(list, new Comparator<RegisterBean.QuestionsBean>() {
                @Override
                public int compare(RegisterBean.QuestionsBean o1, RegisterBean.QuestionsBean o2) {
                    return compareIssue(o1,o2);
                }

                public int compareIssue(RegisterBean.QuestionsBean o1,RegisterBean.QuestionsBean o2){
                    int result;
                    if(o1==null&&o2==null) result=0;
                    else if(o2==null) result=1;
                    else if(o1==null) result=-1;
                    else{
                        String issue1=BaseUtils.isEmpty(o1.getIssueProperty())?"":o1.getIssueProperty();
                        String issue2=BaseUtils.isEmpty(o2.getIssueProperty())?"":o2.getIssueProperty();
                        // Arguments are swapped to make the order descending under Chinese-locale
                        // collation; a blank issue property compares as the empty string.
                        result=Collator.getInstance(Locale.CHINA).compare(issue2,issue1);
                    }
                    return result;
                }
            });
        }
        return list;
    }

    private String buildAnswersJson(List<RegisterBean.QuestionsBean> questions){
        JSONArray arrays=new JSONArray();
        try{
            for(RegisterBean.QuestionsBean bean:questions){
                // Skips nulls and questions whose actual option is -1. A 问答题 question counts as
                // answered when its issue result is non-blank, any other type when its chosen
                // option ID is non-blank, and only answered ones are emitted as objects with IID
                // and Result.
                if(bean!=null&&-1!=bean.getActualOption()){
                    if(("问答题".equals(bean.getIssueProperty())&&BaseUtils.isEmpty(bean.getIssueResult()))||
                            (!"问答题".equals(bean.getIssueProperty())&&BaseUtils.isEmpty(bean.getChooseOptionID()))){

                    }else{
                        JSONObject jo=new JSONObject();
                        jo.put("IID",bean.getIID());
                        jo.put("Result","问答题".equals(bean.getIssueProperty())?bean.getIssueResult():bean.getChooseOptionID());
                        arrays.put(jo);
                    }
                }
            }
        }catch(Exception ex){
            // Any exception, including one from a null question list, is swallowed here, and
            // whatever was built so far is returned, "[]" at worst.
            ex.printStackTrace();
        }

        return arrays.toString().trim();
    }

    private double sumScore(List<RegisterBean.QuestionsBean> questions){
        double sum=0;
        for(RegisterBean.QuestionsBean bean:questions){
            if(0!=bean.getRealScore()) sum+=bean.getRealScore();
        }
        return sum;
    }
}
