/*
 * Defines the calls a presenter makes to drive the indoor report form, on top of the picture
 * gallery calls inherited from ImageUploadView. It fills the phone field and house name, pages
 * through report subjects, and then has the screen upload the pictures and submit the incident.
 */
package report.view;

import java.util.List;

import touch.ImageUploadView;
import tw.solvetro.android.bean.ReportSubjectBean;

/**
 * The indoor report form as ReportSubjectPresenter drives it.
 */
public interface ReportSubjectView extends ImageUploadView {
    void initRecyclerView(List<String> images);

    void initMobile(String mobile);

    void setCurrHouseName(String name);

    void getSubjects(String communityId, int pageIndex, int pageSize);

    void setSubjectList(List<ReportSubjectBean> subjects);

    void addSubjectList(List<ReportSubjectBean> subjects);

    void setMoreVisible(boolean visible);




    void uploadImage(String id, List<String> images);

    /**
     * Scene pictures travel as one String here, not as the list that uploadImage takes.
     */
    void submitIncident(String communityId, String roomId, String custId, String phone, String subjectId,
                        String content, String openTime, String scenePics);


}
