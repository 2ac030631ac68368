package js.ble.service.client;

/**
 * An empty interface with no members, usable only as a type tag.
 */
public interface BleListenerMarker {
}
