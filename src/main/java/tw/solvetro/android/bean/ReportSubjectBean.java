package tw.solvetro.android.bean;

/**
 * One subject (kind of repair) an indoor report can be filed under.
 */
public class ReportSubjectBean {
    private long SubjectID;
    private String SubjectName;

    public String getSubjectID() {
        return String.valueOf(SubjectID);
    }

    public String getSubjectName() {
        return SubjectName;
    }
}
