package model;

/**
 * A door the open request may use: the name its reader advertises and its device number.
 */
public class DeviceInfo {
    private String deviceNo;
    private String deviceName;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
