/*
 * Pairs a visit way's IID with its VisitWay text, both as strings; neither value is checked.
 */
package tw.solvetro.android.bean.visit;

public class VisitWayBean {
    private String IID;
    private String VisitWay;
    public String getIID() {
        return IID;
    }
    public void setIID(String iID) {
        IID = iID;
    }
    public String getVisitWay() {
        return VisitWay;
    }
    public void setVisitWay(String visitWay) {
        VisitWay = visitWay;
    }
}
