/*
 * Starts and stops the HiHealth SDK's automatic recording of continuous total step counts, using
 * one AutoRecorderController that all methods of the singleton share. Each method first creates
 * that controller on demand from the passed Activity and the signed-in account's extended auth
 * result, so whichever method runs first decides the context it is built from. A recording can be
 * addressed by a DataCollector tied to the calling app's package, by data type alone, or, when
 * stopping, by the Record objects the controller reports as active. Results go to the caller's
 * listeners, except in stopRecordByRecord, which handles them inside.
 */
package com.ixrarel.user.hwhealth;

import android.app.Activity;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hihealth.AutoRecorderController;
import com.huawei.hms.hihealth.HiHealthOptions;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Record;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import java.util.List;

/**
 * 自动记录
 */
public enum AutoRecorderControllerUtils {
    /**
     * The single enum constant makes the cached controller below one shared object for every
     * caller.
     */
    INSTANCE;
    /**
     * Null until the first method call builds it and never reset after that, so later calls reuse
     * it even when they pass a different Activity.
     */
    private AutoRecorderController mAutoRecorderController;


    /**
     * Starts a recording described by a full collector rather than by type alone;
     * stopRecordByCollector builds an identical collector so that it targets the same recording.
     */
    public void startRecordByCollector(Activity context, OnCompleteListener completeListener, OnSuccessListener successListener, OnFailureListener failureListener) {
        if (mAutoRecorderController == null) {
            mAutoRecorderController = HuaweiHiHealth.getAutoRecorderController(context,
                    HuaweiIdAuthManager.getExtendedAuthResult(HiHealthOptions.builder().build()));
        }
        // Limits the recording to raw DT_CONTINUOUS_STEPS_TOTAL data from the calling app's
        // package.
        DataCollector collector = new DataCollector.Builder()
                .setDataType(DataType.DT_CONTINUOUS_STEPS_TOTAL)
                .setPackageName(context)
                .setDataGenerateType(DataCollector.DATA_TYPE_RAW)
                .build();
        // Listeners go onto the returned Task in complete, success, failure order; because the
        // listener types are raw, the compiler does not check the Task's result type.
        mAutoRecorderController.startRecord(collector)
                .addOnCompleteListener(completeListener)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }
    /**
     * Starts recording by data type only, without naming a collector or a package.
     */
    public void startRecordByType(Activity context,OnCompleteListener completeListener, OnSuccessListener successListener, OnFailureListener failureListener) {

        if (mAutoRecorderController == null) {
            mAutoRecorderController = HuaweiHiHealth.getAutoRecorderController(context,
                    HuaweiIdAuthManager.getExtendedAuthResult(HiHealthOptions.builder().build()));
        }
        mAutoRecorderController.startRecord( DataType.DT_CONTINUOUS_STEPS_TOTAL )
                .addOnCompleteListener(completeListener)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }
    /**
     * Counterpart of startRecordByCollector; its collector is built field for field the same way.
     */
    public void stopRecordByCollector(Activity context,OnCompleteListener completeListener, OnSuccessListener successListener, OnFailureListener failureListener) {

        if (mAutoRecorderController == null) {
            mAutoRecorderController = HuaweiHiHealth.getAutoRecorderController(context,
                    HuaweiIdAuthManager.getExtendedAuthResult(HiHealthOptions.builder().build()));
        }
        DataCollector collector = new DataCollector.Builder()
                .setDataType(DataType.DT_CONTINUOUS_STEPS_TOTAL)
                .setPackageName(context)
                .setDataGenerateType(DataCollector.DATA_TYPE_RAW)
                .build();
        mAutoRecorderController.stopRecord(collector)
                .addOnCompleteListener(completeListener)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }
    /**
     * Stops every record the controller lists, whatever its type, and reports nothing back to the
     * caller.
     */
    public void stopRecordByRecord(Activity context) {

        if (mAutoRecorderController == null) {
            mAutoRecorderController = HuaweiHiHealth.getAutoRecorderController(context,
                    HuaweiIdAuthManager.getExtendedAuthResult(HiHealthOptions.builder().build()));
        }
        mAutoRecorderController.getRecords()
                .addOnCompleteListener(new OnCompleteListener<List<Record>>() {
                    @Override
                    public void onComplete(Task<List<Record>> task) {
                        // A failed lookup, a null list and an empty list all end the callback
                        // quietly, and no stop request is sent.
                        if (task.isSuccessful()) {
                            List<Record> records = task.getResult();
                            if (records == null) {
                                return;
                            }
                            if (records.size() == 0) {
                                return;
                            }
                            for (Record record : records) {

                                // Sends one stopRecord request per record; the requests run
                                // independently, so some may succeed while others fail.
                                mAutoRecorderController.stopRecord(record)
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(Task<Void> task) {
                                                // Both success and failure of a single stop end here
                                                // with no further action.
                                                if (task.isSuccessful()) {
                                                    return;
                                                }

                                            }
                                        });
                            }
                        }
                    }
                });
    }
    /**
     * Type-based counterpart of startRecordByType; stops the recording of
     * DT_CONTINUOUS_STEPS_TOTAL.
     */
    public void stopRecordByType(Activity context,OnCompleteListener completeListener, OnSuccessListener successListener, OnFailureListener failureListener) {

        if (mAutoRecorderController == null) {
            mAutoRecorderController = HuaweiHiHealth.getAutoRecorderController(context,
                    HuaweiIdAuthManager.getExtendedAuthResult(HiHealthOptions.builder().build()));
        }
        mAutoRecorderController.stopRecord( DataType.DT_CONTINUOUS_STEPS_TOTAL )
                .addOnCompleteListener(completeListener)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }
}
