package util;

/**
 * The beacon part that ends a card-mode open command: the beacon UUID's 16 bytes (none when
 * there is no UUID), then the major number in 2 bytes, big-endian.
 */
public class IBeacon {

    private final String uuid;
    private final int major;

    public IBeacon(String uuid, int major) {
        this.uuid = uuid;
        this.major = major;
    }

    public byte[] toBytes() {
        String hex = uuid == null ? "" : uuid.replace("-", "");
        byte[] bytes = new byte[hex.length() / 2 + 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        bytes[bytes.length - 2] = (byte) (major >> 8);
        bytes[bytes.length - 1] = (byte) major;
        return bytes;
    }
}
