/*
 * Runs one access request over Bluetooth LE. open parses a JSON request, arms a timeout and runs a
 * short LE scan, whose results are matched by device name against the request's device list; when
 * the scan finds nothing, classic discovery is started instead. A single match is connected
 * through the bound service, and any other outcome is posted to bleHandler. transmitPacket splits
 * outgoing bytes into framed writes, and notifications reach onDataReceived through
 * BleLinkHandler, which reassembles C5/C6/C7 frames and posts the result. One shared instance
 * comes from getInstance, and the package's helper runnables and listeners read and write its
 * package-private fields directly.
 */
package ble.link;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.leelen.access.btsmart.BtSmartService;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import listener.BleCallback;
import model.AccessRequest;
import model.ConnectTarget;
import model.DeviceInfo;
import model.ScanResult;

public class BleLinkManager
{
	/**
	 * Log tag that the handler, listener and service connection classes also use through their
	 * manager reference.
	 */
	final String TAG = BleLinkManager.class.getSimpleName();

	/**
	 * Request ids passed as the first argument to service.sendRequest; id 4 is the one
	 * BleLinkHandler reports as a failed notification registration.
	 */
	private static final int REQUEST_NOTIFY_FAILED = 4;
	private static final int REQUEST_WRITE = 5;
	private static final int REQUEST_READ = 6;
	private static final int REQUEST_STATUS = 7;
	/**
	 * MAX_PAYLOAD is the data part of a first frame (20 bytes minus a 4-byte header), CHUNK_SIZE
	 * that of a later frame (20 minus a 2-byte header), and MAX_ATT_PACKET the full frame size.
	 */
	private static final int MAX_PAYLOAD = 16;
	private static final int CHUNK_SIZE = 18;
	private static final int MAX_ATT_PACKET = 20;
	private static final String BYTE_FORMAT = "";
	private static final String NUMBER_PREFIX = "";
	
    /**
     * Single shared manager; close clears it so the next getInstance builds a new one.
     */
    private static BleLinkManager instance;
    
	protected static final UUID SERVICE_UUID = UUID.fromString("");
	protected static final UUID CHARACTERISTIC_UUID = UUID.fromString("");

	Activity activity;

	/**
	 * PACKET_FLAG_D is the flag passed to sendPacketStatus when a reassembled frame's length does
	 * not match its announced total.
	 */
	protected static final byte PACKET_FLAG_U = (byte) 0x55;
	protected static final byte PACKET_FLAG_D = (byte) 0x44;
	/**
	 * Sequence value written into every first frame; it starts at 1 and rises once per transmitted
	 * packet, and the byte cast wraps it to 0 after 255.
	 */
	private int packetSeq = 1;

	/**
	 * Set by BtServiceConnection when the service binds and cleared when it disconnects;
	 * connecting, writing and disconnecting call it without a null check.
	 */
	BtSmartService service = null;

	/**
	 * Guards open and openDevice against overlapping requests; each error path they report clears
	 * it again.
	 */
	boolean opening = false;

	/**
	 * Reassembly state: frameIndex and frameTotal come from the C5 header, receivedLength counts
	 * raw payload bytes, and binaryMode, once set, keeps later chunks hex-formatted until the next
	 * C5.
	 */
	private int frameIndex = 0;
	private int frameTotal = 0;
	private int receivedLength = 0;
	private boolean binaryMode = false;
	StringBuilder receivedData = new StringBuilder();

	/**
	 * Addresses already added during the current scan, cleared when a scan starts, so each device
	 * appears at most once per scan.
	 */
	HashSet<String> seenAddresses = new HashSet<String>();

	BluetoothAdapter bluetoothAdapter = null;
	/**
	 * How long an LE scan runs before scanTimeoutTask stops it.
	 */
	private long scanPeriodMs = 500L;
	private final int minRssi = -90;
	/**
	 * Copy-on-write, so the iteration in matchScanResults works on a snapshot even if a scan
	 * callback adds an entry meanwhile.
	 */
	CopyOnWriteArrayList<ScanResult> scanResults = new CopyOnWriteArrayList<ScanResult>();

	private BluetoothManager bluetoothManager = null;

	/**
	 * Set just before connectDevice is called for a chosen target.
	 */
	boolean connecting = false;

	/**
	 * Static and replaced by every getInstance call; open and openDevice report their error codes
	 * through it.
	 */
	static BleCallback callback;

	/**
	 * Rebuilt by parseRequestJson; its device list drives name matching, and it is sent as msg.obj
	 * with each outcome.
	 */
	AccessRequest accessRequest;

	/**
	 * Binding is asynchronous, so service stays null until onServiceConnected runs; close undoes
	 * both the binding and the receiver registration made here.
	 */
	private BleLinkManager(Activity activity)
	{
		this.activity = activity;
		
		Intent intent = new Intent(this.activity, BtSmartService.class);
		this.activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		
		bluetoothManager = (BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        this.activity.registerReceiver(discoveryReceiver,filter);
	}
    
    /**
     * The callback is replaced on every call, but the activity is used only when no instance
     * exists yet, so later calls with another activity still get the first manager.
     */
    public static BleLinkManager getInstance(Activity activity, BleCallback bleCallback)
    {
    	BleLinkManager.callback = bleCallback;
		if (instance == null) {
            instance = new BleLinkManager(activity);
            return instance;
        }
        return instance;
    }

	/**
	 * Returns an empty string for null; otherwise appends each byte formatted with BYTE_FORMAT.
	 */
	static String bytesToHex(byte[] bytes)
	{
		if (bytes == null) {
			return "";
		}
		final StringBuilder hex = new StringBuilder();
		for (final byte data : bytes) {
			hex.append(String.format(BYTE_FORMAT, data));
		}
		return hex.toString();
	}

	/**
	 * Writes a status request to the notify characteristic; onDataReceived calls it when the
	 * reassembled length does not equal the announced total. Only the flag reaches the log.
	 */
	private void sendPacketStatus(int requestId, int requestCode, byte code)
	{
		Log.v(TAG, "reportPacketStatus packet_flag = " + code);
		byte[] writeData = {};
		service.sendRequest(REQUEST_STATUS, SERVICE_UUID, CHARACTERISTIC_UUID, writeData);
	}
	
	/**
	 * Either argument may be empty but not both; frames go out as consecutive write requests in
	 * order, and the sequence advances once per call that sends data.
	 */
	void transmitPacket(String command, byte[] data)
	{
		Log.v(TAG, "transmitBlePacket");
		if ((command == null || command.isEmpty()) && (data == null || data.length == 0)) {
			Log.w(TAG, "Invalid parameter!");
			return;
		}
		int packetLength = data.length;
		ByteBuffer packet = ByteBuffer.wrap(data);
		if (packetLength <= 0) {
			Log.w(TAG, "Invalid packet!");
			return;
		}
		// The first chunk carries a 4-byte header, the following ones a 2-byte header.
		if (packetLength > MAX_PAYLOAD)
		{
			// For 40 bytes: the first frame holds 16 and leaveLen becomes 24, one middle frame
			// holds 18, and the remaining 6 go into an 8-byte tail frame (A7, 6, data).
			int leaveLen = packetLength;
			
			leaveLen -= MAX_PAYLOAD;
			ByteBuffer firstMsg = ByteBuffer.allocate(MAX_ATT_PACKET);
			firstMsg.put((byte)0xA5);
			firstMsg.put((byte)CHUNK_SIZE);
			firstMsg.put((byte)this.packetSeq);
			// The cast keeps only the low 8 bits of the length, so 300 bytes would be announced as
			// 44.
			firstMsg.put((byte)packetLength);
			byte[] packet_data = new byte[MAX_PAYLOAD]; 
			packet.get(packet_data);
			firstMsg.put(packet_data);
			service.sendRequest(REQUEST_WRITE, SERVICE_UUID, CHARACTERISTIC_UUID, firstMsg.array());
			
			// Each middle frame is a full 20 bytes: A6, the chunk size and 18 data bytes; the loop
			// runs while a whole chunk remains.
			for(;leaveLen >= CHUNK_SIZE; leaveLen -= CHUNK_SIZE) {
				packet_data = new byte[CHUNK_SIZE];
				ByteBuffer writeData = ByteBuffer.allocate(MAX_ATT_PACKET);
				writeData.put((byte)0xA6);
				writeData.put((byte)CHUNK_SIZE);
				packet.get(packet_data);
				writeData.put(packet_data);
				service.sendRequest(REQUEST_WRITE, SERVICE_UUID, CHARACTERISTIC_UUID, writeData.array());
			}
			
			// The tail frame is sized exactly to what is left, so it is shorter than 20 bytes;
			// when the rest divides evenly by 18, as with 52 bytes (16 + 18 + 18), no tail is
			// sent.
			if(leaveLen > 0) {
    			ByteBuffer tailMsg = ByteBuffer.allocate(leaveLen + 2);
    			packet_data = new byte[leaveLen];
    			tailMsg.put((byte)0xA7);
    			tailMsg.put((byte)leaveLen);
    			packet.get(packet_data);
    			tailMsg.put(packet_data);
    			service.sendRequest(REQUEST_WRITE, SERVICE_UUID, CHARACTERISTIC_UUID, tailMsg.array());
    		}	
		}
		else
		{
			// A payload that fits one chunk goes in a single first frame with its 4-byte header.
			ByteBuffer onlyMsg = ByteBuffer.allocate(packetLength + 4);
			onlyMsg.put((byte)0xA5);
			// The second byte counts the sequence and length bytes plus the data, so 10 data bytes
			// give 12 in a 14-byte frame.
			onlyMsg.put((byte)(packetLength + 2));
			onlyMsg.put((byte)this.packetSeq);
			onlyMsg.put((byte)packetLength);
			onlyMsg.put(data);
			service.sendRequest(REQUEST_WRITE, SERVICE_UUID, CHARACTERISTIC_UUID, onlyMsg.array());
		}
		// The early returns skip this, so the sequence changes only when a packet was actually
		// sent.
		this.packetSeq++;
	}

	/**
	 * Starting clears the previous results and rearms a single scanTimeoutTask for scanPeriodMs,
	 * so a repeated start never leaves two timeouts pending. Start and stop run on the main
	 * thread, either directly or through runOnUiThread. With a null adapter nothing is scanned;
	 * the adapter is only fetched again.
	 */
	void scanLeDevice(final boolean enable)
	{
		if (bluetoothAdapter != null) {
			Log.v(TAG, "scanLeDevice " + enable);
			if (enable)
			{
				seenAddresses.clear();
	    		scanResults.clear();
	    		mainHandler.removeCallbacks(scanTimeoutTask);
	    		mainHandler.postDelayed(scanTimeoutTask, scanPeriodMs);
	    		if (Looper.myLooper() == Looper.getMainLooper()) {
	    			bluetoothAdapter.startLeScan(leScanCallback);
	    		}
	    		else {
	    			activity.runOnUiThread(new StartLeScanTask(this));
	    		}
			}
			else
			{
				mainHandler.removeCallbacks(scanTimeoutTask);
				if (Looper.myLooper() == Looper.getMainLooper()) {
					bluetoothAdapter.stopLeScan(leScanCallback);
				}
				else {
					activity.runOnUiThread(new StopLeScanTask(this));
				}
			}
		} else {
			bluetoothAdapter = bluetoothManager.getAdapter();
		}
	}

	/**
	 * Dispatches service messages to BleLinkHandler on the looper of the thread that constructs
	 * the manager.
	 */
	final Handler notifyHandler = new BleLinkHandler(this);

	/**
	 * Spaces are stripped first. With the prefix, each 4-character group is parsed by
	 * Integer.decode and truncated to a byte; otherwise each 2-character pair is parsed in base
	 * 16, so in the pair form "0Aff" gives {10, -1}. Returns null for an empty string or a length
	 * that is not a multiple of the group size, and non-hex characters throw
	 * NumberFormatException.
	 */
	static byte[] hexToBytes(String hexString)
	{
		hexString = hexString.replace(" ", "");
		int len = hexString.length();
		if (hexString.startsWith(NUMBER_PREFIX) || hexString.startsWith(NUMBER_PREFIX)) {
			if (len>0 && len%4==0) {
				byte[] bArray = new byte[len/4];
				for (int i = 0; i < len/4; i++) {
					String subStr = hexString.substring(4*i,4*(i+1));
					Integer intv = Integer.decode(subStr);
					bArray[i] = intv.byteValue();
				}
				return bArray;
			}
		} else if (len > 0 && len%2==0) {
			byte[] bArray = new byte[len / 2];
			for (int i = 0; i < len / 2; i++) {
				String subStr = hexString.substring(i * 2, (i + 1) * 2);
				bArray[i] = (byte) Integer.parseInt(subStr, 16);
			}
			return bArray;
		}
		return null;
	}
	/**
	 * Replaces accessRequest before parsing. useType is narrowed to a byte and cardNo is read as a
	 * long, and every deviceList entry must have a deviceName and a deviceNo; an empty list
	 * returns false. Missing keys or wrong types throw JSONException, which open and openDevice
	 * report like a false result.
	 */
	private boolean parseRequestJson(String jsonRequest) throws JSONException 
	{
		accessRequest = new AccessRequest();
		JSONObject jsonObject = new JSONObject(jsonRequest);
		int useType = jsonObject.getInt("useType");
		accessRequest.setUseType((byte)useType);
		long cardNumber = jsonObject.getLong("cardNo");
		accessRequest.setCardNo(cardNumber);
		JSONArray deviceArray = jsonObject.getJSONArray("deviceList");
		
		if (deviceArray != null && deviceArray.length() > 0) {
			List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
			for (int i=0;i<deviceArray.length();i++) {
				JSONObject jsonDevice = deviceArray.getJSONObject(i);
				if (jsonDevice == null) {
					return false;
				}
				String deviceName = jsonDevice.getString("deviceName");
				if (deviceName == null) {
					return false;
				}
				String mac = jsonDevice.getString("deviceNo");
				if (mac == null) {
					return false;
				}
				DeviceInfo deviceInfo = new DeviceInfo();
				deviceInfo.setDeviceNo(mac);
				deviceInfo.setDeviceName(deviceName);
				
				devices.add(deviceInfo);
			}
			accessRequest.setDevices(devices);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Accepts only bytes 0x20 to 0x7E; bytes 0x80 and above are negative as signed Java bytes and
	 * fail the first test. An empty array counts as printable.
	 */
	static boolean isPrintable(byte[] bytes)
	{
		for (byte b : bytes) {
			if (b < 0x20 || b > 0x7e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Walks the advertising record's length-type-data structures and collects UUIDs from the
	 * 16-bit and 128-bit list types, skipping other types. The walk stops two bytes before the end
	 * or at a zero length.
	 */
	List<UUID> parseServiceUuids(byte[] advData)
	{
		List<UUID> serviceIds = new ArrayList<UUID>();

		int offset = 0;
		while (offset < (advData.length - 2)) {
			// Each structure starts with a length byte that counts the type byte plus the data.
			int len = advData[offset++];
			if (len == 0) {
				break;
			}

			int type = advData[offset++];
			switch (type) {
				case 0x02: // Partial list of 16-bit UUIDs
				case 0x03: // Complete list of 16-bit UUIDs
					// 16-bit UUIDs are little-endian, so bytes 0x0F 0x18 give 0x180F. len counts
					// the type byte too, so the test len > 1 stops once only that byte remains.
					while (len > 1 && offset + 1 < advData.length) {
						int uuid16 = advData[offset++] & 0xFF;
						uuid16 += ((advData[offset++] & 0xFF) << 8);
						len -= 2;
						serviceIds.add(UUID.fromString(String.format("", uuid16)));
					}
					break;

				case 0x06: // Partial list of 128-bit UUIDs
				case 0x07: // Complete list of 128-bit UUIDs
					while (len >= 16) {
						try {
							// offset++ here plus 15 in finally moves 16 bytes per UUID even when
							// the wrap throws. Read little-endian, the first long holds the low
							// half of the UUID, which is why it is passed second to the
							// constructor.
							ByteBuffer uuidbuf = ByteBuffer.wrap(advData, offset++, 16).order(ByteOrder.LITTLE_ENDIAN);
							long msb = uuidbuf.getLong();
							long lsb = uuidbuf.getLong();
							serviceIds.add(new UUID(lsb, msb));
						} catch (java.lang.IndexOutOfBoundsException e) {
							Log.e(TAG, e.toString());
						} finally {
							offset += 15;
							len -= 16;
						}
					}
					break;

				default:
					// Unknown types are skipped by their data length, which is len minus the type
					// byte.
					offset += (len - 1);
					break;
			}
		}

		for (UUID uuid : serviceIds) {
			Log.v(TAG, uuid.toString());
		}
		return serviceIds;
	}

	/**
	 * Sets service when the bind completes and clears it on disconnect.
	 */
	private ServiceConnection serviceConnection = new BtServiceConnection(this);

	/**
	 * getRemoteDevice takes a textual MAC address; the connection is opened through the bound
	 * service with gattCallback, so service must already be bound.
	 */
	void connectDevice(String address) {
		final BluetoothDevice deviceToConnect = bluetoothAdapter.getRemoteDevice(address);
		Log.i(TAG, "deviceToConnect!=null:"+(deviceToConnect!=null));
		if (deviceToConnect != null) {
			service.connectGatt(deviceToConnect, gattCallback);
		}
	}

	/**
	 * Receives outcome messages on the main looper: what 0 and 1 from onDataReceived, and what 3
	 * from matchScanResults.
	 */
	Handler bleHandler = new ConnectThread(this, Looper.getMainLooper());

	private final GattCallback gattCallback = new GattCallback(this, (byte) 0);

	/**
	 * Once a chunk is not printable ASCII, binaryMode makes it and every later chunk of the frame
	 * hex-formatted, so a frame's buffer never switches back to text. receivedLength grows by the
	 * raw byte count, not by the number of characters appended.
	 */
	private void appendReceived(byte[] data)
	{
		Log.i(TAG, Arrays.toString(data));
		boolean parsed = false;
		receivedLength += data.length;
		String strVal = null;
		if (!binaryMode && isPrintable(data))
		{
			try {
				strVal = new String(data, "UTF-8");
				parsed = true;
			} catch (UnsupportedEncodingException e) {
				// falls back to the hex form below
			}
		}
		if (parsed == false)
		{
			StringBuilder hex = new StringBuilder();
			for (final byte b : data) {
				hex.append(String.format(BYTE_FORMAT, b));
			}
			strVal = hex.toString();
			binaryMode = true;
		}
		receivedData.append(strVal);
	}

	// 0xC5 starts a frame, 0xC6 continues it and 0xC7 ends it.
	final void onDataReceived(byte[] inData)
	{
		if (inData == null || inData.length < 2) {
			Log.w(TAG, "Invalid packet!");
			return;
		}
		// A C5 frame carries the frame index in byte 2 and the total payload length in byte 3,
		// with data from byte 4; it resets the counters and the text mode for a new frame.
		if ((inData[0] & 0xFF) == 0xc5)
		{
			if (inData.length < 4) {
				Log.w(TAG, "Invalid packet!");
				return;
			}
			frameIndex = inData[2] & 0xFF;
			frameTotal = inData[3] & 0xFF;
			receivedLength = 0;
			binaryMode = false;
			appendReceived(Arrays.copyOfRange(inData, 4, inData.length));
		}
		else if ((inData[0] & 0xFF) == 0xc6)
		{
			appendReceived(Arrays.copyOfRange(inData, 2, inData.length));
		}
		else if ((inData[0] & 0xFF) == 0xc7)
		{
			appendReceived(Arrays.copyOfRange(inData, 2, inData.length));
			// receivedLength adds up the raw bytes of the C5, C6 and C7 payloads, so a total of 30
			// is reached by 16 + 14 bytes. The assembled text is then decoded as hex, and byte 27
			// equal to 1 selects what 0 over what 1; the link is disconnected after either
			// outcome.
			if (frameTotal == receivedLength)
			{
				byte[] data = hexToBytes(receivedData.toString());
				Log.i(TAG, "alexlog data = " + receivedData.toString());
				if(data != null && data.length > 27 && data[27]==1){
					if (bleHandler!=null) {
						Message msg = new Message();
						msg.what = 0;
						msg.obj = accessRequest;
						bleHandler.sendMessage(msg);
					} else {
						Log.w(TAG, "ble handler is null");
					}
				}
				else{
					if (bleHandler!=null) {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = accessRequest;
						bleHandler.sendMessage(msg);
					} else {
						Log.w(TAG, "ble handler is null");
					}
				}
				service.disconnect();
			} else{
				this.sendPacketStatus(this.frameIndex, this.receivedLength, PACKET_FLAG_D);
			}	
			// Cleared after every C7 frame, complete or not, so a length mismatch discards the
			// assembled data.
			receivedData.delete(0,receivedData.length());
			receivedLength = 0;
		}
	}

	BluetoothAdapter.LeScanCallback leScanCallback = new LeScanListener(this);
	
	/**
	 * Posted on bleHandler by open and openDevice; matchScanResults casts it to OpenTimeoutTask.
	 */
	Runnable openTimeoutTask = new OpenTimeoutTask(this);
	/**
	 * Static, so it binds to the looper of the thread that first loads this class; it carries the
	 * scan timeout and discovery retry tasks.
	 */
	static Handler mainHandler = new Handler();
	
	/**
	 * With no LE results, classic discovery is started and matching is retried once after 1000 ms
	 * through discoveryRetryTask; otherwise matching runs at once.
	 */
	final void onScanFinished()
	{
		Log.i(TAG, "doAfterSearch bleScanInfo.size = " + scanResults.size());
		if (scanResults.size() <= 0)
		{
			if (Looper.myLooper() == Looper.getMainLooper()) {
				if (!bluetoothAdapter.isDiscovering()) {
					bluetoothAdapter.startDiscovery();
				}
			}
			else {
				activity.runOnUiThread(new StartDiscoveryTask(this));
			}
			mainHandler.removeCallbacks(discoveryRetryTask);
			mainHandler.postDelayed(discoveryRetryTask, 1000);
		}
		else
		{
			matchScanResults();
		}
	}
	
	/**
	 * Cancels discovery first. Each scan result is compared by exact name with the request's
	 * devices and yields at most one target. Exactly one target is connected directly; zero or
	 * several are posted as what 3, with null when there were no scan results at all and the
	 * target list, possibly empty, otherwise. accessRequest must already be parsed.
	 */
	final void matchScanResults()
	{
		if (Looper.myLooper() == Looper.getMainLooper()) {
			if (bluetoothAdapter.isDiscovering()) {
				bluetoothAdapter.cancelDiscovery();
			}
		}
		else {
			// The posted task reaches the manager through the open timeout task it wraps.
			activity.runOnUiThread(new CancelDiscoveryTask((OpenTimeoutTask) openTimeoutTask));
		}
		
		List<DeviceInfo> devices = accessRequest.getDevices();
		List<ConnectTarget> targets = new ArrayList<ConnectTarget>();
		
		for(final ScanResult scanResult : scanResults)
		{
			for(final DeviceInfo device : devices)
        	{
				if(device.getDeviceName().equals(scanResult.name))
				{
					ConnectTarget target = new ConnectTarget();
					target.setDeviceNo(device.getDeviceNo());
					target.setDeviceName(device.getDeviceName());
					target.setAddress(scanResult.address);
					targets.add(target);
					break;
				}
        	}
		}
		if (targets.size() == 1)
		{
			ConnectTarget target = targets.get(0);
			accessRequest.setTarget(target);
			connecting = true;
			connectDevice(target.getAddress());
		}
		else
		{
			if (bleHandler!=null)
			{
				Message msg = new Message();
				msg.what=3;
				msg.obj=(scanResults.size() == 0 ? null : targets);
				bleHandler.sendMessage(msg);
			}
			else
			{
				Log.w(TAG, "bleHandler is null");
			}
		}
	}
	
	private Runnable scanTimeoutTask = new ScanTimeoutTask(this);
	
	private BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);
	
	private Runnable discoveryRetryTask = new ConnectFoundTask(this);

	public void stop()
	{

	}

	/**
	 * While an earlier open or openDevice is in progress this only logs. Otherwise it checks the
	 * platform level, that Bluetooth is enabled and that the request JSON is valid, then arms
	 * openTimeoutTask and starts the LE scan; on success opening stays set.
	 */
	public void open(String jsonRequest, int timeout)
	{
		final int openTimeout = timeout;
		if (opening)
		{
			Log.i(TAG, "try to open now!");
		}
		else
		{
			opening = true;
			// Every error path below reports a code through callback and clears opening, so a
			// later call can try again.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			{
				Log.w(TAG, "build version = " + Build.VERSION.SDK_INT + " ,ble no support!");
				callback.onError(null, "10007");
				opening = false;
			}
			else
			{
				BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
				if (defaultAdapter == null || !defaultAdapter.isEnabled())
				{
					Log.i(TAG, "bluetooth disable");
					callback.onError(null, "10001");
					opening = false;
				}
				else
				{
					// Binds again only if the service is not connected yet; the bind completes
					// asynchronously.
					if (service == null) {
						Intent intent = new Intent(activity, BtSmartService.class);
						activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
					}
					if (bluetoothAdapter == null) {
						bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
						bluetoothAdapter = bluetoothManager.getAdapter();
					}

					try
					{
						boolean result = parseRequestJson(jsonRequest);
						if (!result) {
							Log.i(TAG, "ble code err!");
							callback.onError(null, "10005");
							opening = false;
						}
						else
						{
							bleHandler.removeCallbacks(openTimeoutTask);
							// timeout is in seconds, so 10 gives a 10000 ms delay; removing the
							// task first keeps a single timeout pending.
							bleHandler.postDelayed(openTimeoutTask, openTimeout*1000);
							scanLeDevice(true);
						}
					}
					catch (JSONException e) {
						e.printStackTrace();
						Log.e(TAG, "JSONException ble code err!");
						callback.onError(null, "10005");
						opening = false;
					}
				}
			}
		}
	}
	
	/**
	 * Makes the same checks as open but skips scanning: the given target is stored on the request
	 * and connected at once.
	 */
	public void openDevice(String jsonRequest, int timeout, ConnectTarget target)
	{
		final int openTimeout = timeout;
		if (opening)
		{
			Log.i(TAG, "try to open now!");
		}
		else
		{
			opening = true;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
			{
				Log.w(TAG, "build version = " + Build.VERSION.SDK_INT + " ,ble no support!");
				callback.onError(null, "10007");
				opening = false;
			}
			else
			{
				BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
				if (defaultAdapter != null&&defaultAdapter.isEnabled())
				{				
					if (service == null) {
						Intent intent = new Intent(activity, BtSmartService.class);
						activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
					}
					if (bluetoothAdapter == null) {
						bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
						bluetoothAdapter = bluetoothManager.getAdapter();
					}

					try
					{
						boolean result = parseRequestJson(jsonRequest);
						if (!result) {
							Log.i(TAG, "ble code err!");
							callback.onError(null, "10005");
							opening = false;
						}
						else
						{
							accessRequest.setTarget(target);
							connecting = true;
							bleHandler.removeCallbacks(openTimeoutTask);
							bleHandler.postDelayed(openTimeoutTask, openTimeout*1000);
							connectDevice(target.getAddress());
							
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						Log.e(TAG, "JSONException ble code err!");
						callback.onError(null, "10005");
						opening = false;
					}
				}
				else
				{
					Log.i(TAG, "bluetooth disable");
					callback.onError(null, "10001");
					opening = false;
				}

			}
		}
	}

	/**
	 * Unregisters the discovery receiver, unbinds if the service is connected and drops the
	 * singleton. Any exception is swallowed; if unregistering throws, the later steps, including
	 * clearing instance, are skipped.
	 */
	public void close()
	{
		try
		{
			activity.unregisterReceiver(discoveryReceiver);
			if (service != null)
			{
				activity.unbindService(serviceConnection);
			}
			instance = null;
		} catch (Exception e) {}
	}

	/**
	 * The scan listeners accept a device when its advertisement lists any UUID returned here; a
	 * null or empty array accepts every device.
	 */
	protected UUID[] getServiceUuids() {
		return new UUID[]{ SERVICE_UUID };
	}
}
