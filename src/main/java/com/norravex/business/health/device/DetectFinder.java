/*
 * Connects each kind of health measurement to its card image, device id, view holder and
 * manual-entry dialog, with every enum constant overriding the same abstract set of methods.
 * getDeviceListList picks the constants that match the current member's opened devices, and init
 * clears every cached holder. setData lets a constant claim an incoming object by its type, and
 * the shared methods at the end reach the card through getHolder. A holder is created lazily from
 * the first view passed in and then kept in the constant until init runs, so all callers share one
 * holder per kind. onEditClick opens a dialog, parses the entered text, builds a bean, posts
 * DEVICE_DATA_CHANGED and, when NetworkUtil reports a network, enqueues an upload; breathe posts
 * only after a successful upload, scale drops the entry when the member's height is not positive,
 * and bodyFat does nothing.
 */
package com.norravex.business.health.device;

import android.content.Context;
import android.view.View;

import com.annimon.stream.Stream;
import com.norravex.R;
import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.device.dialog.DetectDialog;
import com.norravex.business.health.device.dialog.DetectPainDialog;
import com.norravex.business.health.device.dialog.DetectSugarDialog;
import com.norravex.business.health.device.holder.BaseDetectHolder;
import com.norravex.business.health.device.holder.detect.DetectAltHolder;
import com.norravex.business.health.device.holder.detect.DetectBloodRoutineHolder;
import com.norravex.business.health.device.holder.detect.DetectBodyFatHolder;
import com.norravex.business.health.device.holder.detect.DetectBreatheHolder;
import com.norravex.business.health.device.holder.detect.DetectElectrolyteHolder;
import com.norravex.business.health.device.holder.detect.DetectHdlHolder;
import com.norravex.business.health.device.holder.detect.DetectHeartRateHolder;
import com.norravex.business.health.device.holder.detect.DetectOxygenHolder;
import com.norravex.business.health.device.holder.detect.DetectPainHolder;
import com.norravex.business.health.device.holder.detect.DetectPressureHolder;
import com.norravex.business.health.device.holder.detect.DetectRenalFunctionHolder;
import com.norravex.business.health.device.holder.detect.DetectRoutineUrineTestHolder;
import com.norravex.business.health.device.holder.detect.DetectScaleHolder;
import com.norravex.business.health.device.holder.detect.DetectSugarHolder;
import com.norravex.business.health.device.holder.detect.DetectTkEcgHolder;
import com.norravex.business.health.device.holder.detect.DetectUaHolder;
import com.norravex.common.ResponseCallback;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.BBoxDataBean;
import com.norravex.entity.BodyFatBean;
import com.norravex.entity.BreatheHomeBean;
import com.norravex.entity.DeviceAltBean;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.entity.DeviceBloodRoutineBean;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.entity.DeviceElectrolyteBean;
import com.norravex.entity.DevicePainBean;
import com.norravex.entity.DeviceRenalFunctionBean;
import com.norravex.entity.DeviceRoutineUrineTestBean;
import com.norravex.entity.DeviceTkEcgBean;
import com.norravex.entity.HeartRateBean;
import com.norravex.entity.OxygenBean;
import com.norravex.entity.RoutineUrineTestBean;
import com.norravex.entity.WeightBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.ToastUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Constants are declared in the order that EnumSet.allOf later walks. getDeviceListList and init
 * therefore visit them in this order, and in getDeviceListList the first matching constant wins
 * for each device.
 */
public enum DetectFinder {
    pressure {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_pressure_big;
        }

        // The cached holder is null until getHolder first runs and again after initHolder. An enum
        // constant exists once, so this field is shared by every caller that reaches pressure.
        private DetectPressureHolder pressureHolder;

        @Override
        public void initHolder() {
            // Clearing the reference makes the next getHolder build a new holder from whatever
            // view it is then given. Without this, a caller with a fresh view would keep getting
            // the holder built from the earlier one.
            pressureHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Only a DeviceBloodPressureDataBean is claimed. Any other object, and null
            // (instanceof is false for null), returns false without creating or touching the
            // holder.
            if (value instanceof DeviceBloodPressureDataBean) {
                getHolder(contentView).setData((DeviceBloodPressureDataBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectPressureHolder getHolder(View contentView) {
            // contentView is used only when the holder is first created. Later calls ignore the
            // argument and return the cached holder, even if a different view is passed.
            if (pressureHolder == null) pressureHolder = new DetectPressureHolder(contentView);
            return pressureHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.BLOOD_PRESSURE;
        }

        @Override
        public void onEditClick(final Context context) {
            // labels and units are parallel arrays in which index i of each describes dialog field
            // i. The callback reads that field back as texts.get(i), so the two arrays and the
            // parsing below must stay in the same order.
            final int[] labels = new int[]{
                    R.string.main_detect_sbp_title, R.string.main_detect_dbp_title, R.string.main_detect_heart_title
            };
            final int[] units = new int[]{
                    R.string.blood_pressure_unit, R.string.blood_pressure_unit, R.string.heart_rate_unit
            };
            final int title = R.string.main_detect_blood_pressure;
            DetectDialog.showUnsigned(context, title, labels, units, texts -> {
                // A null entry becomes 0. Non-null text that is not a whole number, including
                // empty text, makes Integer.parseInt throw NumberFormatException inside the
                // callback, before any event or upload. Example: "120", "80", null gives sbp 120,
                // dbp 80 and heartRate 0.
                int sbp = texts.get(0) != null ? Integer.parseInt(texts.get(0).toString()) : 0;
                int dbp = texts.get(1) != null ? Integer.parseInt(texts.get(1).toString()) : 0;
                int heartRate = texts.get(2) != null ? Integer.parseInt(texts.get(2).toString()) : 0;
                DeviceBloodPressureDataBean bean = new DeviceBloodPressureDataBean(sbp, dbp, heartRate);
                // The event is posted before the network check, so subscribers get the new reading
                // even offline or when the later request fails.
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                // Without a network the reading is only broadcast locally, and nothing here queues
                // it for a later upload.
                if (NetworkUtil.haveNetwork(context)) {
                    List<DeviceBloodPressureDataBean> list = new ArrayList<>();
                    list.add(bean);
                    if (list.size() == 0) {
                        return;
                    }
                    // setPressureList takes a list, so the single reading travels as a one-element
                    // list.
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.setPressureList(list), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            super.onResponse(response);
                            if (response.isSuccess()) {
                            }
                        }
                    });
                }
            });
        }
    }, sugar {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_sugar_big;
        }

        // Same lazy cache as the pressure holder: null until getHolder, reset to null by
        // initHolder.
        private DetectSugarHolder sugarHolder;

        @Override
        public void initHolder() {
            sugarHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only DeviceBloodSugarDataBean, which is the same type that onEditClick below
            // builds and posts.
            if (value instanceof DeviceBloodSugarDataBean) {
                getHolder(contentView).setData((DeviceBloodSugarDataBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectSugarHolder getHolder(View contentView) {
            if (sugarHolder == null) sugarHolder = new DetectSugarHolder(contentView);
            return sugarHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.BLOOD_SUGAR;
        }

        @Override
        public void onEditClick(Context context) {
            // The dialog callback gives timeType and dataType as they are, plus the mmol and mg
            // values as text that is parsed here.
            DetectSugarDialog.show(context, (timeType, dataType, mmol, mg) -> {
                // 转换原始数据
                float setMmol = CustomTextUtils.isBlank(mmol) ? 0f : Float.parseFloat(mmol.toString());
                // Blank text, as judged by CustomTextUtils.isBlank, becomes 0f instead of reaching
                // parseFloat, while other non-numeric text still throws NumberFormatException.
                // Example: mmol "6.1" and mg "" give 6.1f and 0f.
                float setMg = CustomTextUtils.isBlank(mg) ? 0f : Float.parseFloat(mg.toString());
                // 组装血糖对象
                DeviceBloodSugarDataBean bean = new DeviceBloodSugarDataBean(setMmol, timeType, dataType);
                // The mg value is not a constructor argument; it is stored separately in the
                // bean's hemoglobin field.
                bean.hemoglobin = setMg;
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    List<DeviceBloodSugarDataBean> list = new ArrayList<>();
                    list.add(bean);
                    if (list.size() == 0) {
                        return;
                    }
                    // This uses the same one-element list as pressure, and true is passed to
                    // setSugarList as the second argument.
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.setSugarList(list, true), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            super.onResponse(response);
                            if (response.isSuccess()) {
                            }
                        }
                    });
                }
            });
        }
    }, ua {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_ua_big;
        }

        private DetectUaHolder uaHolder;

        @Override
        public void initHolder() {
            uaHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // ua and hdl both accept BBoxDataBean and tell beans apart by type: ua takes only type
            // 2 and hdl only type 3. Example: a bean of type 3 returns false here and true in hdl,
            // and a bean of any other type returns false in both.
            if (value instanceof BBoxDataBean) {
                BBoxDataBean bean = (BBoxDataBean) value;
                if (bean.type == 2) {
                    getHolder(contentView).setData((BBoxDataBean) value);
                    return true;
                }
            }
            return false;
        }

        @Override
        public DetectUaHolder getHolder(View contentView) {
            if (uaHolder == null) uaHolder = new DetectUaHolder(contentView);
            return uaHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.UA;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{R.string.main_detect_urate_title};
            final int[] units = new int[]{R.string.ua_unit};
            final int title = R.string.main_detect_blood_ua;
            DetectDialog.showSignal(context, title, labels, units, texts -> {
                // Parsing to float and printing with Float.toString normalizes the text. Entering
                // "7" gives 7.0f and sends "7.0", while "abc" throws NumberFormatException before
                // any event or request.
                float value = texts.get(0) != null ? Float.parseFloat(texts.get(0).toString()) : 0;
                // Type 2 here is the type that setData above accepts for ua, so the posted bean
                // matches this constant.
                BBoxDataBean bean = new BBoxDataBean(Float.toString(value), 2);
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    // updateSugarUrineChol gets the same type code 2 and the normalized string,
                    // not the raw input text.
                    Handler_Http.enqueue(HealthHealthNetAdapter.NEW.updateSugarUrineChol(2, Float.toString(value), true), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            if (response.isSuccess()) {
                            }
                        }
                    });
                }
            });
        }
    }, hdl {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_hdl_big;
        }

        private DetectHdlHolder hdlHolder;

        @Override
        public void initHolder() {
            hdlHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // This is the hdl branch of the shared BBoxDataBean: beans of type 3 are claimed here,
            // and type 2 is left for ua.
            if (value instanceof BBoxDataBean) {
                BBoxDataBean bean = (BBoxDataBean) value;
                if (bean.type == 3) {
                    getHolder(contentView).setData((BBoxDataBean) value);
                    return true;
                }
            }
            return false;
        }

        @Override
        public DetectHdlHolder getHolder(View contentView) {
            if (hdlHolder == null) hdlHolder = new DetectHdlHolder(contentView);
            return hdlHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.HDL;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{R.string.main_detect_hdl_title};
            final int[] units = new int[]{R.string.hdl_unit};
            final int title = R.string.main_detect_blood_hdl;
            DetectDialog.showSignal(context, title, labels, units, texts -> {
                float setValue = texts.get(0) != null ? Float.parseFloat(texts.get(0).toString()) : 0;
                // Type 3 matches both the setData check above and the code passed to
                // updateSugarUrineChol below. Example: "1.2" is sent as "1.2" and "1" as "1.0".
                BBoxDataBean bean = new BBoxDataBean(Float.toString(setValue), 3);
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.NEW.updateSugarUrineChol(3, Float.toString(setValue), true), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            if (response.isSuccess()) {
                            }
                        }
                    });
                }
            });
        }
    }, oxygen {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_oxygen_big;
        }

        private DetectOxygenHolder oxygenHolder;

        @Override
        public void initHolder() {
            oxygenHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only OxygenBean, the type that onEditClick builds.
            if (value instanceof OxygenBean) {
                getHolder(contentView).setData((OxygenBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectOxygenHolder getHolder(View contentView) {
            if (oxygenHolder == null) oxygenHolder = new DetectOxygenHolder(contentView);
            return oxygenHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.BLOOD_OXYGEN;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{R.string.main_detect_oxygen_title};
            final int[] units = new int[]{R.string.blood_oxygen_unit};
            final int title = R.string.main_detect_blood_oxygen;
            DetectDialog.showUnsigned(context, title, labels, units, texts -> {
                // Only whole-number text parses: "98" round-trips to "98", while "98.5" throws
                // NumberFormatException because Integer.parseInt rejects decimals.
                int value = texts.get(0) != null ? Integer.parseInt(texts.get(0).toString()) : 0;
                // OxygenBean takes the value as a string, so the parsed int is turned back into
                // text with String.valueOf. This drops leading zeros, so "098" becomes "98".
                OxygenBean bean = new OxygenBean(String.valueOf(value));
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadOxygen(bean), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            if (response.isSuccess()) {
                            }
                        }
                    });
                }
            });
        }
    }, heart_rate {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_heart_rate_big;
        }

        private DetectHeartRateHolder heartRateHolder;

        @Override
        public void initHolder() {
            heartRateHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            if (value instanceof HeartRateBean) {
                getHolder(contentView).setData((HeartRateBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectHeartRateHolder getHolder(View contentView) {
            if (heartRateHolder == null) heartRateHolder = new DetectHeartRateHolder(contentView);
            return heartRateHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.HEART_RATE;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{R.string.main_detect_heart_title};
            final int[] untis = new int[]{R.string.heart_rate_unit};
            final int title = R.string.main_detect_blood_heart_rate;
            DetectDialog.showUnsigned(context, title, labels, untis, texts -> {
                // As with oxygen, the input must be an integer, a null entry becomes 0, and the
                // value is stored back as a string in HeartRateBean.
                int value = texts.get(0) != null ? Integer.parseInt(texts.get(0).toString()) : 0;
                HeartRateBean bean = new HeartRateBean(String.valueOf(value));
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadHeartRate(bean), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            if (response.isSuccess()) {
                            }
                        }
                    });
                }
            });
        }
    }, tk_ecg {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_tk_ecg_big;
        }

        private DetectTkEcgHolder holder;

        @Override
        public void initHolder() {
            holder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            if (value instanceof DeviceTkEcgBean) {
                getHolder(contentView).setData((DeviceTkEcgBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectTkEcgHolder getHolder(View contentView) {
            if (holder == null) holder = new DetectTkEcgHolder(contentView);
            return holder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.TK_ECG;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{
                    R.string.main_detect_heart_title,
                    R.string.main_detect_vpb_title,
                    R.string.main_detect_svpm_title
            };
            final int[] units = new int[]{
                    R.string.heart_rate_unit,
                    R.string.number_unit,
                    R.string.number_unit
            };
            final int title = R.string.main_detect_tk_ecg;
            DetectDialog.showUnsigned(context, title, labels, units, texts -> {
                // The three dialog fields are parsed as integers in the order of the labels array
                // above, and null entries become 0.
                int bpm = texts.get(0) != null ? Integer.parseInt(texts.get(0).toString()) : 0;
                int vpb = texts.get(1) != null ? Integer.parseInt(texts.get(1).toString()) : 0;
                int svpb = texts.get(2) != null ? Integer.parseInt(texts.get(2).toString()) : 0;
                DeviceTkEcgBean bean = new DeviceTkEcgBean();
                bean.bpm = bpm;
                bean.vpb = vpb;
                // The third dialog field, parsed as svpb, is stored in the bean's spb field.
                bean.spb = svpb;
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    // The upload is enqueued without a callback, so its response is not examined
                    // here.
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.uploadEcg(bean));
                }
            });
        }
    }, scale {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_scale_big;
        }

        private DetectScaleHolder scaleHolder;

        @Override
        public void initHolder() {
            scaleHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only WeightBean, the type that onEditClick builds.
            if (value instanceof WeightBean) {
                getHolder(contentView).setData((WeightBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectScaleHolder getHolder(View contentView) {
            if (scaleHolder == null) scaleHolder = new DetectScaleHolder(contentView);
            return scaleHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.WEIGHT_SCALE;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{R.string.main_detect_fvc_weight};
            final int[] units = new int[]{R.string.weight_unit};
            final int title = R.string.main_detect_weight_scale;
            DetectDialog.showSignal(context, title, labels, units, texts -> {
                // The value is parsed as a double, so "60" becomes 60.0 and is sent as "60.0"
                // through String.valueOf.
                double setValue = texts.get(0) != null ? Double.parseDouble(texts.get(0).toString()) : 0;
                // The height check runs after parsing but before the bean, event and upload. When
                // the current member's height is zero or negative, a toast is shown and the entry
                // is dropped entirely. Bad number text still throws before this check is reached.
                if (HealthDataInjector.getInstance().getCurrentMember().getHeight() <= 0) {
                    ToastUtil.showMessage("身高/体重信息有误，请重新填写");
                    return;
                }
                WeightBean bean = new WeightBean(String.valueOf(setValue));
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadWeight(bean), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            super.onResponse(response);
                            if (response.isSuccess()) {
                            }
                        }
                    });
                }
            });
        }
    }, breathe {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_breathe_big;
        }

        private DetectBreatheHolder breatheHolder;

        @Override
        public void initHolder() {
            breatheHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only BreatheHomeBean, the type that onEditClick builds.
            if (value instanceof BreatheHomeBean) {
                getHolder(contentView).setData((BreatheHomeBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectBreatheHolder getHolder(View contentView) {
            if (breatheHolder == null) breatheHolder = new DetectBreatheHolder(contentView);
            return breatheHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.BREATHE;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{
                    R.string.main_detect_pef_title,
                    R.string.main_detect_fev_title,
                    R.string.main_detect_fvc_title
            };
            final int[] units = new int[]{
                    R.string.pee_unit,
                    R.string.fvcc_unit,
                    R.string.fvcc_unit,
            };
            final int title = R.string.main_detect_breathe;
            DetectDialog.showSignal(context, title, labels, units, texts -> {
                // The three fields are parsed as floats in the order of the labels array: peak
                // flow, then the two volume fields. Each is sent back as text through
                // String.valueOf, so "300" becomes "300.0".
                float pef = texts.get(0) != null ? Float.parseFloat(texts.get(0).toString()) : 0;
                float fev = texts.get(1) != null ? Float.parseFloat(texts.get(1).toString()) : 0;
                float fvc = texts.get(2) != null ? Float.parseFloat(texts.get(2).toString()) : 0;
                BreatheHomeBean bean = new BreatheHomeBean(String.valueOf(pef), String.valueOf(fev), String.valueOf(fvc));
                // Breathe has no early event. DEVICE_DATA_CHANGED is posted only inside a
                // successful response, so offline entries and failed uploads never reach
                // subscribers.
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.NEW.uploadBreath(bean), new ResponseCallback() {
                        @Override
                        public void onResponse(HttpResponse response) {
                            super.onResponse(response);
                            if (response.isSuccess()) {
                                // The lambda captures bean, which is effectively final, so the
                                // object posted here is the same one that was uploaded.
                                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                            }
                        }
                    });
                }
            });
        }
    }, routine_urine_test {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_routine_urine_test_big;
        }

        private DetectRoutineUrineTestHolder holder;

        @Override
        public void initHolder() {
            holder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Two bean types are accepted: DeviceRoutineUrineTestBean, which the dialog builds,
            // and RoutineUrineTestBean. Each goes to its own setData overload on the same holder,
            // and the checks run in this order.
            if (value instanceof DeviceRoutineUrineTestBean) {
                getHolder(contentView).setData((DeviceRoutineUrineTestBean) value);
                return true;
            } else if (value instanceof RoutineUrineTestBean) {
                getHolder(contentView).setData((RoutineUrineTestBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectRoutineUrineTestHolder getHolder(View contentView) {
            if (holder == null) holder = new DetectRoutineUrineTestHolder(contentView);
            return holder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.ROUTINE_URINE_TEST;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{
                    R.string.main_detect_white_blood_cell_title,
                    R.string.main_detect_nitrite_title,
                    R.string.main_detect_uro_title,
                    R.string.main_detect_protein_title,
                    R.string.main_detect_ph_title,
                    R.string.main_detect_occult_blood_title,
                    R.string.main_detect_weight_title,
                    R.string.main_detect_glucose_title,
                    R.string.main_detect_vc_title,
                    R.string.main_detect_ket_title,
                    R.string.main_detect_bil_title,
            };
            final int[] units = new int[]{
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
                    R.string.edit_unit,
            };
            final int title = R.string.main_detect_routine_urine_test;
            // showText results are kept as strings without parsing, so any entered text is
            // accepted and a null entry becomes "" rather than 0.
            DetectDialog.showText(context, title, labels, units, texts -> {
                // The eleven dialog positions map by index to the eleven setters below: 2 goes to
                // setUrinary_calculus, 6 to setSpecific_gravity, 7 to setGrape_acid and 8 to
                // setAscorbic_acid. Reordering the labels array shifts which value lands in which
                // setter.
                String wbc = texts.get(0) != null ? texts.get(0).toString() : "";
                String nitrite = texts.get(1) != null ? texts.get(1).toString() : "";
                String uro = texts.get(2) != null ? texts.get(2).toString() : "";
                String protein = texts.get(3) != null ? texts.get(3).toString() : "";
                String ph = texts.get(4) != null ? texts.get(4).toString() : "";
                String occult_blood = texts.get(5) != null ? texts.get(5).toString() : "";
                String specific_gravity = texts.get(6) != null ? texts.get(6).toString() : "";
                String grape_acid = texts.get(7) != null ? texts.get(7).toString() : "";
                String vc = texts.get(8) != null ? texts.get(8).toString() : "";
                String ket = texts.get(9) != null ? texts.get(9).toString() : "";
                String bil = texts.get(10) != null ? texts.get(10).toString() : "";
                DeviceRoutineUrineTestBean bean = new DeviceRoutineUrineTestBean();
                bean.setWbc(wbc);
                bean.setNitrite(nitrite);
                bean.setUrinary_calculus(uro);
                bean.setProtein(protein);
                bean.setPh(ph);
                bean.setOccult_blood(occult_blood);
                bean.setSpecific_gravity(specific_gravity);
                bean.setGrape_acid(grape_acid);
                bean.setAscorbic_acid(vc);
                bean.setKetone(ket);
                bean.setBilirubin(bil);
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    // As with tk_ecg, the upload is enqueued with no callback.
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.uploadUrine(bean));
                }
            });
        }
    }, blood_routine {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_blood_routine_big;
        }

        private DetectBloodRoutineHolder holder;

        @Override
        public void initHolder() {
            holder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only DeviceBloodRoutineBean, the type that onEditClick builds.
            if (value instanceof DeviceBloodRoutineBean) {
                getHolder(contentView).setData((DeviceBloodRoutineBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectBloodRoutineHolder getHolder(View contentView) {
            if (holder == null) holder = new DetectBloodRoutineHolder(contentView);
            return holder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.BLOOD_ROUTINE;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{
                    R.string.main_detect_wbc_title,
                    R.string.main_detect_hgb_title,
                    R.string.main_detect_plt_title
            };
            final int[] units = new int[]{
                    R.string.wbc_unit,
                    R.string.hgb_unit,
                    R.string.plt_unit
            };
            final int title = R.string.main_detect_blood_routine;
            DetectDialog.showSignal(context, title, labels, units, texts -> {
                // Positions 0, 1 and 2 are parsed as doubles for wbc, hgb and plt. A null entry
                // becomes 0, and text that is not a number throws before anything is posted.
                double wbc = texts.get(0) != null ? Double.parseDouble(texts.get(0).toString()) : 0;
                double hgb = texts.get(1) != null ? Double.parseDouble(texts.get(1).toString()) : 0;
                double plt = texts.get(2) != null ? Double.parseDouble(texts.get(2).toString()) : 0;
                DeviceBloodRoutineBean bean = new DeviceBloodRoutineBean();
                // The setter order does not matter, because each value was already bound to its
                // dialog position above.
                bean.setHgb(hgb);
                bean.setWbc(wbc);
                bean.setPlt(plt);
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.uploadBlood(bean));
                }
            });
        }
    }, alt {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_alt_big;
        }

        private DetectAltHolder holder;

        @Override
        public void initHolder() {
            holder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only DeviceAltBean, the type that onEditClick builds.
            if (value instanceof DeviceAltBean) {
                getHolder(contentView).setData((DeviceAltBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectAltHolder getHolder(View contentView) {
            if (holder == null) holder = new DetectAltHolder(contentView);
            return holder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.ALT;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{
                    R.string.main_detect_gpt_title,
                    R.string.main_detect_got_title,
                    R.string.main_detect_alb_title,
                    R.string.main_detect_pab_title,
                    R.string.main_detect_tbil_title,
            };
            final int[] units = new int[]{
                    R.string.enayme_unit,
                    R.string.enayme_unit,
                    R.string.protid_unit,
                    R.string.protid_unit,
                    R.string.tbil_unit,
            };
            final int title = R.string.main_detect_routine_urine_test;
            DetectDialog.showSignal(context, title, labels, units, texts -> {
                // Five positions are parsed as doubles in the order of the labels array, and null
                // entries become 0.
                double gpt = texts.get(0) != null ? Double.parseDouble(texts.get(0).toString()) : 0;
                double got = texts.get(1) != null ? Double.parseDouble(texts.get(1).toString()) : 0;
                double alb = texts.get(2) != null ? Double.parseDouble(texts.get(2).toString()) : 0;
                double pab = texts.get(3) != null ? Double.parseDouble(texts.get(3).toString()) : 0;
                double tbil = texts.get(4) != null ? Double.parseDouble(texts.get(4).toString()) : 0;
                DeviceAltBean bean = new DeviceAltBean();
                bean.setGpt(gpt);
                // The value read from position 1, named got, is stored through setAst.
                bean.setAst(got);
                bean.setSerum_albumin(alb);
                bean.setSerum_prealbumin(pab);
                bean.setSerum_bilirubin(tbil);
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.uploadAlt(bean));
                }
            });
        }
    }, renal_function {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_renal_function_big;
        }

        private DetectRenalFunctionHolder holder;

        @Override
        public void initHolder() {
            holder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only DeviceRenalFunctionBean, the type that onEditClick builds.
            if (value instanceof DeviceRenalFunctionBean) {
                getHolder(contentView).setData((DeviceRenalFunctionBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectRenalFunctionHolder getHolder(View contentView) {
            if (holder == null) holder = new DetectRenalFunctionHolder(contentView);
            return holder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.RENAL_FUNCTION;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{
                    R.string.main_detect_cr_title,
                    R.string.main_detect_bun_title,
                    R.string.main_detect_urate_title
            };
            final int[] units = new int[]{
                    R.string.cr_unit,
                    R.string.bun_unit,
                    R.string.urate_unit
            };
            final int title = R.string.main_detect_renal_function;
            DetectDialog.showSignal(context, title, labels, units, texts -> {
                // Three positions are parsed as doubles: 0 goes to setCreatinine, 1 to
                // setUrea_nitrogen and 2 to setUric_acid.
                double cr = texts.get(0) != null ? Double.parseDouble(texts.get(0).toString()) : 0;
                double bun = texts.get(1) != null ? Double.parseDouble(texts.get(1).toString()) : 0;
                double urate = texts.get(2) != null ? Double.parseDouble(texts.get(2).toString()) : 0;
                DeviceRenalFunctionBean bean = new DeviceRenalFunctionBean();
                bean.setCreatinine(cr);
                bean.setUrea_nitrogen(bun);
                bean.setUric_acid(urate);
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.uploadRenal(bean));
                }
            });
        }
    }, electrolyte {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_electrolyte_big;
        }

        private DetectElectrolyteHolder holder;

        @Override
        public void initHolder() {
            holder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only DeviceElectrolyteBean, the type that onEditClick builds.
            if (value instanceof DeviceElectrolyteBean) {
                getHolder(contentView).setData((DeviceElectrolyteBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectElectrolyteHolder getHolder(View contentView) {
            if (holder == null) holder = new DetectElectrolyteHolder(contentView);
            return holder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.ELECTROLYTE;
        }

        @Override
        public void onEditClick(Context context) {
            final int[] labels = new int[]{
                    R.string.main_detect_na_title,
                    R.string.main_detect_k_title,
                    R.string.main_detect_cl_title,
                    R.string.main_detect_ca_title,
            };
            final int[] units = new int[]{
                    R.string.na_unit,
                    R.string.k_unit,
                    R.string.cl_unit,
                    R.string.ca_unit,
            };
            final int title = R.string.main_detect_electrolyte;
            DetectDialog.showSignal(context, title, labels, units, texts -> {
                // Four positions are parsed as doubles and stored, in label order, as sodium,
                // potassium, chlorine and calcium. A null entry becomes 0.
                double na = texts.get(0) != null ? Double.parseDouble(texts.get(0).toString()) : 0;
                double k = texts.get(1) != null ? Double.parseDouble(texts.get(1).toString()) : 0;
                double cl = texts.get(2) != null ? Double.parseDouble(texts.get(2).toString()) : 0;
                double ca = texts.get(3) != null ? Double.parseDouble(texts.get(3).toString()) : 0;
                DeviceElectrolyteBean bean = new DeviceElectrolyteBean();
                bean.setSerum_sodium(na);
                bean.setSerum_potassium(k);
                bean.setSerum_chlorine(cl);
                bean.setSerum_calcium(ca);
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.uploadElectrolyte(bean));
                }
            });
        }
    }, pain {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_main_detect_pain_big;
        }

        private DetectPainHolder holder;

        @Override
        public void initHolder() {
            holder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only DevicePainBean, the type that onEditClick builds.
            if (value instanceof DevicePainBean) {
                getHolder(contentView).setData((DevicePainBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectPainHolder getHolder(View contentView) {
            if (holder == null) holder = new DetectPainHolder(contentView);
            return holder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.PAIN;
        }

        @Override
        public void onEditClick(Context context) {
            DetectPainDialog.show(context, painBean -> {
                // A null result from the dialog ends the callback with no bean, no event and no
                // upload.
                if (painBean == null) return;
                DevicePainBean bean = new DevicePainBean();
                // Only painBean.title is kept, and it is stored as the pain level.
                bean.setPain_level(painBean.title);
                EventBusUtils.post(UserInfoEvent.DEVICE_DATA_CHANGED.setData(bean));
                if (NetworkUtil.haveNetwork(context)) {
                    Handler_Http.enqueue(HealthHealthNetAdapter.DEVICE.uploadPain(bean));
                }
            });
        }
    }, bodyFat {
        @Override
        public int getDeviceImage() {
            return R.mipmap.ic_body_fat;
        }

        private DetectBodyFatHolder fatHolder;

        @Override
        public void initHolder() {
            fatHolder = null;
        }

        @Override
        public boolean setData(View contentView, Object value) {
            // Claims only BodyFatBean. This constant has no manual entry, so within this enum its
            // holder gets data through setData and the shared methods.
            if (value instanceof BodyFatBean) {
                getHolder(contentView).setData((BodyFatBean) value);
                return true;
            }
            return false;
        }

        @Override
        public DetectBodyFatHolder getHolder(View contentView) {
            if (fatHolder == null) fatHolder = new DetectBodyFatHolder(contentView);
            return fatHolder;
        }

        @Override
        public int getDeviceId() {
            return DeviceBean.BODY_FATA;
        }

        // Tapping edit on this kind opens no dialog and posts or uploads nothing.
        @Override
        public void onEditClick(Context context) {
            // ignore
        }
    };

    /**
     * The result follows the order of the member's device list, not the enum order. For each
     * device, the constants are scanned in declaration order, and the first one whose id matches
     * an open device is added; break stops the scan for that device. A device id that appears
     * twice adds its constant twice. Example: [BLOOD_SUGAR open, UA closed] gives [sugar].
     */
    public static List<DetectFinder> getDeviceListList() {
        List<DetectFinder> list = new ArrayList<>();
        // getCurrentMember() and its device list must be non-null here, since iterating a null
        // list throws NullPointerException.
        List<DeviceBean> deviceList = HealthDataInjector.getInstance().getCurrentMember().getDeviceList();
        // A fresh EnumSet of all constants is built on each call, and it iterates in declaration
        // order.
        EnumSet<DetectFinder> finders = EnumSet.allOf(DetectFinder.class);
        for (DeviceBean bean : deviceList) {
            for (DetectFinder finder : finders) {
                // Both conditions must hold: a device with a matching id that is not open is
                // skipped, and its id is compared with the remaining constants.
                if (bean.getId() == finder.getDeviceId() && bean.getIsOpen() == true) {
                    list.add(finder);
                    break;
                }
            }
        }
        // This fallback keeps the result non-empty. An empty device list, or one with no open
        // match, gives [pressure].
        if (list.size() == 0) {
            list.add(pressure);
        }
        return list;
    }

    /**
     * Resets the cached holder of every constant. Call it before the holders are used with a new
     * content view, because getHolder otherwise returns holders built from the old view.
     */
    public static void init() {
        EnumSet<DetectFinder> finders = EnumSet.allOf(DetectFinder.class);
        // A method reference calls each constant's own initHolder override in declaration order.
        Stream.of(finders).forEach(DetectFinder::initHolder);
    }

    /**
     * Each override only sets its cached holder to null; nothing is built until the next
     * getHolder.
     */
    public abstract void initHolder();

    /**
     * Returns a resource id from R.mipmap for the card picture of this kind.
     */
    public abstract int getDeviceImage();

    /**
     * 设置数据
     *
     * @param object 对象
     * @return 是否成功
     */
    public abstract boolean setData(View contentView, Object object);

    /**
     * 获取当前数据
     */
    public void getData(View contentView) {
        // getData, onClick and setVisibility all go through getHolder, so calling any of them
        // first creates the holder from the view passed in.
        getHolder(contentView).getData();
    }

    /**
     * 设置点击事件相应事件
     */
    public void onClick(View contentView) {
        // The tap is forwarded to the holder's own onClick, which is separate from onEditClick and
        // its dialog.
        getHolder(contentView).onClick();
    }

    /**
     * 获取Holder
     */
    public abstract BaseDetectHolder getHolder(View contentView);

    /**
     * 设置是否刷新数据
     *
     * @param isRefresh 是否执行刷新
     */
    public void setVisibility(View contentView, boolean isRefresh) {
        // isRefresh is passed unchanged to the holder, which creates the holder first if
        // initHolder cleared it.
        getHolder(contentView).setVisibility(isRefresh);
    }

    /**
     * 获取特定的Device ID
     *
     * @return ID
     */
    public abstract int getDeviceId();

    /**
     * 效果编辑按钮的点击事件
     */
    public abstract void onEditClick(Context context);
}
