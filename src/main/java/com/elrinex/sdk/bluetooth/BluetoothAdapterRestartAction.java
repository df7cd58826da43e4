/*
 * Power-cycles a Bluetooth adapter and reports true once it is back on, or false after the
 * timeout. perform() registers a receiver for adapter state changes, disables the adapter (or
 * enables it straight away if it is already off), then polls every 100 ms. When the receiver sees
 * STATE_OFF it calls openAdapter, which sets mRestart and enables the adapter. Success needs both
 * mRestart and STATE_ON, so an adapter that is on before it was turned off does not count.
 */
package com.elrinex.sdk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elrinex.sdk.Others.Utils.SdkApp;

public class BluetoothAdapterRestartAction extends Action<BluetoothAdapter, Boolean> {
	
	private boolean mRestart;
	private RestartReceiver mRestartReceiver;
	
	public BluetoothAdapterRestartAction(BluetoothAdapter adapter){
		// The polling loop reads these 30000 ms through mTimeOut.
		super("蓝牙适配器重启", 30000, adapter);
	}
	
	@Override
	protected void perform(){
		registerReceiver();
		try{
			closeAdapter();
		}catch(Exception e){
			e.printStackTrace();
		}
		boolean restarted = false;
		long cur = System.currentTimeMillis();
		while(true){
			if(System.currentTimeMillis() - cur > mTimeOut){
				break;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if(mRestart && mInputData.getState() == BluetoothAdapter.STATE_ON){
				restarted = true;
				callBackData(true, "");
				break;
			}
		}
		unRegisterReceiver();
		// The receiver is unregistered on both paths before any result; false is reported only
		// when the loop ran out of time.
		if(!restarted){
			callBackData(false, "");
		}
	}
	
	private void closeAdapter(){
		if(mInputData != null && mInputData.isEnabled()){
			mInputData.disable();
		}else{
			openAdapter();
		}
	}
	
	private void registerReceiver(){
		if(mRestartReceiver == null){
			mRestartReceiver = new RestartReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			SdkApp.getContext().registerReceiver(mRestartReceiver, filter);
		}
	}
	
	private void unRegisterReceiver(){
		if(mRestartReceiver != null){
			SdkApp.getContext().unregisterReceiver(mRestartReceiver);
			mRestartReceiver = null;
		}
	}
	
	private void openAdapter(){
		mRestart = true;
		if(mInputData != null && !mInputData.isEnabled()){
			mInputData.enable();
		}
	}	
	
	private class RestartReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(mInputData.getState() == BluetoothAdapter.STATE_OFF){
				openAdapter();
			}
		}
		
	}

}
