/*
 * Contract for the public-area report form, which extends the image upload view. It picks a house
 * and that house's report subjects, fills the mobile and title, uploads images under an id, and
 * sends the report with room, house, sign, phone, id, picture and call-id strings.
 */
package views;

import java.util.List;

import touch.ImageUploadView;
import tw.solvetro.android.bean.PublicReportSubject;

/**
 * The public-area report form as PublicReportPresenter drives it.
 */
public interface PublicReportView extends ImageUploadView {
    void initRecyclerView(List<String> data);

    void getAlerDialog();




    void uploadImage(String id, List<String> images);

    void setCurrHouseName(String name);

    void initMobile(String mobile);

    void setTitle(String title);



    void uploadContent(String tempRoom, String houseId, String roomSign, String Phone, String ID, String ScenePics, String SignPic, String callId);

    /**
     * Subjects are fetched per house id and come back through setSubjectList.
     */
    void initPublicSubject(String houseID);

    void setSubjectList(List<PublicReportSubject> data);

    void initPublicSubjectView();
}
