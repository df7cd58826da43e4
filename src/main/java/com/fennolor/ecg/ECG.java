package com.fennolor.ecg;

import com.fennolor.base.BaseThread;
import com.fennolor.base.Ireader;
import com.fennolor.base.Isender;
import com.fennolor.base.Receive;

/**
 * 
 * @ClassName: ECG
 * @Description: ecg 控制类
 */
public class ECG{

	/**
	 * Holds the reader, sender and callback given to the constructor; the three worker threads are
	 * created only by Start and cleared by Stop.
	 */
	private Ireader is;
	private Isender sender;
	private Receive recvTh;
	private PC80BSendCMDThread sendTh;
	private AnalyseData analyseTh;
	private IECGCallBack callBack;

	/**
	 * 
	 * @MethodName ECG
	 * @Description: 初始化参数
	 * @param is 接受数据接口
	 * @param sender 发送数据接口
	 * @param callBack 返回信息给调用方
	 */
	public ECG(Ireader is,Isender sender,IECGCallBack callBack) {
		
		this.is = is;
		this.sender = sender;
		this.callBack = callBack;
	}
	
	/**
	 * 
	 * @Title: Continue
	 * @Description: 继续线程
	 */
	public void Continue() {
		
		StatusMsg.cleanPRAR();
		
		// Copies the field first so a concurrent Stop that nulls it cannot cause a null
		// dereference between the check and the call.
		BaseThread tmp = recvTh;
		if (tmp != null) {
			tmp.Continue();
		}
		tmp = analyseTh;
		if (tmp != null) {
			tmp.Continue();
		}		
	}
	
	/** 
	 * @Title: Pause 
	 * @Description: 暂停线程
	 */
	public void Pause() {
		
		BaseThread tmp = recvTh;
		if (tmp != null) {
			tmp.Pause();
		}
		tmp = analyseTh;
		if (tmp != null) {
			tmp.Pause();
		}
	}

	
	/**
	 * @Title: QueryDeviceVer 
	 * @Description: 查询设备信息
	 */
	public void QueryDeviceVer() {
		// 发送第二条命令
		if (sendTh != null) {
			// Runs on a separate thread so the caller is not blocked for the 200 ms delay; nothing
			// is sent when Start has not run.
			new Thread() {
				public void run() {
					// 需要等待200毫秒 再发送
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					PC80BSendCMDThread.sendInquire2();
				};
			}.start();
		}
	}
	
	
	/** 
	 * @Title: Start 
	 * @Description: 开启线程
	 */
	public void Start() {
		
		BaseThread tmp = recvTh;
		if (tmp != null) {
			tmp.Stop();
			recvTh = null;
		}
		recvTh = new Receive( is, callBack);
		recvTh.start();

		// 发送线程
		if (sendTh != null) {
			// The old send thread is stopped so it no longer sends heartbeats on the shared
			// sender.
			sendTh.Stop();
			sendTh = null;
		}
		sendTh = new PC80BSendCMDThread(sender, callBack);
		sendTh.setName("sendcmd thread");
		sendTh.start();

		// 分析线程
		tmp = analyseTh;
		if (tmp != null) {
			tmp.Stop();
			analyseTh = null;
		}
		analyseTh = new AnalyseData(callBack);
		analyseTh.setName("analyse thread");
		analyseTh.start();
	}

	
	/** 
	 * @Title: Stop 
	 * @Description: 停止所有线程
	 */
	public void Stop() {
		
		// Stops analysis first, then sending, then receiving; each field is nulled so a repeated
		// Stop does nothing.
		BaseThread tmp = analyseTh;
		if (tmp != null) {
			tmp.Stop();
			analyseTh = null;
		}

		tmp = sendTh;
		if (tmp != null) {
			tmp.Stop();
			sendTh = null;
		}

		tmp = recvTh;
		if (tmp != null) {
			tmp.Stop();
			recvTh = null;
		}
	}

}
