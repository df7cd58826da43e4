/*
 * Wraps one shared DataController that reads, inserts, updates and deletes step data and registers
 * a monitor for data changes. Most methods create the controller on demand through
 * initDataController. readToday uses the field as it stands, so it needs an earlier call that has
 * already built the controller. Inserts, updates and deletes all go to the same raw STEPS_DELTA
 * collector over one fixed five-minute interval, so insertData, updateData and deleteData all work
 * on the same samples. Reads either pass the raw ReadReply to caller listeners or, in the overload
 * that takes an HwResultListener, turn it into a list of HwHealthBean.
 */
package com.ixrarel.user.hwhealth;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.hihealth.DataController;
import com.huawei.hms.hihealth.HiHealthOptions;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.data.DataCollector;
import com.huawei.hms.hihealth.data.DataType;
import com.huawei.hms.hihealth.data.Field;
import com.huawei.hms.hihealth.data.SamplePoint;
import com.huawei.hms.hihealth.data.SampleSet;
import com.huawei.hms.hihealth.options.DeleteOptions;
import com.huawei.hms.hihealth.options.ModifyDataMonitorOptions;
import com.huawei.hms.hihealth.options.ReadOptions;
import com.huawei.hms.hihealth.options.UpdateOptions;
import com.huawei.hms.hihealth.result.ReadReply;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 数据读取
 */
public enum DataControllerUtils {
    /**
     * A single constant, so the controller and pendingIntent below are shared by every caller.
     */
    INSTANCE;

    /**
     * Set only by initDataController; a direct second call to that method replaces the earlier
     * instance.
     */
    private DataController dataController;
    /**
     * Non-null once registerListener has run, which makes later registerListener calls do nothing;
     * cleared again if that registration fails.
     */
    private PendingIntent pendingIntent;

    /**
     * Builds the controller from the signed-in account's extended auth result, passing 0 as the
     * second argument of every addDataType call; calling this again builds a new controller and
     * drops the old one.
     */
    public void initDataController(Context context) {
        dataController = HuaweiHiHealth.getDataController(context, HuaweiIdAuthManager.getExtendedAuthResult(HiHealthOptions.builder()
                // 步数
                .addDataType(DataType.DT_CONTINUOUS_STEPS_DELTA, 0)
                // 总步数
                .addDataType(DataType.DT_CONTINUOUS_STEPS_TOTAL, 0)
                // 实时步频 步/min
                .addDataType(DataType.DT_INSTANTANEOUS_STEPS_RATE, 0)
                // 活动片段
                .addDataType(DataType.DT_CONTINUOUS_ACTIVITY_SEGMENT, 0)
                // 摄入热量
                .addDataType(DataType.DT_CONTINUOUS_CALORIES_CONSUMED, 0)
                // 消耗热量
                .addDataType(DataType.DT_CONTINUOUS_CALORIES_BURNT, 0)
                // 基础代谢
                .addDataType(DataType.DT_INSTANTANEOUS_CALORIES_BMR, 0)
                // 功率数据
                .addDataType(DataType.DT_INSTANTANEOUS_POWER_SAMPLE, 0)
                // 活动状态
                .addDataType(DataType.DT_INSTANTANEOUS_ACTIVITY_SAMPLE, 0)
                // 活动状态序列
                .addDataType(DataType.DT_INSTANTANEOUS_ACTIVITY_SAMPLES, 0)
                // 实时心率
                .addDataType(DataType.DT_INSTANTANEOUS_HEART_RATE, 0)
                // 位置序列
                .addDataType(DataType.DT_INSTANTANEOUS_LOCATION_SAMPLE, 0)
                // 轨迹序列
                .addDataType(DataType.DT_INSTANTANEOUS_LOCATION_TRACE, 0)
                // 距离增量
                .addDataType(DataType.DT_CONTINUOUS_DISTANCE_DELTA, 0)
                // 距离总量
                .addDataType(DataType.DT_CONTINUOUS_DISTANCE_TOTAL, 0)
                // 实时速度
                .addDataType(DataType.DT_INSTANTANEOUS_SPEED, 0)
                // 骑行车轮转数总量
                .addDataType(DataType.DT_CONTINUOUS_BIKING_WHEEL_ROTATION_TOTAL, 0)
                // 实时骑行车轮转速
                .addDataType(DataType.DT_INSTANTANEOUS_BIKING_WHEEL_ROTATION, 0)
                // 骑行踏板数据
                .addDataType(DataType.DT_CONTINUOUS_BIKING_PEDALING_TOTAL, 0)
                // 实时骑行踏板数据
                .addDataType(DataType.DT_INSTANTANEOUS_BIKING_PEDALING_RATE, 0)
                // 身高
                .addDataType(DataType.DT_INSTANTANEOUS_HEIGHT, 0)
                // 体重
                .addDataType(DataType.DT_INSTANTANEOUS_BODY_WEIGHT, 0)
                // 体脂率
                .addDataType(DataType.DT_INSTANTANEOUS_BODY_FAT_RATE, 0)
                // 营养成分
                .addDataType(DataType.DT_INSTANTANEOUS_NUTRITION_FACTS, 0)
                // 饮水数据
                .addDataType(DataType.DT_INSTANTANEOUS_HYDRATE, 0)
                // 活动时长
                .addDataType(DataType.DT_CONTINUOUS_WORKOUT_DURATION, 0)
                // 活动强度等级
                .addDataType(DataType.DT_CONTINUOUS_EXERCISE_INTENSITY, 0)
                // 活动时长聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_WORKOUT_DURATION, 0)
                // 活动片段聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_ACTIVITY_STATISTICS, 0)
                // 基础代谢聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_CALORIES_BMR_STATISTICS, 0)
                // 步数聚合统计
                .addDataType(DataType.POLYMERIZE_STEP_COUNT_DELTA, 0)
                // 距离聚合统计
                .addDataType(DataType.POLYMERIZE_DISTANCE_DELTA, 0)
                // 总摄入热量聚合统计
                .addDataType(DataType.POLYMERIZE_CALORIES_CONSUMED, 0)
                // 总消耗热量聚合统计
                .addDataType(DataType.POLYMERIZE_CALORIES_EXPENDED, 0)
                // 活动强度等级聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_EXERCISE_INTENSITY_STATISTICS, 0)
                // 心率聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_HEART_RATE_STATISTICS, 0)
                // 位置信息的经度、纬度、海拔和时间边界值聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_LOCATION_BOUNDARY_RANGE, 0)
                // 功率数据聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_POWER_STATISTICS, 0)
                // 速度聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_SPEED_STATISTICS, 0)
                // 体脂率聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_BODY_FAT_RATE_STATISTICS, 0)
                // 体重聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_BODY_WEIGHT_STATISTICS, 0)
                // 身高聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_HEIGHT_STATISTICS, 0)
                // 营养成分聚合统计
                .addDataType(DataType.POLYMERIZE_CONTINUOUS_NUTRITION_FACTS_STATISTICS, 0)
                // 饮水聚合统计
                .addDataType(DataType.POLYMERIZE_HYDRATION, 0)
                .build()));
    }

    /**
     * Reads step deltas between two "yyyy-MM-dd HH:mm:ss" strings and maps them into HwHealthBean
     * lists. Throws ParseException on a malformed date before any request is made.
     */
    public void readData(Activity context, String startDate, String endTime, HwResultListener hwResultListener) throws ParseException {
        // The Activity is used only to build the controller, and only while dataController is
        // still null.
        if (dataController == null) {
            initDataController(context);
        }
        // "HH" is the 24-hour field, matching the output format below.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both strings are parsed in the device's default time zone, so the same text gives
        // different epoch milliseconds on devices set to other zones.
        Date startParse = simpleDateFormat.parse(startDate);
        Date endParse = simpleDateFormat.parse(endTime);
        // 调用api读取数据。
        ReadOptions readOptions = new ReadOptions.Builder()
                .read(DataType.DT_CONTINUOUS_STEPS_DELTA)
                .setTimeRange(startParse.getTime(), endParse.getTime(), TimeUnit.MILLISECONDS)
                .build();

        // Only success and failure listeners are attached; the caller learns the outcome only
        // through hwResultListener.
        dataController.read(readOptions)
                .addOnSuccessListener(new OnSuccessListener<ReadReply>() {
                    @Override
                    public void onSuccess(ReadReply readReply) {
                        // One HwHealthBean per SampleSet, in reply order; an empty reply gives an
                        // empty list, which is still passed to onSuccess.
                        List<HwHealthBean> beans = new ArrayList<>();
                        for (int i = 0; i < readReply.getSampleSets().size(); i ++){
                            HwHealthBean bean = new HwHealthBean();
                            SampleSet sampleSet = readReply.getSampleSets().get(i);
                            List<HwHealthBean.HwHealthInfoBean> HwHealthInfoBeans = new ArrayList<>();
                            // Output uses the same pattern and default zone as the input parse, so
                            // a caller can feed a formatted time back into readData.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            for (SamplePoint hiHealthData : sampleSet.getSamplePoints()) {
                                HwHealthBean.HwHealthInfoBean infoBean = new HwHealthBean.HwHealthInfoBean();
                                infoBean.setStartTime(dateFormat.format(new Date(hiHealthData.getStartTime(TimeUnit.MILLISECONDS))));
                                infoBean.setEndTime(dateFormat.format(new Date(hiHealthData.getEndTime(TimeUnit.MILLISECONDS))));
                                // Each point keeps the name of its own data type, which the bean
                                // later copies as its type.
                                infoBean.setType(hiHealthData.getDataType().getName());
                                List<HwHealthBean.Result> infoResults =  new ArrayList<>();
                                // Each field of the point's data type becomes one name/value
                                // Result; the value is stored as its toString text, so its numeric
                                // type is lost.
                                for (Field field : hiHealthData.getDataType().getFields()) {
                                    HwHealthBean.Result result = new HwHealthBean.Result();
                                    result.setName(field.getName());
                                    result.setValue(hiHealthData.getFieldValue(field).toString());
                                    infoResults.add(result);
                                }
                                infoBean.setResults(infoResults);
                                HwHealthInfoBeans.add(infoBean);
                            }
                            bean.setHwbeans(HwHealthInfoBeans);
                            // The bean takes its type from its first point, or an empty string
                            // when the set has no points.
                            bean.setType(HwHealthInfoBeans.size() <= 0 ? "" : HwHealthInfoBeans.get(0).getType());
                            beans.add(bean);
                        }
                        // Called once per successful read, after every set has been converted.
                        hwResultListener.onSuccess(beans);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only the exception's message is passed on, and getMessage may return null.
                hwResultListener.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Reads today's summed step delta; unlike the other methods it does not initialise
     * dataController, so it must come after a call that did.
     */
    public void readToday(OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        dataController.readTodaySummation(DataType.DT_CONTINUOUS_STEPS_DELTA)
                .addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    /**
     * Writes one sample of 1000 steps over the fixed interval into the raw STEPS_DELTA stream of
     * this app's package.
     */
    public void insertData(Activity context,
                           OnSuccessListener successListener,
                           OnFailureListener failureListener) throws ParseException {
        if (dataController == null) {
            initDataController(context);
        }
        // 创建一个原始数据采集器。
        DataCollector dataCollector1 = new DataCollector.Builder()
                .setPackageName(context)
                .setDataType(DataType.DT_CONTINUOUS_STEPS_DELTA)
                .setDataStreamName("STEPS_DELTA")
                .setDataGenerateType(DataCollector.DATA_TYPE_RAW)
                .build();
        // The set is bound to the collector, so every point created from it carries that data type
        // and stream.
        SampleSet sampleSet = SampleSet.create(dataCollector1);
        // The fixed bounds are parsed in the default zone, so the epoch interval that gets stored
        // depends on the device's zone setting.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date startParse = simpleDateFormat.parse("2020-03-17 09:00:00");
        Date endParse = simpleDateFormat.parse("2020-03-17 09:05:00");
        // The point's start and end are given in epoch milliseconds, five minutes apart.
        SamplePoint samplePoint = sampleSet.createSamplePoint().setTimeInterval(startParse.getTime(), endParse.getTime(), TimeUnit.MILLISECONDS);
        // 设置样本点的步数值。
        samplePoint.getFieldValue(Field.FIELD_STEPS_DELTA).setIntValue(1000);
        // 将样本点加入数据集。
        sampleSet.addSample(samplePoint);
        // The caller's listeners receive the insert result; nothing is kept locally.
        dataController.insert(sampleSet)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }


    /**
     * Overwrites data in the same interval that insertData writes, setting the step delta to 2000
     * instead of 1000.
     */
    public void updateData(Activity context,
                           OnSuccessListener successListener,
                           OnFailureListener failureListener) throws ParseException {
        if (dataController == null) {
            initDataController(context);
        }
        // 创建一个原始数据采集器。
        DataCollector dataCollector2 = new DataCollector.Builder()
                .setPackageName(context)
                .setDataType(DataType.DT_CONTINUOUS_STEPS_DELTA)
                .setDataStreamName("STEPS_DELTA")
                .setDataGenerateType(DataCollector.DATA_TYPE_RAW)
                .build();

        // A new set holding one point, built from a collector identical to the one in insertData.
        SampleSet sampleSet = SampleSet.create(dataCollector2);

        // 创建一个数据取样点。
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date startParse = simpleDateFormat.parse("2020-03-17 09:00:00");
        Date endParse = simpleDateFormat.parse("2020-03-17 09:05:00");
        // The point and the UpdateOptions both use the same parsed bounds, so the new sample lies
        // exactly inside the range being updated.
        SamplePoint samplePoint = sampleSet.createSamplePoint().setTimeInterval(startParse.getTime(), endParse.getTime(), TimeUnit.MILLISECONDS);
        // 将数据插入样本点。
        samplePoint.getFieldValue(Field.FIELD_STEPS_DELTA).setIntValue(2000);
        // 将样本点加入数据集。
        sampleSet.addSample(samplePoint);
        //根据时间范围更新一条或多条记录。
        UpdateOptions updateOptions = new UpdateOptions.Builder().setTimeInterval(startParse.getTime(), endParse.getTime(), TimeUnit.MILLISECONDS)
                .setSampleSet(sampleSet).build();
        // The caller's listeners receive the update result.
        dataController.update(updateOptions)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }

    /**
     * Deletes samples from a collector built identically to the one in insertData and updateData,
     * over the same interval.
     */
    public void deleteData(Activity context,
                           OnSuccessListener successListener,
                           OnFailureListener failureListener) throws ParseException {
        if (dataController == null) {
            initDataController(context);
        }

        // 创建一个原始数据采集器。
        DataCollector dataCollector1 = new DataCollector.Builder()
                .setPackageName(context)
                .setDataType(DataType.DT_CONTINUOUS_STEPS_DELTA)
                .setDataStreamName("STEPS_DELTA")
                .setDataGenerateType(DataCollector.DATA_TYPE_RAW)
                .build();
        // The bounds are parsed exactly as in insertData, so the delete covers the same epoch
        // range on the same device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date startParse = simpleDateFormat.parse("2020-03-17 09:00:00");
        Date endParse = simpleDateFormat.parse("2020-03-17 09:05:00");
        DeleteOptions deleteOptions = new DeleteOptions.Builder()
                .addDataCollector(dataCollector1)
                .setTimeInterval(startParse.getTime(), endParse.getTime(), TimeUnit.MILLISECONDS)
                .build();
        // The caller's listeners receive the delete result.
        dataController.delete(deleteOptions)
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }

    /**
     * Registers once: after the first call sets pendingIntent, later calls return without touching
     * the listeners, unless that registration failed.
     */
    public void registerListener(Activity context, OnSuccessListener successListener,
                                 OnFailureListener failureListener) {
        // Because pendingIntent is checked first, repeat calls also skip setting up the
        // controller.
        if (pendingIntent == null) {
            if (dataController == null) {
                initDataController(context);
            }
            // Watches for changes to DT_INSTANTANEOUS_HEIGHT data from this app's package; the
            // stream name is the same one the step collectors use.
            DataCollector dataCollector = new DataCollector.Builder()
                    .setPackageName(context)
                    .setDataType(DataType.DT_INSTANTANEOUS_HEIGHT)
                    .setDataStreamName("STEPS_DELTA")
                    .setDataGenerateType(DataCollector.DATA_TYPE_RAW)
                    .build();

            // 创建一个用于注册数据监听的Intent，使用getBroadcast抛出广播。
            pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, DataRegisterReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);

            // The broadcast intent assigned just above targets DataRegisterReceiver with request
            // code 0 and FLAG_UPDATE_CURRENT, so creating it again returns the same PendingIntent
            // with updated extras.
            ModifyDataMonitorOptions options = new ModifyDataMonitorOptions.Builder().setModifyDataType(DataType.DT_INSTANTANEOUS_HEIGHT)
                     .setModifyDataCollector(dataCollector)
                    .setModifyDataIntent(pendingIntent)
                    .build();
            // The internal failure listener is added before the caller's; a success leaves
            // pendingIntent set, so no later call registers again.
            dataController.registerModifyDataMonitor(options)
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Clearing the field lets the next registerListener call build a new
                            // intent and try again.
                            pendingIntent = null;
                        }
                    })
                    .addOnFailureListener(failureListener);
        }

    }

    /**
     * Reads step deltas, activity segments and body weight over a fixed range and passes the raw
     * ReadReply to the caller's listener.
     */
    public void readData(Activity context, OnSuccessListener successListener, OnFailureListener failureListener) throws ParseException {
        if (dataController == null) {
            initDataController(context);
        }
        // The fixed bounds are parsed in the default zone before the request is built.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date startParse = simpleDateFormat.parse("2020-07-01 00:00:01");
        Date endParse = simpleDateFormat.parse("2020-07-22 23:59:59");
        // 调用api读取数据。
        ReadOptions readOptions = new ReadOptions.Builder()
                .read(DataType.DT_CONTINUOUS_STEPS_DELTA)
                .read(DataType.DT_CONTINUOUS_ACTIVITY_SEGMENT)
                .read(DataType.DT_INSTANTANEOUS_BODY_WEIGHT)
                .setTimeRange(startParse.getTime(), endParse.getTime(), TimeUnit.MILLISECONDS)
                .build();

        // No conversion is done; successListener receives the ReadReply itself.
        dataController.read(readOptions).addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);

    }

    /**
     * Same three types as the fixed-range read, over caller-supplied "yyyy-MM-dd HH:mm:ss" bounds.
     */
    public void readData(Activity context, String startDate, String endTime, OnSuccessListener successListener, OnFailureListener failureListener) throws ParseException {
        // The Activity is used only if the controller has not been built yet.
        if (dataController == null) {
            initDataController(context);
        }
        // Uses the same pattern as the HwResultListener overload, so callers can pass the same
        // strings to either method.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startParse = simpleDateFormat.parse(startDate);
        Date endParse = simpleDateFormat.parse(endTime);
        // 调用api读取数据。
        ReadOptions readOptions = new ReadOptions.Builder()
                .read(DataType.DT_CONTINUOUS_STEPS_DELTA)
                .read(DataType.DT_CONTINUOUS_ACTIVITY_SEGMENT)
                .read(DataType.DT_INSTANTANEOUS_BODY_WEIGHT)
                .setTimeRange(startParse.getTime(), endParse.getTime(), TimeUnit.MILLISECONDS)
                .build();

        // The caller's listeners receive the raw ReadReply with no conversion to HwHealthBean.
        dataController.read(readOptions).addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);

    }
}
