/*
 * Counts down whole seconds and reports each step to a listener. start sets the count, launches a
 * thread that posts one message per second, and then reports start and the first value. The
 * handler decrements the count, reporting reading while it is above zero and end when it reaches
 * zero. endRead zeroes the count, so the thread exits after its current sleep.
 */
package com.norravex.uitls;

import android.os.Handler;
import android.os.Message;

public class SecondReadingUtils {
	private Thread thread;
	private int second = 0;
	private OnSecondReadingListener listener;
	private final int TIME_HANDLER = 1;

	public void endRead(){
		second = 0;
	}

	public class MyThread implements Runnable{

		@Override
		public void run() {
			while (second>0) {
				try {
					Thread.sleep(1000);
					Message message= new Message();
					message.what = TIME_HANDLER;
					handler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The no-argument Handler binds to the creating thread's Looper, so the instance must be built
	 * on a thread that has one.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case TIME_HANDLER:
				second--;
				if(second>0){
					listener.reading(second);
				}else if(second == 0){
					listener.end();
				}
				break;
			}
		}
	};

	public void setListener(OnSecondReadingListener listener) {
		this.listener = listener;
	}

	public void start(int second){
		this.second = second;
		thread = new Thread(new MyThread());
		thread.start();
		listener.start();
		listener.reading(second);
	}

	public static interface OnSecondReadingListener{
		public void end();
		public void start();
		public void reading(int seconds);
	}

}
