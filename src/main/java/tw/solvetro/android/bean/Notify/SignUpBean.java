/*
 * Serializable record of one sign-up: identifiers, a name, a start and end date, room and contact
 * data, plus two counters. Only the two date getters change what they return. Every other accessor
 * passes its field through unchanged.
 */
package tw.solvetro.android.bean.Notify;

import java.io.Serializable;

import tw.solvetro.android.utils.BaseUtils;

public class SignUpBean implements Serializable{
    private String IID;//	活动ID
    private String InfoID;//	详细ID

    private String CustName;//	房屋信姓名
    private String StartDate;//	开始时间
    private String EndDate;//		结束时间
    /**
     * Primitive long, so a room id that was never set reads as 0, not null.
     */
    private long RoomId;//	房屋ID
    private String RoomSign;//	房屋标识
    private String LinkPhone;//	联系电话
    /**
     * Both counters default to 0, and no setter bounds them, so negative values are kept as given.
     */
    private int SignUpCount;
    private int Score;

    public String getIID() {
        return IID;
    }

    public void setIID(String IID) {
        this.IID = IID;
    }

    public String getInfoID() {
        return InfoID;
    }

    public void setInfoID(String infoID) {
        InfoID = infoID;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    /**
     * When BaseUtils.isEmpty reports the stored start date as empty, an empty string is returned
     * instead. Callers can then display or concatenate it without a null check. A non-empty value
     * comes back exactly as stored.
     */
    public String getStartDate() {
        return BaseUtils.isEmpty(StartDate)?"":StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Same empty-to-"" rule as getStartDate. The setter stores whatever it receives, so the
     * substitution happens only on read.
     */
    public String getEndDate() {
        return BaseUtils.isEmpty(EndDate)?"":EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public long getRoomId() {
        return RoomId;
    }

    public void setRoomId(long roomId) {
        RoomId = roomId;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        LinkPhone = linkPhone;
    }

    public int getSignUpCount() {
        return SignUpCount;
    }

    public void setSignUpCount(int signUpCount) {
        SignUpCount = signUpCount;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
