package model;

import java.util.List;

/**
 * One LiLin open request, parsed from its JSON: use type, card number, the doors it may open and
 * the door it connects to.
 */
public class AccessRequest {
    private byte useType;
    private long cardNo;
    private List<DeviceInfo> devices;
    private ConnectTarget target;

    public byte getUseType() {
        return useType;
    }

    public void setUseType(byte useType) {
        this.useType = useType;
    }

    public long getCardNo() {
        return cardNo;
    }

    public void setCardNo(long cardNo) {
        this.cardNo = cardNo;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public ConnectTarget getTarget() {
        return target;
    }

    public void setTarget(ConnectTarget target) {
        this.target = target;
    }
}
