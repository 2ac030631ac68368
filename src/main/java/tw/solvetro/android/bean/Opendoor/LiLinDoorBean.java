/*
 * Serializable pair of a door list and a room configuration holding three string numbers. Both
 * levels have plain getters and setters.
 */
package tw.solvetro.android.bean.Opendoor;

import java.io.Serializable;
import java.util.List;

public class LiLinDoorBean implements Serializable {

    private RoomConfigBean RoomConfig;
    /**
     * The getter hands back this same list reference, so a caller's edits change the bean.
     * Serializing the bean also needs the list instance assigned here to be serializable.
     */
    private List<String> DoorList;

    public List<String> getDoorList() {
        return DoorList;
    }

    public void setDoorList(List<String> DoorList) {
        this.DoorList = DoorList;
    }

    public RoomConfigBean getRoomConfig() {
        return RoomConfig;
    }

    public void setRoomConfig(RoomConfigBean RoomConfig) {
        this.RoomConfig = RoomConfig;
    }

    /**
     * Static nested and Serializable itself, so it can be built without an outer instance and is
     * written out with the enclosing bean when that bean is serialized.
     */
    public static class RoomConfigBean implements Serializable {

        private String CallNum;
        private String BlueNum;
        private String QRCodeNum;

        public String getCallNum() {
            return CallNum;
        }

        public void setCallNum(String CallNum) {
            this.CallNum = CallNum;
        }

        public String getBlueNum() {
            return BlueNum;
        }

        public void setBlueNum(String BlueNum) {
            this.BlueNum = BlueNum;
        }

        public String getQRCodeNum() {
            return QRCodeNum;
        }

        public void setQRCodeNum(String QRCodeNum) {
            this.QRCodeNum = QRCodeNum;
        }
    }
}
