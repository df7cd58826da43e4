/*
 * Shows one check-result interpretation record: header fields come from a JSON intent extra, and
 * the detection records are fetched from the server and turned into AnalyserReportDetailBean rows
 * for a RecyclerView with sticky headers. onCreate picks the record id (from the parsed extra or a
 * plain "id" extra) and then starts two independent requests with it. requestData fills beans and
 * then calls ininadapter2 to attach the adapter, while getRed decides whether the print/pharmacy
 * entry is shown and keeps the code it needs. A chain of lazily built dialogs (first prompt, fixed
 * amounts, free amount) ends in toStartActivity, which opens the payment screen only when the
 * parsed bean and its doctor are present. The record's own user can also send a prescription
 * request to the doctor through a confirmation dialog.
 */
package com.ixrarel.user.business.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qzc.customdialog.CustomDialog;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.CommonUtils;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.DragView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.CheckBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.AnserBean;
import com.ixrarel.user.business.mine.adapter.AnalyserReportDetailAdapter;
import com.ixrarel.user.business.mine.bean.AnalyserReportDetailBean;
import com.ixrarel.user.business.mine.bean.CheckFuncBean;
import com.ixrarel.user.business.mine.bean.CheckFuncModel;
import com.ixrarel.user.business.mine.bean.TestPresBean;
import com.ixrarel.user.business.mine.report.CheckItemId;
import com.ixrarel.user.business.rong.bean.ByCheckIdBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.okhttp.ApiCallback;
import com.ixrarel.user.okhttp.ApiHttp;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.FileUtilsLx;
import com.ixrarel.user.utils.lx.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import qdx.stickyheaderdecoration.NormalDecoration;

/**
 * ButterKnife fills the annotated view fields in onCreate, and onCreate then assigns most of them
 * again with findViewById, so the annotations and those lookups must keep pointing at the same ids
 * in activity_test_red.
 */
public class TestRedActivity extends BaseActivity {
    @BindView(R.id.orderType)
    TextView orderType;
    @BindView(R.id.jieTime)
    TextView jieTime;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.mExplain)
    TextView mExplain;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.testOpinionContent)
    TextView testOpinionContent;
    @BindView(R.id.testRedView)
    RecyclerView testRedView;
    @BindView(R.id.Im_appreciate)
    DragView Im_appreciate;
    @BindView(R.id.tvPrinting)
    TextView tvPrinting;
    @BindView(R.id.callBack)
    ImageView callBack;
    @BindView(R.id.requestPres)
    TextView requestPres;
    /**
     * Created once and then reused; a non-null adapter means testRedView already has its layout
     * manager and adapter, so later calls to ininadapter2 skip that setup.
     */
    private AnalyserReportDetailAdapter adapter;
    /**
     * Filled by getRed only when it also makes tvPrinting visible, so the tvPrinting click that
     * reads it can only be reached after a code has been stored.
     */
    private String codeThis;
    /**
     * Rows of the list; the shown code only appends to it, so each completed requestData call adds
     * its rows after any rows already present.
     */
    private List<AnalyserReportDetailBean> beans = new ArrayList<>();
    private LinearLayoutManager manager;
    private int status;
    /**
     * Raw "jsonData" extra; when it is non-empty it supplies both the header fields and the record
     * id, otherwise the plain "id" extra is used.
     */
    private String jsonData;
    /**
     * Three dialogs, each built on its first use and shown again with show() afterwards: the first
     * appreciation prompt, the fixed-amount choice and the free-amount entry.
     */
    private CustomDialog dialog, priceDialog, customPrice;
    /**
     * Parsed from jsonData in onCreate; it stays null when the screen was opened with only an "id"
     * extra, which makes toStartActivity return early and keeps requestPres hidden.
     */
    private TestPresBean bean;
    /**
     * Record id sent to both requests, used in the preference key for the automatic prompt and
     * passed on as the "orderId" extra; it is 0 when neither source provides it.
     */
    private int id;
    /**
     * Read with a default of 0; any non-zero value hides the prescription request button
     * regardless of the user check.
     */
    private long hospitalPackageOrderItemId;

    /**
     * On the first call the dialog is built and its click handler is wired; on every later call
     * the existing instance is shown again with show() instead of being rebuilt.
     */
    private void firstDialog() {
        if (dialog == null) {
            dialog = CustomDialog.with(this)
                    .setLayoutId(R.layout.dialog_appreciate_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelStrategy(true, true)
                    .create();
            // v is the clicked view. Cancel and skip both break out of the switch to the shared
            // dismiss below, goodAppre dismisses and moves on to the price dialog, and any other
            // id returns without dismissing, so the dialog stays open.
            dialog.setCustomClicks((v, v1, d) -> {
                switch (v.getId()) {
                    case R.id.appre_cancel:
                    case R.id.tiaoGo:
                        break;
                    case R.id.goodAppre:
                        // Dismissing before initPriceDialog leaves only the next dialog on screen.
                        d.dismiss();
                        initPriceDialog();
                        return;
                    default:
                        return;
                }
                d.dismiss();
            });
        } else
            dialog.show();

    }

    private void getData(int id) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        ApiHttp apiHttp = new ApiHttp();
        apiHttp.put("id", id);
        apiHttp.PostByString(RetrofitManager.getBaseUrl() + "cat/community/getByCheckId", new ApiCallback() {
            @Override
            public void onApiError(String string) {
                ToastUtil.showMessage(string);
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void onApiSuccess(String object) {

                LogUtil.e("解读数据", new Gson().toJson(object));
                AnserBean anserBean = new Gson().fromJson(object, AnserBean.class);
                testOpinionContent.setText(anserBean.getObject().getContent());
                ProgressDialogUtil.closeProgressDialog();
                try {
                    JSONObject jsonObject1 = new JSONObject(object);
                    JSONObject jsonObject = jsonObject1.optJSONObject("object").optJSONObject("detectDatas");
                    Map<String, Object> map = JSON.parseObject(jsonObject.toString());
                    for (String key : map.keySet()) {
                        JSONArray array = JSON.parseArray(map.get(key).toString());
                        for (int i = 0; i < array.size(); i++) {
                            com.alibaba.fastjson.JSONObject jsonObject11 = array.getJSONObject(i);
                            Map<String, Object> detectDataMap = CommonUtils.getDetectDataMap(jsonObject11.getString("detectData"));
                            Map<String, Object> intelligentResultMap = CommonUtils.getDetectDataMap(jsonObject11.getString("intelligentResult"));
                            CheckFuncBean check = CheckFuncModel.getCheckFunc(Integer.parseInt(key.toString()));
                            HashMap<String, Object> map2 = new HashMap<>();
                            String source = jsonObject11.getString("source");
                            Log.e("解读数据2", jsonObject11.getString("authCode") + jsonObject11.getString("free"));
                            if (map.keySet().size() == 1) {
                                AnalyserReportDetailBean bean;
                                if (source != null) {
                                    if (Integer.parseInt(source) == 2) {

                                        if (check.getKey().get(0).equals("bpm")) {
                                            bean = new AnalyserReportDetailBean(key.toString(), MyUtil.getDateTime(jsonObject11.getLong("create_time"), "yyyy-MM-dd HH:mm"), check.getCheckName().get(0), jsonObject11.getString(check.getKey().get(0)), check.getUnit().get(0), "详情", jsonObject11.getString("detectionTime"), Integer.parseInt(source));
                                            bean.setCheckProject(CheckItemId.getCheckProject(Integer.parseInt(key.toString())));
                                            bean.setReferenceRange(jsonObject11.getString("referenceRange"));
                                            beans.add(bean);
                                        } else {
                                            bean = new AnalyserReportDetailBean(key.toString(), MyUtil.getDateTime(jsonObject11.getLong("create_time"), "yyyy-MM-dd HH:mm"), check.getCheckName().get(0), jsonObject11.getString(check.getKey().get(0)), check.getUnit().get(0),
                                                    jsonObject11.getJSONObject("intelligentResultMap").getString(check.getKey().get(0)),
                                                    jsonObject11.getString("detectionTime"), Integer.parseInt(source));
                                            bean.setCheckProject(CheckItemId.getCheckProject(Integer.parseInt(key.toString())));
                                            bean.setReferenceRange(jsonObject11.getString("referenceRange"));
                                            beans.add(bean);
                                        }

                                    } else {
                                        if (check.getKey().get(0).equals("bpm")) {
                                            bean = new AnalyserReportDetailBean(key.toString(), MyUtil.getDateTime(jsonObject11.getLong("create_time"), "yyyy-MM-dd HH:mm"), check.getCheckName().get(0), jsonObject11.getString(check.getKey().get(0)), check.getUnit().get(0), "详情", jsonObject11.getString("detectionTime"), Integer.parseInt(source));
                                            bean.setCheckProject(CheckItemId.getCheckProject(Integer.parseInt(key.toString())));
                                            bean.setReferenceRange(jsonObject11.getString("referenceRange"));
                                            beans.add(bean);
                                        } else {
                                            bean = new AnalyserReportDetailBean(key.toString(), MyUtil.getDateTime(jsonObject11.getLong("create_time"), "yyyy-MM-dd HH:mm"), check.getCheckName().get(0), jsonObject11.getString(check.getKey().get(0)), check.getUnit().get(0),
                                                    jsonObject11.getJSONObject("intelligentResultMap").getString(check.getKey().get(0)), jsonObject11.getString("detectionTime"), Integer.parseInt(source));
                                            bean.setCheckProject(CheckItemId.getCheckProject(Integer.parseInt(key.toString())));
                                            bean.setReferenceRange(jsonObject11.getString("referenceRange"));
                                            beans.add(bean);
                                        }

                                    }
                                } else {

                                    bean = new AnalyserReportDetailBean(key.toString(), MyUtil.getDateTime(jsonObject11.getLong("create_time"), "yyyy-MM-dd HH:mm"), check.getCheckName().get(0), jsonObject11.getString(check.getKey().get(0)), check.getUnit().get(0),
                                            jsonObject11.getJSONObject("intelligentResultMap").getString(check.getKey().get(0)), jsonObject11.getString("detectionTime"), 0);
                                    bean.setCheckProject(CheckItemId.getCheckProject(Integer.parseInt(key.toString())));
                                    bean.setReferenceRange(jsonObject11.getString("referenceRange"));
                                    beans.add(bean);
                                }


                            } else {
                                AnalyserReportDetailBean bean = new AnalyserReportDetailBean(CheckItemId.getCheckProject(Integer.parseInt(key.toString())), key.toString(), MyUtil.getDateTime(jsonObject11.getLong("create_time"), "yyyy-MM-dd HH:mm"));
                                List<String> nameList = new ArrayList<>();
                                List<String> valueList = new ArrayList<>();
                                List<String> resultList = new ArrayList<>();
                                for (int j = 0; j < check.getKey().size(); j++) {
                                    if (!MyUtil.isEmpty(jsonObject11.getString(check.getKey().get(j)))) {
                                        if (source != null) {
                                            if (Integer.parseInt(source) == 2) {
                                                nameList.add(check.getCheckName().get(j) + "(设备)");
                                            } else {
                                                nameList.add(check.getCheckName().get(j) + "(手动)");
                                            }
                                        } else {
                                            nameList.add(check.getCheckName().get(j) + "(手动)");
                                        }
                                        valueList.add(jsonObject11.getString(check.getKey().get(j)) + check.getUnit().get(j));
                                        if (!check.getKey().get(j).equals("bmi")) {
                                            if (jsonObject11.getJSONObject("intelligentResultMap") != null) {
                                                resultList.add(jsonObject11.getJSONObject("intelligentResultMap").getString(check.getKey().get(j)));
                                            } else {
                                                resultList.add("");
                                            }

                                        } else {
                                            resultList.add(jsonObject11.getJSONObject("intelligentResultMap").getString("weight"));
                                        }

                                        if (!MyUtil.isEmpty(jsonObject11.getString("detectionTime"))) {
                                            bean.setDetectionTime(jsonObject11.getString("detectionTime"));
                                        }
                                    }
                                }
                                bean.setNameList(nameList);
                                bean.setValueList(valueList);
                                bean.setResultList(resultList);
                                bean.setReferenceRange(jsonObject11.getString("referenceRange"));
                                beans.add(bean);
                            }

                        }
                    }


                    if (adapter == null) {
                        if (beans.isEmpty()) {
                            adapter = new AnalyserReportDetailAdapter(getActivity(), new ArrayList<>());
                        } else {
                            adapter = new AnalyserReportDetailAdapter(getActivity(), beans);
                        }
                        testRedView.setNestedScrollingEnabled(false);
                        testRedView.setLayoutManager(manager);
                        testRedView.setAdapter(adapter);

                    }
                    final NormalDecoration headerDecoration = new NormalDecoration() {

                        @Override
                        public String getHeaderName(int pos) {
                            if (beans.size() == 0) {
                                return null;
                            }
                            String header = beans.get(pos).getCheckProject();
                            if (header != null) {
                                return header;
                            }
                            return null;
                        }
                    };
                    headerDecoration.setOnDecorationHeadDraw(position -> {
                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_check_title, null);
                        TextView textView = view1.findViewById(R.id.check_title);
                        ImageView help = view1.findViewById(R.id.result_help);
                        help.setVisibility(View.GONE);
                        textView.setText(headerDecoration.getHeaderName(position));
                        return view1;
                    });
                    headerDecoration.setOnHeaderClickListener(position -> {
                    });
                    testRedView.addItemDecoration(headerDecoration);
                } catch (Exception e) {
                    ToastUtil.showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * A failure is only logged, so tvPrinting keeps whatever visibility it already had. On success
     * the generic BaseHttpBean is written back to JSON with Gson and read again as ByCheckIdBean,
     * a round trip that maps the untyped response onto the typed bean.
     */
    private void getRed(int id) {
        HttpConnection.getInstance().Post(this, NetAdapter.DATA.getRed(id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String message) {
                Log.e("数据错误", error);

            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String response) {
                Gson gson = new Gson();
                ByCheckIdBean checkBean = gson.fromJson(gson.toJson(baseHttpBean), ByCheckIdBean.class);
                LogUtil.e("解读数据这里", new Gson().toJson(checkBean));
                // The print entry appears only when the code is non-empty and the record is free.
                // For example an empty code or isFree() false hides the view and leaves codeThis
                // as it was.
                if (!EmptyUtils.isEmpty(checkBean.getObject().getAuthCode())
                        && checkBean.getObject().isFree() && checkBean.getObject().getAuthCode().length() > 0) {
                    codeThis = checkBean.getObject().getAuthCode();
                    tvPrinting.setVisibility(View.VISIBLE);
                } else
                    tvPrinting.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Finds the display name for a detection key in the locally stored "MAAll" file, which is
     * parsed with fastjson as a JSON object of key to value. Keys are scanned for an exact match
     * and the matching value's string form is returned; "" comes back when nothing matches, which
     * getCheckBaseData takes as "skip this key". The file is read and parsed again on every call.
     */
    public static String getStringMaAllbyKey(Activity aty, String code) {
        String jsStr1 = FileUtilsLx.readFileData(aty, "MAAll");
        Map<String, Object> device1 = JSON.parseObject(jsStr1);
        for (String key : device1.keySet()) {
            if (key.equals(code)) {
                return device1.get(key).toString();
            }
        }
        return "";
    }

    /**
     * Sets up the adapter on the first call only, but adds a new sticky-header decoration every
     * time it runs. It depends on manager having been created in onCreate before the requestData
     * callback arrives.
     */
    private void ininadapter2() {
        if (adapter == null) {
            // When beans is still empty at this point the adapter receives a new empty list rather
            // than beans itself.
            if (beans.isEmpty()) {
                adapter = new AnalyserReportDetailAdapter(getActivity(), new ArrayList<>());
            } else {
                adapter = new AnalyserReportDetailAdapter(getActivity(), beans);
            }
            testRedView.setNestedScrollingEnabled(false);
            testRedView.setLayoutManager(manager);
            testRedView.setAdapter(adapter);

        }
        // The header text for row pos is that row's checkProject; null is returned when the list
        // is empty or the row has no checkProject.
        final NormalDecoration headerDecoration = new NormalDecoration() {

            @Override
            public String getHeaderName(int pos) {
                if (beans.size() == 0) {
                    return null;
                }
                String header = beans.get(pos).getCheckProject();
                if (header != null) {
                    return header;
                }
                return null;
            }
        };
        // A fresh header view is inflated from layout_check_title on each draw callback, its help
        // icon is hidden and its title is set to the same text getHeaderName returns for that
        // position.
        headerDecoration.setOnDecorationHeadDraw(position -> {
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_check_title, null);
            TextView textView = view1.findViewById(R.id.check_title);
            ImageView help = view1.findViewById(R.id.result_help);
            help.setVisibility(View.GONE);
            textView.setText(headerDecoration.getHeaderName(position));
            return view1;
        });
        headerDecoration.setOnHeaderClickListener(position -> {
        });
        // Each call adds one more decoration to testRedView, and nothing in this method removes
        // earlier ones.
        testRedView.addItemDecoration(headerDecoration);
    }

    /**
     * Second step of the appreciation flow, offering fixed amounts; it follows the same
     * build-once, show-afterwards pattern as firstDialog.
     */
    private void initPriceDialog() {
        if (priceDialog == null) {
            priceDialog = CustomDialog.with(this)
                    .setLayoutId(R.layout.dialog_appre_pay)
                    .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelStrategy(true, true)
                    .create();
            priceDialog.setCustomClicks((v, v1, d) -> {
                switch (v.getId()) {
                    // Each fixed button passes its amount, widened to double, to toStartActivity
                    // and then dismisses; when toStartActivity returns early because bean is
                    // missing, the dialog still closes and nothing opens.
                    case R.id.onePrice:
                        toStartActivity(1);
                        d.dismiss();
                        break;
                    case R.id.twoPrice:
                        toStartActivity(2);
                        d.dismiss();
                        break;
                    case R.id.fivePrice:
                        toStartActivity(5);
                        d.dismiss();
                        break;
                    case R.id.tenPrice:
                        toStartActivity(10);
                        d.dismiss();
                        break;
                    // Here tiaoGo leads on to the free-amount dialog, unlike in firstDialog where
                    // the same id only closes the prompt.
                    case R.id.tiaoGo:
                        initPirceDialog();
                        d.dismiss();
                        break;
                    case R.id.appre_cancel:
                        d.dismiss();
                        break;
                }
            });
        } else {
            priceDialog.show();
        }

    }

    /**
     * The free-amount dialog; its EditText is looked up once when the dialog is built, and both
     * the watcher and the click handler capture that same instance.
     */
    private void initPirceDialog() {
        if (customPrice == null) {
            customPrice = CustomDialog.with(this).setLayoutId(R.layout.dialog_coustom_price_pay).setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelStrategy(true, true)
                    .create();
            EditText editText = customPrice.findViewById(R.id.ed_price);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // str and len are taken before any change, so all three checks test the
                    // original text. Each s.replace makes Android call afterTextChanged again on
                    // the shortened text, which is how repeated leading characters are removed.
                    // For "-05", the "-" is removed, the nested call sees "05" and removes the
                    // "0", leaving "5". "0.5" becomes ".5", which Double.parseDouble later reads
                    // as 0.5.
                    String str = s.toString();
                    int len = s.toString().length();
                    //去掉开头的0、负号和加号
                    if (len >= 1) {
                        if (str.startsWith("0")) {
                            s.replace(0, 1, "");
                        }
                    }
                    if (len >= 1) {
                        if (str.startsWith("-")) {
                            s.replace(0, 1, "");
                        }
                    }
                    if (len >= 1) {
                        if (str.startsWith("+")) {
                            s.replace(0, 1, "");
                        }
                    }
                }
            });
            customPrice.setCustomClicks((v, v1, d) -> {
                switch (v.getId()) {
                    case R.id.srue:
                        // Empty input is refused with a toast; any other text goes to
                        // Double.parseDouble and is refused with the same toast if it cannot be
                        // parsed, for example a lone ".".
                        String price = editText.getText().toString();
                        if (TextUtils.isEmpty(price)) {
                            ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                            return;
                        }
                        double doublePrice;
                        try {
                            doublePrice = Double.parseDouble(price);
                        } catch (NumberFormatException e) {
                            ToastUtil.showMessage("请输入将要赞赏医生的金额!");
                            return;
                        }
                        toStartActivity(doublePrice);
                        // The text is cleared before dismissing because the same dialog instance
                        // is reused through show(), so it reopens empty.
                        editText.setText("");
                        d.dismiss();
                        break;
                    case R.id.appre_cancel:
                        editText.setText("");
                        d.dismiss();
                        break;
                    // Goes back to the fixed amounts; priceDialog is already built here because
                    // customPrice is only ever created from priceDialog's tiaoGo button.
                    case R.id.toGoPrice:
                        d.dismiss();
                        editText.setText("");
                        priceDialog.show();
                        break;
                }
            });
        } else {
            customPrice.show();
        }

    }

    /**
     * Calls the same getByCheckId endpoint, expecting object.detectDatas to be an object whose
     * keys are check item ids and whose values are arrays of detection records. Only onApiError
     * shows a toast; nothing here closes a progress dialog.
     */
    @SuppressLint("CheckResult")
    private void requestData(int id) {
        ApiHttp apiHttp = new ApiHttp();
        apiHttp.put("id", id);
        apiHttp.PostByString(RetrofitManager.getBaseUrl() + "cat/community/getByCheckId", new ApiCallback() {
            @Override
            public void onApiError(String string) {
                ToastUtil.showMessage(string);
            }

            @Override
            public void onApiSuccess(String object) {
                try {
                    JSONObject jsonObject1 = new JSONObject(object);
                    // optJSONObject yields null when "object" or "detectDatas" is missing; the
                    // next call on that null then throws, the catch below handles it and
                    // ininadapter2 still runs with whatever beans already holds.
                    JSONObject jsonObject = jsonObject1.optJSONObject("object").optJSONObject("detectDatas");
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String checkItemId = iterator.next();
                        // getString turns the array value back into JSON text, which Gson then
                        // parses as a list of _$32Bean through the TypeToken.
                        String detectDatas = jsonObject.getString(checkItemId);
                        Gson gson = new Gson();
                        ArrayList<CheckBean.ObjectBean.DetectDatasBean._$32Bean> arrayList = gson.fromJson(detectDatas, new TypeToken<ArrayList<CheckBean.ObjectBean.DetectDatasBean._$32Bean>>() {
                        }.getType());

                        // A null or empty list for a key adds no rows, and the loop moves on to
                        // the next key.
                        if (arrayList != null && arrayList.size() > 0) {
                            for (CheckBean.ObjectBean.DetectDatasBean._$32Bean bean : arrayList) {
                                // getCheckBaseData returns null for a null record or one whose
                                // data cannot be read, and such records are skipped.
                                AnalyserReportDetailBean bean1 = getCheckBaseData(bean);
                                if (bean1 != null) {
                                    beans.add(bean1);
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    // An exception stops the loop where it occurred; rows added before it stay in
                    // beans and are still shown by the ininadapter2 call below.
                    Log.e("叫人得很", "catcht 5 " + exception.getMessage());
                    Log.e("叫人得很", exception.getMessage() + "8888888888");
                    exception.printStackTrace();
                }
                // Runs after every successful response, with or without a parsing exception; after
                // onApiError the adapter is not set up by this call.
                ininadapter2();
            }
        });
    }

    /**
     * Posts the prescription request built from the doctor, member and order ids, with null as the
     * fourth argument. The progress dialog is closed in both callbacks, and the success toast is
     * shown without reading the response body.
     */
    @SuppressLint("CheckResult")
    private void requestPres(long doctorId, long memberId, long orderId) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.prescriptionRequest(doctorId, memberId, orderId, null), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("请求失败");
            }

            @Override
            public void OnResponse(BaseHttpBean baseHttpBean, String response) {
                ToastUtil.showMessage("请求成功");
                ProgressDialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Needs bean and bean.doctorDto; when either is missing, for example when the screen was
     * opened with an "id" extra only, nothing is started.
     */
    private void toStartActivity(double payPrice) {
        if (bean == null || bean.doctorDto == null) {
            return;
        }
        // orderId and doctorId travel as strings made by concatenation, payPrice as a double; for
        // example id 42 with the five-unit button gives "42" and 5.0.
        Intent intent = new Intent(this, AppresPayActivity.class);
        Log.e("orderId", "orderId " + id + "  " + bean.doctorDto.id);
        intent.putExtra("orderId", "" + id);
        intent.putExtra("doctorId", "" + bean.doctorDto.id);
        intent.putExtra("payPrice", payPrice);
        startActivity(intent);
    }

    /**
     * Builds one list row from a single record: display names come from the MAAll lookup, values
     * get their unit appended, and results come from the record's intelligentResultMap. It returns
     * null for a null record or for any exception while reading the record, and requestData skips
     * such rows.
     */
    public AnalyserReportDetailBean getCheckBaseData(CheckBean.ObjectBean.DetectDatasBean._$32Bean bean) {
        if (bean == null) {
            return null;
        }
        AnalyserReportDetailBean bean1 = new AnalyserReportDetailBean(bean.getDeviceId() + "");
        List<String> nameList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        List<String> resultList = new ArrayList<>();
        // detectUnit stays null when unitResult is empty, and the values are then added without
        // units.
        JSONObject detectData = null, detectUnit = null;

        try {
            detectData = new JSONObject(bean.getDetectData());
            if (!TextUtils.isEmpty(bean.getUnitResult())) {
                detectUnit = new JSONObject(bean.getUnitResult());

            }
            Iterator<String> iterator = detectData.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // Keys named hemoglobin or type are never listed, and neither is any key that has
                // no name in MAAll.
                if (key.equals("hemoglobin") || key.equals("type")) {
                    continue;
                }
                String detectName = getStringMaAllbyKey(this, key);
                if (TextUtils.isEmpty(detectName)) {
                    continue;
                }
                nameList.add(detectName);

                // optString returns "" for a key the unit object lacks, so that value is listed
                // bare. For example detectData {"k":120} with unitResult {"k":"mmHg"}, and a name
                // for k in MAAll, gives the value "120mmHg".
                if (detectUnit != null) {
                    valueList.add(detectData.optString(key)
                            + detectUnit.optString(key));
                } else {
                    valueList.add(detectData.optString(key));
                }
                // resultList is filled only when the map exists, so it can stay empty while
                // nameList and valueList have entries; when the map exists but lacks a key, get
                // adds a null entry.
                if (bean.getIntelligentResultMap() != null) {
                    resultList.add(bean.getIntelligentResultMap().get(key));
                }
            }
            bean1.setNameList(nameList);
            bean1.setResultList(resultList);
            bean1.setValueList(valueList);
            bean1.setSource(bean.getSource());
            // The record's creation time is formatted with the pattern yyyy-MM-dd HH:mm.
            bean1.setTime(MyUtil.getDateTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            bean1.setReferenceRange(bean.getReferenceRange());
            bean1.setCheckName(bean.getDeviceName());


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return bean1;
    }

    /**
     * The setup order matters: layout and binding come first, then the views and manager, then the
     * record id, and only after that the two requests that use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_red);
        ButterKnife.bind(TestRedActivity.this);
        Log.e("检测解读界面", "检测解读界面");
        hospitalPackageOrderItemId = getIntent().getLongExtra("hospitalPackageOrderItemId", 0L);
        // These lookups replace the values ButterKnife just bound, using the same ids.
        callBack = findViewById(R.id.callBack);
        testRedView = findViewById(R.id.testRedView);
        testRedView.setNestedScrollingEnabled(false);
        testRedView.setHasFixedSize(false);
        testRedView.setFocusable(false);
        Im_appreciate = findViewById(R.id.Im_appreciate);
        // manager must exist before requestData's callback reaches ininadapter2, which hands it to
        // testRedView.
        manager = new LinearLayoutManager(this);
        requestPres = findViewById(R.id.requestPres);
        callBack.setOnClickListener(v -> {
            finish();
        });
        status = getIntent().getIntExtra("status", 0);
        jsonData = getIntent().getStringExtra("jsonData");
        orderType = findViewById(R.id.orderType);
        jieTime = findViewById(R.id.jieTime);
        orderNumber = findViewById(R.id.orderNumber);
        mExplain = findViewById(R.id.mExplain);
        payTime = findViewById(R.id.payTime);
        userName = findViewById(R.id.userName);
        orderPrice = findViewById(R.id.orderPrice);
        testOpinionContent = findViewById(R.id.testOpinionContent);
        // With jsonData the header fields and id come from the parsed TestPresBean; without it
        // only the id is known and the header views keep their layout defaults.
        if (!TextUtils.isEmpty(jsonData)) {
            Gson gson = new Gson();
            bean = gson.fromJson(jsonData, TestPresBean.class);
            // bean.id becomes the record id for both requests and the appreciation flow.
            id = bean.id;
            if (bean.memberDto != null) {
                orderType.setText(bean.memberDto.name);
            }
            orderNumber.setText(bean.checkName);
            if (bean.doctorDto != null)
                payTime.setText(bean.doctorDto.nickName);
            testOpinionContent.setText(bean.content);
            // A record with status 1 shows the explanation, the appreciation button and the
            // interpretation-time label, and may open the prompt automatically; any other status
            // hides both views and uses the sent-time label.
            if (bean.status == 1) {
                jieTime.setText("解读时间");
                Im_appreciate.setVisibility(View.VISIBLE);
                // The key "orderId_" + id stores the id as a string right after the prompt opens;
                // until that value is stored, including on the first visit, the comparison fails
                // and the prompt opens.
                String shareId = PreferencesUtil.getString(this, "orderId_" + id);
                if (TextUtils.equals(shareId, id + "") == false) {
                    //每个订单只自动弹出一次
                    firstDialog();
                    PreferencesUtil.putString(this, "orderId_" + id, id + "");
                }

                mExplain.setVisibility(View.VISIBLE);
                userName.setText(TimeUtil.milliToDateEleven(bean.createTime));
            } else {
                mExplain.setVisibility(View.GONE);
                Im_appreciate.setVisibility(View.GONE);
                jieTime.setText("发送时间");
                userName.setText(TimeUtil.milliToDateEleven(bean.createTime));
            }

        } else {
            // Without jsonData the id comes from the "id" extra, and it is 0 when that extra is
            // absent too.
            id = getIntent().getIntExtra("id", 0);
        }
        // Both requests run asynchronously and finish independently: requestData fills the list,
        // and getRed decides whether tvPrinting is shown.
        requestData(id);
        getRed(id);
        // The drag view reopens the first prompt at any time, through the same build-once dialog.
        Im_appreciate.setOnDragViewClickListener(() -> {
            firstDialog();
        });
        // The prescription button is shown only when a bean with a userDto exists and that user's
        // id equals the logged-in user's id; in every other case it is hidden.
        if (bean != null && bean.userDto != null) {
            if (bean.userDto.id == UserInfoConfig.instance().getUserInfo().id) {
                requestPres.setVisibility(View.VISIBLE);
            } else {
                requestPres.setVisibility(View.GONE);
            }
        } else {
            requestPres.setVisibility(View.GONE);
        }

        if (hospitalPackageOrderItemId != 0) {
            requestPres.setVisibility(View.GONE);
        }
        // Unlike the appreciation dialogs, this confirmation dialog is built anew on each click,
        // with its title made from the doctor's nickName.
        requestPres.setOnClickListener(view -> {
            CustomDialog dialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.dialog_new_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelStrategy(true, true)
                    .create();
            TextView textTitle = dialog.findViewById(R.id.title);
            textTitle.setText("请求" + bean.doctorDto.nickName + "医生开处方");
            TextView content = dialog.findViewById(R.id.content);
            content.setText("特别说明:医生有权决定是否为你开具处方,请尊医嘱!");
            dialog.setCustomClicks((views, view1, d) -> {
                switch (views.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.sure:
                        dialog.dismiss();
                        // The dialog is closed first, then the request is sent with the doctor's
                        // id and the bean's memberId and orderId.
                        requestPres(bean.doctorDto.id, bean.memberId, bean.orderId);
                        break;
                }
            });
        });

        // Opens PharmacyAty with the fixed "type" extra and the code getRed stored in codeThis.
        tvPrinting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestRedActivity.this, PharmacyAty.class)
                        .putExtra("type", "授权码")
                        .putExtra("code", codeThis));
            }
        });
    }


}
