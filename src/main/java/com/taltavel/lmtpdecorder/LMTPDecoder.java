/*
 * Takes a raw byte stream from the caller, passes it through a pipe to a reader thread that fills
 * a packet buffer, and a decode thread hands each packet to a handler chosen by its type byte.
 * ADPCM audio frames become 16-bit PCM that is played and, while recording, encoded to a file.
 * Heart-rate and monitoring packets become FhrData objects for the listener, and start/stop
 * acknowledgements clear the command retry state. The call order is prepare, then startWork (only
 * after that does putData have any effect), then stopWork or release. Fetal movement, toco reset
 * and doctor marks are counted under the object lock, and each outgoing FhrData uses up at most
 * one of each.
 */
package com.taltavel.lmtpdecorder;

import com.taltavel.lmtpdecorder.audio.MyAudioTrack16Bit;
import com.taltavel.lmtpdecorder.data.BluetoothData;
import com.taltavel.lmtpdecorder.data.FhrByteDataBuffer;
import com.taltavel.lmtpdecorder.data.FhrCommandMaker;
import com.taltavel.lmtpdecorder.data.FhrData;
import com.taltavel.lmtpdecorder.help.ADPCM;
import com.taltavel.lmtpdecorder.help.CycleThread;
import com.taltavel.lmtpdecorder.record.FileRecord;
import com.taltavel.lmtpdecorder.record.FileRecord16;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 和终端的通讯库
 * 监护机数据库
 */
public class LMTPDecoder {

	/**
	 * The pipe separates the thread calling putData, which writes the output end, from
	 * InputThread, which reads the input end.
	 */
	private PipedInputStream mPipedInputStream = null;
	private PipedOutputStream mPipedOutputStream = null;
	private InputThread mInputThread = null;// 数据读取线程
	/**
	 * Shared by InputThread, which adds raw bytes, and DecodeThread, which takes whole packets
	 * out.
	 */
	private FhrByteDataBuffer mByteDataBuffer = null;// 数据缓存区
	private DecodeThread mDecodeThread = null;// 解析线程
	private MyAudioTrack16Bit mMyAudioTrack16Bit = null;// 声音播放类
	private LMTPDecoderListener mLMTPDecoderListener = null;

	private boolean isWorking = false;// 是否工作
	/**
	 * Set true only by beginRecordWave while working; decodeData checks it before encoding
	 * samples.
	 */
	private boolean isRecording = false;// 自己应用层来判断是否录音
	/**
	 * Counts of marks not yet attached; each heart-rate or monitoring packet takes at most one
	 * from each counter.
	 */
	private int fmCounter = 0;// 胎动的数量
	private int tocoCounter = 0;// 宫缩复位的数量

	private int docMark = 0;// 医生标签
	/**
	 * The next monitoring index expected; a packet with any other index resets it and is dropped.
	 */
	private volatile int monCount = 0;// 监护数据的计数

	/**
	 * Set by a type 0x05 acknowledgement and cleared by a type 0x06 one.
	 */
	private volatile boolean needLoopTranslate = false;// 开始监护时候，需要循环转发的命令

	private FileRecord mFileRecord = null;
	private FileRecord16 mFileRecord16 = null;

	/** 休眠或者监护，两种模式标签 */
	public volatile boolean monState = false;

	/**
	 * Set by sendStartOrStopCmd and reset by clearStartOrStopCmd when an acknowledgement packet
	 * arrives.
	 */
	public volatile int startCmdLostCount = 0;
	public volatile int stopCmdLostCount = 0;

	public volatile boolean startCmdLost = false;
	public volatile boolean stopCmdLost = false;

	public Timer timer = null;
	public TimerTask task = null;

	// 缓存区数据的解析，
	// 0x01为音频pcm数据
	// 0x02为心率数据
	// 0x03为监护数据
	// 0x04为10bit音频数据
	private void dataAnalyze(BluetoothData bluetoothData) {
		// Packets start with a header byte, a length byte and a command byte, so the payload
		// begins at index 3.
		switch (bluetoothData.dataType) {
		case 0x01:
			// The 100 ADPCM bytes give 200 samples, two per byte; the three bytes after the
			// payload, at indexes 104 to 106, are passed to the decoder as further arguments.
			short[] midData1 = new short[200];
			// 跳过前面{AA,Length,CMD}，midDataByte的长度为100
			ADPCM.decodeAdpcm(midData1,
					0,
					bluetoothData.mValue,
					3,
					100,
					bluetoothData.mValue[104],
					bluetoothData.mValue[105],
					bluetoothData.mValue[106]);
			decodeData(midData1);
			Constant.playCount++;
			Constant.soundSum++;
			break;
		case 0x02:
			// 构造数据
			FhrData mFhrData = new FhrData();
			// Heart rates are masked with 0xff to read 0 to 255; toco and afm stay signed bytes.
			mFhrData.fhr1 = 0xff & bluetoothData.mValue[3];
			mFhrData.fhr2 = 0xff & bluetoothData.mValue[4];
			mFhrData.toco = bluetoothData.mValue[5];
			mFhrData.afm = bluetoothData.mValue[6];
			// Byte 7 holds the signal value in bits 0-1 and the afm flag in bit 2. Byte 8 holds
			// the power in its low nibble and presence flags in bits 4-7. For example, 0x53 gives
			// power 3 with fhr1 and toco present.
			mFhrData.fhrSignal = (byte)(bluetoothData.mValue[7] & 0x03);
			mFhrData.afmFlag = (byte)(((bluetoothData.mValue[7] & 0x04) != 0) ? 1 : 0);
			mFhrData.devicePower = (byte)(bluetoothData.mValue[8] & 0x0f);
			mFhrData.isHaveFhr1 = (byte)(((bluetoothData.mValue[8] & 0x10) != 0) ? 1 : 0);
			mFhrData.isHaveFhr2 = (byte)(((bluetoothData.mValue[8] & 0x20) != 0) ? 1 : 0);
			mFhrData.isHaveToco = (byte)(((bluetoothData.mValue[8] & 0x40) != 0) ? 1 : 0);
			mFhrData.isHaveAfm = (byte)(((bluetoothData.mValue[8] & 0x80) != 0) ? 1 : 0);
			// Each get call uses up one pending mark, so three setFM calls flag the next three
			// packets.
			if (getFM()) {
				mFhrData.fmFlag = 1;
			}
			if (getToco()) {
				mFhrData.tocoFlag = 1;
			}
			if (getDocMark()) {
				mFhrData.docFlag = 1;
			}
			if (mLMTPDecoderListener != null) {

				mLMTPDecoderListener.fhrDataChanged(mFhrData);
			}
			break;
		case 0x03:
			byte monResult = 0;
			// Bytes 0 to 10 are summed into a byte, wrapping modulo 256, and compared with byte
			// 11; on a mismatch the packet is dropped and no reply is sent.
			for (int i = 0; i < 9 + 2; i++) {
				monResult += bluetoothData.mValue[i];
			}
			if (monResult != bluetoothData.mValue[11]) {
				return;
			}
			// The index is little-endian: bytes 0x34 then 0x12 give 0x1234, which is 4660.
			int countIndex = (0xff & bluetoothData.mValue[3]) + ((0xff & bluetoothData.mValue[4]) << 8);
			// The reply is sent before the sequence check, so a packet that is out of order still
			// gets one. In sleep state the stop command is sent again; in monitoring state the
			// index is acknowledged.
			if (monState == false) {// 假设此时是休眠状态
				reSendStartOrStopCmd(false);
			} else {// 假设此时是监护状态
				rePlyAckMonIndex(countIndex);
			}
			// With 5 expected and 8 received, monCount becomes 9 and packet 8 is not delivered; a
			// following packet 9 is then delivered.
			if (monCount != countIndex) {
				// 此时需要更新monCount
				monCount = countIndex + 1;
				return;
			} else {
				monCount = countIndex + 1;
			}
			// 构造数据
			FhrData mFhrData2 = new FhrData();
			// Same field layout as type 0x02, shifted two bytes to make room for the index.
			mFhrData2.fhr1 = 0xff & bluetoothData.mValue[5];
			mFhrData2.fhr2 = 0xff & bluetoothData.mValue[6];
			mFhrData2.toco = bluetoothData.mValue[7];
			mFhrData2.afm = bluetoothData.mValue[8];
			mFhrData2.fhrSignal = (byte)(bluetoothData.mValue[9] & 0x03);
			mFhrData2.afmFlag = (byte)(((bluetoothData.mValue[9] & 0x04) != 0) ? 1 : 0);
			mFhrData2.devicePower = (byte)(bluetoothData.mValue[10] & 0x0f);
			mFhrData2.isHaveFhr1 = (byte)(((bluetoothData.mValue[10] & 0x10) != 0) ? 1 : 0);
			mFhrData2.isHaveFhr2 = (byte)(((bluetoothData.mValue[10] & 0x20) != 0) ? 1 : 0);
			mFhrData2.isHaveToco = (byte)(((bluetoothData.mValue[10] & 0x40) != 0) ? 1 : 0);
			mFhrData2.isHaveAfm = (byte)(((bluetoothData.mValue[10] & 0x80) != 0) ? 1 : 0);
			if (getFM()) {
				mFhrData2.fmFlag = 1;
			}
			if (getToco()) {
				mFhrData2.tocoFlag = 1;
			}
			if (getDocMark()) {
				mFhrData2.docFlag = 1;
			}
			if (mLMTPDecoderListener != null) {
				mLMTPDecoderListener.fhrDataChanged(mFhrData2);
			}
			break;
		case 0x04:
			// bluetoothData.mValue长度为{AA,Length,CMD,midDataByte}。
			short[] midData4 = new short[400];
			ADPCM.decodeAdpcmFor10Or12BitAnd100ms(midData4,
					0,
					bluetoothData.mValue,
					3,
					100,// midDataByte的长度
					bluetoothData.mValue[104],
					bluetoothData.mValue[105],
					bluetoothData.mValue[106],
					(byte)0x0a);
			decodeData(midData4);
			Constant.playCount++;
			Constant.soundSum++;
			break;
		case 0x05:
			// Either acknowledgement ends the pending start/stop command and restarts the index
			// count at 0.
			clearStartOrStopCmd();
			needLoopTranslate = true;
			monCount = 0;
			break;
		case 0x06:
			clearStartOrStopCmd();
			needLoopTranslate = false;
			monCount = 0;
			break;
		default:
			break;
		}
	}

	/** 获得docMark。 */
	private synchronized boolean getDocMark() {
		// Synchronized so the test and decrement cannot interleave with setDocMark on the caller's
		// thread; each increment yields exactly one true.
		boolean returnValue = false;
		if (docMark > 0) {
			docMark--;
			returnValue = true;
		}
		return returnValue;
	}

	/** 获得fm。 */
	private synchronized boolean getFM() {
		boolean returnValue = false;
		if (fmCounter > 0) {
			fmCounter--;
			returnValue = true;
		}
		return returnValue;
	}

	/** 获得toco。 */
	private synchronized boolean getToco() {
		boolean returnValue = false;
		if (tocoCounter > 0) {
			tocoCounter--;
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * 开始录制声音
	 */
	public boolean beginRecordWave(File mDir, String fileName) {
		// Returns false without starting when not working. Otherwise it first closes any open
		// recording, so only one FileRecord16 is written at a time.
		if (!isWorking) {
			isRecording = false;
		} else {
			finishRecordWave();
			mFileRecord16 = new FileRecord16();
			mFileRecord16.prepareWaveFile(mDir, fileName);
			isRecording = true;
		}
		return isRecording;
	}

	/** 清除开始或者停止命令的标签。 */
	public void clearStartOrStopCmd() {
		stopCmdLost = false;
		stopCmdLostCount = 0;
		startCmdLost = false;
		startCmdLostCount = 0;
	}

	/**
	 * 解码接口
	 */
	public void decodeData(byte[] midInfo) {

	}

	/**
	 * 解码接口
	 */
	public void decodeData(short[] midData) {
		// Playback is written in 200-sample chunks: once for a 200-sample frame and twice for a
		// 400-sample frame. Recording encodes the whole array.
		int midLength = midData.length;
		if (mMyAudioTrack16Bit != null) {
			mMyAudioTrack16Bit.writeAudioTrack(midData, 0, 200);
			if (400 == midLength) {
				mMyAudioTrack16Bit.writeAudioTrack(midData, 200, 200);
			}
		}
		if (isRecording) {
			if (mFileRecord16 != null) {
				mFileRecord16.encodeMp3(midData, 0, midData.length);
			}
		}
	}

	/**
	 * 用来监护机SDK进入监护模式
	 */
	public void fetalMoitorSDKIntoMonMode() {
		// Puts the decoder into the monitoring state, where index packets are acknowledged.
		monState = true;
		// Resetting to 0 means the next monitoring packet is delivered only if its index is 0.
		monCount = 0;
	}

	/***
	 * 完成录音
	 */
	public void finishRecordWave() {
		if (isRecording) {
			if (mFileRecord16 != null) {
				// The flag is cleared before finished() so the decode thread stops passing samples
				// to this recorder.
				isRecording = false;
				mFileRecord16.finished();
			}
		}
	}

	/**
	 * 判断是否正在录音
	 */
	public boolean isRecording() {
		return isRecording;
	}

	/**
	 * 判断协议栈是否启动
	 */
	public boolean isWorking() {
		return isWorking;
	}

	/**
	 * 初始化
	 */
	public boolean prepare() {
		// If connect fails, both ends are closed and set to null, and false is returned.
		mPipedInputStream = new PipedInputStream();
		mPipedOutputStream = new PipedOutputStream();
		try {
			mPipedOutputStream.connect(mPipedInputStream);
		} catch(IOException e) {
			e.printStackTrace();
			try {
				mPipedInputStream.close();
				mPipedOutputStream.close();
			} catch(IOException e1) {
				e1.printStackTrace();
			}
			mPipedInputStream = null;
			mPipedOutputStream = null;
			isWorking = false;
			return false;
		}

		mByteDataBuffer = new FhrByteDataBuffer();

		mMyAudioTrack16Bit = new MyAudioTrack16Bit();
		mMyAudioTrack16Bit.prepareAudioTrack();

		// Leaves isWorking false; startWork is what enables putData.
		isWorking = false;
		return true;
	}

	/****
	 * 把数据转入协议栈
	 */
	public void putData(byte[] mByte, int off, int len) {
		// Data given while not working is dropped. A write blocks while the pipe's buffer is full,
		// until InputThread reads.
		if (isWorking) {
			try {
				if (mPipedOutputStream != null && mByte.length > 0) {
					mPipedOutputStream.write(mByte, off, len);
					mPipedOutputStream.flush();
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 回复服务端监护数据的索引值
	 */
	public void rePlyAckMonIndex(int index) {
		if (mLMTPDecoderListener != null) {
			// The 16-bit index is passed to FhrCommandMaker to build the reply.
			mLMTPDecoderListener.sendCommand(FhrCommandMaker.replyMonIndexAckCmd(index));
		}
	}

	/**
	 * 重新发送开始监护或者停止监护的命令
	 */
	public void reSendStartOrStopCmd(boolean startMon) {
		if (mLMTPDecoderListener != null) {
			mLMTPDecoderListener.sendCommand(FhrCommandMaker.makeSatrtOrStopCmd(startMon, 0));
		}
	}

	/** 释放相关资源 */
	public void release() {
		// The pipes are closed here, before stopWork, so stopWork finds them already null. After
		// release the listener is dropped and commands are no longer sent.
		try {
			if (mPipedInputStream != null) {
				mPipedInputStream.close();
				mPipedInputStream = null;
			}
			if (mPipedOutputStream != null) {
				mPipedOutputStream.close();
				mPipedOutputStream = null;
			}

		} catch(IOException e) {
			e.printStackTrace();
		}
		if (isWorking) {
			stopWork();
		}
		if (mByteDataBuffer != null) {
			mByteDataBuffer = null;
		}
		if (mLMTPDecoderListener != null) {
			mLMTPDecoderListener = null;
		}
		if (mMyAudioTrack16Bit != null) {
			mMyAudioTrack16Bit.releaseAudioTrack();
		}
	}

	/**
	 * 发送报警级别
	 * 
	 * @param alarmLevel
	 */
	public void sendFhrAlarmLevel(int alarmLevel) {
		if (mLMTPDecoderListener != null) {
			// Every sendFhr method does nothing when no listener is bound.
			mLMTPDecoderListener.sendCommand(FhrCommandMaker.alarmLevel(alarmLevel));
		}
	}

	/**
	 * 发送报警音量
	 * 
	 * @param alarmVolume
	 */
	public void sendFhrAlarmVolue(int alarmVolume) {
		if (mLMTPDecoderListener != null) {
			mLMTPDecoderListener.sendCommand(FhrCommandMaker.alarmVolume(alarmVolume));
		}
	}

	/**
	 * 设置心率音量
	 * 
	 * @param fhrVolume
	 */
	public void sendFhrVolue(int fhrVolume) {
		if (mLMTPDecoderListener != null) {
			mLMTPDecoderListener.sendCommand(FhrCommandMaker.fhrVolume(fhrVolume));
		}
	}

	/** 发送开始命令or停止命令。 */
	public void sendStartOrStopCmd(boolean startMon) {
		// The command is sent once and the state changes at once. The matching flag stays set
		// until a 0x05 or 0x06 packet clears it.
		reSendStartOrStopCmd(startMon);
		if (!startMon) {
			monState = false;
			stopCmdLost = true;
			stopCmdLostCount = 0;
		} else {
			monState = true;
			startCmdLost = true;
			startCmdLostCount = 0;
		}
		monCount = 0;
	}

	/**
	 * 发送宫缩复位命令，并更新计数
	 * 
	 * @param mark
	 */
	public void sendTocoReset(int mark) {
		if (mLMTPDecoderListener != null) {
			mLMTPDecoderListener.sendCommand(FhrCommandMaker.tocoReset(mark));
		}
		// Also queues one toco mark for the next heart-rate or monitoring packet.
		setToco();
	}

	/**
	 * 发送宫缩复位命令，不需要更新计数
	 * 
	 * @param mark
	 */
	public void sendTocoResetNoCount(int mark) {
		if (mLMTPDecoderListener != null) {
			mLMTPDecoderListener.sendCommand(FhrCommandMaker.tocoReset(mark));
		}
	}

	/** 设置doc。 */
	public synchronized void setDocMark() {
		// Each call flags exactly one later packet with docFlag.
		docMark++;
	}

	/** 设置胎动。 */
	public synchronized void setFM() {
		fmCounter++;
	}

	/**
	 * 绑定回调
	 * 
	 * @param mLMTPDecoderListener
	 */
	public void setLMTPDecoderListener(LMTPDecoderListener mLMTPDecoderListener) {
		this.mLMTPDecoderListener = mLMTPDecoderListener;
	}

	/**
	 * 宫缩复位计数加一
	 */
	public synchronized void setToco() {
		tocoCounter++;
	}

	/**
	 * 开始协议栈
	 */
	public void startWork() {
		// Any running threads are cancelled before new ones are made, so a restart does not leave
		// two readers on the buffer.
		if (mDecodeThread != null) {
			mDecodeThread.cancel();
			mDecodeThread = null;
		}
		if (mDecodeThread == null) {
			mDecodeThread = new DecodeThread();
		}
		if (mInputThread != null) {
			mInputThread.cancel();
		}
		mInputThread = new InputThread();
		if (mDecodeThread != null) {
			mDecodeThread.start();
		}
		if (mInputThread != null) {
			mInputThread.start();
		}
		// Set only after both threads have started.
		isWorking = true;
	}

	/** 当涉及长时间停止的话，需要做一个资源的释放 */
	public void stopWork() {
		// Cleared first so putData stops writing before the pipes are closed.
		isWorking = false;
		if (mInputThread != null) {
			mInputThread.cancel();
			mInputThread = null;
		}
		if (mDecodeThread != null) {
			mDecodeThread.cancel();
			mDecodeThread = null;
		}
		try {
			if (mPipedInputStream != null) {
				mPipedInputStream.close();
				mPipedInputStream = null;
			}
			if (mPipedOutputStream != null) {
				mPipedOutputStream.close();
				mPipedOutputStream = null;
			}
		} catch(IOException e) {
			e.printStackTrace();
		}

		// The audio track is released here as well, so decodeData writes after a stop go to a
		// released track.
		if(mMyAudioTrack16Bit!=null){
			mMyAudioTrack16Bit.releaseAudioTrack();
		}
	}

	/**
	 * 版本号
	 * 
	 * @return
	 */
	public String getVersion() {
		String verString = "Taltavel mobile terminal protocol version " + "\"" + "3.4-20200310" + "\"";
		return verString;
	}

	// 输入线程
	class InputThread extends CycleThread {
		/**
		 * Each cycle reads up to 107 bytes, which is the largest audio packet's size, taking the
		 * last payload index 106 into account.
		 */
		byte[] buffer = new byte[107];
		int len = 0;

		// 数据输入到中间缓存区
		@Override
		public void cycle() {
			try {
				if (mPipedInputStream != null && buffer.length > 0) {
					// Blocks until at least one byte is available from putData.
					len = mPipedInputStream.read(buffer);
					mByteDataBuffer.addDatas(buffer, 0, len);
					try {
						Thread.sleep(10);
					} catch(InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}

	}

	// 解析线程，去缓存区里取数据。
	class DecodeThread extends CycleThread {

		@Override
		public void cycle() {
			// When no packet can be read, it waits 10 ms before the next cycle.
			if (mByteDataBuffer.canRead()) {
				BluetoothData bluetoothData = mByteDataBuffer.getBag();
				if (bluetoothData != null) {
					dataAnalyze(bluetoothData);// 解析数据
				}
			} else {
				try {
					Thread.sleep(10);
				} catch(InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
