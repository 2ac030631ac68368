/*
 * Drives the BLE door client through a whole open with the test acting as the lock on
 * Robolectric's Bluetooth shadows. bind registers a real BluetoothLeService instance as the
 * service the facade binds to and records every listener result. connectTo starts an open, answers
 * the LE scan, exposes service ffe0 and completes the connection until notifications are enabled;
 * lockSends injects one notification and reads back the client's reply. The two tests check the
 * reply in mode 1 and mode 0, and the result code reported after the lock's final notification.
 */
package door;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowLooper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import js.ble.service.client.BleDoorFacade;
import js.ble.service.client.BluetoothLeService;

/**
 * The Jieshun (JS) BLE door client end to end on the shadow Bluetooth classes; the test plays the
 * lock: it advertises, serves ffe0 (write ffe7, notify ffe8), sends its random and answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsBleDoorTest.RealSleepClock.class)
public class JsBleDoorTest {

    /**
     * The client's connect watchdog thread polls with SystemClock.sleep; Robolectric's clock would
     * jump ahead on each poll and fire the 10 s open timeout at once. Here sleep takes real time.
     */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleepClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the sleeping thread can still see that it was
                // interrupted.
                Thread.currentThread().interrupt();
            }
        }
    }

    static UUID uuid(String short16) {
        // Expands a 16-bit id into the Bluetooth base UUID; for example "ffe0" gives
        // 0000ffe0-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + short16 + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Result codes passed to the facade's listener, in order of arrival.
     */
    final List<Integer> results = new ArrayList<>();
    BluetoothGattCharacteristic write;
    BluetoothGattCharacteristic notify;
    BluetoothGatt gatt;

    @Before
    public void bind() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A real service object is created and started, and its binder is registered for
        // bindService so the facade talks to this instance.
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BluetoothLeService.class), service.onBind(null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BleDoorFacade.bindActivity(activity);
        BleDoorFacade.setListener(results::add);
        // Runs queued main-thread work, such as the service connection callback, before any test
        // calls openDoor.
        ShadowLooper.idleMainLooper();
    }

    /** Opens: scan finds the lock, connect, services; returns once notify is on. */
    void connectTo(String mac) {
        BleDoorFacade.openDoor();
        // Advances the paused main looper 600 ms so work that openDoor posts with a delay runs and
        // the LE scan is registered before its callback is fetched.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName("JSST-BLE-ACS-01");
        // The name is set before the single scan result (-50 dBm, empty record) is delivered, so
        // the client sees it with the device.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
        ShadowLooper.idleMainLooper();
        // The client's connect call created this gatt; notifications are injected and writes read
        // through it.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService lock = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write = new BluetoothGattCharacteristic(uuid("ffe7"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(uuid("ffe8"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        lock.addCharacteristic(write);
        lock.addCharacteristic(notify);
        // Service discovery on this gatt returns ffe0 with write characteristic ffe7 and notify
        // characteristic ffe8, which carries the 2902 configuration descriptor.
        shadowOf(gatt).addDiscoverableService(lock);
        // Reporting the connection lets the client discover services and write the descriptor
        // while the looper is idled.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        ShadowLooper.idleMainLooper();
        // The descriptor holding ENABLE_NOTIFICATION_VALUE shows the client finished its setup.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, notify.getDescriptor(uuid("2902")).getValue());
    }

    /** The lock notifies bytes; returns what the app wrote back, if anything. */
    byte[] lockSends(byte... bytes) {
        notify.setValue(bytes);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        ShadowLooper.idleMainLooper();
        // This is the most recent write on the gatt, so when a notification triggers no write it
        // is whatever was written earlier.
        return shadowOf(gatt).getLatestWrittenBytes();
    }

    @Test
    public void personModeAnswersTheRandomWithTheChecksumOfKeyAndRandom() throws Exception {
        // Mode 1 with key "ABCDEF12"; the address list holds two lock addresses without colons,
        // joined by |, and the lock used here is the first.
        BleDoorFacade.initialize(1, "ABCDEF12", "0C1C57000101|0C1C57000102");
        connectTo("0C:1C:57:00:01:01");

        byte[] written = lockSends((byte) 1, (byte) 2, (byte) 3, (byte) 9, (byte) 8, (byte) 7, (byte) 6);
        // The expected digest covers the key's ASCII bytes followed by only the last four notified
        // bytes 9, 8, 7, 6; the leading 1, 2, 3 are not part of it.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(new byte[]{'A', 'B', 'C', 'D', 'E', 'F', '1', '2', 9, 8, 7, 6});
        // The reply is the four fixed bytes A5 00 D1 00 followed by the first four digest bytes.
        assertArrayEquals(new byte[]{(byte) 0xA5, 0, (byte) 0xD1, 0, md5[0], md5[1], md5[2], md5[3]}, written);

        lockSends((byte) 0, (byte) 0, (byte) 0, (byte) 1);
        // After the lock's 0, 0, 0, 1 the listener has received exactly one result, 1000.
        assertEquals(Arrays.asList(1000), results);
    }

    @Test
    public void cardModeSendsCardNumberAndTheRandomEncryptedWithTheKeysLastEightHexDigits() throws Exception {
        // Mode 0: the key is 16 hex digits and the third argument is the card number 1A2B3C.
        BleDoorFacade.initialize(0, "11223344AABBCCDD", "1A2B3C");
        connectTo("0C:1C:57:00:01:02");

        byte[] written = lockSends((byte) 0x10, (byte) 0x20, (byte) 0x30, (byte) 0x40);
        assertEquals(20, written.length);
        // The card number fills the first 10 bytes right-aligned: seven zero bytes, then 1A 2B 3C.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 0, 0, 0x1A, 0x2B, 0x3C}, Arrays.copyOfRange(written, 0, 10));
        // From key 11223344AABBCCDD, the last eight hex digits AABBCCDD give bytes AA BB CC DD,
        // reversed to DD CC BB AA and repeated to form the 8-byte DES key.
        byte[] key = {(byte) 0xDD, (byte) 0xCC, (byte) 0xBB, (byte) 0xAA, (byte) 0xDD, (byte) 0xCC, (byte) 0xBB, (byte) 0xAA};
        Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        // Bytes 10 to 17 decrypt to the four random bytes followed by B4 01 00 00; bytes 18 and 19
        // are not checked.
        assertArrayEquals(new byte[]{0x10, 0x20, 0x30, 0x40, (byte) 0xB4, 1, 0, 0}, des.doFinal(Arrays.copyOfRange(written, 10, 18)));

        lockSends((byte) 0);
        // A single zero byte from the lock ends the exchange with result 1001.
        assertEquals(Arrays.asList(1001), results);
    }
}
