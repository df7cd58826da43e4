package com.fennolor.ecg;

import android.util.Log;

import com.fennolor.base.BaseProtocol;
import com.fennolor.base.BaseThread;
import com.fennolor.base.IBaseCallBack;
import com.fennolor.base.Isender;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every command buffer and the sender are static, so all instances share one connection and one
 * set of frames.
 */
public class PC80BSendCMDThread extends BaseThread {

	public static final String TAG = "frf";

	/**
	 * Shared across instances: each constructor replaces it, and the run loop clears it when it
	 * exits.
	 */
	private static Isender sender = null;
	private static PC80BSendCMDThread owner = null;
	private IBaseCallBack mCallBack;
	/**
	 * 校时（发送）
	 */
	private static byte[] _command_synctime = { (byte) 0xA5, (byte) 0x33,
			(byte) 0x08, // Length = 8 Byte
			(byte) 0x00, (byte) 0x00, (byte) 0x00, // 秒分时
			(byte) 0x00, (byte) 0x00, // 日月
			(byte) 0x00, (byte) 0x00, // 年
			(byte) 0x00, // 星期
			0x00 // CRC
	};

	/**
	 * 协议为设置 ACK 0xA5 0x66 1{ACK} CRC
	 * 
	 */
	private static byte[] _command_ack_protocol_set = { (byte) 0xA5,
			(byte) 0x66, (byte) 0x01, // Length = 1 Byte
			0x00, // ACK
			0x00 // CRC Low
	};

	/**
	 * 设置ACK (发送)
	 */
	private static byte[] _command_ack_set = { (byte) 0xA5, (byte) 0x55,
			(byte) 0x01, // Length = 1 Byte
			0x00, // 成功, ACK
			0x00 // CRC Low
	};

	/**
	 * 设置NAK (发送)
	 */
	private static byte[] _command_nak_set = { (byte) 0xA5, (byte) 0x55,
			(byte) 0x01, // Length = 1 Byte
			0x01, // 失败, NAK
			0x00 // CRC Low
	};

	/**
	 * 设置REJ (发送)
	 */
	private static byte[] _command_rej_set = { (byte) 0xA5, (byte) 0x55,
			(byte) 0x01, // Length = 1 Byte
			0x02, // 失败, REJ
			0x00 // CRC Low
	};

	/**
	 * 数据ACK (发送)
	 */
	private static byte[] _command_ack_data = { (byte) 0xA5, (byte) 0xAA,
			(byte) 0x02, // Length = 2 Byte
			(byte) 0x00, // ACK # = 0
			(byte) 0x00, // 成功, ACK
			(byte) 0x00 // CRC Low
	};

	/**
	 * 数据NAK (发送)
	 */
	private static byte[] _command_nak_data = { (byte) 0xA5, (byte) 0xAA,
			(byte) 0x02, // Length = 2 Byte
			(byte) 0x00, // ACK # = 0
			(byte) 0x01, // 失败, NAK
			(byte) 0x00 // CRC Low
	};

	/**
	 * 数据REJ (发送)
	 */
	private static byte[] _command_rej_data = { (byte) 0xA5, (byte) 0xAA,
			(byte) 0x02, // Length = 2 Byte
			(byte) 0x00, // ACK # = 0
			(byte) 0x02, // 失败, REJ
			(byte) 0x00 // CRC Low
	};

	/**
	 * Inquire#2 (发送)
	 */
	private static byte[] _command_inquire2 = { (byte) 0xA5, (byte) 0x11,
			(byte) 0x06, // Length = 6 Byte
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0x00 // CRC Low
	};

	/**
	 * 心跳包 (发送)
	 */
	private static byte[] _command_heartbeat = { (byte) 0xA5, (byte) 0xFF,
			(byte) 0x01, // Length = 1 Byte
			0x00, // data
			0x00 // CRC Low
	};

	public static boolean bPrint = false;

	public PC80BSendCMDThread(Isender is) {
		synchronized (PC80BSendCMDThread.class) {
			PC80BSendCMDThread.sender = is;
			owner = this;
		}
	}

	/**
	 * Does nothing when no sender is set. The CRC is written into the shared buffer in place
	 * before sending, so changing a payload byte first is enough.
	 */
	private static void SendCommand(byte[] buffer) throws IOException {
		Isender s = sender;
		if (s == null) {
			return;
		}
		BaseProtocol.getCRC(buffer, buffer.length);
		s.send(buffer);
		cmdLog(buffer);
	}

	private static void cmdLog(byte[] buffer) {
		if (!bPrint) {
			return;
		}
		String str = "";
		for (int i = 0; i < buffer.length; i++) {
			str = str + String.format("%02x", buffer[i]) + " ";
		}
		Log.i(TAG, "send cmd->" + str);
	}

	/**
	 * 
	 * @Title: sendDataACK
	 * @Description: 发送数据ACK回复,参数对应0xA5 0x35数据包第4,5字节
	 * @param data
	 */
	public static void sendDataACK(int data) {
		try {
			// Only the low 8 bits of data are kept, so 0x1FF becomes 0xFF.
			_command_ack_data[3] = (byte) data;
			SendCommand(_command_ack_data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Title: sendDataNAK
	 * @Description: 发送数据NAK回复,参数对应0xA5 0x35数据包第4,5字节
	 * @param data
	 */
	public static void sendDataNAK(int data) {
		try {
			_command_nak_data[3] = (byte) data;
			SendCommand(_command_nak_data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Title: sendDataREJ
	 * @Description: 发送数据REJ回复,参数对应0xA5 0x35数据包第4,5字节
	 * @param data
	 */
	public static void sendDataREJ(int data) {
		try {
			_command_rej_data[3] = (byte) data;
			SendCommand(_command_rej_data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void sendInquire2() {
		try {
			SendCommand(_command_inquire2);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void sendSetACK() {
		try {
			SendCommand(_command_ack_set);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void sendSetNAK() {
		try {
			SendCommand(_command_nak_set);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Title: sendSetProtocalACK
	 * @Description: 发送给设备回复协议ACK
	 * @param data
	 */
	public static void sendSetProtocalACK(int data) {
		try {
			_command_ack_protocol_set[3] = (byte) data;
			SendCommand(_command_ack_protocol_set);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void sendSetREJ() {
		try {
			SendCommand(_command_rej_set);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void sendTIME() {
		try {
			setDateAndTime();
			SendCommand(_command_synctime);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills bytes 3..10 as second, minute, hour, day, month, year low byte, year high byte and day
	 * of week. For 2024, 2024 = 0x07E8, so byte 8 is 0xE8 and byte 9 is 0x07.
	 */
	private static void setDateAndTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");// 设置日期格式
		Date date = new Date(System.currentTimeMillis());
		String[] filestr = df.format(date).split(" ");
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		// 时分秒
		String[] time = filestr[1].split(":");
		_command_synctime[3] = (byte) (Integer.valueOf(time[2]) - 0);
		_command_synctime[4] = (byte) (Integer.valueOf(time[1]) - 0);
		_command_synctime[5] = (byte) (Integer.valueOf(time[0]) - 0);

		// 年月日
		String[] data = filestr[0].split("/");

		_command_synctime[6] = (byte) (Integer.valueOf(data[2]) - 0);
		_command_synctime[7] = (byte) (Integer.valueOf(data[1]) + 0);
		int year = Integer.valueOf(data[0]) & 0xFFFF;
		_command_synctime[8] = (byte) (year & 0xFF);
		_command_synctime[9] = (byte) (year >>> 8);
		// Calendar.DAY_OF_WEEK counts Sunday as 1 through Saturday as 7.
		_command_synctime[10] = (byte) cal.get(Calendar.DAY_OF_WEEK);
	}

	@Override
	public void run() {
		super.run();
		try {
			// Sends a heartbeat every second until stopped. Any exception, including a failed
			// send, ends the loop and reports a lost connection.
			while (!stop) {
				SendCommand(_command_heartbeat);

				Thread.sleep(1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("TAG", "SendCommandThread:" + e.getMessage());
			// 设备连接断开
			if (mCallBack != null) {
				mCallBack.OnConnectLose();
			}
		} finally {
			// Clears the shared sender even on a normal stop, unless a newer thread has taken it
			// over, so later static sends become no-ops until a new thread is built.
			synchronized (PC80BSendCMDThread.class) {
				if (owner == this) {
					sender = null;
					owner = null;
				}
			}
		}
	}

	public PC80BSendCMDThread(Isender is, IBaseCallBack mCallBack) {
		synchronized (PC80BSendCMDThread.class) {
			PC80BSendCMDThread.sender = is;
			owner = this;
		}
		this.mCallBack = mCallBack;
	}

}
