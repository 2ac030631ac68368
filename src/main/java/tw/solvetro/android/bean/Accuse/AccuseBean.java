package tw.solvetro.android.bean.Accuse;

/**
 * 举报类型: one report category of the community.
 */
public class AccuseBean {
    private int ID;
    private String TypeName;

    public int getID() {
        return ID;
    }

    public String getTypeName() {
        return TypeName;
    }
}
