/*
 * Holds one regional place entry with its numeric ID and a check-enable flag that starts true.
 */
package tw.solvetro.android.bean;

public class PublicReportSubject {
    private long RegionalID;
    private String RegionalPlace;
    private boolean isCanCheck=true;

    /**
     * The ID is stored as a long but returned as text; an unset ID gives "0".
     */
    public String getRegionalID() {
        return String.valueOf(RegionalID);
    }

    public void setRegionalID(long regionalID) {
        RegionalID = regionalID;
    }

    public String getRegionalPlace() {
        return RegionalPlace;
    }

    public void setRegionalPlace(String regionalPlace) {
        RegionalPlace = regionalPlace;
    }

    public boolean isCanCheck() {
        return isCanCheck;
    }

    public void setCanCheck(boolean canCheck) {
        isCanCheck = canCheck;
    }
}
