package ble.link;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import model.AccessRequest;

/**
 * The client handler given to BtSmartService.connectGatt. what 1: connected, the open command is
 * sent; what 2: the link dropped before a result; what 3 (notification) and 5 (failed request) go
 * on to the manager's notifyHandler.
 */
final class GattCallback extends Handler
{
	static final int MSG_CONNECTED = 1;
	static final int MSG_DISCONNECTED = 2;

	final BleLinkManager manager;
	/** The command's use flag: PACKET_FLAG_U, ORed with this byte. */
	final byte flags;

	GattCallback(BleLinkManager manager, byte flags)
	{
		super(Looper.getMainLooper());
		this.manager = manager;
		this.flags = flags;
	}

	/**
	 * The open command: flag, use type, card number (8 bytes), the door's device number (16 bytes,
	 * zero-padded) and the time in seconds (4 bytes); 30 bytes in all.
	 */
	static byte[] buildCommand(AccessRequest request, byte flag)
	{
		ByteBuffer command = ByteBuffer.allocate(30);
		command.put(flag);
		command.put(request.getUseType());
		command.putLong(request.getCardNo());
		byte[] deviceNo = new byte[16];
		byte[] no = request.getTarget().getDeviceNo().getBytes(StandardCharsets.UTF_8);
		System.arraycopy(no, 0, deviceNo, 0, Math.min(no.length, 16));
		command.put(deviceNo);
		command.putInt((int) (System.currentTimeMillis() / 1000));
		return command.array();
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what) {
			case MSG_CONNECTED:
				if (manager.connecting && manager.accessRequest != null && manager.accessRequest.getTarget() != null) {
					manager.transmitPacket("open", buildCommand(manager.accessRequest, (byte) (BleLinkManager.PACKET_FLAG_U | flags)));
				}
				break;
			case MSG_DISCONNECTED:
				if (manager.connecting) {
					manager.bleHandler.sendEmptyMessage(2);
				}
				break;
			case 3:
			case 5:
				manager.notifyHandler.sendMessage(Message.obtain(msg));
				break;
			default:
				break;
		}
	}
}
