/*
 * Single-method callback that delivers a list of RecordInfo values together with an int count.
 */
package com.obrofen.ecg.sdk;

import java.util.List;

@FunctionalInterface
public interface RecordInfoCallback {

	public void onRecordInfo(List<RecordInfo> info, int count);
}
