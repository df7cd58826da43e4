/*
 * Talks to a finger pulse oximeter through caller-supplied reader and sender channels. Start runs
 * a Receive thread on the reader plus an Analyse thread that drains the static
 * Receive.originalData buffer into CRC-checked packets and callbacks, and Pause, Continue and Stop
 * act on both threads together.
 */
package com.fennolor.FingerOximeter;

import com.fennolor.base.BaseDate;
import com.fennolor.base.BaseProtocol;
import com.fennolor.base.BaseThread;
import com.fennolor.base.Ireader;
import com.fennolor.base.Isender;
import com.fennolor.base.Receive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 指夹血氧仪控制类。包格式：AA 55 token len data[len-1] crc（len 含 crc，crc 见 BaseProtocol）。
 * token 0x0F：data[0]=0x01 参数，0x02 波形，0x21 PC-60F 工作状态；token 0xFF：版本信息
 */
public class FingerOximeter {

	/**
	 * Length 2 counts the one data byte and the CRC; the last byte is the CRC slot that
	 * QueryDeviceVer fills on a clone.
	 */
	private static final byte[] CMD_QUERY_VER = {(byte) 0xAA, 0x55, (byte) 0xFF, 0x02, 0x01, 0x00};

	private final Ireader is;
	private final Isender sender;
	private final IFingerOximeterCallBack callBack;
	private Receive recvTh;
	private Analyse analyseTh;

	public FingerOximeter(Ireader is, Isender sender, IFingerOximeterCallBack callBack) {
		this.is = is;
		this.sender = sender;
		this.callBack = callBack;
	}

	/** 开启接收和解析线程 */
	public void Start() {
		// Stopping first lets a second Start replace the running threads rather than add a second
		// pair.
		Stop();
		recvTh = new Receive(is, callBack);
		recvTh.start();
		analyseTh = new Analyse(callBack);
		analyseTh.setName("oximeter analyse thread");
		analyseTh.start();
	}

	/** 停止所有线程 */
	public void Stop() {
		BaseThread tmp = analyseTh;
		if (tmp != null) {
			tmp.Stop();
			analyseTh = null;
		}
		tmp = recvTh;
		if (tmp != null) {
			tmp.Stop();
			recvTh = null;
		}
	}

	public void Pause() {
		if (recvTh != null) recvTh.Pause();
		if (analyseTh != null) analyseTh.Pause();
	}

	public void Continue() {
		if (recvTh != null) recvTh.Continue();
		if (analyseTh != null) analyseTh.Continue();
	}

	/** 查询设备版本 */
	public void QueryDeviceVer() {
		byte[] cmd = CMD_QUERY_VER.clone();
		BaseProtocol.getCRC(cmd, cmd.length);
		try {
			if (sender != null) {
				sender.send(cmd);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析线程：从 Receive 的缓存取出完整包并分发
	 */
	static class Analyse extends BaseThread {
		private final IFingerOximeterCallBack callBack;

		Analyse(IFingerOximeterCallBack callBack) {
			this.callBack = callBack;
		}

		@Override
		public void run() {
			try {
				synchronized (this) {
					// The loop holds this thread's monitor throughout; wait releases it, so
					// Continue and Stop can wake it.
					while (!stop) {
						if (pause) {
							this.wait();
							continue;
						}
						if (!parseAvailable(Receive.originalData)) {
							this.wait(10);
						}
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 丢掉包头前的无效字节和校验错误的包，分发完整的包；返回是否分发了包
		 */
		boolean parseAvailable(Vector<Byte> buffer) {
			List<byte[]> packets = new ArrayList<byte[]>();
			synchronized (buffer) {
				while (buffer.size() >= 4) {
					if (buffer.get(0) != (byte) 0xAA || buffer.get(1) != 0x55) {
						buffer.remove(0);
						continue;
					}
					// Header, token and length byte come first, then len bytes of data and CRC:
					// len 2 gives a 6-byte packet with its CRC at index 5.
					int total = 4 + (buffer.get(3) & 0xFF);
					if (buffer.size() < total) {
						break;
					}
					// A bad CRC drops only the first byte, so a header inside the rejected bytes
					// can still be found.
					if (!BaseProtocol.checkCRC(buffer, 0, total - 1)) {
						buffer.remove(0);
						continue;
					}
					byte[] packet = new byte[total];
					for (int i = 0; i < total; i++) {
						packet[i] = buffer.remove(0);
					}
					packets.add(packet);
				}
			}
			for (byte[] packet : packets) {
				dispatch(packet);
			}
			return !packets.isEmpty();
		}

		void dispatch(byte[] p) {
			// Data starts at p[4] and excludes the CRC; for token 0x0F, p[4] is the subtype.
			int dataLen = (p[3] & 0xFF) - 1;
			int token = p[2] & 0xFF;
			if (token == 0x0F && dataLen >= 1) {
				switch (p[4] & 0xFF) {
				case 0x01:
					if (dataLen >= 8) {
						int spo2 = p[5] & 0xFF;
						// Pulse rate is little-endian; PI and voltage are in tenths, so a PI byte
						// of 25 gives 2.5.
						int pr = (p[6] & 0xFF) | ((p[7] & 0xFF) << 8);
						float pi = (p[8] & 0xFF) / 10f;
						int status = p[9] & 0xFF;
						boolean fingerIn = (status & 0x02) == 0;
						int mode = (status >> 2) & 0x03;
						int powerLevel = p[10] & 0x03;
						float power = (p[11] & 0xFF) / 10f;
						callBack.OnGetSpO2Param(spo2, pr, pi, fingerIn, mode, power, powerLevel);
					}
					break;
				case 0x02:
					List<BaseDate.Wave> waves = new ArrayList<BaseDate.Wave>();
					for (int i = 5; i < 4 + dataLen; i++) {
						// The low 7 bits are the value and the top bit is the beat flag: 0x85
						// gives data 5, flag 1.
						waves.add(new BaseDate.Wave(p[i] & 0x7F, (p[i] & 0x80) != 0 ? 1 : 0));
					}
					callBack.OnGetSpO2Wave(waves);
					break;
				case 0x21:
					// Only listeners that also implement IPC60FCallBack receive this status.
					if (dataLen >= 6 && callBack instanceof IPC60FCallBack) {
						int pr = (p[8] & 0xFF) | ((p[9] & 0xFF) << 8);
						((IPC60FCallBack) callBack).onGetWorkStatus_60F(p[5] & 0xFF, p[6] & 0xFF, p[7] & 0xFF, pr);
					}
					break;
				default:
					break;
				}
			} else if (token == 0xFF && dataLen >= 4) {
				// The hardware version is two nibbles, so 0x12 reads "1.2"; the tag is the data
				// after its first four bytes.
				String hardVer = ((p[5] >> 4) & 0x0F) + "." + (p[5] & 0x0F);
				String firmwareVer = (p[6] & 0xFF) + "." + (p[7] & 0xFF);
				String tag = new String(p, 8, dataLen - 4);
				callBack.OnGetDeviceVer(hardVer, firmwareVer, tag);
			}
		}
	}
}
