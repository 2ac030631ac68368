package model;

/**
 * A door reader found in range that the open request allows: its device number, name and
 * Bluetooth address.
 */
public class ConnectTarget {
    private String deviceNo;
    private String deviceName;
    private String address;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
