package model;

/**
 * One device seen by the LiLin scan.
 */
public class ScanResult {
    public String name;
    public String address;
    private int rssi;

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
