/*
 * Device class for the PC80B ECG device, built on HFBase. The constructor creates a Pc80bEcgWorker
 * from the result callback and the byte sender. HFBase then passes start, stop and incoming bytes
 * to that worker, and the worker reports results through ECG_PC80BCallback. The class also
 * supplies the Bluetooth identifiers for this device and forwards the device-info and date-sync
 * requests to the worker.
 */
package com.galdadex.library;

import java.util.UUID;

public class ECG_PC80B extends HFBase {

	public ECG_PC80B(ECG_PC80BCallback iScalesResultCallback, IOReaderSender iToSend) {
		super();
		// The worker takes the callback for parsed results and the IOReaderSender for outgoing
		// commands.
		processor = new Pc80bEcgWorker(iScalesResultCallback, iToSend);
	}
	
	Pc80bEcgWorker getProcessor() {
		// The cast holds because only the constructor assigns the processor, always with a
		// Pc80bEcgWorker.
		return (Pc80bEcgWorker) this.processor;
	}

	public interface ECG_PC80BCallback
	{
		void onEcgResult(int status,
				 int heartRate,
				 String strPRI,
				 String strQRSD,
				 String strQTI,
				 String strQTcI,
				 String strPRAxis,
				 String strQRSAxis,
				 String strTAxis,
				 String resultString,
				 int result,
				 int diagnosis,
				 String diagnosisString,
				 int resultECGRhyth,
				 String resultECGRhythString,
				 int resultCRI,
				 String resultCRIString,
				 int resultSEG,
				 String resultSEGString);

		/**
		 * Delivers wave data together with range and flag values; the overload below carries
		 * several channels at once.
		 */
		void onEcgWave(int data1, int data1Range, int MIT_BIH, int lead, boolean isOk);
		
		void onEcgWave(int data1, boolean isOk, int data1Range, int data2, String data2Range, int data3, String data3Range, int data4, String data4Range, int MIT_BIH, String MIT_BIHRange);

		void 	onBatteryLevel(int level);
		
		void onGetDeviceVer(String hardVer, String softverVer);
	}
	
	@Override
	public UUID getUUID() {
		// This is the standard Bluetooth Serial Port Profile UUID, used for a classic RFCOMM link.
		return UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	}
	
	@Override
	public String getUUID_SERVICE() {
		// Overrides the HFBase service with the fff0 service and its characteristics below.
		return "0000fff0-0000-1000-8000-00805f9b34fb";
	}
	
	@Override
	public String getUUID_WRITE_CHARACTERISTIC() {
		return "0000fff2-0000-1000-8000-00805f9b34fb";
	}

	@Override
	public String getUUID_NOTIFY_CHARACTERISTIC() {
		// Notifications come from fff1, while writes go to fff2.
		return "0000fff1-0000-1000-8000-00805f9b34fb";
	}
	
	public void searchDeviceInfo() {
		// The null check is needed because HFBase.toStop clears the processor, after which these
		// requests do nothing.
		if (getProcessor() != null) {
			getProcessor().searchDeviceInfo();
		}
	}
	
	public void syncDeviceDate() {
		if (getProcessor() != null) {
			getProcessor().syncDeviceDate();
		}
	}
	
}
