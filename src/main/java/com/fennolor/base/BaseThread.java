package com.fennolor.base;

/**
 * 工作线程基类：stop 结束循环，pause 让循环在本对象上等待，Continue 唤醒
 */
public class BaseThread extends Thread {

	protected volatile boolean stop = false;
	protected volatile boolean pause = false;

	/**
	 * 恢复线程
	 */
	public void Continue() {
		pause = false;
		wakeUp();
	}

	/**
	 * 暂停线程
	 */
	public void Pause() {
		pause = true;
	}

	/**
	 * 停止线程
	 */
	public void Stop() {
		stop = true;
		pause = false;
		wakeUp();
	}

	/**
	 * The loops hold this object's monitor while they run and release it only while waiting,
	 * so the monitor is taken only when the thread waits.
	 */
	private void wakeUp() {
		if (getState() == State.WAITING || getState() == State.TIMED_WAITING) {
			synchronized (this) {
				notifyAll();
			}
		}
	}
}
