/*
 * Carries one room of the one-click binding page, its ID and sign; being Serializable, an instance
 * can go into an Intent or Bundle as one value.
 */
package tw.solvetro.android.bean;

import java.io.Serializable;

/**
 * 一键绑定页的房屋
 */
public class BindRoomBean implements Serializable {
    private String RoomID;
    private String RoomSign;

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
}
