/*
 * Describes one visit task: task id, room id, plan name, begin and end times, state, and the visit
 * and questionnaire category strings. Values are stored as given; no time parsing or state check
 * is done here.
 */
package tw.solvetro.android.bean.visit;

public class VisitBean {
    private String TaskID;
    /**
     * The room id is a long, matching RoomID in MySpecialServicesBean, while TaskID stays a
     * string.
     */
    private long RoomID;
    private String PlanName;
    /**
     * Begin and end times are raw strings. Their order is never checked, so an end before the
     * begin passes through unchanged.
     */
    private String BeginTime;
    private String EndTime;
    private String State;
    // 回访类别
    private String VisitCategory;
    // 问卷类别
    private String QuestionnaireCategory;
    
    public String getTaskID() {
        return TaskID;
    }
    
    public void setTaskID(String taskID) {
        TaskID = taskID;
    }
    
    public long getRoomID() {
        return RoomID;
    }
    
    public void setRoomID(long roomID) {
        RoomID = roomID;
    }
    
    public String getPlanName() {
        return PlanName;
    }
    
    public void setPlanName(String planName) {
        PlanName = planName;
    }
    
    public String getBeginTime() {
        return BeginTime;
    }
    
    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }
    
    public String getEndTime() {
        return EndTime;
    }
    
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
    
    public String getState() {
        return State;
    }
    
    public void setState(String state) {
        State = state;
    }
    
    public String getVisitCategory() {
        return VisitCategory;
    }
    
    public void setVisitCategory(String visitCategory) {
        VisitCategory = visitCategory;
    }
    
    public String getQuestionnaireCategory() {
        return QuestionnaireCategory;
    }
    
    public void setQuestionnaireCategory(String questionnaireCategory) {
        QuestionnaireCategory = questionnaireCategory;
    }
}
