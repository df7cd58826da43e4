/*
 * Records 12-lead ECG samples to files and reads them back for replay. A save worker thread
 * creates the .ECG file, the .ini file and, optionally, the .FECG file. Once a second it then
 * drains the sample vectors held in PC700ECG12Thread and appends every int to the files as 4
 * little-endian bytes. A read worker thread decodes the .ECG bytes back into ints and puts them on
 * a static bounded queue, which is exposed through getReplayQueue. The static volatile flags
 * bStopSave and bStopReplay stop those loops, and startSave and startReplay stop any earlier
 * worker before they start a new one.
 */
package com.fennolor.filemanage;

import android.content.Context;

import com.fennolor.pc700.ECG12Config;
import com.fennolor.pc700.ECG12Config.ECG12Data;
import com.fennolor.pc700.PC700ECG12RePlay;
import com.fennolor.pc700.PC700ECG12Thread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 文件存储类型  .ECG .INI  .FECG
 */
public class PC700FileOperation{
	
	/**
	 * Staging buffer for one write pass. Each sample takes 4 bytes, so 50 * 1024 bytes holds 12800
	 * values.
	 */
	private byte[] mData 				= new byte[50 * 1024] ;
	private byte[] mFilterData			;
	/**
	 * Next free byte in mData. writeEcgFile resets it at the start of each pass.
	 */
	private int    mIndex				= 0;
	private int    mFilterIndex			;
	private String mSavePath			;
	private String mSaveFilterPath		;
	
	/**
	 * True means stopped. The WriteRunnable constructor clears it, and startSave, stopSave and
	 * close set it. It is static, so it is shared by every instance.
	 */
	public  static volatile boolean bStopSave  = true;
	public  static volatile boolean bStopReplay;
	/**
	 * Byte length of the .ECG file being replayed, set by the read thread.
	 */
	public  static int mFileLength;
	
	private WriteRunnable  mWriteRunnable 	= null;
	private ReadRunnable   mReadRunnable	= null;
	private Thread  mWriteThread			= null;
	private Thread  mReadThread				= null;
	private PC700ECG12RePlay  		mReplayThread	= null;
	 /**
	  * Static and shared across instances. Each constructor replaces it, so getReplayQueue returns
	  * the queue of the most recently built instance.
	  */
	 private static LinkedBlockingQueue<Integer> mEcgQueue;
	
	/**
	 * Maps each section name to its key/value pairs. It must be filled through setIniFileSection
	 * before startSave, because PackIniFile writes it when saving begins.
	 */
	Map<String, Map<String, String>> mSections = null;
	/**
	 * Divides the file length for the first ECG12_ReplayTime value. For example, 160000 bytes /
	 * 16000 = 10.
	 */
	private  int   avgRate = 500 * 32;
		
	private IFileOperateCallBack  mCallBack;
	
	public PC700FileOperation(IFileOperateCallBack callBack){
		mCallBack = callBack;
		if (mEcgQueue != null) {
			mEcgQueue.clear();
			mEcgQueue = null;
		}

		// Capacity of 7000 values: put() blocks the read thread while the queue is full.
		mEcgQueue = new LinkedBlockingQueue<Integer>(7000);
		
		if (mSections != null) {
			mSections.clear();
			mSections = null;
		}
		
		mSections = new LinkedHashMap<String, Map<String, String>>();		
	}
	
	/**
	 * 打包数据文件
	 * @param ecgfile   文件名
	 * @param addr		存储路径
	 */
	private void PackECGFile(String ecgfile, String addr) throws Exception{
		// With a null name, or a null or empty path, it returns without creating the file.
		if (ecgfile==null || addr==null || "".equals(addr)) {
			new NullPointerException();
			return;
		}
		
		File dir = createDir(addr);
		String ecgFileName = ecgfile + ".ECG";
		// writeEcgFile appends to this path, so it must be set before the write loop runs.
		mSavePath = dir.getPath() + "/" + ecgFileName;
		
		File  ecgFile;
		ecgFile = new File(mSavePath);
		// The file is recreated empty because every later write appends. If the delete fails, the
		// old file is kept and new samples land after its content.
		if( ecgFile.exists()){
			if (ecgFile.delete()) {
				ecgFile.createNewFile();
			} 
		}else{
			ecgFile.createNewFile();
		}
	}
	
	/**
	 * 打包数据文件
	 * @param inifile   文件名
	 * @param addr		存储路径
	 */
	private void PackIniFile(String inifile, String addr) throws IOException{
		if (inifile==null || addr==null || "".equals(addr)) {
			new NullPointerException();
			return;
		}
		// The .ini file is written only when at least one section was set. The directory already
		// exists because PackECGFile ran first.
		if (mSections != null && mSections.size()>=1) {
			String  saveAddr = addr + "/" + inifile + ".ini";
			new IniWriter(saveAddr, mSections);
		}
	}
	
	/**
	 * 获取回放队列
	 */
	public static LinkedBlockingQueue<Integer> getReplayQueue(){
		return mEcgQueue;
	}
	
	/**
	 * 打包数据文件
	 * @param filterfile   文件名
	 * @param addr		存储路径
	 */
	private void packFilterECGFile(String filterfile, String addr)  throws Exception {
		
		if (filterfile==null || addr==null || "".equals(addr)) {
			new NullPointerException();
			return;
		}
		File dir = createDir(addr);
		String ecgFileName = filterfile + ".FECG";
		mSaveFilterPath = dir.getPath() + "/" + ecgFileName;
		File  ecgFile;
		
		ecgFile = new File(mSaveFilterPath);
		if( ecgFile.exists()){
			if (ecgFile.delete()) {
				ecgFile.createNewFile();
			} 
		}else{
			ecgFile.createNewFile();
		}
		
		// writeFilterEcgFile returns without writing until this buffer exists.
		mFilterData = new byte[50 * 1024];
	}
	
	/**
	 * 写ECG数据文件
	 */
	private void writeEcgFile() {
		// The vector size is read once and exactly that many entries are removed from its head.
		// Entries added meanwhile wait for the next pass.
		mIndex = 0;
		int ei = 0;
		FileOutputStream fileOutputStream = null;
		if( PC700ECG12Thread.mEcgVec != null ){
			ei = PC700ECG12Thread.mEcgVec.size();
		}
		if( ei <= 0 )
			return;
		for(int i=0; i < ei; i++){
			int ev[] = PC700ECG12Thread.mEcgVec.remove(0);
			for(int j=0; j<ev.length; j++){
				// Little-endian: 0x01020304 becomes the bytes 04 03 02 01. Each mask-and-shift
				// keeps one byte, and the (byte) cast drops everything above it.
				mData[mIndex++] = (byte)(ev[j] & 0xff);
                mData[mIndex++] = (byte)((ev[j] & 0xff00) >> 8);
                mData[mIndex++] = (byte)((ev[j] & 0xff0000) >> 16);
                mData[mIndex++] = (byte)((ev[j] & 0xff000000) >> 24);
			}
		}
		try {
			// The file is opened in append mode for each pass. IO errors are reported through
			// ECG12_SaveException and the save loop keeps running.
			fileOutputStream = new FileOutputStream(mSavePath, true);
			fileOutputStream.write(mData, 0, mIndex);
			fileOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			mCallBack.ECG12_SaveException(e.getMessage());
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				mCallBack.ECG12_SaveException(e.getMessage());
			}
		}
	}
	
	/**
	 * 写12导联过滤后数据文件
	 */
	private void writeFilterEcgFile() {
		mFilterIndex = 0;
		int ei = 0;
		FileOutputStream fileOutputStream = null;
		if( PC700ECG12Thread.mArrayECG12 != null ){
			ei = PC700ECG12Thread.mArrayECG12.size();
		}
		if( ei <= 0 )
			return;
		if( mFilterData == null )
			return;
		// Each removed ECG12Data[] is flattened element by element, writing every value of each
		// element's buf in order, 4 bytes per value as in writeEcgFile.
		for(int i=0; i < ei; i++){
			ECG12Data  ev[] = PC700ECG12Thread.mArrayECG12.remove(0);
			for( int j = 0; j < ev.length; j++ ){
				for( int k = 0; k < ev[j].buf.length; ++k ){
					int value = ev[j].buf[k];
					mFilterData[mFilterIndex++] = (byte)(value & 0xff);
					mFilterData[mFilterIndex++] = (byte)((value & 0xff00) >> 8);
					mFilterData[mFilterIndex++] = (byte)((value & 0xff0000) >> 16);
					mFilterData[mFilterIndex++] = (byte)((value & 0xff000000) >> 24);
				}
			}
		}
		
		try {
			fileOutputStream = new FileOutputStream(mSaveFilterPath, true);
			fileOutputStream.write(mFilterData, 0, mFilterIndex);
			fileOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
			mCallBack.ECG12_SaveException(e.getMessage());
		} finally {
			try {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				mCallBack.ECG12_SaveException(e.getMessage());
			}
		}
	}
	 
	/**
	 * ECG数据文件保存线程
	 */
	class WriteRunnable implements Runnable{

		String ecgFile ;
		String addr;
		
		
		public WriteRunnable(String ecgFile, String addr){
			this.ecgFile = ecgFile;
			this.addr    = addr;
			// The flag is cleared on the calling thread before the thread starts, so run() sees
			// false even if it is scheduled late.
			bStopSave 	 = false;
		}
		
		@Override
		public void run() {
			// 开始创建12导联心电数据文件
			try {
				// Order matters: PackECGFile creates the directory the .ini file is written into.
				// The .FECG file is prepared only if createFilterECG12File was called. A failure
				// here is reported, but the loop below still runs.
				PackECGFile(ecgFile, addr);
				PackIniFile(ecgFile, addr);
				if( PC700ECG12Thread.mArrayECG12 != null )
					packFilterECGFile(ecgFile, addr);
			} catch (Exception e) {
				e.printStackTrace();
				mCallBack.ECG12_SaveException(e.getMessage());
			}

			// The flag is checked after each sleep-and-write pass. A stop set during the sleep
			// still gets one final write, which flushes the samples already queued.
			while (!bStopSave) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				writeEcgFile();
				writeFilterEcgFile();
			}
			
		}
	}
	
	/**
	 * ECG数据文件读取线程
	 */
	class ReadRunnable implements Runnable
	{
		String sdFilePath;
		String fileName;
		
		public ReadRunnable(String fileName, String sdFilePath)
		{
			this.sdFilePath = sdFilePath;
			this.fileName = fileName;
			// Cleared on the calling thread before the thread starts, as with bStopSave.
			bStopReplay = false;
		}
		
		@Override
		public void run() 
		{
			try {
				String path = sdFilePath + "/" + fileName + ".ECG";
				FileInputStream  fis = new FileInputStream(path);
				BufferedInputStream bis = new BufferedInputStream(fis);
				
				// available() is taken as the whole file length.
				mFileLength = fis.available();
				mCallBack.ECG12_ReplayTime( mFileLength / avgRate, mFileLength);
				
				int count = -1;
				byte[] buffer = new byte[1024];
				while ((count = bis.read(buffer)) != -1) 
				{
					int index = 0;
					// The stop flag is checked once per 1024-byte chunk, so up to 256 more values
					// can be queued after a stop.
					if(bStopReplay) 
						break;
					
					while (index < count) 
					{
						// Inverse of writeEcgFile: the bytes 04 03 02 01 rebuild 0x01020304. Each
						// mask strips the sign extension that Java adds when a byte is shifted.
						int value = ((buffer[index++] & 0xFF) + (buffer[index++] << 8 & 0xFF00) + (buffer[index++] << 16 & 0xFF0000) + (buffer[index++] << 24 & 0xFF000000));
						try 
						{
							// Blocks while the queue already holds 7000 values, so reading is
							// paced by whoever drains the queue.
							mEcgQueue.put(value);
						} 
						catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
					}
				}
				bis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				mCallBack.ECG12_ReplayException(e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
				mCallBack.ECG12_ReplayException(e.getMessage());
			}
		}
		
	}
	
	/**创建文件目录
	 * @param dirPath String 目录路径
	 * @return File   创建的目录文件
	 * @throws Exception
	 */
	public File createDir(String dirPath) throws Exception{
		// Missing parents are created first by recursion, then this directory. An existing
		// directory is returned as it is; if mkdir fails the result is null.
		if (dirPath == null || dirPath.equals("")) {
			 new NullPointerException();
		}
		File dir = new File(dirPath);
		if (dir.exists()) {
			return dir;
		}
		File parent_dir = dir.getParentFile(); // 获得父目录
		if (!parent_dir.exists()) {
			createDir(parent_dir.getPath());  // 递归调用目录创建函数
		}
		return dir.mkdir() ? dir : null;
	}
	
	/**
	 * 创建12导联过滤后数据
	 */
	public void createFilterECG12File(){
		// Must be called before startSave for a .FECG file to be produced.
		PC700ECG12Thread.mArrayECG12 = new Vector<ECG12Data[]>();
	}
	

	/**读取Ini文件
	 * @param ecgfile 	 String 读取的文件名称（不包括后缀）
	 * @param addr 	     String 文件的路径目录
	 * @param iniSession String 需要读取的总标识
	 * @return
	 */
	public Map<String, String> readIniFile(String ecgfile, String addr, String iniSession){
		Map<String, String> sections = null;
		if (ecgfile==null || addr==null || "".equals(addr)) {
			new NullPointerException();
			return null;
		}
		
		String  rdAddr = addr + "/" + ecgfile + ".ini";
		
		IniReader reader = null;
		try {
			reader = new IniReader(rdAddr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (reader == null) {
			return sections;
		}
		Set<String> keys = reader.sectionKeys();
		
		// Returns the key/value map of the section whose name equals iniSession. It returns null
		// when no section matches or the file cannot be opened.
		for (String key : keys) {
			if (key.equals(iniSession)) {
				sections = reader.getValues(key);
			}
		}

		return sections;
	}
	
	/**
	 * 保存患者信息到ini文件中
	 */
	public void setIniFileInfo(LinkedHashMap<String, String> values, String v1, String p1, String p2, String v2){
		// Stores p1 -> v1 and p2 -> v2 in the caller's map. The map can then be passed to
		// setIniFileSection.
		values.put(p1, v1);
		values.put(p2, v2);
	}
	
	/**设置INI文件信息
	 * @param session String ini文件存储的信息
	 * @param _sessions
	 */
	public void setIniFileSection(String session, LinkedHashMap<String, String> _sessions){
		mSections.put(session, _sessions);
	}
	
	/**开始回放
	 * @param mContext
	 * @param fileName
	 * @param sdFilePath
	 */
	public void startReplay(Context mContext, String fileName, String sdFilePath){
		// Any earlier replay is stopped first. The read thread starts before the playback object,
		// so the queue begins filling right away.
		stopReplay();
		mReadRunnable = new ReadRunnable(fileName, sdFilePath);
		mReadThread = new Thread(mReadRunnable);
		mReadThread.start();
		// 播放线程
		mReplayThread = new PC700ECG12RePlay(mContext, mCallBack);
		mReplayThread.Start();		
	}
	
	
	/**
	 * 开始存储文件
	 */
	public void startSave(String ecgFile, String addr){
		
		// Signals the previous writer to stop and waits for it to finish before starting a new
		// one.
		if (mWriteThread != null) {
			bStopSave = true;
			try {
				mWriteThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			mWriteRunnable = null;
			mWriteThread   = null;
		}
		 
		// The constructor clears bStopSave, so the new thread's loop runs.
		mWriteRunnable = new WriteRunnable(ecgFile, addr);
		mWriteThread   = new Thread(mWriteRunnable);
		mWriteThread.start();
	}
	
	/**
	 * 停止播放数据
	 */
	public void stopReplay(){
		// The flag is set, and the 200 ms sleep gives the read thread time to reach its next stop
		// check.
		bStopReplay = true;
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (mReadThread != null) {
			if (mEcgQueue != null) {
				// Clearing the queue frees room, so a read thread blocked in put() can return, see
				// the flag and end, and join can finish.
				mEcgQueue.clear();
			}
			try {
				mReadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			mReadThread = null;
			mReadRunnable = null;
		}
		
		if (mReplayThread != null) {
			mReplayThread.Stop();
			mReplayThread = null;
		}
		
		// Drops values the read thread queued between the first clear and its exit.
		if (mEcgQueue != null) {
			mEcgQueue.clear();
		}
		
		System.gc();
	}
	
	
	/**
	 * 停止存储文件
	 */
	public void stopSave(){
		if (mWriteThread != null) {
			// Unlike startSave, this does not join. It sleeps one second, about one cycle of the
			// writer's loop, and then drops the references.
			bStopSave = true;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			mWriteRunnable = null;
			mWriteThread   = null;
		}
	}
	
	/**
	 * Stops saving with only a 200 ms wait, then stops replay through stopReplay.
	 */
	public void close(){
		if (mWriteThread != null) {
			bStopSave = true;
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			mWriteRunnable = null;
			mWriteThread   = null;
		}
		
		stopReplay();
		
	}
	
	/**
	 * Implemented by the caller. The save and replay exception callbacks and ECG12_ReplayTime are
	 * invoked on the worker threads, not on the thread that called startSave or startReplay.
	 */
	public interface IFileOperateCallBack{
		/**回放心率
		 * @param heartRate int心率
		 */
		public void ECG12_HeartRateReplay(int heartRate);
		/**
		 * 回访config
		 * @param config  ECG12Config
		 */
		public void ECG12_ReplayConfig(ECG12Config config);
		
		/**返回回放数据
		 * @param data ECG12Data[]回放的数据
		 * @param timePass int 播放时间
		 */
		public void ECG12_ReplayData(ECG12Data[] data, int timePass);
		
		/**播发时间回调
		 * @param timePass 	    int 播放时间
		 * @param totalTime		int 播放总时间
		 */
		public void ECG12_ReplayTime(int timePass, int totalTime);
		
		/**
		 * 存储异常回调
		 * @param errorMsgString
		 */
		public void ECG12_SaveException(String errorMsgString);
		
		/**
		 * 回放异常回调
		 * @param errorMsgString
		 */
		public void ECG12_ReplayException(String errorMsgString);
	}
}
