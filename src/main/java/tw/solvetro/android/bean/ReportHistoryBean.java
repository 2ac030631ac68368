/*
 * Fields are read-only, and every one is text except DueAmount, a float, so state and rating
 * compare as strings. Being Serializable, an instance can go into an Intent or Bundle as one
 * value.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

/**
 * One report (公区报事 or 户内报事) as the history lists it; passed whole to the detail screen.
 * IncidentImgs holds the picture addresses, comma-separated.
 */
public class ReportHistoryBean implements Serializable {
    private String IncidentID;
    private String IncidentDate;
    private String IncidentPlace;
    private String IncidentContent;
    private String CommName;
    private String BuildSNum;
    private String RoomSign;
    private String State;
    private String DispTypeState;
    /**
     * Kept as a float, so it holds only about seven significant digits.
     */
    private float DueAmount;
    private String ServiceQuality;
    private String CustComments;
    /**
     * Split on commas to get each picture; String.split on an empty string gives one empty
     * element, not none.
     */
    private String IncidentImgs;

    public String getIncidentID() {
        return IncidentID;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public String getIncidentPlace() {
        return IncidentPlace;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public String getCommName() {
        return CommName;
    }

    public String getBuildSNum() {
        return BuildSNum;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getState() {
        return State;
    }

    public String getDispTypeState() {
        return DispTypeState;
    }

    public float getDueAmount() {
        return DueAmount;
    }

    public String getServiceQuality() {
        return ServiceQuality;
    }

    public String getCustComments() {
        return CustComments;
    }

    public String getIncidentImgs() {
        return IncidentImgs;
    }
}
