/*
 * Holds one room record (IDs, names, customer contact, a date string, and building, unit and floor
 * fields) as eleven Strings, and is Parcelable so Android can pass it between components.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. When the system rebuilds the object, CREATOR calls that constructor.
 */
package tw.solvetro.android.bean.house;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomSignBean implements Parcelable{

    private String RoomID;

    private String RoomSign;

    private String RoomName;

    private String CommId;

    private String CustID;

    private String CustName;

    private String MobilePhone;

    private String ContSubDate;

    private String BuildName;

    private String UnitSNum;

    private String FloorSum;

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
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

    public String getCommId() {
        return CommId;
    }

    public void setCommId(String commId) {
        CommId = commId;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getContSubDate() {
        return ContSubDate;
    }

    public void setContSubDate(String contSubDate) {
        ContSubDate = contSubDate;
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

    public String getFloorSum() {
        return FloorSum;
    }

    public void setFloorSum(String floorSum) {
        FloorSum = floorSum;
    }

    /**
     * Android finds the unparceling factory only through a public static field named CREATOR;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RoomSignBean> CREATOR = new Creator<RoomSignBean>() {
        @Override
        public RoomSignBean createFromParcel(Parcel in) {
            return new RoomSignBean(in);
        }

        @Override
        public RoomSignBean[] newArray(int size) {
            return new RoomSignBean[size];
        }
    };

    /**
     * This protected constructor is the only one, and it reads the eleven strings in exactly the
     * order writeToParcel wrote them. Parcel data carries no field names, so adding a field, or
     * swapping two lines in only one of the two methods, shifts every later value into the wrong
     * field.
     */
    protected RoomSignBean(Parcel in){
        RoomID = in.readString();
        RoomSign = in.readString();
        RoomName = in.readString();
        CommId = in.readString();
        CustID = in.readString();
        CustName = in.readString();
        MobilePhone = in.readString();
        ContSubDate = in.readString();
        BuildName = in.readString();
        UnitSNum = in.readString();
        FloorSum = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; writeString and readString carry null through, so unset fields come back
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        dest.writeString(RoomName);
        dest.writeString(CommId);
        dest.writeString(CustID);
        dest.writeString(CustName);
        dest.writeString(MobilePhone);
        dest.writeString(ContSubDate);
        dest.writeString(BuildName);
        dest.writeString(UnitSNum);
        dest.writeString(FloorSum);
    }
}
