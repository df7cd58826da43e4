/*
 * Turns measurement records from the server beans into BaseData rows that report screens can list.
 * Each row holds a test name, a formatted time, item labels, value-with-unit strings and per-item
 * judgement texts. The first getCheckBaseData walks a list of device groups and picks a
 * hand-written layout for each device id. getCheckNewBaseData lays out every group the same way,
 * from each record's code-name, detect, unit and result maps. The Activity overload builds one row
 * from a single CheckResultBean record and names its items through getStringMaAllbyKey, which
 * reads the "MAAll" file on each call. Most labels get a "(设备)" or "(手动)" suffix from the record's
 * source field, and no state is kept between calls.
 */
package com.ixrarel.user.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixrarel.user.business.home.bean.CheckResultBean;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.FileUtilsLx;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static conversion methods and no fields. The caller picks a method by input shape: a
 * PresBean group list, handled per device or generically, or one CheckResultBean record together
 * with an Activity for the file lookup.
 */
public class CheckResultUtils {

    /**
     * Dispatches on each group's deviceId through a fixed else-if chain over the CheckDeviceId
     * constants and appends rows in input order, groups first and records within a group next.
     * Single-value devices use the five-argument BaseData constructor (test name, time, label,
     * value text, judgement). Multi-item devices use the list constructor with parallel code,
     * value and valid lists. A group whose deviceId matches no branch adds nothing. There is no
     * null check here, so a null list or a null valueList throws at size().
     */
    public static List<BaseData> getCheckBaseData(List<PresBean.ObjectBean> objectBeans){
        // Filled in place by every branch and returned as is, so the list's order is the order in
        // which the records are visited.
        List<BaseData> baseDataList = new ArrayList<>();
        for (int j = 0; j < objectBeans.size(); j++) {
            // Blood sugar: one single-value row per record; its label combines a time-slot text
            // with the source tag.
            if (objectBeans.get(j).deviceId == CheckDeviceId.BLOOD_SUGAR){
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    // Starts from the bean's detectionTime string, or 0 when that is null; a
                    // non-numeric string throws NumberFormatException out of the whole method.
                    // detectData can still override this value below.
                    int itemTime = objectBeans.get(j).valueList.get(i).getDetectionTime() == null?0:Integer.parseInt(objectBeans.get(j).valueList.get(i).getDetectionTime());
                    double glu = 0;
                    // Prefers the bloodSugar field. Only when MyUtil.isEmpty reports it empty is
                    // the reading taken from the "bloodSugar" key of the detectData JSON. If that
                    // parse fails, glu stays 0 and the row shows "0.0mmol/L".
                    if (!MyUtil.isEmpty(objectBeans.get(j).valueList.get(i).getBloodSugar())){
                        glu = Double.parseDouble(objectBeans.get(j).valueList.get(i).getBloodSugar());
                    }else {
                        try {
                            JSONObject jObj = new JSONObject(objectBeans.get(j).valueList.get(i).getDetectData());
                            glu = jObj.getDouble("bloodSugar");
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                        // Scans every key of detectData for "detectionTime" and, when found,
                        // overrides the time taken from the bean, so detectData wins when both
                        // hold a time. Invalid detectData JSON is only printed and leaves itemTime
                        // unchanged.
                        try {
                            JSONObject json = new JSONObject(objectBeans.get(j).valueList.get(i).getDetectData());
                            Iterator it = json.keys();
                            while(it.hasNext()){
                                String key=it.next().toString();
                                if (key.equals("detectionTime")){
                                    itemTime = Integer.parseInt(json.optString(key));
                                }
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    String itemTimeName = "";
                    // MyUtil.getSugar turns the detection-time code into the text that starts the
                    // label, ahead of the source tag.
                    itemTimeName = MyUtil.getSugar(itemTime);

                    // The judgement comes from intelligentResultMap.bloodSugar and is an empty
                    // string only when the whole map is absent; the field itself can still be
                    // null.
                    String valid = "";
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap == null){
                        valid = "";
                    }else {
                        valid = objectBeans.get(j).valueList.get(i).intelligentResultMap.bloodSugar;
                    }
                    // Source "2" gives the "(设备)" suffix; any other integer, or a null source,
                    // gives "(手动)". A source that is not an integer string throws
                    // NumberFormatException from parseInt.
                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                            // glu is a double, so it prints with at least one decimal: a
                            // bloodSugar of "6" becomes 6.0 and then "6.0mmol/L". The time comes
                            // from getTime in yyyy-MM-dd HH:mm form. Reference range, device id,
                            // report id and the record's valid flag are copied onto the row after
                            // construction.
                            BaseData baseData = new BaseData("血糖",MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), itemTimeName+"(设备)", String.valueOf(glu+"mmol/L"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        } else {
                            // Same row as the device case, differing only in the "(手动)" suffix.
                            BaseData baseData = new BaseData("血糖",MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), itemTimeName+"(手动)", String.valueOf(glu+"mmol/L"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        }

                    }else {
                        // A null source is treated as manual entry.
                        BaseData baseData = new BaseData("血糖",MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), itemTimeName+"(手动)", String.valueOf(glu+"mmol/L"), valid);
                        baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                        baseData.setDeviceId(objectBeans.get(j).deviceId);
                        baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                        baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                        baseDataList.add(baseData);
                    }

                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.BLOOD_PRESSURE){
                // Blood pressure: one multi-item row per record. Its items come from the record's
                // own maps rather than from fixed labels.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    String temp = "";
                    String unitResult = "";
                    List<String> code = new ArrayList<>();
                    List<String> value = new ArrayList<>();
                    List<String> valid = new ArrayList<>();

                    String bpStr = "";
                    // "2".equals(...) puts a null source on the "(手动)" side without parsing, so
                    // this branch never throws on a non-numeric source.
                    if ("2".equals(objectBeans.get(j).valueList.get(i).source)){//自动
                        bpStr = "(设备)";
                    }else {
                        bpStr = "(手动)";
                    }

                    // codeName decides the rows. Each of its keys, except type, detectionTime and
                    // hemoglobin, adds exactly one entry to code, value and valid, which keeps the
                    // three lists equal in length and order. detectData and unitResult are parsed
                    // with fastjson for lookups by key.
                    Map codeName = objectBeans.get(j).valueList.get(i).getCodeNameMap();
                    Map<String,String> result = objectBeans.get(j).valueList.get(i).getNewResultMap();
                    Map<String,Object> objectMapDetect = JSON.parseObject(objectBeans.get(j).valueList.get(i).getDetectData());
                    Map<String,Object> objectMapResult = JSON.parseObject(objectBeans.get(j).valueList.get(i).getUnitResult());
                    for (Object key: codeName.keySet()) {
                        if (!key.toString().equals("type") && !key.toString().equals("detectionTime") && !key.toString().equals("hemoglobin")) {
                            String codeKey = "" + key;

                            // The label is the display name codeName holds for the key, followed
                            // by the source tag.
                            code.add((String) codeName.get(codeKey) + bpStr);

                            // A key missing from the result map gets an empty judgement, so
                            // positions still line up with code.
                            if (result.get(codeKey) != null){
                                valid.add(result.get(codeKey));
                            }else {
                                valid.add("");
                            }

                            // The value text is the detected value followed by its unit, and
                            // either part is empty when absent. For example, detect {"k":120} with
                            // unit {"k":"mmHg"} gives "120mmHg".
                            if (objectMapDetect.get(key) == null){
                                temp = "";
                            }else {
                                temp = objectMapDetect.get(key).toString();
                            }
                            if (objectMapResult.get(key) == null){
                                unitResult = "";
                            }else {
                                unitResult = objectMapResult.get(key).toString();
                            }
                            value.add(temp+unitResult);
                        }

                    }
                    // Multi-item rows take the record id and use getCreateTime for the time, not
                    // getTime as the single-value rows do.
                    BaseData baseData = new BaseData(objectBeans.get(j).valueList.get(i).getId(),"血压", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getCreateTime(),"yyyy-MM-dd HH:mm"), code,value,valid,objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setDeviceId(objectBeans.get(j).deviceId);
                    baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                    baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                    baseDataList.add(baseData);
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.LUNG_FUNC){
                // Lung function: always three rows in the fixed order PEF, FEV1, FVC, each value
                // suffixed with "L".
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    List<String> code = new ArrayList<>();
                    List<String> value = new ArrayList<>();
                    List<String> valid = new ArrayList<>();

                    // Same source rule as the single-value branches: "2" means device, any other
                    // integer or null means manual, and a non-integer string throws.
                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {//自动
                            code.add("PEF(设备)");
                            code.add("FEV1(设备)");
                            code.add("FVC(设备)");
                        }else {
                            code.add("PEF(手动)");
                            code.add("FEV1(手动)");
                            code.add("FVC(手动)");
                        }
                    }else {
                        code.add("PEF(手动)");
                        code.add("FEV1(手动)");
                        code.add("FVC(手动)");
                    }
                    // The getter values are concatenated without parsing, so a value of "3.2"
                    // shows as "3.2L".
                    value.add(objectBeans.get(j).valueList.get(i).getPef()+"L");
                    value.add(objectBeans.get(j).valueList.get(i).getFev1()+"L");
                    value.add(objectBeans.get(j).valueList.get(i).getFvc()+"L");
                    // Judgements are added only when intelligentResultMap exists. Without the map,
                    // valid stays empty while code and value hold three entries each, so valid can
                    // be shorter than code.
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap != null){
                        // Each missing sub-judgement becomes "", so with the map present valid
                        // always has three entries that match code.
                        if (objectBeans.get(j).valueList.get(i).intelligentResultMap.pef != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.pef);
                        }else {
                            valid.add("");
                        }
                        if (objectBeans.get(j).valueList.get(i).intelligentResultMap.fev1 != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.fev1);
                        }else {
                            valid.add("");
                        }
                        if (objectBeans.get(j).valueList.get(i).intelligentResultMap.fvc != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.fvc);
                        }else {
                            valid.add("");
                        }

                    }
                    // The reference range is passed both to the constructor and through the setter
                    // below.
                    BaseData baseData = new BaseData(objectBeans.get(j).valueList.get(i).getId(),"肺功能", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getCreateTime(),"yyyy-MM-dd HH:mm"), code,value, valid,objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setDeviceId(objectBeans.get(j).deviceId);
                    baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                    baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                    baseDataList.add(baseData);
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.BLOOD_KETONE){
                // Blood ketone: one single-value row per record, with the getBloodKetone text and
                // mmol/L appended without numeric parsing.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {

                    // The judgement is taken from intelligentResultMap.bloodKetone when the map
                    // exists.
                    String valid = "";
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap == null){
                        valid = "";
                    }else {
                        valid = objectBeans.get(j).valueList.get(i).intelligentResultMap.bloodKetone;
                    }
                    // Source "2" gives "(设备)"; other integers and null give "(手动)".
                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                            BaseData baseData = new BaseData("血酮", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "血酮(设备)", String.valueOf(objectBeans.get(j).valueList.get(i).getBloodKetone() + "mmol/L"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        } else {
                            BaseData baseData = new BaseData("血酮", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "血酮(手动)", String.valueOf(objectBeans.get(j).valueList.get(i).getBloodKetone() + "mmol/L"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        }

                    }else {
                        BaseData baseData = new BaseData("血酮", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "血酮(手动)", String.valueOf(objectBeans.get(j).valueList.get(i).getBloodKetone() + "mmol/L"), valid);
                        baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                        baseData.setDeviceId(objectBeans.get(j).deviceId);
                        baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                        baseDataList.add(baseData);
                    }
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.BLOOD_OXYGEN){
                // Each record's conversion sits inside a try, so a failing record is printed and
                // skipped while later records are still converted.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    try {
                        // temp ends up as the value of the last detectData key, in the map's
                        // iteration order, that is not type, detectionTime or hemoglobin. With no
                        // such key it stays null and the value reads "null%".
                        String temp = null;
                        Map<String,Object> objectMapDetect = JSON.parseObject(objectBeans.get(j).valueList.get(i).getDetectData());
                        for (Object key: objectMapDetect.keySet()) {
                            if (!key.toString().equals("type") && !key.toString().equals("detectionTime") && !key.toString().equals("hemoglobin")) {
                                try {
                                    temp = "" + objectMapDetect.get(key);
                                }catch (Exception e){

                                }
                            }

                        }
                        // The judgement is taken from intelligentResultMap.bloodOxygen when the
                        // map exists.
                        String valid = "";
                        if (objectBeans.get(j).valueList.get(i).intelligentResultMap == null){
                            valid = "";
                        }else {
                            valid = objectBeans.get(j).valueList.get(i).intelligentResultMap.bloodOxygen;
                        }
                        if(objectBeans.get(j).valueList.get(i).source != null) {
                            // Source "2" gives "(设备)", any other integer "(手动)".
                            if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                                BaseData baseData = new BaseData("血氧", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "血氧(设备)", String.valueOf(temp + "%"), valid);
                                baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                                baseData.setDeviceId(objectBeans.get(j).deviceId);
                                baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                                baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                                baseDataList.add(baseData);
                            } else {
                                BaseData baseData = new BaseData("血氧", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "血氧(手动)", String.valueOf(temp + "%"), valid);
                                baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                                baseData.setDeviceId(objectBeans.get(j).deviceId);
                                baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                                baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                                baseDataList.add(baseData);
                            }

                        }else {
                            BaseData baseData = new BaseData("血氧", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "血氧(设备)", String.valueOf(temp + "%"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.ECG){
                // ECG: one single-value row per record, with the heart rate shown in bpm.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    // bpm is parsed as a double, so "72" shows as "72.0bpm". A null or non-numeric
                    // bpm throws out of the method, because this branch has no try.
                    double temp = Double.parseDouble(objectBeans.get(j).valueList.get(i).bpm);
                    String valid = "";
                    // The judgement is taken from intelligentResultMap.bpm when the map exists.
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap == null){
                        valid = "";
                    }else {
                        valid = objectBeans.get(j).valueList.get(i).intelligentResultMap.bpm;
                    }
                    // Source "2" gives "(设备)"; other integers and null give "(手动)".
                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                            BaseData baseData = new BaseData("心电", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "心电(设备)", temp + "bpm", valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        } else {
                            BaseData baseData = new BaseData("心电", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "心电(手动)", temp + "bpm", valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        }

                    }else {
                        BaseData baseData = new BaseData("心电", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "心电(手动)", temp + "bpm", valid);
                        baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                        baseData.setDeviceId(objectBeans.get(j).deviceId);
                        baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                        baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                        baseDataList.add(baseData);
                    }
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.URINE_ROUTINE){
                // Urine routine: each record's intelligentResult is a JSON array, and every object
                // in it becomes one item through its cname, value, unit and status fields.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {

                    // A record with a null intelligentResult is skipped; the rest are still read.
                    if (objectBeans.get(j).valueList.get(i).intelligentResult == null){
                        continue;
                    }
                    // Parsed with org.json; a parse failure is only printed.
                    String str = objectBeans.get(j).valueList.get(i).intelligentResult;
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    List<String> codeList = new ArrayList<>();
                    List<String> valueList = new ArrayList<>();
                    List<String> validList = new ArrayList<>();
                    // Each array element adds one label, one value and one judgement, so the three
                    // lists stay parallel and follow the array order.
                    for (int j1 = 0; j1 < jsonArray.length(); j1++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(j1);
                        // The source tag is decided per element, but it is the same for every
                        // element of one record.
                        if(objectBeans.get(j).valueList.get(i).source != null) {
                            if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                                codeList.add(jsonObject.optString("cname") + "(设备)");
                            } else {
                                codeList.add(jsonObject.optString("cname") + "(手动)");
                            }
                        }else {
                            codeList.add(jsonObject.optString("cname") + "(手动)");
                        }
                        // optString returns "" for a missing field, so an element without a unit
                        // shows its bare value.
                        valueList.add(jsonObject.optString("value") + jsonObject.optString("unit"));
                        // Status -1 means no judgement, 0 gives 正常 and any other number 异常; optInt
                        // returns 0 for a missing status, which therefore reads 正常. For example,
                        // {"cname":"A","value":"1","unit":"g/L","status":1} with source 2 gives
                        // "A(设备)", "1g/L" and 异常.
                        validList.add(jsonObject.optInt("status") == -1 ? "" : (jsonObject.optInt("status") == 0 ? "正常" : "异常"));

                    }
                    // Here the reference range reaches the row only through the constructor; no
                    // setter call follows.
                    BaseData baseData = new BaseData(objectBeans.get(j).valueList.get(i).getId(), "尿常规14项", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getCreateTime(), "yyyy-MM-dd HH:mm"), codeList, valueList, validList, objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setDeviceId(objectBeans.get(j).deviceId);
                    baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                    baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                    baseDataList.add(baseData);
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.WEIGHT){
                // Weight: two rows per record, weight in kg and then BMI in kg/㎡.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    List<String> code = new ArrayList<>();
                    List<String> value = new ArrayList<>();
                    List<String> valid = new ArrayList<>();

                    // Same source rule as the other branches that parse the source as an integer.
                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                            code.add("体重(设备)");
                            code.add("BMI(设备)");
                        }else {
                            code.add("体重(手动)");
                            code.add("BMI(手动)");
                        }
                    }else {
                        code.add("体重(手动)");
                        code.add("BMI(手动)");
                    }
                    value.add(objectBeans.get(j).valueList.get(i).getWeight()+"kg");
                    value.add(objectBeans.get(j).valueList.get(i).getBmi()+"kg/㎡");
                    // Judgement entries are added in pairs. Both are empty when the weight
                    // judgement is null, and none are added when the map is absent.
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap != null){
                        if (objectBeans.get(j).valueList.get(i).intelligentResultMap.weight != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.weight);
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.weight);
                        }else {
                            valid.add("");
                            valid.add("");
                        }
                    }
                    // Created with the list constructor; the device id, report id and valid flag
                    // are copied on afterwards.
                    BaseData baseData = new BaseData(objectBeans.get(j).valueList.get(i).getId(),"体重/BMI", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getCreateTime(),"yyyy-MM-dd HH:mm"), code,value, valid,objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setDeviceId(objectBeans.get(j).deviceId);
                    baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                    baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                    baseDataList.add(baseData);
                }

            }else if (objectBeans.get(j).deviceId == CheckDeviceId.BODY_FAT){//体脂秤
                // Body fat: three labelled rows per record, with values taken from getBmi,
                // getBasalMetabolism and getFatIndex in that order.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    List<String> code = new ArrayList<>();
                    List<String> value = new ArrayList<>();
                    List<String> valid = new ArrayList<>();

                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                            code.add("脂肪含量(设备)");
                            code.add("体脂检测(设备)");
                            code.add("基础代谢值(设备)");
                        }else {
                            code.add("脂肪含量(手动)");
                            code.add("体脂检测(手动)");
                            code.add("基础代谢值(手动)");
                        }
                    }else {
                        code.add("脂肪含量(手动)");
                        code.add("体脂检测(手动)");
                        code.add("基础代谢值(手动)");
                    }
                    value.add(objectBeans.get(j).valueList.get(i).getBmi()+" %");
                    value.add(objectBeans.get(j).valueList.get(i).getBasalMetabolism()+"kg/㎡");
                    value.add(objectBeans.get(j).valueList.get(i).getFatIndex()+"Kcal");
                    // The three judgements come from the bmi, basalMetabolism and fatIndex fields
                    // of the map, in the same order, with "" for each one that is null.
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap != null){
                        if (objectBeans.get(j).valueList.get(i).intelligentResultMap.bmi != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.bmi);
                        }else {
                            valid.add("");
                        }
                        if (objectBeans.get(j).valueList.get(i).intelligentResultMap.basalMetabolism != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.basalMetabolism);
                        }else {
                            valid.add("");
                        }
                        if (objectBeans.get(j).valueList.get(i).intelligentResultMap.fatIndex != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.fatIndex);
                        }else {
                            valid.add("");
                        }

                    }
                    BaseData baseData = new BaseData(objectBeans.get(j).valueList.get(i).getId(),"体脂", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getCreateTime(),"yyyy-MM-dd HH:mm"), code,value, valid,objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setDeviceId(objectBeans.get(j).deviceId);
                    baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                    baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                    baseDataList.add(baseData);
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.CHOLESTEROL){
                // Cholesterol: one single-value row per record.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {

                    // Logs the whole group and the record index at error level for every record.
                    Log.e("tttt","总胆固醇集合大小："+String.valueOf(objectBeans.get(j))+"     "+i);
                    // chol is parsed as a double, so "4" shows as "4.0mmol/L"; a null or
                    // non-numeric chol throws out of the method.
                    double temp = Double.parseDouble(objectBeans.get(j).valueList.get(i).chol);
                    String valid = "";
                    // The judgement is taken from intelligentResultMap.chol when the map exists.
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap == null){
                        valid = "";
                    }else {
                        valid = objectBeans.get(j).valueList.get(i).intelligentResultMap.chol;
                    }
                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                            BaseData baseData = new BaseData("总胆固醇", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "总胆固醇(设备)", String.valueOf(temp + "mmol/L"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        } else {
                            BaseData baseData = new BaseData("总胆固醇", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "总胆固醇(手动)", String.valueOf(temp + "mmol/L"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        }

                    }else {
                        BaseData baseData = new BaseData("总胆固醇", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "总胆固醇(手动)", String.valueOf(temp + "mmol/L"), valid);
                        baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                        baseData.setDeviceId(objectBeans.get(j).deviceId);
                        baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                        baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                        baseDataList.add(baseData);
                    }
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.URIC_ACID){
                // Uric acid: the urine text is used as is with μmol/L appended, and the time is
                // read from the time field directly.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    String valid = "";
                    // The judgement is taken from intelligentResultMap.urine when the map exists.
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap == null){
                        valid = "";
                    }else {
                        valid = objectBeans.get(j).valueList.get(i).intelligentResultMap.urine;
                    }
                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                            BaseData baseData = new BaseData("尿酸检测", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).time,"yyyy-MM-dd HH:mm"), "尿酸(设备)", objectBeans.get(j).valueList.get(i).urine+ "μmol/L", valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            // Logs the device id at error level for each converted record.
                            Log.e("deviceId", "尿酸 "+objectBeans.get(j).deviceId);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        } else {
                            BaseData baseData = new BaseData("尿酸检测", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).time,"yyyy-MM-dd HH:mm"), "尿酸(手动)", objectBeans.get(j).valueList.get(i).urine+ "μmol/L", valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            Log.e("deviceId", "尿酸 "+objectBeans.get(j).deviceId);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        }

                    }else {
                        BaseData baseData = new BaseData("尿酸检测", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).time,"yyyy-MM-dd HH:mm"), "尿酸(手动)", objectBeans.get(j).valueList.get(i).urine+ "μmol/L", valid);
                        baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                        Log.e("deviceId", "尿酸 "+objectBeans.get(j).deviceId);
                        baseData.setDeviceId(objectBeans.get(j).deviceId);
                        baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                        baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                        baseDataList.add(baseData);
                    }
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.HEART_RATE){
                // Heart rate: one single-value row per record.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    // heartRate is parsed as an int, so "72" shows as "72次/分" while a decimal such
                    // as "72.5", or null, throws NumberFormatException.
                    int temp = Integer.parseInt(objectBeans.get(j).valueList.get(i).heartRate);
                    String valid = "";
                    // The judgement is taken from intelligentResultMap.heartRate when the map
                    // exists.
                    if (objectBeans.get(j).valueList.get(i).intelligentResultMap == null){
                        valid = "";
                    }else {
                        valid = objectBeans.get(j).valueList.get(i).intelligentResultMap.heartRate;
                    }
                    if(objectBeans.get(j).valueList.get(i).source != null) {
                        if (Integer.parseInt(objectBeans.get(j).valueList.get(i).source) == 2) {
                            BaseData baseData = new BaseData("心率", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "心率(设备)", String.valueOf(temp + "次/分"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        } else {
                            BaseData baseData = new BaseData("心率", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "心率(手动)", String.valueOf(temp + "次/分"), valid);
                            baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                            baseData.setDeviceId(objectBeans.get(j).deviceId);
                            baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                            baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                            baseDataList.add(baseData);
                        }

                    }else {
                        BaseData baseData = new BaseData("心率", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getTime(),"yyyy-MM-dd HH:mm"), "心率(手动)", String.valueOf(temp + "次/分"), valid);
                        baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                        baseData.setDeviceId(objectBeans.get(j).deviceId);
                        baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                        baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                        baseDataList.add(baseData);
                    }
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.THREE_AND_ONE){//一滴血三项 尿血总
                // Three-in-one: one row per record with blood sugar, uric acid and cholesterol in
                // that order. The blood sugar label carries the time-slot text in parentheses.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    List<String> code = new ArrayList<>();
                    List<String> value = new ArrayList<>();
                    List<String> valid = new ArrayList<>();
                    String bloodSugar = "0.0";
                    String uricAcid = "0.0";
                    String chol = "0.0";

                    // detectionTime is parsed with no null check, so records in this group need a
                    // numeric detection time or the method throws.
                    int item1 = Integer.parseInt(objectBeans.get(j).valueList.get(i).getDetectionTime());
                    String itemTime = MyUtil.getSugar(item1);

                    // Here the test is TextUtils.isEmpty: any non-empty source, not only "2",
                    // yields "(设备)", and only null or "" yields "(手动)".
                    String source = objectBeans.get(j).valueList.get(i).source;
                    if (!TextUtils.isEmpty(source)) {//自测 - 设备
                        code.add("血糖"+"("+itemTime+")"+"(设备)");
                    }else {
                        code.add("血糖"+"("+itemTime+")"+"(手动)");
                    }
                    if (!TextUtils.isEmpty(source)) {//自测 - 设备
                        code.add("尿酸(设备)");
                        code.add("总胆固醇(设备)");
                    }else{
                        code.add("尿酸(手动)");
                        code.add("总胆固醇(手动)");
                    }

                    // Each value is the getter's text plus its unit, with no numeric parsing.
                    bloodSugar = objectBeans.get(j).valueList.get(i).getBloodSugar() + "mmol/L";
                    uricAcid = objectBeans.get(j).valueList.get(i).getUrine() + "μmol/L";
                    chol = objectBeans.get(j).valueList.get(i).getChol() + "mmol/L";

                    value.add(bloodSugar);
                    value.add(uricAcid);
                    value.add(chol);

                    // Three judgements in the same order as code, each "" when its field is null;
                    // none are added without the map.
                    if(objectBeans.get(j).valueList.get(i).intelligentResultMap != null){
                        if(objectBeans.get(j).valueList.get(i).intelligentResultMap.bloodSugar != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.bloodSugar);
                        }else {
                            valid.add("");
                        }
                        if(objectBeans.get(j).valueList.get(i).intelligentResultMap.urine != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.urine);
                        }else {
                            valid.add("");
                        }
                        if(objectBeans.get(j).valueList.get(i).intelligentResultMap.chol != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.chol);
                        }else {
                            valid.add("");
                        }
                    }
                    // Uses getCreateTime for the row time, so the time-slot text in the label is
                    // the only trace of detectionTime.
                    BaseData baseData = new BaseData(objectBeans.get(j).valueList.get(i).getId(),"一滴血三项", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getCreateTime(),"yyyy-MM-dd HH:mm"), code,value, valid,objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setDeviceId(objectBeans.get(j).deviceId);
                    baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                    baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                    baseDataList.add(baseData);
                }
            }else if (objectBeans.get(j).deviceId == CheckDeviceId.FOUR_AND_ONE){//血脂四项
                // Blood lipids: four rows per record (total cholesterol, triglyceride,
                // high-density and low-density lipoprotein), using the same non-empty source test
                // as the three-in-one branch.
                for (int i = 0; i < objectBeans.get(j).valueList.size(); i++) {
                    List<String> code = new ArrayList<>();
                    List<String> value = new ArrayList<>();
                    List<String> valid = new ArrayList<>();
                    String TC = "0.0";
                    String TG = "0.0";
                    String HDL = "0.0";
                    String LDL = "0.0";

                    String source = objectBeans.get(j).valueList.get(i).source;
                    if (!TextUtils.isEmpty(source)) {//自测 - 设备
                        code.add("总胆固醇(设备)");
                        code.add("甘油三酯(设备)");
                        code.add("高密度脂蛋白(设备)");
                        code.add("低密度脂蛋白(设备)");
                    }else {
                        code.add("总胆固醇(手动)");
                        code.add("甘油三酯(手动)");
                        code.add("高密度脂蛋白(手动)");
                        code.add("低密度脂蛋白(手动)");
                    }


                    // Values are getter text plus unit, with no parsing, in the same order as the
                    // labels above.
                    TC = objectBeans.get(j).valueList.get(i).getChol() + "mmol/L";
                    TG = objectBeans.get(j).valueList.get(i).getTriglyceride() + "μmol/L";
                    HDL = objectBeans.get(j).valueList.get(i).getHighDensityLipoprotein() + "mmol/L";
                    LDL = objectBeans.get(j).valueList.get(i).getLowDensityLipoprotein() + "mmol/L";

                    value.add(TC);
                    value.add(TG);
                    value.add(HDL);
                    value.add(LDL);

                    // Four judgements in the same order as code, each "" when its field is null;
                    // none are added without the map.
                    if(objectBeans.get(j).valueList.get(i).intelligentResultMap != null){
                        if(objectBeans.get(j).valueList.get(i).intelligentResultMap.chol != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.chol);
                        }else {
                            valid.add("");
                        }
                        if(objectBeans.get(j).valueList.get(i).intelligentResultMap.triglyceride != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.triglyceride);
                        }else {
                            valid.add("");
                        }
                        if(objectBeans.get(j).valueList.get(i).intelligentResultMap.highDensityLipoprotein != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.highDensityLipoprotein);
                        }else {
                            valid.add("");
                        }
                        if(objectBeans.get(j).valueList.get(i).intelligentResultMap.lowDensityLipoprotein != null){
                            valid.add(objectBeans.get(j).valueList.get(i).intelligentResultMap.lowDensityLipoprotein);
                        }else {
                            valid.add("");
                        }
                    }
                    BaseData baseData = new BaseData(objectBeans.get(j).valueList.get(i).getId(),"血脂四项", MyUtil.getDateTime(objectBeans.get(j).valueList.get(i).getCreateTime(),"yyyy-MM-dd HH:mm"), code,value, valid,objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setReferenceRange(objectBeans.get(j).valueList.get(i).referenceRange);
                    baseData.setDeviceId(objectBeans.get(j).deviceId);
                    baseData.setReportId(objectBeans.get(j).valueList.get(i).id);
                    baseData.setValid(objectBeans.get(j).valueList.get(i).getValid());
                    baseDataList.add(baseData);
                }
            }
        }
        // Returns an empty list when the input is empty or no group matches a known device id.
        return baseDataList;
    }

    /**
     * Device-agnostic variant: every record is laid out from its own codeName, detect, unit and
     * result maps. The group's deviceName becomes the test name, and the list of raw keys is
     * stored through setCodes. A null list returns an empty list, and groups without a valueList
     * are skipped.
     */
    public static List<BaseData> getCheckNewBaseData(List<PresBean.ObjectBean> objectBeans){
        List<BaseData> baseDataList = new ArrayList<>();
        if (objectBeans == null){
            return baseDataList;
        }

        for (PresBean.ObjectBean bean : objectBeans) {
            if(bean.valueList != null){
                for (PresBean.ObjectBean.ValueListBean valueList : bean.valueList) {
                    List<String> code = new ArrayList<>();
                    List<String> value = new ArrayList<>();
                    List<String> valid = new ArrayList<>();
                    // data collects the raw map keys behind each row, so data[i] names the key
                    // behind code[i].
                    List<String> data = new ArrayList<>();

                    String bpStr = "";
                    // A null-safe comparison: "2" means device and anything else, null included,
                    // means manual.
                    if ("2".equals(valueList.source)){//自动
                        bpStr = "(设备)";
                    }else {
                        bpStr = "(手动)";
                    }

                    // Each kept key adds one entry to data, code, valid and value, which keeps the
                    // four lists parallel. type, detectionTime and hemoglobin are never turned
                    // into items.
                    Map codeName = valueList.getCodeNameMap();
                    Map<String,String> result = valueList.getNewResultMap();
                    Map<String,Object> objectMapDetect = JSON.parseObject(valueList.getDetectData());
                    Map<String,Object> objectMapResult = JSON.parseObject(valueList.getUnitResult());
                    for (Object key: codeName.keySet()) {
                        if (!key.toString().equals("type") && !key.toString().equals("detectionTime") && !key.toString().equals("hemoglobin")) {
                            String codeKey = "" + key;
                            data.add(codeKey);

                            // For blood sugar, the label carries the time-slot text from
                            // detectData's detectionTime instead of the source tag. detectData
                            // must then contain detectionTime, or calling toString on the missing
                            // value throws.
                            if (bean.deviceId == CheckDeviceId.BLOOD_SUGAR){
                                int itemTime = Integer.parseInt(objectMapDetect.get("detectionTime").toString());
                                String itemTimeName = "";
                                itemTimeName = MyUtil.getSugar(itemTime);
                                code.add((String) codeName.get(codeKey)+"("+itemTimeName+")");
                            }else {
                                code.add((String) codeName.get(codeKey)+bpStr);
                            }

                            // Result codes "0" and "1" become 正常 and 异常; any other text passes
                            // through unchanged, and a missing key becomes "". For example, result
                            // {"k":"1"} gives 异常 for key k.
                            if (result.get(codeKey) != null){
                                String str = result.get(codeKey);
                                if("0".equals(str)){
                                    str = "正常";
                                }else if("1".equals(str)){
                                    str = "异常";
                                }
                                valid.add(str);
                            }else {
                                valid.add("");
                            }

                            // Detected value followed by its unit, each "" when absent, in the
                            // same form as the blood pressure branch of getCheckBaseData.
                            String temp = "";
                            String unitResult = "";
                            if (objectMapDetect.get(key) == null){
                                temp = "";
                            }else {
                                temp = objectMapDetect.get(key).toString();
                            }
                            if (objectMapResult.get(key) == null){
                                unitResult = "";
                            }else {
                                unitResult = objectMapResult.get(key).toString();
                            }
                            value.add(temp+unitResult);
                        }
                    }

                    // The time comes from getCreateTime; setCodes keeps the raw keys so callers
                    // can map rows back to their source keys.
                    BaseData baseData = new BaseData(valueList.getId(),bean.deviceName,MyUtil.getDateTime(valueList.getCreateTime(),"yyyy-MM-dd HH:mm"),code,value,valid,valueList.referenceRange);
                    baseData.setReferenceRange(valueList.referenceRange);
                    baseData.setDeviceId(bean.deviceId);
                    baseData.setReportId(valueList.id);
                    baseData.setValid(valueList.getValid());
                    baseData.setCodes(data);
                    baseDataList.add(baseData);
                }
            }
        }
        return baseDataList;
    }

    /**
     * Reads the file named MAAll through FileUtilsLx on every call, parses it as a JSON object
     * with fastjson, and returns the value stored under key as text, or "" when the key is absent.
     * The Activity overload calls this once per detectData key, so one conversion re-reads and
     * re-parses the file for each key.
     */
    public static String getStringMaAllbyKey(Activity activity, String key){
        String maData = FileUtilsLx.readFileData(activity, "MAAll");
        Map<String,Object> objectMap = JSON.parseObject(maData);
        // A linear scan over the keys that returns at the first key equal to the argument.
        for (Object o: objectMap.keySet()) {
            if (o.equals(key)){
               return objectMap.get(o).toString();
            }
        }
        return "";
    }

    /**
     * Builds at most one multi-item row from a single record: each detectData key that MAAll names
     * becomes an item, labelled with that name plus the source tag. Returns null for a null
     * record. Returns an empty list when any step inside the try throws, because the row is added
     * only at the end.
     */
    public static List<BaseData> getCheckBaseData(Activity activity,CheckResultBean.ObjectBean.ValueListBean data){
        if (data == null){
            return null;
        }
        List<BaseData> baseDataList = new ArrayList<>();

        List<String> code = new ArrayList<>();
        List<String> value = new ArrayList<>();
        List<String> valid = new ArrayList<>();

        try{
            // detectData must be a JSON object; unitResult is optional, and when it is blank the
            // values carry no unit.
            JSONObject detectJsonObj = new JSONObject(data.getDetectData());
            JSONObject unitResultJson = null;
            if (!TextUtils.isEmpty(data.getUnitResult())){
                unitResultJson = new JSONObject(data.getUnitResult());
            }

            String testItem = "";
            // itemTime stays 0 when detectData has no detectionTime. testItem ends up as the name
            // of the last matched key in iteration order.
            int itemTime = 0;

            Iterator it = detectJsonObj.keys();
            while(it.hasNext()){
                String key=it.next().toString();
                if (key.equals("detectionTime")){
                    // getInt throws JSONException for a non-numeric detectionTime, and the outer
                    // catch turns that into an empty result.
                    itemTime = detectJsonObj.getInt(key);
                }
                // Keys with no name in MAAll, or an empty name, are dropped entirely, so only
                // named keys produce items. detectionTime itself becomes an item only if MAAll
                // names it.
                String m = getStringMaAllbyKey(activity,key);
                if (!TextUtils.isEmpty(m)){
                    // Only source "2" gives "(设备)"; null and every other value give "(手动)".
                    code.add(m+("2".equals(data.getSource()) ? "(设备)" : "(手动)"));

                    String temp = "";
                    try {
                        // Numbers are rounded half-up to three decimals and then printed as a
                        // double. "5.6789" gives 5.679, and "120" gives 120.0 because the double
                        // drops the trailing zeros of 120.000. The unit from unitResult is
                        // appended, or "" when the key is missing.
                        double temp1 = new BigDecimal(detectJsonObj.optString(key)).setScale(3, RoundingMode.HALF_UP).doubleValue();
                        if (unitResultJson == null) {
                            temp =  temp1+"";
                        }else {
                            temp =  temp1+unitResultJson.optString(key);
                        }
                    }catch (Exception e){
                        // Non-numeric text makes BigDecimal throw, and the raw string is shown
                        // instead, with the unit appended when unitResult exists.
                        if (unitResultJson == null) {
                            temp =  detectJsonObj.optString(key);
                        }else {
                            temp = detectJsonObj.optString(key)+unitResultJson.optString(key);
                        }
                    }

                    // With a judgement map, the entry for the key is added even when null, so
                    // valid stays aligned with code; without the map, valid stays empty.
                    if (data.getIntelligentResultMap() != null){
                        valid.add(data.getIntelligentResultMap().get(key));
                        try {
                            // 超量程, HI and LO replace the value text, so an out-of-range reading
                            // shows its marker instead of a number. A null entry makes equals
                            // throw, which is printed and leaves the value unchanged.
                            if (data.getIntelligentResultMap().get(key).equals("超量程") || data.getIntelligentResultMap().get(key).equals("HI") || data.getIntelligentResultMap().get(key).equals("LO")){
                                temp =  data.getIntelligentResultMap().get(key);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    value.add(temp);
                    testItem = m;
                }
            }

            // The test name is passed as "" here; the matched item name is set separately through
            // setTestItem below.
            BaseData baseData = new BaseData(data.getId(),"",MyUtil.getDateTime(data.getCreateTime(), "yyyy-MM-dd HH:mm"), code,value,valid,data.getReferenceRange());
            baseData.setDeviceId(data.getDeviceId());
            // A missing valid flag is derived from the source: 1 for "2", 0 otherwise. A present
            // flag is copied as is.
            if (data.getValid() == null){
                if ("2".equals(data.getSource())) {
                    baseData.setValid(1);
                }else {
                    baseData.setValid(0);
                }
            }else {
                baseData.setValid(data.getValid());
            }

            // Stores the detection-time code read from detectData, or 0 when there was none, for
            // callers that need the time slot.
            baseData.setDetectionTime(itemTime);
            baseData.setTestItem(testItem);
            baseDataList.add(baseData);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Holds one row on success and none if anything inside the try failed.
        return baseDataList;
    }


}
