/*
 * Pairs the view and presenter interfaces of a visit sign-in form that holds an interviewee, a
 * relation to the owner, a phone, scored questions and a signature image. The presenter does no
 * fetching or saving itself: it asks the view to getQuestions, getNexus and toSave, and takes
 * loaded data in through showRecord and onNexusLoaded. View setters take display-ready strings,
 * and the visibility setter takes View constants such as VISIBLE or GONE.
 */
package app.visit;

import android.content.Intent;

import java.util.List;

import tw.solvetro.android.bean.visit.NexusBean;
import tw.solvetro.android.bean.visit.RegisterBean;

public interface SignFormContract {
    interface SignFormView{
        void initTitleBar();
        void initRecycleView();
        void initListener();
        void setDefaultData(String userObject,String phone);
        void setTvTitleText(String title);
        void setTvScoreText(String score);
        void setTvNexusText(String text);
        void setTvUserObjectText(String text);
        void setTvPhoneText(String text);
        void setLlSignUserPreviewVisible(int visible);
        void setIvSignUserPath(String filePath);
        void setTvSignUserText(String text);
        void setList(List<RegisterBean.QuestionsBean> list);
        void getQuestions(String taskId,String roomId,String stationId);
        void getNexus(String communityId);
        void showNexusDialog(List<NexusBean> obj,List<NexusBean> selectedArrays);
        void toSignUser(String previousPath,String communityId);
        void toPictureView(String filePath);
        void toSave(String detailId,String interviewedObject,String relation,String phone,String communityId,String answers,String signaturePath);

        void exit();
        void showMsg(String msg);
        /**
         * SignFormPresenterImpl hands this method a Runnable that calls exit after showMsg, rather
         * than calling exit directly.
         */
        void post(Runnable runnable);
    }

    interface SignFormPresenter{
        void initFromIntent(Intent intent);
        void loadQuestions();
        void loadNexus();
        void onScoreChanged(double score);
        void onNexusLoaded(List<NexusBean> obj);
        void showNexusNames(List<NexusBean> arrays);
        void showRecord(RegisterBean bean);
        void save(String object,String relation,String phone, List<RegisterBean.QuestionsBean> list);
        void selectSignUser();
        void viewSignature();
        void onSignatureChanged(String path);
    }
}
