/*
 * Turns downloaded device readings into display rows. Each report becomes one or more BaseData
 * rows in dataList, and each device adds its id to idAll and, when all its reports convert, a
 * ReportDataListBean of report ids to datas. getStringMaAllbyKey gives each raw detectData key its
 * display label by looking it up in the JSON kept in the MAAll file, and that label also picks the
 * unit text appended to values. predata switches on the device id to decide how labels, values and
 * results are read from an AllBean2 group. Its six-argument overload does the same and also adds
 * every row to a second list, while predataNew handles AllBean3 groups on one path. The caller
 * owns every output list, and these methods only append to them and never clear them.
 */
package com.ixrarel.user.business.home.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixrarel.user.business.mine.bean.AllBean2;
import com.ixrarel.user.business.mine.bean.AllBean3;
import com.ixrarel.user.business.mine.bean.ReportDataListBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.utils.CheckITemUnit;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.utils.lx.FileUtilsLx;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so nothing is shared between calls except the caller's
 * lists and the MAAll file that each label lookup reads again.
 */
public class PreDataUtil {


    /**
     * Reads the text stored under MAAll through FileUtilsLx.readFileData, parses it with fastjson
     * into a map, and returns the toString of the value whose key equals key, or "" when none
     * matches. Each call reads and parses the file again, and the converters call it once for
     * every detectData key of every report, so a device with 10 reports of 5 keys causes 50 reads.
     * In predataNew a result of "" drops the key; the other paths still show it as an empty label.
     */
    public static String getStringMaAllbyKey(Activity context, String key){
        String data=FileUtilsLx.readFileData(context,"MAAll");
        // Text that is not a JSON object makes fastjson throw. The exception leaves this method
        // and is caught by the per-device try of the converter that called it, so that device
        // stops converting.
        Map<String,Object> map= JSON.parseObject(data);
        // A linear scan with String.equals, so matching is exact and case-sensitive, and a null
        // key matches nothing because equals(null) is false.
        for (String key1 : map.keySet()) {
            if (key1.equals(key)){
                // A key that is present but holds a null value makes toString throw here, which
                // reaches the caller's catch just like a parse failure.
                return  map.get(key1).toString();
            }
        }
        // No key matched, so callers get a non-null empty label rather than null.
        return "";
    }

    /**
     * Converts AllBean2 device groups into rows. For each device it records the id first and then
     * picks a branch by id. Each branch walks the device's value list, adds rows to dataList and
     * collects the report ids. Only after the whole list converts are the ids stored on a
     * ReportDataListBean and that bean added to datas. A device whose conversion throws therefore
     * keeps its id in idAll and any rows already added to dataList, but gets no entry in datas.
     */
    public static void  predata(Activity context,List<AllBean2> items,ArrayList<Integer> idAll,List<BaseData> dataList,List<ReportDataListBean> datas){
        try {
            // items is read by index on every use; a null list throws at size() before anything is
            // appended to the output lists.
            for (int i = 0; i < items.size(); i++) {
                int id = items.get(i).getDeviceId();
                // The id is added before the switch and outside every per-device try, so idAll
                // gets one entry per device the loop reaches, in item order and with duplicates
                // kept, whether or not its reports convert.
                idAll.add(id);
                // data is the per-device summary; it reaches datas only through the last two
                // statements of a branch, after every report of the device has converted.
                ReportDataListBean data = new ReportDataListBean();
                String beanName=items.get(i).getDeviceName();
                data.setDeviceId(id);
                // mReportIdArr gets a report's id at the start of that report's conversion. The
                // list is local, so when a report fails midway the partial id list is discarded
                // together with data.
                List<Integer> mReportIdArr =new ArrayList<>();
                List<String> mReportIds =new ArrayList<>();
                // The branches build rows in three ways. The WEIGHT group, BLOOD_PRESSURE and
                // default build one row per report from every detectData key. BLOOD_SUGAR and the
                // BLOOD_OXYGEN group build one row per key. The remaining cases read named bean
                // fields under fixed labels.
                switch (id) {
                    // These four ids share one branch. Each report becomes a single row whose
                    // names, values and results lists hold one entry per detectData key, in
                    // matching index order.
                    case CheckDeviceId.WEIGHT:
                    case CheckDeviceId.LUNG_FUNC:
                    case CheckDeviceId.URINE_ROUTINE:
                    case CheckDeviceId.BODY_FAT:
                        try {
                            // getValueList must be non-null; a null list throws at size() inside
                            // the try, so the device is left out of datas while its id stays in
                            // idAll.
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                List<String> name = new ArrayList<>();
                                List<String> values = new ArrayList<>();
                                List<String> results = new ArrayList<>();
                                // Here jsonObject1 holds intelligentResult and jsonObject holds
                                // detectData. Each must be JSON object text; a null or malformed
                                // string throws and ends this device, keeping the rows of earlier
                                // reports.
                                String str2 = bean.getIntelligentResult();
                                JSONObject jsonObject1 = new JSONObject(str2);
                                String str = bean.getDetectData();
                                JSONObject jsonObject = new JSONObject(str);
                                // Keys come from detectData only. A key missing from
                                // intelligentResult gives "" through optString, so results stays
                                // the same length as names and values.
                                Iterator it = jsonObject.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    // The MAAll label is used twice: as the displayed name and as
                                    // the argument to CheckITemUnit.getCheckItem.
                                    String shu11 = getStringMaAllbyKey(context, key);
                                    name.add(shu11);
                                    // The unit text is glued straight onto the raw value with no
                                    // separator or number parsing. If getCheckItem returned "kg",
                                    // a value of "65.2" would show as "65.2kg", and a non-numeric
                                    // value would pass through unchanged.
                                    values.add(jsonObject.optString(key) + CheckITemUnit.getCheckItem(shu11));
                                    // optString returns "" for a key missing from
                                    // intelligentResult, so no null enters results on this path.
                                    results.add(jsonObject1.optString(key));
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                // Dates in this branch use minute precision; the BLOOD_SUGAR and
                                // BLOOD_OXYGEN branches format with seconds.
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                // The seven-argument constructor takes, in order, report id, the
                                // group's device name, date, the three parallel lists and the
                                // reference range; device id and validity go through setters
                                // afterwards.
                                BaseData baseData_one = new BaseData(reportId, beanName, date, name, values, results, rang);
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                // Rows are appended as each report finishes, so a later failure in
                                // the same device leaves these earlier rows in dataList even
                                // though the device gets no datas entry.
                                dataList.add(baseData_one);
                            }
                            // Reached only when the loop completes without throwing; data then
                            // holds the report ids in value-list order.
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            // The tag suffix differs per branch so a log line shows which branch
                            // failed. The catch stops only this device, and the for loop continues
                            // with the next item.
                            Log.e("dsq  p009", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Builds the same row layout as the shared branch above.
                    case CheckDeviceId.BLOOD_PRESSURE:
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                List<String> name = new ArrayList<>();
                                List<String> values = new ArrayList<>();
                                List<String> results = new ArrayList<>();
                                // detectData is parsed before intelligentResult here, the reverse
                                // of the branch above, so a bad detectData throws before
                                // intelligentResult is read.
                                String str = bean.getDetectData();
                                JSONObject jsonObject = new JSONObject(str);
                                String str2 = bean.getIntelligentResult();
                                JSONObject jsonObject1 = new JSONObject(str2);
                                Iterator it = jsonObject.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    String shu11 = getStringMaAllbyKey(context, key);
                                    name.add(shu11);
                                    values.add(jsonObject.optString(key)+CheckITemUnit.getCheckItem(shu11));
                                    results.add(jsonObject1.optString(key));
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                BaseData baseData_one = new BaseData(reportId, beanName, date, name, values, results, rang);
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p005", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Only keys whose MAAll label equals the fixed label compared below produce a
                    // row, so one report can add zero, one or several rows while its id is still
                    // recorded in mReportIdArr.
                    case CheckDeviceId.BLOOD_SUGAR://血糖仪
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                // The naming flips here: jsonObject holds intelligentResult and
                                // jsonObject1 holds detectData, and the key loop walks
                                // jsonObject1.
                                String result = bean.getIntelligentResult();
                                JSONObject jsonObject = new JSONObject(result);
                                String str = bean.getDetectData();
                                JSONObject jsonObject1 = new JSONObject(str);
                                // A non-null detectionTime must be integer text. Integer.parseInt
                                // throws on anything else, for example "3.0" or " 3", and that
                                // ends this device before its key loop runs.
                                int shijian = 0;
                                if (items.get(i).getValueList().get(j).getDetectionTime() != null)
                                    shijian = Integer.parseInt(items.get(i).getValueList().get(j).getDetectionTime());
                                // Keys are walked from detectData, and each key triggers a fresh
                                // MAAll read through getStringMaAllbyKey before the label test.
                                Iterator it = jsonObject1.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    String shu1 = getStringMaAllbyKey(context, key);
                                    // The test compares exact label text, so a key with no MAAll
                                    // entry, or one mapped to any other label, is skipped without
                                    // adding a row.
                                    if (shu1.equals("血糖")) {
                                        Log.e("dsq", jsonObject1.optString(key));
                                        String result1 = shu1;
                                        String date = MyUtil.getDateTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                                        String mmol = jsonObject1.optString(key) +CheckITemUnit.getCheckItem(shu1);
                                        String nomol = jsonObject.optString(key);
                                        BaseData baseData_one = null;
                                        // The five-argument constructor takes, in order, device
                                        // name, date, label, value with unit and the
                                        // intelligentResult text for the key; the report id is set
                                        // after construction.
                                        baseData_one = new BaseData(beanName, date, result1, mmol, nomol);
                                        // Rows built by this constructor get their report id from
                                        // the setter, so every row of one report carries the same
                                        // id.
                                        baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                        baseData_one.setDeviceId(id);
                                        baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                        dataList.add(baseData_one);
                                    }
                                }
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p003", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // One row per detectData key rather than per report. A report whose detectData
                    // has three keys adds three rows that share its report id, date and range,
                    // while mReportIdArr gets the id once.
                    case CheckDeviceId.BLOOD_OXYGEN:
                    case CheckDeviceId.HEART_RATE:
                    case CheckDeviceId.ECG:
                        try {
                            // An empty value list adds no rows, yet an empty id list still reaches
                            // datas, because the loop simply finishes.
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                String result = bean.getIntelligentResult();
                                JSONObject jsonObject = new JSONObject(result);
                                String str = bean.getDetectData();
                                JSONObject jsonObject1 = new JSONObject(str);
                                // An empty detectData object adds the report id but no rows for
                                // that report.
                                Iterator it = jsonObject1.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();

                                    String shu1 = getStringMaAllbyKey(context, key);
                                    String mmol = jsonObject1.optString(key) + CheckITemUnit.getCheckItem(shu1);
                                    String nomol = jsonObject.optString(key);
                                    // Date and range belong to the report but are recomputed for
                                    // every key, so all rows of a report hold equal values.
                                    String date = MyUtil.getDateTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                                    String rang = bean.getReferenceRange();
                                    // The six-argument constructor takes, in order, device name,
                                    // label, value with unit, result text, date and range, a
                                    // different order from the five-argument constructor.
                                    BaseData baseData_one = new BaseData(beanName, shu1, mmol, nomol, date, rang);
                                    baseData_one.setDeviceId(id);
                                    baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                    baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                    dataList.add(baseData_one);
                                }
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p008", e.getMessage());
                            e.printStackTrace();
                        }
                        break;

                    // Reads the value from the urine field instead of detectData, so neither MAAll
                    // nor getCheckItem is used; the label and unit are fixed strings.
                    case CheckDeviceId.URIC_ACID://尿酸
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                // parseDouble both checks and reformats the value: "350" becomes
                                // 350.0 and shows as "350.0μmol/L", while a null or non-numeric
                                // field throws and ends this device.
                                Double result = Double.parseDouble(items.get(i).getValueList().get(j).getUrine());
                                String resultname = "";
                                // Without an intelligentResultMap the result text stays "" instead
                                // of null.
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null)
                                    resultname = items.get(i).getValueList().get(j).getIntelligentResultMap().getUrine();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String result1 = "尿酸";
                                String result2 = "尿酸";
                                String result3 = result+"μmol/L";
                                String result4 = resultname ;
                                // The device-name slot gets the fixed label rather than the
                                // group's device name, and the range goes through the setter
                                // because this constructor takes none.
                                BaseData baseData_one = new BaseData(result1, date, result2, result3, result4);
                                baseData_one.setReferenceRange(items.get(i).getValueList().get(j).getReferenceRange());
                                baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p006", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Follows the same steps as the uric acid branch, but reads the chol field and
                    // uses the fixed cholesterol label with mmol/L.
                    case CheckDeviceId.CHOLESTEROL://总胆固醇
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                // parseDouble reformats the value: "5.2" shows as "5.2mmol/L" and
                                // "5" as "5.0mmol/L"; null or non-numeric text ends this device.
                                Double result = Double.parseDouble(items.get(i).getValueList().get(j).getChol());
                                String resultname = "";
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null)
                                    resultname = items.get(i).getValueList().get(j).getIntelligentResultMap().getChol();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String result1 = "总胆固醇";
                                String result2 = "总胆固醇";
                                // Double's toString decides the text, so very small or large
                                // values may show in exponent form, for example 1.0E-4.
                                String result3 = result  +"mmol/L";
                                String result4 = resultname ;
                                BaseData baseData_one = new BaseData(result1, date, result2, result3, result4);
                                baseData_one.setReferenceRange(items.get(i).getValueList().get(j).getReferenceRange());
                                baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p004", e.getMessage());
                            e.printStackTrace();
                        }
                        break;

                    // Each report becomes one row holding three fixed items in a fixed order:
                    // sugar, uric acid, cholesterol. Index k of names, values and results refers
                    // to the same item.
                    case CheckDeviceId.THREE_AND_ONE: //一滴血检测三项
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                List<String> nameArr=new ArrayList<>();
                                List<String> mSelectedNumber =new ArrayList<>();
                                List<String> mReferResult =new ArrayList<>();
                                mReportIds.add(items.get(i).getValueList().get(j).getId()+"");
                                // getDetectionTime must be integer text; a null or non-integer
                                // value makes parseInt throw and ends this device. The text
                                // MyUtil.getSugar returns for the parsed number is placed in
                                // parentheses after the label.
                                String result2="血糖(" + MyUtil.getSugar(Integer.parseInt(items.get(i).getValueList().get(j).getDetectionTime())) + ")";//血糖
                                String result4="尿酸";
                                String result6="总胆固醇";
                                // The three field values are concatenated as they are, with no
                                // parsing or rounding, so their text shows unchanged before the
                                // unit.
                                String result3=bean.getBloodSugar()+"mmol/L";
                                String result5=bean.getUrine()+"μmol/L";
                                String result7=bean.getChol()+"mmol/L";
                                nameArr.add(result2);
                                nameArr.add(result4);
                                nameArr.add(result6);
                                mSelectedNumber.add(result3);
                                mSelectedNumber.add(result5);
                                mSelectedNumber.add(result7);
                                // results gets three entries only when the map exists. Otherwise
                                // it stays empty while names and values hold three, so readers of
                                // the row must not assume equal list sizes.
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null){
                                    String resultname1=bean.getIntelligentResultMap().getBloodSugar();
                                    String resultname2=bean.getIntelligentResultMap().getUrine();
                                    String resultname3=bean.getIntelligentResultMap().getChol();
                                    mReferResult.add(resultname1);
                                    mReferResult.add(resultname2);
                                    mReferResult.add(resultname3);
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                // The device-name slot gets a fixed title, not the group's device
                                // name.
                                BaseData baseData_one = new BaseData(reportId, "一滴血检测三项", date, nameArr, mSelectedNumber, mReferResult, rang);
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p001", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Same layout as the three-item branch, with four lipid fields.
                    case CheckDeviceId.FOUR_AND_ONE://一滴血血脂
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                List<String> nameArr = new ArrayList<>();
                                List<String> mSelectedNumber = new ArrayList<>();
                                List<String> mReferResult = new ArrayList<>();
                                String result2 = "总胆固醇";
                                String result4 = "甘油三酯";
                                String result6 = "高密度脂蛋白";
                                String result8 = "低密度脂蛋白";
                                // Values and names are added in the same order: chol,
                                // triglyceride, high-density then low-density lipoprotein. Field
                                // text is used unparsed.
                                String result3 = bean.getChol() + "mmol/L";
                                String result5 = bean.getTriglyceride() + "mmol/L";
                                String result7 = bean.getHighDensityLipoprotein() + "mmol/L";
                                String result9 = bean.getLowDensityLipoprotein() + "mmol/L";
                                nameArr.add(result2);
                                nameArr.add(result4);
                                nameArr.add(result6);
                                nameArr.add(result8);
                                mSelectedNumber.add(result3);
                                mSelectedNumber.add(result5);
                                mSelectedNumber.add(result7);
                                mSelectedNumber.add(result9);
                                // Without the map the results list stays empty beside four names
                                // and four values; with it, each of the four result strings is
                                // added as returned, nulls included.
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null) {
                                    String resultname1 = bean.getIntelligentResultMap().getChol();
                                    String resultname2 = bean.getIntelligentResultMap().getTriglyceride();
                                    String resultname3 = bean.getIntelligentResultMap().getHighDensityLipoprotein();
                                    String resultname4 = bean.getIntelligentResultMap().getLowDensityLipoprotein();
                                    mReferResult.add(resultname1);
                                    mReferResult.add(resultname2);
                                    mReferResult.add(resultname3);
                                    mReferResult.add(resultname4);
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                // The row takes the fixed four-item title as its device name, and
                                // the report's range is applied through both the constructor and
                                // the setter.
                                BaseData baseData_one = new BaseData(reportId, "一滴血血脂四项", date, nameArr, mSelectedNumber, mReferResult, rang);
                                baseData_one.setReferenceRange(items.get(i).getValueList().get(j).getReferenceRange());
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p002", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Shaped like the uric acid branch, but with no parseDouble step.
                    case CheckDeviceId.BLOOD_KETONE://血酮
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                String resultname = "";
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null)
                                    resultname = items.get(i).getValueList().get(j).getIntelligentResultMap().getBloodKetone();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String result2 = "血酮";
                                String result3 = "血酮";
                                // The bloodKetone field is concatenated without parsing, so its
                                // text is neither checked nor reformatted, and an odd value does
                                // not throw here.
                                String result4 = items.get(i).getValueList().get(j).getBloodKetone() + "mmol/L";
                                String result5 = resultname ;
                                // Uses the five-argument constructor with the fixed label as
                                // device name, then sets range and report id through setters.
                                BaseData baseData_one = new BaseData(result2, date, result3, result4, result5);
                                baseData_one.setReferenceRange(items.get(i).getValueList().get(j).getReferenceRange());
                                baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p007", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Any id without its own case lands here, so a device type not listed above
                    // still shows rows, using MAAll labels and getCheckItem units for its
                    // detectData keys.
                    default://其余的设备
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                String result = bean.getIntelligentResult();
                                JSONObject jsonObject = new JSONObject(result);
                                String str = bean.getDetectData();
                                JSONObject jsonObject1 = new JSONObject(str);
                                List<String> name = new ArrayList<>();
                                List<String> values = new ArrayList<>();
                                List<String> results = new ArrayList<>();
                                // As in the first branch, one row per report is built from every
                                // detectData key. Here intelligentResult is parsed first, and a
                                // missing key in it gives "" to results.
                                Iterator it = jsonObject1.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    String shu11 = getStringMaAllbyKey(context, key);
                                    name.add(shu11);
                                    values.add(jsonObject1.optString(key) + CheckITemUnit.getCheckItem(shu11));
                                    results.add(jsonObject.optString(key));
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                // The constructor takes the group's device name, and the row's
                                // validity and device id are set afterwards.
                                BaseData baseData_one = new BaseData(reportId, beanName, date, name, values, results, rang);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                baseData_one.setDeviceId(id);
                                dataList.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p010", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                }

            }
        }catch (Exception e){
            Log.e("dsq991",e.getMessage());
            e.printStackTrace();

        }
    }
    /**
     * Newer-format variant. Every device takes one path, and each row is also added to
     * allDataList. The same idAll and datas rules as in predata apply. Each device has its own
     * try, so one bad value skips the rest of that device only.
     */
    public static void  predataNew(Activity context,List<AllBean3> items,ArrayList<Integer> idAll,List<BaseData> dataList,List<ReportDataListBean> datas, List<BaseData> allDataList){
        // The outer try covers failures outside each device's own try, such as a null items list;
        // those end the whole loop.
        try {
            for (int i = 0; i < items.size(); i++) {
                int id = items.get(i).getDeviceId();
                // As in predata, the id is added before the device's try, so idAll lists every
                // device the loop reaches even when its conversion fails.
                idAll.add(id);
                // Everything from here to the matching catch belongs to this device. A throw skips
                // its datas entry but keeps the rows it already added to both lists.
                try {
                ReportDataListBean data = new ReportDataListBean();
                String beanName=items.get(i).getDeviceName();
                data.setDeviceId(id);
                List<Integer> mReportIdArr =new ArrayList<>();
                List<String> mReportIds =new ArrayList<>();
                // Each report becomes one row built from the detectData keys that have an MAAll
                // label. Keys without a label are left out of all three lists, so they never
                // appear in the row.
                for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                    AllBean3.ValueListBean bean = items.get(i).getValueList().get(j);
                    mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                    List<String> name = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    List<String> results = new ArrayList<>();
                    mReportIds.add(bean.getId()+"");
                    // detectData must be a JSON object. A null or malformed value throws and
                    // ends this device.
                    JSONObject jsonObject = new JSONObject(bean.getDetectData());
                    // unitResult is optional. When it is null or empty, jsonObject1 stays null and
                    // values carry no unit; when present it must be JSON object text, or the
                    // device stops.
                    JSONObject jsonObject1 = null;
                    if (!TextUtils.isEmpty(bean.getUnitResult())){
                        jsonObject1 = new JSONObject(bean.getUnitResult());
                    }
                    // shijian stays 0 unless detectData has a detectionTime key, and it is stored
                    // on the row after the key loop.
                    int shijian = 0;
                    Iterator it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        // detectionTime is read while the keys are walked, and it still passes
                        // through the label lookup below, so it is shown as an item only if MAAll
                        // has a label for it.
                        if (key.equals("detectionTime")) {
                            // getInt throws if "detectionTime" is not numeric, which ends this
                            // device through its catch.
                            shijian = jsonObject.getInt(key);
                        }
                        // An empty label drops the key entirely here, which keeps name and values
                        // the same length.
                        String shu11 = getStringMaAllbyKey(context, key);
                        if (!TextUtils.isEmpty(shu11)) {
                            name.add(shu11);
                            String mx = "";
                            try {
                                // Numeric text is rounded to three places, half up, and printed
                                // through double. For example, "12.3456" becomes 12.346 and "5"
                                // becomes 5.000, which prints as "5.0". With unitResult
                                // {"k":"mmol/L"} for the same key, the value shows as "5.0mmol/L".
                                BigDecimal decimal = new BigDecimal(jsonObject.optString(key)).setScale(3, RoundingMode.HALF_UP);
                                mx = decimal.doubleValue() + "";
                                if (jsonObject1 != null)
                                    mx += jsonObject1.optString(key);
                            } catch (Exception e) {
                                // Text BigDecimal cannot parse, such as "abc" or "", is kept as is
                                // and gets the same unit suffix.
                                mx = jsonObject.optString(key);
                                if (jsonObject1 != null)
                                    mx += jsonObject1.optString(key);
                            }
                            // results is filled only when the map exists, so on maps-less reports
                            // it stays empty beside names and values.
                            if (bean.getIntelligentResultMap() != null) {
                            try{
                                results.add(bean.getIntelligentResultMap().get(key));
                                // If the result for the key is one of these three markers, the
                                // marker replaces the number and any unit. A value of "33.3" with
                                // result "HI" shows "HI". A key missing from the map adds null to
                                // results, and the equals call then throws into the local catch,
                                // leaving mx unchanged.
                                if (bean.getIntelligentResultMap().get(key).equals("超量程") || bean.getIntelligentResultMap().get(key).equals("HI") || bean.getIntelligentResultMap().get(key).equals("LO"))
                                    mx = bean.getIntelligentResultMap().get(key);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            }
                            // values gets exactly one entry per kept key, so index k of name and
                            // values always refer to the same key.
                            values.add(mx);
                        }
                    }
                    // Report id, date at minute precision and range come straight from the bean,
                    // and the name slot gets the group's device name.
                    BaseData baseData_one = new BaseData(bean.getId(), beanName, MyUtil.getDateTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm"), name, values, results, bean.getReferenceRange());
                    baseData_one.setDeviceId(id);
                    baseData_one.setValid(bean.getValid());
                    // Of the three converters, only this one sets the source on a row; the
                    // detection time is the value found in detectData, or 0.
                    baseData_one.setSource(bean.getSource());
                    baseData_one.setDetectionTime(shijian);
                    dataList.add(baseData_one);
                    // Each row is added to both lists as the same object, so a change made through
                    // one list is seen through the other.
                    allDataList.add(baseData_one);
                }
                // Reached only when every report of the device converted, so datas and the group's
                // value list agree on report ids for this device.
                data.setValues(mReportIdArr);
                datas.add(data);
                } catch (Exception e) {
                    // The device's failure is logged and the for loop goes on to the next item.
                    Log.e("dsq991", e.getMessage());
                    e.printStackTrace();
                }

            }
        }catch (Exception e){
            Log.e("dsq991",e.getMessage());
            e.printStackTrace();

        }
    }
    /**
     * Performs the same conversion as the five-argument predata, branch for branch, but appends
     * every row to allDatasAll right after dataList and sets a detection time on BLOOD_SUGAR rows.
     * The same order rules hold: ids go to idAll first, rows remain in both lists when a device
     * later fails, and datas gets a device only when its branch completes.
     */
    public static void  predata(Activity context,List<AllBean2> items,ArrayList<Integer> idAll,List<BaseData> dataList,List<ReportDataListBean> datas,List<BaseData> allDatasAll){
        try {
            for (int i = 0; i < items.size(); i++) {
                int id = items.get(i).getDeviceId();
                // Added outside the per-device try, so a failing device still has its id here
                // while its datas entry is missing.
                idAll.add(id);
                ReportDataListBean data = new ReportDataListBean();
                String beanName=items.get(i).getDeviceName();
                data.setDeviceId(id);
                List<Integer> mReportIdArr =new ArrayList<>();
                List<String> mReportIds =new ArrayList<>();
                switch (id) {
                    case CheckDeviceId.WEIGHT:
                    case CheckDeviceId.LUNG_FUNC:
                    case CheckDeviceId.URINE_ROUTINE:
                    case CheckDeviceId.BODY_FAT:
                        // Each row in this overload goes to dataList and then allDatasAll, so both
                        // lists grow together and hold the same objects in the same order.
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                List<String> name = new ArrayList<>();
                                List<String> values = new ArrayList<>();
                                List<String> results = new ArrayList<>();
                                String str2 = bean.getIntelligentResult();
                                // intelligentResult is parsed before detectData in this branch, so
                                // a bad intelligentResult throws first even when detectData is
                                // valid.
                                JSONObject jsonObject1 = new JSONObject(str2);
                                String str = bean.getDetectData();
                                JSONObject jsonObject = new JSONObject(str);
                                Iterator it = jsonObject.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    String shu11 = getStringMaAllbyKey(context, key);
                                    name.add(shu11);
                                    values.add(jsonObject.optString(key) + CheckITemUnit.getCheckItem(shu11));
                                    results.add(jsonObject1.optString(key));
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                BaseData baseData_one = new BaseData(reportId, beanName, date, name, values, results, rang);
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                                // The row joins the second list only after its setters have run,
                                // so both lists see the finished row.
                                allDatasAll.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p009", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Builds the same layout as the shared branch, but detectData is parsed before
                    // intelligentResult.
                    case CheckDeviceId.BLOOD_PRESSURE:
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                List<String> name = new ArrayList<>();
                                List<String> values = new ArrayList<>();
                                List<String> results = new ArrayList<>();
                                String str = bean.getDetectData();
                                // A null or malformed detectData throws here, keeping rows of
                                // earlier reports in both lists and leaving this device out of
                                // datas.
                                JSONObject jsonObject = new JSONObject(str);
                                String str2 = bean.getIntelligentResult();
                                JSONObject jsonObject1 = new JSONObject(str2);
                                Iterator it = jsonObject.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    String shu11 = getStringMaAllbyKey(context, key);
                                    name.add(shu11);
                                    values.add(jsonObject.optString(key)+CheckITemUnit.getCheckItem(shu11));
                                    results.add(jsonObject1.optString(key));
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                BaseData baseData_one = new BaseData(reportId, beanName, date, name, values, results, rang);
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                                allDatasAll.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p005", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Here the detection time has two sources: the bean's detectionTime field,
                    // parsed strictly, and a detectionTime key inside detectData, which is read
                    // when each row is built.
                    case CheckDeviceId.BLOOD_SUGAR://血糖仪
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                String result = bean.getIntelligentResult();
                                JSONObject jsonObject = new JSONObject(result);
                                String str = bean.getDetectData();
                                JSONObject jsonObject1 = new JSONObject(str);
                                // parseInt runs before the key loop, so a non-integer field ends
                                // this device even for a report whose detectData carries its own
                                // time.
                                int shijian = 0;
                                if (items.get(i).getValueList().get(j).getDetectionTime() != null)
                                    shijian = Integer.parseInt(items.get(i).getValueList().get(j).getDetectionTime());
                                Iterator it = jsonObject1.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    String shu1 = getStringMaAllbyKey(context, key);
                                    // Rows come only from keys whose MAAll label equals the fixed
                                    // label, so other keys in detectData, detectionTime among
                                    // them, add nothing.
                                    if (shu1.equals("血糖")) {
                                        Log.e("dsq", jsonObject1.optString(key));
                                        String result1 = shu1;
                                        String date = MyUtil.getDateTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                                        String mmol = jsonObject1.optString(key) +CheckITemUnit.getCheckItem(shu1);
                                        String nomol = jsonObject.optString(key);

                                        // For the detection time set below, detectData
                                        // {"detectionTime":"2"} gives 2 because optInt converts
                                        // numeric text, while a missing key or a value such as "x"
                                        // gives shijian, which is 0 when the bean field is null.
                                        BaseData baseData_one = new BaseData(beanName, date, result1, mmol, nomol);
                                        baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                        baseData_one.setDeviceId(id);
                                        baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                        // Uses a numeric "detectionTime" from detectData, else
                                        // the time parsed from the bean field.
                                        baseData_one.setDetectionTime(jsonObject1.optInt("detectionTime", shijian));
                                        dataList.add(baseData_one);
                                        allDatasAll.add(baseData_one);
                                    }
                                }
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p003", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Adds one row per detectData key to both lists. For example, 2 reports with 3
                    // keys each add 6 rows to each list and 2 ids to the device's id list.
                    case CheckDeviceId.BLOOD_OXYGEN:
                    case CheckDeviceId.HEART_RATE:
                    case CheckDeviceId.ECG:
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                String result = bean.getIntelligentResult();
                                JSONObject jsonObject = new JSONObject(result);
                                String str = bean.getDetectData();
                                JSONObject jsonObject1 = new JSONObject(str);
                                Iterator it = jsonObject1.keys();
                                // All rows of a report share its report id, so consumers group
                                // them by that id rather than by position.
                                while (it.hasNext()) {
                                    String key = it.next().toString();

                                    String shu1 = getStringMaAllbyKey(context, key);
                                    String mmol = jsonObject1.optString(key) + CheckITemUnit.getCheckItem(shu1);
                                    String nomol = jsonObject.optString(key);
                                    String date = MyUtil.getDateTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                                    String rang = bean.getReferenceRange();
                                    BaseData baseData_one = new BaseData(beanName, shu1, mmol, nomol, date, rang);
                                    baseData_one.setDeviceId(id);
                                    baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                    baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                    dataList.add(baseData_one);
                                    allDatasAll.add(baseData_one);
                                }
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p008", e.getMessage());
                            e.printStackTrace();
                        }
                        break;

                    // Builds a fixed-label row from the urine field and adds it to both lists.
                    case CheckDeviceId.URIC_ACID://尿酸
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                // A null or non-numeric urine field throws here, so the device is
                                // left out of datas while rows of its earlier reports stay in both
                                // lists.
                                Double result = Double.parseDouble(items.get(i).getValueList().get(j).getUrine());
                                String resultname = "";
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null)
                                    resultname = items.get(i).getValueList().get(j).getIntelligentResultMap().getUrine();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String result1 = "尿酸";
                                String result2 = "尿酸";
                                String result3 = result+"μmol/L";
                                String result4 = resultname ;
                                BaseData baseData_one = new BaseData(result1, date, result2, result3, result4);
                                baseData_one.setReferenceRange(items.get(i).getValueList().get(j).getReferenceRange());
                                baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                                allDatasAll.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p006", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Mirrors the uric acid branch, using the chol field and mmol/L.
                    case CheckDeviceId.CHOLESTEROL://总胆固醇
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                // "5" is reformatted to "5.0mmol/L" by parseDouble and Double's
                                // toString; a null or non-numeric field ends this device.
                                Double result = Double.parseDouble(items.get(i).getValueList().get(j).getChol());
                                String resultname = "";
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null)
                                    resultname = items.get(i).getValueList().get(j).getIntelligentResultMap().getChol();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String result1 = "总胆固醇";
                                String result2 = "总胆固醇";
                                String result3 = result  +"mmol/L";
                                String result4 = resultname ;
                                BaseData baseData_one = new BaseData(result1, date, result2, result3, result4);
                                baseData_one.setReferenceRange(items.get(i).getValueList().get(j).getReferenceRange());
                                baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                                allDatasAll.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p004", e.getMessage());
                            e.printStackTrace();
                        }
                        break;

                    // A row is added even when the map is absent, in which case it carries four
                    // names, four values and an empty results list.
                    case CheckDeviceId.FOUR_AND_ONE://一滴血血脂
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                List<String> nameArr = new ArrayList<>();
                                List<String> mSelectedNumber = new ArrayList<>();
                                List<String> mReferResult = new ArrayList<>();
                                String result2 = "总胆固醇";
                                String result4 = "甘油三酯";
                                String result6 = "高密度脂蛋白";
                                String result8 = "低密度脂蛋白";
                                String result3 = bean.getChol() + "mmol/L";
                                String result5 = bean.getTriglyceride() + "mmol/L";
                                String result7 = bean.getHighDensityLipoprotein() + "mmol/L";
                                String result9 = bean.getLowDensityLipoprotein() + "mmol/L";
                                nameArr.add(result2);
                                nameArr.add(result4);
                                nameArr.add(result6);
                                nameArr.add(result8);
                                mSelectedNumber.add(result3);
                                mSelectedNumber.add(result5);
                                mSelectedNumber.add(result7);
                                mSelectedNumber.add(result9);
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null) {
                                    String resultname1 = bean.getIntelligentResultMap().getChol();
                                    String resultname2 = bean.getIntelligentResultMap().getTriglyceride();
                                    String resultname3 = bean.getIntelligentResultMap().getHighDensityLipoprotein();
                                    String resultname4 = bean.getIntelligentResultMap().getLowDensityLipoprotein();
                                    mReferResult.add(resultname1);
                                    mReferResult.add(resultname2);
                                    mReferResult.add(resultname3);
                                    mReferResult.add(resultname4);
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                // The row's name is the fixed four-item title; the range is passed
                                // to the constructor and again through the setter.
                                BaseData baseData_one = new BaseData(reportId, "一滴血血脂四项", date, nameArr, mSelectedNumber, mReferResult, rang);
                                baseData_one.setReferenceRange(items.get(i).getValueList().get(j).getReferenceRange());
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                                allDatasAll.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p002", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                    // Uses the same layout as uric acid, but the field text is used without
                    // parsing, so a value does not stop the device.
                    case CheckDeviceId.BLOOD_KETONE://血酮
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                String resultname = "";
                                if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null)
                                    resultname = items.get(i).getValueList().get(j).getIntelligentResultMap().getBloodKetone();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String result2 = "血酮";
                                String result3 = "血酮";
                                // Whatever text the field holds is shown directly before the unit.
                                String result4 = items.get(i).getValueList().get(j).getBloodKetone() + "mmol/L";
                                String result5 = resultname ;
                                BaseData baseData_one = new BaseData(result2, date, result3, result4, result5);
                                baseData_one.setReferenceRange(items.get(i).getValueList().get(j).getReferenceRange());
                                baseData_one.setReportId(items.get(i).getValueList().get(j).getId());
                                baseData_one.setDeviceId(id);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                dataList.add(baseData_one);
                                allDatasAll.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p007", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                        // In this overload the three-item case comes after blood ketone; case
                        // order in a switch does not change which branch runs for an id.
                        case CheckDeviceId.THREE_AND_ONE: //一滴血检测三项
                            try {
                                for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                    AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                    mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                    List<String> nameArr=new ArrayList<>();
                                    List<String> mSelectedNumber =new ArrayList<>();
                                    List<String> mReferResult =new ArrayList<>();
                                    mReportIds.add(items.get(i).getValueList().get(j).getId()+"");
                                    // A null or non-integer detection time makes parseInt throw
                                    // and ends this device, leaving earlier rows of it in both
                                    // lists.
                                    String result2="血糖(" + MyUtil.getSugar(Integer.parseInt(items.get(i).getValueList().get(j).getDetectionTime())) + ")";//血糖
                                    String result4="尿酸";
                                    String result6="总胆固醇";
                                    String result3=bean.getBloodSugar()+"mmol/L";
                                    String result5=bean.getUrine()+"μmol/L";
                                    String result7=bean.getChol()+"mmol/L";
                                    nameArr.add(result2);
                                    nameArr.add(result4);
                                    nameArr.add(result6);
                                    mSelectedNumber.add(result3);
                                    mSelectedNumber.add(result5);
                                    mSelectedNumber.add(result7);
                                    if (items.get(i).getValueList().get(j).getIntelligentResultMap() != null){
                                        String resultname1=bean.getIntelligentResultMap().getBloodSugar();
                                        String resultname2=bean.getIntelligentResultMap().getUrine();
                                        String resultname3=bean.getIntelligentResultMap().getChol();
                                        mReferResult.add(resultname1);
                                        mReferResult.add(resultname2);
                                        mReferResult.add(resultname3);
                                    }
                                    int reportId = items.get(i).getValueList().get(j).getId();
                                    String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                    String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                    BaseData baseData_one = new BaseData(reportId, "一滴血检测三项", date, nameArr, mSelectedNumber, mReferResult, rang);
                                    baseData_one.setDeviceId(id);
                                    baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                    dataList.add(baseData_one);
                                    allDatasAll.add(baseData_one);
                                }
                                data.setValues(mReportIdArr);
                                datas.add(data);
                            } catch (Exception e) {
                                Log.e("dsq  p001", e.getMessage());
                                e.printStackTrace();
                            }
                            break;
                        // Generic path for ids without their own case, the same as the default of
                        // the first overload but with each row also added to allDatasAll.
                        default://其余的设备
                        try {
                            for (int j = 0; j < items.get(i).getValueList().size(); j++) {
                                AllBean2.ValueListBean bean = items.get(i).getValueList().get(j);
                                mReportIdArr.add(items.get(i).getValueList().get(j).getId());
                                String result = bean.getIntelligentResult();
                                JSONObject jsonObject = new JSONObject(result);
                                String str = bean.getDetectData();
                                JSONObject jsonObject1 = new JSONObject(str);
                                List<String> name = new ArrayList<>();
                                List<String> values = new ArrayList<>();
                                List<String> results = new ArrayList<>();
                                Iterator it = jsonObject1.keys();
                                while (it.hasNext()) {
                                    String key = it.next().toString();
                                    String shu11 = getStringMaAllbyKey(context, key);
                                    name.add(shu11);
                                    values.add(jsonObject1.optString(key) + CheckITemUnit.getCheckItem(shu11));
                                    results.add(jsonObject.optString(key));
                                }
                                int reportId = items.get(i).getValueList().get(j).getId();
                                String date = MyUtil.getDateTime(items.get(i).getValueList().get(j).getCreateTime(), "yyyy-MM-dd HH:mm");
                                String rang = items.get(i).getValueList().get(j).getReferenceRange();
                                BaseData baseData_one = new BaseData(reportId, beanName, date, name, values, results, rang);
                                baseData_one.setValid(items.get(i).getValueList().get(j).getValid());
                                baseData_one.setDeviceId(id);
                                dataList.add(baseData_one);
                                // The second list receives the same object as dataList, after
                                // validity and device id are set.
                                allDatasAll.add(baseData_one);
                            }
                            data.setValues(mReportIdArr);
                            datas.add(data);
                        } catch (Exception e) {
                            Log.e("dsq  p010", e.getMessage());
                            e.printStackTrace();
                        }
                        break;
                }

            }
        }catch (Exception e){
            // Catches what escapes the per-device tries and ends the loop, so later items are not
            // converted while rows already added stay in both lists.
            Log.e("dsq991",e.getMessage());
            e.printStackTrace();

        }
    }
}
