/*
 * Background thread that polls an Ireader and appends every byte it reads to a shared static
 * buffer, which Continue and connection loss both empty. While paused, the loop waits on this
 * object's monitor; when the loop ends or a read throws, the callback hears of the lost
 * connection.
 */
package com.fennolor.base;

import android.util.Log;

import java.util.Vector;

public class Receive extends BaseThread {
	/**
	 * Static, so all instances fill and clear one buffer.
	 */
	public static Vector<Byte> originalData = new Vector<Byte>();
	private Ireader is;
	private byte[] buffer = new byte[64];
	private IBaseCallBack callBack;

	public Receive(Ireader is, IBaseCallBack callBack) {
		this.is = is;
		this.callBack = callBack;
	}

	/**
	 * 恢复接收线程并清除缓存数据
	 * */
	@Override
	public void Continue() {
		super.Continue();
		cleanData();
	}

	/**
	 * 清除通信缓存原始数据
	 * */
	public void cleanData() {
		if (originalData != null) {
			originalData.clear();
		}
	}

	/**
	 * 接收线程的主要实现
	 * */
	@Override
	public void run() {
		super.run();
		int buflen = 0;
		this.setName("receive thread");
		try {
			synchronized (this) {
				while (!stop && is != null) {
					if (pause) {
						this.wait();
					}
					if (is.available() > 0) {
						buflen = is.read(buffer);
						for (int i = 0; i < buflen; i++) {
							originalData.add(buffer[i]);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("Receive", "Receive Exception:" + e.getMessage());
			e.printStackTrace();
		} finally {
			callBack.OnConnectLose();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			synchronized (this) {
				cleanData();
			}
		}
	}
}
