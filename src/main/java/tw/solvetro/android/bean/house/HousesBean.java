package tw.solvetro.android.bean.house;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name comes from this name value, not from the class name, so renaming the class alone
 * leaves the table unchanged.
 */
@Table(name = "HousesBean")
public class HousesBean {

    @Column(name = "dbid", isId = true, autoGen = true)
    private long dbid;

    public long getDbid() {
        return dbid;
    }

    public void setDbid(long dbid) {
        this.dbid = dbid;
    }

    /**
     * Each column is named after its field, but the table uses the name value, not the Java field
     * name, so the two must be changed together to stay matched.
     */
    @Column(name = "CustID")
    private String CustID;

    @Column(name = "RoomID")
    private String RoomID;

    @Column(name = "CommName")
    private String CommName;

    @Column(name = "CommID")
    private String CommID;

    /**
     * BuildSNum and UnitSNum are Strings here, while BuildBean holds BuildSNum as an int, so
     * comparing the two needs a conversion.
     */
    @Column(name = "BuildSNum")
    private String BuildSNum;

    @Column(name = "BuildName")
    private String BuildName;

    @Column(name = "UnitSNum")
    private String UnitSNum;

    @Column(name = "RoomSign")
    private String RoomSign;

    @Column(name = "RoomName")
    private String RoomName;

    /**
     * IsCust, IsTenant and IsHousehold are stored as text, not booleans, so callers compare their
     * string values.
     */
    @Column(name = "IsCust")
    private String IsCust;

    @Column(name = "IsTenant")
    private String IsTenant;

    @Column(name = "IsHousehold")
    private String IsHousehold;

    @Column(name = "CustName")
    private String CustName;

    @Column(name = "TenantName")
    private String TenantName;

    @Column(name = "MemberName")
    private String MemberName;

    @Column(name = "RelationID")
    private String RelationID;

    @Column(name = "CommunityID")
    private String CommunityID;

    /**
     * BindingCount is a count kept as a String; numeric use needs parsing, which fails on null or
     * non-numeric text.
     */
    @Column(name = "BindingCount")
    private String BindingCount;

    @Column(name = "CustMobile")
    private String CustMobile;

    /**
     * isCurr is the only boolean column; left unset, it is false.
     */
    @Column(name ="isCurr")
    private boolean isCurr;

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String commName) {
        CommName = commName;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String commID) {
        CommID = commID;
    }

    public String getBuildSNum() {
        return BuildSNum;
    }

    public void setBuildSNum(String buildSNum) {
        BuildSNum = buildSNum;
    }

    public String getBuildName() {
        return BuildName;
    }

    public void setBuildName(String buildName) {
        BuildName = buildName;
    }

    public String getUnitSNum() {
        return UnitSNum;
    }

    public void setUnitSNum(String unitSNum) {
        UnitSNum = unitSNum;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getIsCust() {
        return IsCust;
    }

    public void setIsCust(String isCust) {
        IsCust = isCust;
    }

    public String getIsTenant() {
        return IsTenant;
    }

    public void setIsTenant(String isTenant) {
        IsTenant = isTenant;
    }

    public String getIsHousehold() {
        return IsHousehold;
    }

    public void setIsHousehold(String isHousehold) {
        IsHousehold = isHousehold;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String tenantName) {
        TenantName = tenantName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String relationID) {
        RelationID = relationID;
    }

    public String getCommunityID() {
        return CommunityID;
    }

    public void setCommunityID(String communityID) {
        CommunityID = communityID;
    }

    public String getBindingCount() {
        return BindingCount;
    }

    public void setBindingCount(String bindingCount) {
        BindingCount = bindingCount;
    }

    public String getCustMobile() {
        return CustMobile;
    }

    public void setCustMobile(String custMobile) {
        CustMobile = custMobile;
    }

    /**
     * Named isCurr() and setCurr(), so the JavaBeans property derived from them is curr, not
     * isCurr.
     */
    public boolean isCurr() {
        return isCurr;
    }

    public void setCurr(boolean curr) {
        isCurr = curr;
    }

}
