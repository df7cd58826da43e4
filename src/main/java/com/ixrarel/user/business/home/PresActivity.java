/*
 * Shows one family member's test records as a list, filtered by a date range and by the device
 * types ticked in a selection dialog, and lets the user open a chart page, pick records, go on to
 * doctor selection or print a report. onCreate reads the launch extras, binds the views, shows the
 * member's details and calls getData for the unfiltered list. Ticking types fills slots in
 * deviceIds. Confirming, or changing a date through selectTime, copies the non-zero slots into
 * integers and calls selectTest, whose response setData turns into BaseData rows in data. The
 * fields data, integers, deviceIds, madapter and selectAdapter are shared by every path, and
 * selectAdapter records which query last filled the list so the doctor button knows which extras
 * to send. Printing reads data and the entity that getAdvertisement fills, through setMap and
 * handleLogic.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.qzc.customdialog.CustomDialog;
import com.norravex.business.health.device.activity.printutil.DeviceBluePrint;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.glide.GlideApp;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.selectDetailBean;
import com.ixrarel.user.business.ChatWebActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.home.util.PreDataUtil;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.adapter.LookHistoryReportAdapter2;
import com.ixrarel.user.business.mine.bean.AllBean2;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.ReportDataListBean;
import com.ixrarel.user.business.mine.report.BaseData;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.CheckDeviceId;
import com.ixrarel.user.view.DatePickerPopWin;
import com.ixrarel.user.view.MyPopWindow;
import com.ixrarel.user.view.SelectDataDialog;
import com.yuki.library.timeselector.utils.TextUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 测试报告
 */
public class PresActivity extends BaseActivity {
	/**
	 * View references bound by findViewById in onCreate; they are null until setContentView and
	 * the lookups have run, so no other method may touch them before that.
	 */
	ListView userRecycler;
	TextView tv_startTime;
	TextView tv_endTime;
	TextView selectData;
	LinearLayout selectLayout;
	ImageView callBack;
	LinearLayout empty_layout;
	CircleImageView huanName;
	TextView userName;
	TextView height;
	TextView weight;
	TextView age;
	TextView presName;
	ImageView moreFun;
	TextView select_tv;
	TextView tv_sex;
	TextView changeUser;
	/**
	 * Device-type selection dialog, built on the first tap of presName and kept so its check icons
	 * and the flag fields stay in step between openings.
	 */
	private CustomDialog dialog;
	/**
	 * Built on the first tap of the about item in the popup menu and reused afterwards.
	 */
	private CustomDialog aboutDialog;
	/**
	 * Drop-down menu under moreFun, inflated once and shown again on later taps.
	 */
	private MyPopWindow popWindow;
	/**
	 * Value of the "source" extra, passed unchanged to every list query; it also decides whether
	 * selectLayout is shown, which happens for any value other than 0 and 1.
	 */
	private int mSource;
	// 开始时间
	private String startTime;
	// 结束时间
	private String endTime;
	// 当前页数
	private int page;
	// 个人信息
	private FamilyBean Fbean;
	/**
	 * Created by whichever response arrives first, getData or setData; every later response hands
	 * its rows over through addData instead of creating a second adapter.
	 */
	private LookHistoryReportAdapter2 madapter;
	/**
	 * Record-picking dialog, created on the first tap of selectData and refreshed with the current
	 * rows on later taps.
	 */
	private SelectDataDialog dataDialog;
	/**
	 * The "time" extra, only forwarded to the doctor screen and the record dialog.
	 */
	private long time;

	/**
	 * Fourteen slots, one per check box in the type dialog; a slot holds that box's device
	 * constant while it is ticked and 0 otherwise, so the non-zero slots are the current filter.
	 * The toggles use slots 1 to 13; slot 0 is only ever set back to 0.
	 */
	private ArrayList<Integer> deviceIds = new ArrayList<>();
	/**
	 * Each flag is 1 while its check box is ticked and 0 otherwise: flag1 to flag10 belong to im2
	 * to im11, flag12 to flag14 to im12 to im14. There is no flag11.
	 */
	int flag1 = 0;
	int flag2 = 0;
	int flag3 = 0;
	int flag4 = 0;
	int flag5 = 0;
	int flag6 = 0;
	int flag7 = 0;
	int flag8 = 0;
	int flag9 = 0;
	int flag10 = 0;
	int flag12 = 0;
	int flag13 = 0;
	int flag14 = 0;

	/**
	 * data holds the rows built from the latest response and is what printing and the record
	 * dialog read; data1 is the part of data that getData hands to the adapter.
	 */
	private List<BaseData> data = new ArrayList<>();
	private List<BaseData> data1 = new ArrayList<>();
	/**
	 * The last device type toggled in the dialog, reset to 0 by select-all; it is sent to the
	 * doctor screen and, when index is 1, appended to dres.
	 */
	public int testType = 0;
	private int sex;
	/**
	 * From the "status" extra. When it is 1 the type dialog does not open and the doctor screen
	 * receives a device list holding only test.
	 */
	private int status;
	private int test;
	/**
	 * From the "index" extra. When it is 1, testType is added to dres once at startup and again on
	 * each tap of the doctor button before dres is sent.
	 */
	private int index;

	/**
	 * A value of 0 hides the change-member button.
	 */
	private int home;
	private double mHeight;
	/**
	 * Print payload. getAdvertisement replaces it with a fresh instance holding the hospital's
	 * advertisement fields, and the print click fills the remaining fields just before printing.
	 */
	BluePrintEntity entity = new BluePrintEntity();
	private String patientInfo;

	/**
	 * Device ids from the current filter, in slot order. It is the list sent to the filtered query
	 * and to the doctor screen when status is neither 1 nor index 1.
	 */
	private ArrayList<Integer> integers = new ArrayList<>();
	private CouponEntity couponEntity;
	private long couponId;
	private long doctorId;
	/**
	 * Device types sent to the doctor screen when index is 1.
	 */
	private ArrayList<Integer> dres = new ArrayList<>();
	/**
	 * Set in onCreate when status is not 0; getData then passes only the first row to the adapter.
	 */
	boolean fromcheck = false;
	// 搜索类型
	private int selectAdapter = 0;



	/**
	 * Reports whether any slot of deviceIds is non-zero, stopping at the first one it finds. An
	 * empty list, or one holding only zeros, gives false, so selectTime then falls back to the
	 * unfiltered query.
	 */
	private boolean forEch() {
		boolean flag = false;
		for (Integer value : deviceIds) {
			if (value != 0) {
				flag = true;
				break;
			} else {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Fetches the hospital details used in the printed report. On success a new BluePrintEntity
	 * replaces entity and only the non-null advertising, logo and title are copied in; on failure
	 * nothing happens and entity keeps what it had.
	 */
	@SuppressLint("CheckResult")
	private void getAdvertisement() {
		HttpConnection.getInstance()
				.Post(getActivity(), NetAdapter.DATA.selectDetailByHospitalId(), new HttpConnection.NetWorkCall() {
					@Override
					public void OnResponse(BaseHttpBean response, String result) {
						Log.e("返回值2",new Gson().toJson(response));
						selectDetailBean bean = response.getModel(selectDetailBean.class);
						entity = new BluePrintEntity();
						if (bean.advertising != null) {
							entity.Advertisement = bean.advertising;
						}
						if (bean.logoUrl != null) {
							entity.logoUrl = bean.logoUrl;
						}
						if (bean.title != null) {
							entity.advertTitle = bean.title;
						}
					}

					@Override
					public void Faill(String msg, String code) {
					}
				});
	}

	/**
	 * Loads the unfiltered report list for the member. When Fbean.id is 0 nothing is requested and
	 * no progress dialog appears. The request is built from bean.id while the guard reads
	 * Fbean.id; every caller shown passes Fbean, so both are the same object.
	 */
	@SuppressLint("CheckResult")
	private void getData(int source, String end, String start, int page, FamilyBean bean) {
		if (Fbean.id != 0) {
			ProgressDialogUtil.showProgressDialog(this);
			HttpConnection.getInstance()
					.Post(getActivity(),
							NetAdapter.DATA.getAllReportList2(false, "" + bean.id, source, start, end, 0, 0),
							new HttpConnection.NetWorkCall() {
								@Override
								public void OnResponse(BaseHttpBean response, String result) {
									Log.e("返回值",new Gson().toJson(response));
									// The response is read as a list of AllBean2 before anything
									// is cleared, so a failed request never reaches the clearing
									// below and the old rows stay on screen.
									List<AllBean2> list4 = response.getList(AllBean2.class);
									// data, data1 and integers are rebuilt from scratch on each
									// response.
									data.clear();
									data1.clear();
									integers.clear();
									// Marks the list as coming from the unfiltered query, which
									// sends the doctor button down its first branch.
									selectAdapter = 0;
									// data was cleared just above and nothing else in this
									// callback adds to it, so the rows that the empty check and
									// data1 read next come from this call, which also receives
									// integers and dataListBeans.
									PreDataUtil.predata(getActivity(), list4, integers, data, dataListBeans);
									// With no rows, the select button turns gray and the empty
									// layout shows; otherwise both switch to the green style and
									// the list shows.
									if (data.isEmpty() && list4.isEmpty()) {
										selectData.setTextColor(getResources().getColor(R.color.gray_btn));
										select_tv.setBackground(getResources().getDrawable(R.drawable.btn_gray_bg));
										empty_layout.setVisibility(View.VISIBLE);
									} else {
										selectData.setTextColor(getResources().getColor(R.color.guide_green_bg));
										select_tv.setBackground(getResources().getDrawable(R.drawable.btn_green_bg));
										empty_layout.setVisibility(View.GONE);
									}
									// With fromcheck set, only the first row reaches the adapter;
									// three rows in data give one on screen. data still keeps all
									// three, which the record dialog and printing use.
									if (data.size() > 0 && fromcheck) {
										data1.add(data.get(0));
									} else {
										data1.addAll(data);
									}
									// The chart listener is attached only when the adapter is
									// first created here; a later response only calls addData, so
									// the listener set on the first response stays in place.
									if (madapter == null) {
										madapter = new LookHistoryReportAdapter2(1, getActivity(), getActivity(), data1);
										userRecycler.setAdapter(madapter);
										// 当前曲线点击事件
										madapter.setChartCall((id, type) -> {
											// Opens the chart web page for the tapped device. The
											// URL carries the user id, token, member id, login id,
											// the tapped device id and the dates as currently
											// shown in the two date views, not the startTime and
											// endTime fields.
											Intent intent = new Intent(getActivity(), ChatWebActivity.class);

											intent.putExtra("url",
													RetrofitManager.getH5Url() + "/#/targetLineChart?userId="
															+ UserInfoConfig.instance().getUserInfo().id + "&token="
															+ UserInfoConfig.instance().getUserInfo().getToken()
															+ "&memberId=" + Fbean.id + "&loginId="
															+ UserInfoConfig.instance().getUserInfo().id
															+ "&deviceIds=" + id + "&starttime="
															+ tv_startTime.getText().toString() + "&endtime="
															+ tv_endTime.getText().toString());
											intent.putExtra("title", type);
											// Logs the same URL but without the token parameter.
											Log.e("ss",
													RetrofitManager.getH5Url() + "/#/targetLineChart?userId="
															+ UserInfoConfig.instance().getUserInfo().id
															+ "&memberId=" + Fbean.id + "&loginId="
															+ UserInfoConfig.instance().getUserInfo().id
															+ "&deviceIds=" + id + "&starttime="
															+ tv_startTime.getText().toString() + "&endtime="
															+ tv_endTime.getText().toString());

											startActivity(intent);
										});
									} else {
										madapter.addData(data1);
									}
									// The progress dialog is closed only after the adapter has the
									// new rows.
									ProgressDialogUtil.closeProgressDialog();
								}

								@Override
								public void Faill(String msg, String code) {
									// A failed request only closes the progress dialog; data,
									// data1 and the list keep their previous contents.
									ProgressDialogUtil.closeProgressDialog();
								}
							});
		}
	}

	/**
	 * Loads records for the device ids in deviceId. On success data is cleared, selectAdapter
	 * becomes 1 and setData rebuilds the rows; data1 is left alone because setData gives data
	 * straight to the adapter. On failure the server message is shown as a toast.
	 */
	@SuppressLint("CheckResult")
	private void selectTest(int source, String end, String start, int page, List<Integer> deviceId) {
		ProgressDialogUtil.showProgressDialog(this);
		HttpConnection.getInstance()
				.Post(getActivity(),
						NetAdapter.DATA.getDetectDataByDeviceIds(source, end, start, page, Fbean.id, deviceId, 0),
						new HttpConnection.NetWorkCall() {
							@Override
							public void OnResponse(BaseHttpBean response, String result) {
								Log.e("返回值3",new Gson().toJson(response));
								// Each item is one device group holding a deviceId and its
								// valueList of readings, which is the shape setData walks.
								List<PresBean.ObjectBean> list = response.getList(PresBean.ObjectBean.class);
								ProgressDialogUtil.closeProgressDialog();
								data.clear();
								selectAdapter = 1;
								setData(list);
							}

							@Override
							public void Faill(String msg, String code) {
								ProgressDialogUtil.closeProgressDialog();
								ToastUtil.showMessage(msg);
							}
						});
	}

	/**
	 * Same flow as selectTest, built from getDetectDataByDeviceIdS, which takes one argument fewer
	 * than the request used by selectTest.
	 */
	@SuppressLint("CheckResult")
	private void selectTestS(int source, String end, String start, int page, List<Integer> deviceId) {
		ProgressDialogUtil.showProgressDialog(this);
		HttpConnection.getInstance()
				.Post(getActivity(),
						NetAdapter.DATA.getDetectDataByDeviceIdS(source, end, start, page, Fbean.id, deviceId),
						new HttpConnection.NetWorkCall() {
							@Override
							public void Faill(String msg, String code) {
								ProgressDialogUtil.closeProgressDialog();
								ToastUtil.showMessage(msg);
							}

							@Override
							public void OnResponse(BaseHttpBean response, String result) {
								Log.e("返回值4",new Gson().toJson(response));
								List<PresBean.ObjectBean> list = response.getList(PresBean.ObjectBean.class);
								ProgressDialogUtil.closeProgressDialog();
								data.clear();
								selectAdapter = 1;
								setData(list);
							}
						});
	}

	/**
	 * Reloads after a date change. If any type is ticked, integers is rebuilt from the non-zero
	 * slots and the filtered query runs; otherwise the unfiltered getData runs. Example: only slot
	 * 3 set gives integers holding that one id and a call to selectTest.
	 */
	private void selectTime() {
		integers.clear();
		boolean aBoolean = forEch();
		if (aBoolean) {
			for (int i = 0; i < deviceIds.size(); i++) {
				if (deviceIds.get(i) != 0)
					integers.add(deviceIds.get(i));
			}
			// The adapter is refreshed with its current rows before the request; the new rows
			// arrive later through setData.
			if (madapter != null)
				madapter.notifyDataSetChanged();
			if(integers.size()!=0)
				selectTest(mSource, endTime, startTime, page, integers);
		} else {
			getData(mSource, endTime, startTime, page, Fbean);
		}
	}

	/**
	 * Converts each device group into BaseData rows and appends them to data, branching on
	 * deviceId. A source of "2" is labelled (设备) and anything else (手动). For 49 and 48 the source
	 * is compared with "2" as text. Integer.parseInt on a non-numeric source throws
	 * NumberFormatException.
	 */
	private void setData(List<PresBean.ObjectBean> list) {
		// Walks every device group and appends rows to data; a group whose deviceId matches none
		// of the branches adds nothing. The blood-pressure, lung-function, blood-oxygen and weight
		// branches also set presName, so after the loop it shows the last such group seen.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).deviceId == CheckDeviceId.BLOOD_SUGAR) {
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					int pn;

					// detectionTime is a text code; null counts as 0. Example: "12" parses to 12
					// and picks 餐后1小时血糖, while 0 or any code other than 11, 12 or 13 gives 随机血糖.
					// Text that is not a whole number throws.
					if (list.get(i).valueList.get(j).getDetectionTime() != null) {
						pn = Integer.parseInt(list.get(i).valueList.get(j).getDetectionTime());
					} else {
						pn = 0;
					}

					// An empty or null reading keeps 0.0, so the value shows as "0.0mmol/L"; "6"
					// becomes 6.0 and shows as "6.0mmol/L", since a double always prints with a
					// fraction.
					double value = 0.0;
					if (!MyUtil.isEmpty(list.get(i).valueList.get(j).getBloodSugar()))
						value = Double.parseDouble(list.get(i).valueList.get(j).getBloodSugar());
					String name;
					if (pn == 11) {
						name = "空腹血糖";
					} else if (pn == 12) {
						name = "餐后1小时血糖";
					} else if (pn == 13) {
						name = "餐后2小时血糖";
					} else {
						name = "随机血糖";
					}

					BaseData baseData;
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							// Single-value row: item name, time from getTime() formatted as
							// yyyy-MM-dd HH:mm, label, value text, and the matching field of
							// intelligentResultMap, or an empty string when that map is null.
							baseData = new BaseData("血糖",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									name + "(设备)", String.valueOf(value + "mmol/L"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.bloodSugar);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						} else {
							baseData = new BaseData("血糖",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									name + "(手动)", String.valueOf(value + "mmol/L"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.bloodSugar);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						}
					} else {
						baseData = new BaseData("血糖",
								MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
								name + "(手动)", String.valueOf(value + "mmol/L"),
								list.get(i).valueList.get(j).intelligentResultMap == null ? ""
										: list.get(i).valueList.get(j).intelligentResultMap.bloodSugar);
						baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
						baseData.setDeviceId(list.get(i).deviceId);
						baseData.setReportId(list.get(i).valueList.get(j).id);
						data.add(baseData);
					}

				}
			} else if (list.get(i).deviceId == CheckDeviceId.BLOOD_PRESSURE) {
				presName.setText("血压");
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					// Multi-value rows carry three parallel lists: labels, value texts and
					// results. setMap pairs them by index, so the order the labels are added in is
					// the order each value is printed next to.
					List<String> strings = new ArrayList<>();
					List<String> strings2 = new ArrayList<>();
					List<String> resultList = new ArrayList<>();
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							strings.add("收缩压(设备)");
							strings.add("舒张压(设备)");
							strings.add("心率(设备)");
						} else {
							strings.add("收缩压(手动)");
							strings.add("舒张压(手动)");
							strings.add("心率(手动)");
						}
					} else {
						strings.add("收缩压(手动)");
						strings.add("舒张压(手动)");
						strings.add("心率(手动)");
					}
					// Every key of detectData except type, detectionTime and hemoglobin becomes
					// one value text, in the parsed map's own key order; the labels above are
					// fixed. A key whose conversion throws is dropped without notice, leaving
					// fewer values than labels.
					Map<String, Object> mapsMap = JSON.parseObject(list.get(i).valueList.get(j).getDetectData());
					for (Object map : mapsMap.keySet()) {
						if (!map.toString().equals("type") && !map.toString().equals("detectionTime") && !map.toString().equals("hemoglobin")) {
							try {
								strings2.add(CheckDeviceId.handleValueWithGoldUnit("" + map, "" + mapsMap.get(map)));
							} catch (Exception e) {
							}
						}
					}
					// Results are added only when intelligentResultMap exists; a missing field
					// adds an empty string so each result stays at its label's index. Without the
					// map, resultList stays empty.
					if (list.get(i).valueList.get(j).intelligentResultMap != null) {
						if (list.get(i).valueList.get(j).intelligentResultMap.systolicPressure != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.systolicPressure);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.diastolicPressure != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.diastolicPressure);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.heartRate != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.heartRate);
						} else {
							resultList.add("");
						}
					}
					// Multi-value rows take their time from getCreateTime(), while single-value
					// rows use getTime().
					BaseData baseData = new BaseData(list.get(i).valueList.get(j).getId(), "血压",
							MyUtil.getDateTime(list.get(i).valueList.get(j).getCreateTime(), "yyyy-MM-dd HH:mm"),
							strings, strings2, resultList, list.get(i).valueList.get(j).referenceRange);
					baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
					baseData.setDeviceId(list.get(i).deviceId);
					baseData.setReportId(list.get(i).valueList.get(j).id);
					data.add(baseData);
				}
			} else if (list.get(i).deviceId == CheckDeviceId.LUNG_FUNC) {
				// Same three-list build as blood pressure, with PEF, FEV1 and FVC as labels and
				// results.
				presName.setText("肺功能");
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					List<String> strings = new ArrayList<>();
					List<String> strings2 = new ArrayList<>();
					List<String> resultList = new ArrayList<>();
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							strings.add("PEF(设备)");
							strings.add("FEV1(设备)");
							strings.add("FVC(设备)");
						} else {
							strings.add("PEF(手动)");
							strings.add("FEV1(手动)");
							strings.add("FVC(手动)");
						}
					} else {
						strings.add("PEF(手动)");
						strings.add("FEV1(手动)");
						strings.add("FVC(手动)");
					}
					Map<String, Object> mapsMap = JSON.parseObject(list.get(i).valueList.get(j).getDetectData());
					for (Object map : mapsMap.keySet()) {
						if (!map.toString().equals("type") && !map.toString().equals("detectionTime") && !map.toString().equals("hemoglobin")) {
							try {
								strings2.add(CheckDeviceId.handleValueWithGoldUnit("" + map, "" + mapsMap.get(map)));
							} catch (Exception e) {
							}
						}
					}
					if (list.get(i).valueList.get(j).intelligentResultMap != null) {
						if (list.get(i).valueList.get(j).intelligentResultMap.pef != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.pef);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.fev1 != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.fev1);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.fvc != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.fvc);
						} else {
							resultList.add("");
						}
					}
					BaseData baseData = new BaseData(list.get(i).valueList.get(j).getId(), "肺功能",
							MyUtil.getDateTime(list.get(i).valueList.get(j).getCreateTime(), "yyyy-MM-dd HH:mm"),
							strings, strings2, resultList, list.get(i).valueList.get(j).referenceRange);
					baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
					baseData.setDeviceId(list.get(i).deviceId);
					baseData.setReportId(list.get(i).valueList.get(j).id);
					data.add(baseData);
				}
			} else if (list.get(i).deviceId == CheckDeviceId.BLOOD_KETONE) {
				// Blood ketone rows get no report id, unlike the other single-value types; the
				// value text is the raw getBloodKetone() value followed by mmol/L.
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					BaseData baseData;
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							baseData = new BaseData("血酮",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"血酮(设备)", String.valueOf(list.get(i).valueList.get(j).getBloodKetone() + "mmol/L"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.bloodKetone);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							data.add(baseData);
						} else {
							baseData = new BaseData("血酮",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"血酮(手动)", String.valueOf(list.get(i).valueList.get(j).getBloodKetone() + "mmol/L"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.bloodKetone);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							data.add(baseData);
						}
					} else {
						baseData = new BaseData("血酮",
								MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
								"血酮(手动)", String.valueOf(list.get(i).valueList.get(j).getBloodKetone() + "mmol/L"),
								list.get(i).valueList.get(j).intelligentResultMap == null ? ""
										: list.get(i).valueList.get(j).intelligentResultMap.bloodKetone);
						baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
						baseData.setDeviceId(list.get(i).deviceId);
						data.add(baseData);
					}

				}
			} else if (list.get(i).deviceId == CheckDeviceId.BLOOD_OXYGEN) {
				presName.setText("血氧");
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					BaseData baseData;
					// string ends up holding the value of the last qualifying key the loop visits.
					// With no qualifying key it stays null and the value text reads "null%".
					String string = null;
					Map<String, Object> mapsMap = JSON.parseObject(list.get(i).valueList.get(j).getDetectData());
					for (Object map : mapsMap.keySet()) {

						if (!map.toString().equals("type") && !map.toString().equals("detectionTime") && !map.toString().equals("hemoglobin")) {
							try {
								string = mapsMap.get(map) + "";
							} catch (Exception e) {
							}

						}
					}
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							baseData = new BaseData("血氧",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"血氧(设备)", String.valueOf(string + "%"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.bloodOxygen);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						} else {
							baseData = new BaseData("血氧",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"血氧(手动)", String.valueOf(string + "%"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.bloodOxygen);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						}
					} else {
						baseData = new BaseData("血氧",
								MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
								"血氧(设备)", String.valueOf(string + "%"),
								list.get(i).valueList.get(j).intelligentResultMap == null ? ""
										: list.get(i).valueList.get(j).intelligentResultMap.bloodOxygen);
						baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
						baseData.setDeviceId(list.get(i).deviceId);
						baseData.setReportId(list.get(i).valueList.get(j).id);
						data.add(baseData);
					}

				}
			} else if (list.get(i).deviceId == CheckDeviceId.ECG) {
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					// bpm is parsed as a double before the rows are built, so a null or
					// non-numeric bpm throws; "72" shows as "72.0bpm".
					double value = Double.parseDouble(list.get(i).valueList.get(j).bpm);
					BaseData baseData;
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							baseData = new BaseData("心电",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"心电(设备)", String.valueOf(value + "bpm"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.bpm);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						} else {
							baseData = new BaseData("心电",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"心电(手动)", String.valueOf(value + "bpm"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.bpm);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						}
					} else {
						baseData = new BaseData("心电",
								MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
								"心电(手动)", String.valueOf(value + "bpm"),
								list.get(i).valueList.get(j).intelligentResultMap == null ? ""
										: list.get(i).valueList.get(j).intelligentResultMap.bpm);
						baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
						baseData.setDeviceId(list.get(i).deviceId);
						baseData.setReportId(list.get(i).valueList.get(j).id);
						data.add(baseData);
					}

				}
			} else if (list.get(i).deviceId == CheckDeviceId.URINE_ROUTINE) {
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					// A row with a null intelligentResult is skipped.
					if (list.get(i).valueList.get(j).intelligentResult == null)
						continue;
					String s = list.get(i).valueList.get(j).intelligentResult;
					// If parsing fails, the exception is printed and the row is skipped.
					JSONArray an = null;
					try {
						an = new JSONArray(s);
					} catch (JSONException e) {
						e.printStackTrace();
						continue;
					}
					List<String> str = new ArrayList<>();
					List<String> str2 = new ArrayList<>();
					List<String> resultList = new ArrayList<>();
					// Each array element adds one label, one value and one result. A status of -1
					// gives an empty result, 0 gives 正常, and any other number gives 异常; a missing
					// status reads as 0. Example: {"cname":"X","value":"6.5","unit":"","status":0}
					// gives X with its source suffix, 6.5 and 正常.
					for (int k = 0; k < an.length(); k++) {
						JSONObject obj;
						obj = an.optJSONObject(k);
						if (list.get(i).valueList.get(j).source != null) {
							if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
								str.add(obj.optString("cname") + "(设备)");
							} else {
								str.add(obj.optString("cname") + "(手动)");
							}
						} else {
							str.add(obj.optString("cname") + "(手动)");
						}
						str2.add(obj.optString("value") + obj.optString("unit"));
						resultList.add(obj.optInt("status") == -1 ? ""
								: obj.optInt("status") == 0 ? "正常" : "异常");
					}

					// The reference range goes in through the constructor only; this branch does
					// not call setReferenceRange afterwards.
					BaseData baseData = new BaseData(list.get(i).valueList.get(j).getId(), "尿常规14项",
							MyUtil.getDateTime(list.get(i).valueList.get(j).getCreateTime(), "yyyy-MM-dd HH:mm"), str,
							str2, resultList, list.get(i).valueList.get(j).referenceRange);
					baseData.setDeviceId(list.get(i).deviceId);
					baseData.setReportId(list.get(i).valueList.get(j).id);
					data.add(baseData);
				}
			} else if (list.get(i).deviceId == CheckDeviceId.WEIGHT) {
				// Two labels, weight and BMI, with their values taken from detectData in the same
				// way as blood pressure.
				presName.setText("体重");
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					List<String> strings = new ArrayList<>();
					List<String> strings2 = new ArrayList<>();
					List<String> resultList = new ArrayList<>();
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							strings.add("体重(设备)");
							strings.add("BMI(设备)");
						} else {
							strings.add("体重(手动)");
							strings.add("BMI(手动)");
						}
					} else {
						strings.add("体重(手动)");
						strings.add("BMI(手动)");
					}
					Map<String, Object> mapsMap = JSON.parseObject(list.get(i).valueList.get(j).getDetectData());
					for (Object map : mapsMap.keySet()) {
						if (!map.toString().equals("type") && !map.toString().equals("detectionTime") && !map.toString().equals("hemoglobin")) {
							try {
								strings2.add(CheckDeviceId.handleValueWithGoldUnit("" + map, "" + mapsMap.get(map)));
							} catch (Exception e) {
							}

						}
					}
					if (list.get(i).valueList.get(j).intelligentResultMap != null) {
						if (list.get(i).valueList.get(j).intelligentResultMap.weight != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.weight);
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.weight);
						} else {
							resultList.add("");
							resultList.add("");
						}
					}
					BaseData baseData = new BaseData(list.get(i).valueList.get(j).getId(), "体重/BMI",
							MyUtil.getDateTime(list.get(i).valueList.get(j).getCreateTime(), "yyyy-MM-dd HH:mm"),
							strings, strings2, resultList, list.get(i).valueList.get(j).referenceRange);
					baseData.setDeviceId(list.get(i).deviceId);
					baseData.setReportId(list.get(i).valueList.get(j).id);
					data.add(baseData);
				}
			} else if (list.get(i).deviceId == CheckDeviceId.BODY_FAT) {
				// Unlike the other multi-value types, the three values come from fixed getters in
				// a fixed order, with the units % then kg/㎡ then Kcal, rather than from
				// detectData.
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					List<String> strings = new ArrayList<>();
					List<String> strings2 = new ArrayList<>();
					List<String> resultList = new ArrayList<>();
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							strings.add("脂肪含量(设备)");
							strings.add("体脂检测(设备)");
							strings.add("基础代谢值(设备)");
						} else {
							strings.add("脂肪含量(手动)");
							strings.add("体脂检测(手动)");
							strings.add("基础代谢值(手动)");
						}
					} else {
						strings.add("脂肪含量(手动)");
						strings.add("体脂检测(手动)");
						strings.add("基础代谢值(手动)");
					}
					strings2.add(list.get(i).valueList.get(j).getBmi() + " %");
					// 体脂
					strings2.add(list.get(i).valueList.get(j).getBasalMetabolism() + "kg/\u33a1");
					strings2.add(list.get(i).valueList.get(j).getFatIndex() + "Kcal");
					if (list.get(i).valueList.get(j).intelligentResultMap != null) {
						if (list.get(i).valueList.get(j).intelligentResultMap.bmi != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.bmi);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.basalMetabolism != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.basalMetabolism);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.fatIndex != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.fatIndex);
						} else {
							resultList.add("");
						}
					}
					BaseData baseData = new BaseData(list.get(i).valueList.get(j).getId(), "体脂",
							MyUtil.getDateTime(list.get(i).valueList.get(j).getCreateTime(), "yyyy-MM-dd HH:mm"),
							strings, strings2, resultList, list.get(i).valueList.get(j).referenceRange);
					baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
					baseData.setDeviceId(list.get(i).deviceId);
					baseData.setReportId(list.get(i).valueList.get(j).id);
					data.add(baseData);
				}
			} else if (list.get(i).deviceId == CheckDeviceId.CHOLESTEROL) {
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					Log.e("tttt", "总胆固醇集合大小：" + list.get(i) + "     " + j);
					// chol is parsed as a double before any row is built, so a null or non-numeric
					// value throws and stops the whole loop.
					double value = Double.parseDouble(list.get(i).valueList.get(j).chol);
					BaseData baseData;
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							baseData = new BaseData("总胆固醇",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"总胆固醇(设备)", String.valueOf(value + "mmol/L"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.chol);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						} else {
							baseData = new BaseData("总胆固醇",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"总胆固醇(手动)", String.valueOf(value + "mmol/L"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.chol);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						}
					} else {
						baseData = new BaseData("总胆固醇",
								MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
								"总胆固醇(手动)", String.valueOf(value + "mmol/L"),
								list.get(i).valueList.get(j).intelligentResultMap == null ? ""
										: list.get(i).valueList.get(j).intelligentResultMap.chol);
						baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
						baseData.setDeviceId(list.get(i).deviceId);
						baseData.setReportId(list.get(i).valueList.get(j).id);
						data.add(baseData);
					}

				}
			} else if (list.get(i).deviceId == CheckDeviceId.URIC_ACID) {
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					BaseData baseData;
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							// Uric acid reads the time field and the urine text directly, without
							// parsing, so the value shows exactly as received followed by μmol/L.
							baseData = new BaseData("尿酸检测",
									MyUtil.getDateTime(list.get(i).valueList.get(j).time, "yyyy-MM-dd HH:mm"),
									"尿酸(设备)", list.get(i).valueList.get(j).urine + "\u03bcmol/L",
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.urine);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							Log.e("deviceId", "尿酸 " + list.get(i).deviceId);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						} else {
							baseData = new BaseData("尿酸检测",
									MyUtil.getDateTime(list.get(i).valueList.get(j).time, "yyyy-MM-dd HH:mm"),
									"尿酸(手动)", list.get(i).valueList.get(j).urine + "\u03bcmol/L",
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.urine);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							Log.e("deviceId", "尿酸 " + list.get(i).deviceId);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						}
					} else {
						baseData = new BaseData("尿酸检测",
								MyUtil.getDateTime(list.get(i).valueList.get(j).time, "yyyy-MM-dd HH:mm"), "尿酸(手动)",
								list.get(i).valueList.get(j).urine + "\u03bcmol/L",
								list.get(i).valueList.get(j).intelligentResultMap == null ? ""
										: list.get(i).valueList.get(j).intelligentResultMap.urine);
						baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
						Log.e("deviceId", "尿酸 " + list.get(i).deviceId);
						baseData.setDeviceId(list.get(i).deviceId);
						baseData.setReportId(list.get(i).valueList.get(j).id);
						data.add(baseData);
					}

				}
			} else if (list.get(i).deviceId == CheckDeviceId.HEART_RATE) {
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					BaseData baseData;
					int pn;
					// heartRate must be a whole number: "72" shows as "72次/分", while "72.5" or
					// null throws.
					pn = Integer.parseInt(list.get(i).valueList.get(j).heartRate);
					if (list.get(i).valueList.get(j).source != null) {
						if (Integer.parseInt(list.get(i).valueList.get(j).source) == 2) {
							baseData = new BaseData("心率",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"心率(设备)", String.valueOf(pn + "次/分"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.heartRate);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						} else {
							baseData = new BaseData("心率",
									MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
									"心率(手动)", String.valueOf(pn + "次/分"),
									list.get(i).valueList.get(j).intelligentResultMap == null ? ""
											: list.get(i).valueList.get(j).intelligentResultMap.heartRate);
							baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
							baseData.setDeviceId(list.get(i).deviceId);
							baseData.setReportId(list.get(i).valueList.get(j).id);
							data.add(baseData);
						}
					} else {
						baseData = new BaseData("心率",
								MyUtil.getDateTime(list.get(i).valueList.get(j).getTime(), "yyyy-MM-dd HH:mm"),
								"心率(手动)", String.valueOf(pn + "次/分"),
								list.get(i).valueList.get(j).intelligentResultMap == null ? ""
										: list.get(i).valueList.get(j).intelligentResultMap.heartRate);
						baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
						baseData.setDeviceId(list.get(i).deviceId);
						baseData.setReportId(list.get(i).valueList.get(j).id);
						data.add(baseData);
					}
				}
			} else if (list.get(i).deviceId == CheckDeviceId.THREE_AND_ONE) {
				// 一滴血查三项

				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					List<String> strings = new ArrayList<>();
					List<String> strings2 = new ArrayList<>();
					List<String> resultList = new ArrayList<>();
					String detectionTime = list.get(i).valueList.get(j).getDetectionTime();
					if (detectionTime == null)
						detectionTime = "";

					// A null detectionTime is treated as empty. A value
					// outside 11, 12, 13 and 99 adds no blood-sugar label, which leaves two labels
					// for three values.
					if (detectionTime.equals("11")) {
						if ("2".equals(list.get(i).valueList.get(j).source)) {
							strings.add("血糖(空腹)(设备)");
						} else {
							strings.add("血糖(空腹)(手动)");
						}
					} else if (detectionTime.equals("12")) {
						if ("2".equals(list.get(i).valueList.get(j).source)) {
							strings.add("血糖(餐后1小时)(设备)");
						} else {
							strings.add("血糖(餐后1小时)(手动)");
						}
					} else if (detectionTime.equals("13")) {
						if ("2".equals(list.get(i).valueList.get(j).source)) {
							strings.add("血糖(餐后2小时)(设备)");
						} else {
							strings.add("血糖(餐后2小时)(手动)");
						}
					} else if (detectionTime.equals("99")) {
						if ("2".equals(list.get(i).valueList.get(j).source)) {
							strings.add("随机血糖(设备)");
						} else {
							strings.add("随机血糖(手动)");
						}
					}
					// 尿酸
					if ("2".equals(list.get(i).valueList.get(j).source)) {
						strings.add("尿酸(设备)");
					} else {
						strings.add("尿酸(手动)");
					}
					// 总胆固醇
					if ("2".equals(list.get(i).valueList.get(j).source)) {
						strings.add("总胆固醇(设备)");
					} else {
						strings.add("总胆固醇(手动)");
					}
					// All three values are always added, whatever the blood-sugar label check
					// above decided.
					strings2.add(list.get(i).valueList.get(j).getBloodSugar() + "mmol/L");
					strings2.add(list.get(i).valueList.get(j).getUrine() + "\u03bcmol/L");
					strings2.add(list.get(i).valueList.get(j).getChol() + "mmol/L");
					if (list.get(i).valueList.get(j).intelligentResultMap != null) {
						if (list.get(i).valueList.get(j).intelligentResultMap.bloodSugar != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.bloodSugar);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.urine != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.urine);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.chol != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.chol);
						} else {
							resultList.add("");
						}
					}
					BaseData baseData = new BaseData(list.get(i).valueList.get(j).getId(), "一滴血三项",
							MyUtil.getDateTime(list.get(i).valueList.get(j).getCreateTime(), "yyyy-MM-dd HH:mm"),
							strings, strings2, resultList, list.get(i).valueList.get(j).referenceRange);
					baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
					baseData.setDeviceId(list.get(i).deviceId);
					baseData.setReportId(list.get(i).valueList.get(j).id);
					data.add(baseData);
				}
			} else if (list.get(i).deviceId == CheckDeviceId.FOUR_AND_ONE) {
				// 血脂四项
				for (int j = 0; j < list.get(i).valueList.size(); j++) {
					List<String> strings = new ArrayList<>();
					List<String> strings2 = new ArrayList<>();
					List<String> resultList = new ArrayList<>();
					// Four labels, four values and up to four results, matched by index in the
					// order total cholesterol, triglyceride, HDL, LDL.
					if ("2".equals(list.get(i).valueList.get(j).source)) {
						strings.add("总胆固醇(设备)");
						strings.add("甘油三酯(设备)");
						strings.add("高密度脂蛋白(设备)");
						strings.add("低密度脂蛋白(设备)");
					} else {
						strings.add("总胆固醇(手动)");
						strings.add("甘油三酯(手动)");
						strings.add("高密度脂蛋白(手动)");
						strings.add("低密度脂蛋白(手动)");
					}
					strings2.add(list.get(i).valueList.get(j).getChol() + "mmol/L");
					strings2.add(list.get(i).valueList.get(j).getTriglyceride() + "\u03bcmol/L");
					strings2.add(list.get(i).valueList.get(j).getHighDensityLipoprotein() + "mmol/L");
					strings2.add(list.get(i).valueList.get(j).getLowDensityLipoprotein() + "mmol/L");
					if (list.get(i).valueList.get(j).intelligentResultMap != null) {
						if (list.get(i).valueList.get(j).intelligentResultMap.chol != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.chol);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.triglyceride != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.triglyceride);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.highDensityLipoprotein != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.highDensityLipoprotein);
						} else {
							resultList.add("");
						}
						if (list.get(i).valueList.get(j).intelligentResultMap.lowDensityLipoprotein != null) {
							resultList.add(list.get(i).valueList.get(j).intelligentResultMap.lowDensityLipoprotein);
						} else {
							resultList.add("");
						}
					}
					BaseData baseData = new BaseData(list.get(i).valueList.get(j).getId(), "血脂四项",
							MyUtil.getDateTime(list.get(i).valueList.get(j).getCreateTime(), "yyyy-MM-dd HH:mm"),
							strings, strings2, resultList, list.get(i).valueList.get(j).referenceRange);
					baseData.setReferenceRange(list.get(i).valueList.get(j).referenceRange);
					baseData.setDeviceId(list.get(i).deviceId);
					baseData.setReportId(list.get(i).valueList.get(j).id);
					data.add(baseData);
				}
			}

		}
		// Same empty or non-empty styling as getData, applied after every group has been
		// processed.
		if (data.isEmpty()) {
			selectData.setTextColor(getResources().getColor(R.color.gray_btn));
			select_tv.setBackground(getResources().getDrawable(R.drawable.btn_gray_bg));
			empty_layout.setVisibility(View.VISIBLE);
		} else {
			empty_layout.setVisibility(View.GONE);
			selectData.setTextColor(getResources().getColor(R.color.guide_green_bg));
			select_tv.setBackground(getResources().getDrawable(R.drawable.btn_green_bg));
		}
		// The adapter receives data itself, not data1, so fromcheck does not cut down the rows
		// shown after a filtered query.
		if (madapter == null) {
			madapter = new LookHistoryReportAdapter2(1, this, this, data);
			userRecycler.setAdapter(madapter);

		} else {
			madapter.addData(data);
		}
		// 当前曲线点击事件
		madapter.setChartCall((id, type) -> {
			// The chart listener is set on every setData call. It builds the same URL as the one
			// in getData, from the dates currently shown in the two date views.
			Intent intent = new Intent(this, ChatWebActivity.class);
			intent.putExtra("url",
					RetrofitManager.getH5Url() + "/#/targetLineChart?userId="
							+ UserInfoConfig.instance().getUserInfo().id + "&token="
							+ UserInfoConfig.instance().getUserInfo().getToken() + "&memberId=" + Fbean.id
							+ "&loginId=" + UserInfoConfig.instance().getUserInfo().id + "&deviceIds=" + id
							+ "&starttime=" + tv_startTime.getText().toString() + "&endtime="
							+ tv_endTime.getText().toString());
			intent.putExtra("title", type);
			startActivity(intent);
		});
	}

	// 初始化设备列表
	private void setList() {
		// Appends fourteen zeros without clearing first, so callers must empty deviceIds
		// beforehand. The toggles call set on indexes 1 to 13, which needs this to have run.
		for (int i = 0; i < 14; i++) {
			deviceIds.add(0);
		}
	}

	/**
	 * Passed to PreDataUtil.predata together with the rows; no other code shown here reads it.
	 */
	private List<ReportDataListBean> dataListBeans = new ArrayList<>();

	// 显示成员信息
	private void initView(FamilyBean bean) {
		// A null head image URL falls back to the bundled default avatar.
		String headImg = bean.headImageUrl;
		if (headImg != null) {
			GlideUtils.shoImage(this, huanName, headImg);
		} else {
			huanName.setImageResource(R.mipmap.mo_header_image); // 默认头像
		}

		if (!TextUtil.isEmpty(bean.name)) {
			userName.setText("姓名: " + bean.name);
		} else {
			userName.setText("姓名:  暂未设置");
		}
		if (!TextUtil.isEmpty(bean.age)) {
			// An age containing "-" is read as a birth date and turned into years; any other text
			// shows as given, and an empty value shows 0.
			if (bean.age.contains("-")) {
				age.setText("年龄： " + MyUtil.getAgeFromBirthTime(bean.age));
			} else {
				age.setText("年龄： " + bean.age);
			}
		} else {
			age.setText("年龄： " + 0);
		}
		// Sex 0 shows female and any other value male. The print header decides this from the sex
		// extra instead.
		tv_sex.setText(bean.sex == 0 ? "性别 : 女" : "性别 : 男");
		weight.setText("体重： " + bean.weight + " kg");
		height.setText("身高: " + bean.height + " cm");
		mHeight = bean.height;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 105 is the request code used by the change-member button. A null result Intent is
		// ignored and leaves everything as it was. The selection is reset by clearing integers and
		// refilling deviceIds with zeros.
		if (requestCode == 105 && data != null) {
			integers.clear();
			deviceIds.clear();
			setList();
			// Only the member comes from the result; the other values are read again from this
			// screen's own launch Intent, while mSource and the dates are kept.
			Fbean = data.getParcelableExtra("bean");
			time = getIntent().getLongExtra("time", 0);
			status = getIntent().getIntExtra("status", 0);
			test = getIntent().getIntExtra("test", 0);
			sex = getIntent().getIntExtra("sex", 0);
			index = getIntent().getIntExtra("index", 0);
			testType = getIntent().getIntExtra("testType", 0);
			initView(Fbean);
			getData(mSource, endTime, startTime, page, Fbean);
			// Dropping the dialog makes the next tap on presName build it again. Building it again
			// resets the check icons, and the flag fields are cleared here to match.
			flag1 = flag2 = flag3 = flag4 = flag5 = flag6 = flag7 = flag8 = flag9 = flag10 = flag12 = flag13 = flag14 = 0;
			dialog = null;
			// this.data is needed because the parameter named data hides the field.
			this.data.clear();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pres);

		Log.e("检测界面界面这里", "检测界面界面这里");

		// Every view field must be bound here before any listener or request below can use it.
		userRecycler = findViewById(R.id.userRecycler);
		tv_startTime = findViewById(R.id.startTime);
		tv_endTime = findViewById(R.id.endTime);
		selectData = findViewById(R.id.selectData);
		selectLayout = findViewById(R.id.selectLayout);
		callBack = findViewById(R.id.callBack);
		empty_layout = findViewById(R.id.empty_layout);
		huanName = findViewById(R.id.huanName);
		userName = findViewById(R.id.userName);
		height = findViewById(R.id.height);
		age = findViewById(R.id.age);
		weight = findViewById(R.id.weight);
		presName = findViewById(R.id.presName);
		moreFun = findViewById(R.id.moreFun);
		select_tv = findViewById(R.id.select_tv);
		changeUser = findViewById(R.id.changeUser);
		tv_sex = findViewById(R.id.tv_sex);

		callBack.setOnClickListener(v -> {
			finish();
		});

		// The start date comes from MyUtil.getDateTime() and the end date is today in yyyy-MM-dd;
		// both are shown at once and used by the first query.
		startTime = MyUtil.getDateTime();
		endTime = MyUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
		tv_endTime.setText(endTime);
		tv_startTime.setText(startTime);

		// 初始化设备列表
		setList();

		// 获取传过来的个人信息
		Fbean = getIntent().getParcelableExtra("bean");
		// The field's own value, 0, is the default when the extra is missing.
		mSource = getIntent().getIntExtra("source", mSource);
		time = getIntent().getLongExtra("time", 0);
		couponId = getIntent().getLongExtra("couponId", 0);
		status = getIntent().getIntExtra("status", 0);
		test = getIntent().getIntExtra("test", 0);
		doctorId = getIntent().getLongExtra("doctorId", 0);
		sex = getIntent().getIntExtra("sex", 0);
		index = getIntent().getIntExtra("index", 0);
		testType = getIntent().getIntExtra("testType", 0);

		home = getIntent().getIntExtra("home", 0);
		couponEntity = getIntent().getParcelableExtra("couponEntity");
		if (home == 0) {
			changeUser.setVisibility(View.GONE);
		}
		// Seeds dres with the launch testType when index is 1.
		if (index == 1) {
			dres.add(testType);
		}

		// 重新选择服务包人员
		changeUser.setOnClickListener(v -> {
			// Opens member selection with status 5; the chosen member comes back through
			// onActivityResult under request code 105.
			Intent intent = new Intent(this, FamilyActivity.class);
			intent.putExtra("status", 5);
			startActivityForResult(intent, 105);
		});

		// 选择类型弹框
		presName.setOnClickListener(v -> {
			// With status 1 the type filter is locked and tapping presName does nothing.
			if (status != 1) {
				if (dialog == null) {
					dialog = CustomDialog.with(this).setLayoutId(R.layout.dialog_pres_layout)
							.setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
							.create();
					// The handler finds all fourteen icons again on each click and updates them
					// directly, so the icons and the flag fields must be kept in step by hand.
					dialog.setCustomClicks((clickView, view, dialog) -> {
						ImageView im14 = view.findViewById(R.id.im_14);
						ImageView im2 = view.findViewById(R.id.im_2);
						ImageView im3 = view.findViewById(R.id.im_3);
						ImageView im4 = view.findViewById(R.id.im_4);
						ImageView im5 = view.findViewById(R.id.im_5);
						ImageView im6 = view.findViewById(R.id.im_6);
						ImageView im7 = view.findViewById(R.id.im_7);
						ImageView im8 = view.findViewById(R.id.im_8);
						ImageView im9 = view.findViewById(R.id.im_9);
						ImageView im10 = view.findViewById(R.id.im_10);
						ImageView im11 = view.findViewById(R.id.im_11);
						ImageView im13 = view.findViewById(R.id.im_13);
						ImageView im12 = view.findViewById(R.id.im_12);
						ImageView im1 = view.findViewById(R.id.im_1);
						// 取消
						if (clickView.getId() == R.id.cancel) {
							dialog.dismiss();
						}
						// 确定
						else if (clickView.getId() == R.id.sure) {
							// Confirm copies the ticked slots into integers in slot order and runs
							// the filtered query only if at least one is ticked; with none ticked
							// the dialog just closes and the list stays as it was.
							integers.clear();
							for (int i = 0; i < deviceIds.size(); i++) {
								if (deviceIds.get(i) != 0) {
									integers.add(deviceIds.get(i));
								}
							}
							if (madapter != null) {
								madapter.notifyDataSetChanged();
							}
							if(integers.size()!=0)
								selectTest(mSource, endTime, startTime, page, integers);

							dialog.dismiss();
						} else {
							switch (clickView.getId()) {
								// 全选
								case R.id.ll_1:
								// Select-all marks im1, clears every other icon and flag and
								// resets page and testType, then reloads the unfiltered list and
								// closes the dialog without waiting for confirm.
								case R.id.im_1:
									testType = 0;
									flag1 = 0;
									flag2 = 0;
									flag3 = 0;
									flag4 = 0;
									flag5 = 0;
									flag6 = 0;
									flag7 = 0;
									flag8 = 0;
									flag9 = 0;
									flag10 = 0;

									im1.setImageResource(R.mipmap.xuanze);
									im2.setImageResource(R.mipmap.wxz);
									im3.setImageResource(R.mipmap.wxz);
									im4.setImageResource(R.mipmap.wxz);
									im5.setImageResource(R.mipmap.wxz);
									im6.setImageResource(R.mipmap.wxz);
									im7.setImageResource(R.mipmap.wxz);
									im8.setImageResource(R.mipmap.wxz);
									im9.setImageResource(R.mipmap.wxz);
									im10.setImageResource(R.mipmap.wxz);
									im11.setImageResource(R.mipmap.wxz);
									page = 0;
									// Every slot is zeroed here, together with flag12, flag13 and
									// flag14, so a later selectTime loads the unfiltered list.
									for (int i = 0; i < deviceIds.size(); i++) {
										deviceIds.set(i, 0);
									}
									flag12 = 0;
									flag13 = 0;
									flag14 = 0;
									im12.setImageResource(R.mipmap.wxz);
									im13.setImageResource(R.mipmap.wxz);
									im14.setImageResource(R.mipmap.wxz);
									getData(mSource, endTime, startTime, page, Fbean);
									dialog.dismiss();
									break;
								// 血糖
								case R.id.ll_2:
								case R.id.im_2:
									// Each type case follows one pattern: unmark select-all, set
									// testType, then flip the flag and its slot. Example: the
									// first tap sets slot 10 to BLOOD_SUGAR and flag1 to 1, a
									// second tap puts both back to 0. Nothing is requested until
									// confirm.
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.BLOOD_SUGAR;
									if (flag1 == 0) {
										im2.setImageResource(R.mipmap.xuanze);
										deviceIds.set(10, CheckDeviceId.BLOOD_SUGAR);
										flag1 = 1;
									} else {
										im2.setImageResource(R.mipmap.wxz);
										flag1 = 0;
										deviceIds.set(10, 0);
									}

									break;
								// 尿酸
								case R.id.ll_3:
								case R.id.im_3:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.URIC_ACID;
									if (flag2 == 0) {
										im3.setImageResource(R.mipmap.xuanze);
										deviceIds.set(1, CheckDeviceId.URIC_ACID);
										flag2 = 1;
									} else {
										im3.setImageResource(R.mipmap.wxz);
										deviceIds.set(1, 0);
										flag2 = 0;
									}
									break;
								// 总胆固醇
								case R.id.ll_4:
								case R.id.im_4:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.CHOLESTEROL;
									if (flag3 == 0) {
										im4.setImageResource(R.mipmap.xuanze);
										deviceIds.set(2, CheckDeviceId.CHOLESTEROL);
										flag3 = 1;
									} else {
										im4.setImageResource(R.mipmap.wxz);
										flag3 = 0;
										deviceIds.set(2, 0);
									}
									break;
								// 血压
								case R.id.ll_5:
								case R.id.im_5:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.BLOOD_PRESSURE;
									if (flag4 == 0) {
										im5.setImageResource(R.mipmap.xuanze);
										deviceIds.set(3, CheckDeviceId.BLOOD_PRESSURE);
										flag4 = 1;
									} else {
										im5.setImageResource(R.mipmap.wxz);
										deviceIds.set(3, 0);
										flag4 = 0;
									}
									break;
								// 血氧
								case R.id.ll_6:
								case R.id.im_6:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.BLOOD_OXYGEN;
									if (flag5 == 0) {
										im6.setImageResource(R.mipmap.xuanze);
										deviceIds.set(4, CheckDeviceId.BLOOD_OXYGEN);
										flag5 = 1;
									} else {
										im6.setImageResource(R.mipmap.wxz);
										deviceIds.set(4, 0);
										flag5 = 0;
									}
									break;
								// 心电
								case R.id.ll_7:
								case R.id.im_7:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.ECG;
									if (flag6 == 0) {
										im7.setImageResource(R.mipmap.xuanze);
										deviceIds.set(5, CheckDeviceId.ECG);
										flag6 = 1;
									} else {
										im7.setImageResource(R.mipmap.wxz);
										deviceIds.set(5, 0);
										flag6 = 0;
									}
									break;
								// 体脂
								case R.id.ll_8:
								case R.id.im_8:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.BODY_FAT;
									if (flag7 == 0) {
										im8.setImageResource(R.mipmap.xuanze);
										deviceIds.set(6, CheckDeviceId.BODY_FAT);
										flag7 = 1;
									} else {
										im8.setImageResource(R.mipmap.wxz);
										deviceIds.set(6, 0);
										flag7 = 0;
									}
									break;
								// 尿常规14项
								case R.id.ll_9:
								case R.id.im_9:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.URINE_ROUTINE;
									if (flag8 == 0) {
										im9.setImageResource(R.mipmap.xuanze);
										deviceIds.set(7, CheckDeviceId.URINE_ROUTINE);
										flag8 = 1;
									} else {
										im9.setImageResource(R.mipmap.wxz);
										deviceIds.set(7, 0);
										flag8 = 0;
									}
									break;
								// 肺功能
								case R.id.ll_10:
								case R.id.im_10:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.LUNG_FUNC;
									if (flag9 == 0) {
										im10.setImageResource(R.mipmap.xuanze);
										deviceIds.set(8, CheckDeviceId.LUNG_FUNC);
										flag9 = 1;
									} else {
										im10.setImageResource(R.mipmap.wxz);
										deviceIds.set(8, 0);
										flag9 = 0;
									}
									break;
								// 体重
								case R.id.ll_11:
								case R.id.im_11:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.WEIGHT;
									if (flag10 == 0) {
										im11.setImageResource(R.mipmap.xuanze);
										deviceIds.set(9, CheckDeviceId.WEIGHT);
										flag10 = 1;
									} else {
										im11.setImageResource(R.mipmap.wxz);
										deviceIds.set(9, 0);
										flag10 = 0;
									}
									break;

								// 一滴血三项
								case R.id.ll_12:
								case R.id.im_12:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.BLOOD_SUGAR;
									if (flag12 == 0) {
										im12.setImageResource(R.mipmap.xuanze);
										// Slot 11 takes THREE_AND_ONE, the constant setData
										// matches for the one-drop-of-blood rows.
										deviceIds.set(11, CheckDeviceId.THREE_AND_ONE);
										flag12 = 1;
									} else {
										im12.setImageResource(R.mipmap.wxz);
										flag12 = 0;
										deviceIds.set(11, 0);
									}
									break;

								// 血脂四项
								case R.id.ll_13:
								case R.id.im_13:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.FOUR_AND_ONE;
									if (flag13 == 0) {
										im13.setImageResource(R.mipmap.xuanze);
										deviceIds.set(12, CheckDeviceId.FOUR_AND_ONE);
										flag13 = 1;
									} else {
										im13.setImageResource(R.mipmap.wxz);
										flag13 = 0;
										deviceIds.set(12, 0);
									}
									break;

								// 血酮
								case R.id.ll_14:
								case R.id.im_14:
									im1.setImageResource(R.mipmap.wxz);
									testType = CheckDeviceId.BLOOD_KETONE;
									if (flag14 == 0) {
										im14.setImageResource(R.mipmap.xuanze);
										deviceIds.set(13, CheckDeviceId.BLOOD_KETONE);
										flag14 = 1;
									} else {
										im14.setImageResource(R.mipmap.wxz);
										flag14 = 0;
										deviceIds.set(13, 0);
									}
									break;
							}
						}
					});
				} else {
					dialog.show();
				}
			}
		});

		// Member details are shown before the first request so the header is filled while the list
		// loads.
		initView(Fbean);
		// Both branches load the unfiltered list; a non-zero status first sets fromcheck, so only
		// the first row is shown.
		if (status == 0) {
			getData(mSource, endTime, startTime, page, Fbean);
		} else {
			List<Integer> deIds = new ArrayList<>();
			deIds.add(test);
			fromcheck = true;
			getData(mSource, endTime, startTime, page, Fbean);
		}
		// The select row is hidden for source 0 or 1 and shown for any other value.
		if (mSource != 0 && mSource != 1) {
			selectLayout.setVisibility(View.VISIBLE);
		} else {
			selectLayout.setVisibility(View.GONE);
		}
		// Each date view opens the picker; the flag passed tells it whether to update startTime or
		// endTime.
		tv_startTime.setOnClickListener(v -> {
			showTimePopWin(tv_startTime, false);
		});
		tv_endTime.setOnClickListener(v -> {
			showTimePopWin(tv_endTime, true);
		});
		// The doctor button branches on which query filled the list. With selectAdapter 0 and no
		// adapter yet, the tap does nothing; with selectAdapter 1 and no adapter, a toast appears.
		select_tv.setOnClickListener(v -> {
			if (selectAdapter == 0) {
				if (madapter != null) {
					if (madapter.getData().isEmpty()) {
						selectData.setTextColor(getResources().getColor(R.color.gray_btn));
						select_tv.setBackground(getResources().getDrawable(R.drawable.btn_gray_bg));
						ToastUtil.showMessage("没有检测数据不能选择医生");
						return;
					} else {
						Intent intent = new Intent(this, SelectDoctorActivity.class);
						intent.putExtra("id", Fbean.id);
						intent.putExtra("couponId", couponId);
						intent.putExtra("doctorId", doctorId);
						intent.putExtra("page", page);
						intent.putExtra("startTime", startTime);
						intent.putExtra("endTime", endTime);
						intent.putExtra("testType", testType);
						intent.putExtra("bean", Fbean);
						intent.putExtra("addList", (ArrayList) madapter.getData());
						// The device list sent is dres after adding testType when index is 1, a
						// one-item list holding test when status is 1, and integers otherwise.
						if (index == 1) {
							dres.add(testType);
							intent.putExtra("deviceIds", dres);
						} else {
							if (status == 1) {
								ArrayList<Integer> deIds = new ArrayList<>();
								deIds.add(test);
								intent.putExtra("deviceIds", deIds);
							} else {
								for (int i = 0; i < integers.size(); i++) {
									Log.e("integers", "" + String.valueOf(integers.get(i)));
								}
								intent.putExtra("deviceIds", integers);
							}
						}

						intent.putExtra("sex", sex);
						intent.putExtra("time", time);
						startActivity(intent);
					}
				}
			} else if (selectAdapter == 1) {
				if (madapter != null) {
					if (madapter.getData().isEmpty()) {
						ToastUtil.showMessage("没有检测数据不能选择医生");
					} else {
						Intent intent = new Intent(this, SelectDoctorActivity.class);
						intent.putExtra("page", page);
						intent.putExtra("startTime", startTime);
						intent.putExtra("endTime", endTime);
						intent.putExtra("id", Fbean.id);
						intent.putExtra("couponId", couponId);
						intent.putExtra("doctorId", doctorId);
						intent.putExtra("testType", testType);
						intent.putExtra("bean", Fbean);
						intent.putExtra("addList", (ArrayList) madapter.getData());
						// Only this branch forwards couponEntity to the doctor screen.
						intent.putExtra("couponEntity", couponEntity);

						intent.putExtra("sex", sex);
						intent.putExtra("time", time);
						if (index == 1) {
							dres.add(testType);
							intent.putExtra("deviceIds", dres);
						} else {
							if (status == 1) {
								ArrayList<Integer> deIds = new ArrayList<>();
								deIds.add(test);
								intent.putExtra("deviceIds", deIds);
							} else {
								for (int i = 0; i < integers.size(); i++) {
									Log.e("integers", "deviceIds  " + String.valueOf(integers.get(i)));
								}
								intent.putExtra("deviceIds", integers);
							}
						}
						startActivity(intent);

					}
				} else {
					ToastUtil.showMessage("没有检测数据不能选择医生");
				}
			}

		});

		// The popup is inflated and wired once through handleLogic, then reshown at the same
		// offset, 70dp to the left of moreFun.
		moreFun.setOnClickListener(v -> {
			if (popWindow == null) {
				View view = LayoutInflater.from(this).inflate(R.layout.pop_look_history_report, null);
				handleLogic(view);
				popWindow = new MyPopWindow.PopupWindowBuilder(this).setView(view).create()
						.showAsDropDown(moreFun, MyUtil.dip2px(this, -70), 0);
			} else {
				popWindow.showAsDropDown(moreFun, MyUtil.dip2px(this, -70), 0);
			}
		});
		selectData.setOnClickListener(v -> {
			// The dialog is given data, which holds every row even when fromcheck limits the list
			// to one.
			if (!data.isEmpty()) {
				if (dataDialog == null) {
					dataDialog = new SelectDataDialog(this, getActivity(), data, Fbean, couponId, doctorId, sex,
							time, index, status, test);
				} else {
					dataDialog.onRefresh(data);
				}
				dataDialog.show();
			} else {
				ToastUtil.showMessage("当前没有数据");
			}
		});
		// entity starts empty and is replaced with the advertisement details when this response
		// arrives.
		getAdvertisement();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared print helper so it does not keep working after the screen is gone.
		DeviceBluePrint.getInstance().stop();
	}

	/**
	 * Wires the popup's about and print items. The print path needs rows in data and the entity
	 * from getAdvertisement, with the logo bitmap loaded before printing starts.
	 */
	private void handleLogic(View view) {
		TextView printReport = view.findViewById(R.id.printReport);
		TextView about = view.findViewById(R.id.about);
		about.setOnClickListener(v -> { // 关于
			popWindow.dissmiss();
			if (aboutDialog == null) {
				aboutDialog = CustomDialog.with(this).setLayoutId(R.layout.dialog_about)
						.setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
						.create();
				aboutDialog.setCustomClicks((innerView, outerView, dialog) -> {
					int i = innerView.getId();
					if (i == R.id.aboutClose) {
						dialog.dismiss();
					}
				});
			} else
				aboutDialog.show();
		});
		printReport.setOnClickListener(v -> {
			int id = v.getId();
			if (id != R.id.printReport) {
				popWindow.dissmiss();
				return;

			}
			// With no rows there is nothing to print, and the popup stays open.
			if (data.isEmpty()) {
				ToastUtil.showMessage("当前没有报告可打印");
				return;
			}
			// setMap must run first; it sets the grouped print content on entity before the header
			// fields are filled.
			setMap();

			entity.setTitle("检测结果");

			// Gender here comes from the sex extra, where 1 means male, not from Fbean.sex, which
			// initView reads.
			if (sex == 1) {
				if (Fbean.age != null) {
					if (Fbean.age.contains("-")) {
						patientInfo = Fbean.name + " 性别：男  年龄:" + MyUtil.getAgeFromBirthTime(Fbean.age);
					} else {
						patientInfo = Fbean.name + " 性别：男  年龄:" + Fbean.age;
					}

				} else {
					patientInfo = Fbean.name + " 性别：男  年龄:" + "未设置";
				}
			}
			// 女的
			else {
				if (Fbean.age != null) {
					if (Fbean.age.contains("-")) {
						patientInfo = Fbean.name + " 性别：女  年龄:" + MyUtil.getAgeFromBirthTime(Fbean.age);
					} else {
						patientInfo = Fbean.name + " 性别：女  年龄:" + Fbean.age;
					}
				} else {
					patientInfo = Fbean.name + " 性别：女  年龄:" + "未设置";
				}
			}

			entity.setPatienInfo("患者:" + patientInfo);
			entity.setDoctorName("家庭医生:");
			// The measure time is taken from the first row only.
			entity.setMeasureTime("检测时间：" + data.get(0).getTime());
			List<String> result = new ArrayList<>();
			// 文字结果
			for (int i = 0; i < data.size(); i++) {
				// One text line per row: test name, value and result separated by three spaces.
				// Multi-value rows supply whatever their single getters return.
				result.add(data.get(i).getTestName() + "   " + data.get(i).getValue() + "   " + data.get(i).getResult());
			}
			entity.setResult(result);

			ProgressDialogUtil.showProgressDialog(getActivity());
			// With a logo URL, printing waits for Glide to load it as a bitmap. A failed load
			// clears logoUrl and prints without it, and a cleared load also starts printing, so
			// printing is started whichever way the load ends.
			if (!TextUtils.isEmpty(entity.logoUrl)) {
				GlideApp.with(this).asBitmap().load(entity.logoUrl).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onLoadCleared(Drawable placeholder) {
						DeviceBluePrint.getInstance().init(PresActivity.this,
								PresActivity.class.getSimpleName(), 0, entity,
								DeviceBluePrint.PrintListener.SHOW_RESULT);
					}

					@Override
					public void onLoadFailed(Drawable errorDrawable) {
						entity.logoUrl = "";
						DeviceBluePrint.getInstance().init(PresActivity.this,
								PresActivity.class.getSimpleName(), 0, entity,
								DeviceBluePrint.PrintListener.SHOW_RESULT);
					}

					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						entity.bitmap = resource;
						DeviceBluePrint.getInstance().init(PresActivity.this,
								PresActivity.class.getSimpleName(), 0, entity,
								DeviceBluePrint.PrintListener.SHOW_RESULT);
					}
				});
			} else {
				DeviceBluePrint.getInstance().init(this, PresActivity.class.getSimpleName(),
						0, entity, DeviceBluePrint.PrintListener.SHOW_RESULT);
			}
			// The popup closes right away while the logo load, if any, carries on in the
			// background.
			popWindow.dissmiss();
		});
	}

	/**
	 * Groups rows into print items keyed by test name. Single-value rows whose name contains 血糖
	 * are stored and looked up under the key 血糖, so later blood-sugar rows are appended to the
	 * same item.
	 */
	private void setMap() {
		Map<String, BluePrintEntity.PrintCheckItem> map = new HashMap<>();
		Log.e("tag", "数据大小: " + data.size());
		for (int i = 0; i < data.size(); i++) {
			BaseData baseData = data.get(i);
			// A row without a label list is a single-value row and becomes one content line.
			if (baseData.getTestNames() == null || baseData.getTestNames().size() == 0) {
				BluePrintEntity.Content content = new BluePrintEntity.Content();
				content.setTestName(baseData.getTestName());
				content.setResult(baseData.getResult());
				content.setTestValue(baseData.getValue());
				content.setCheckTime(baseData.getTimeString());
				// The second call replaces the time text set just above, so checkTime ends up as
				// getTime().
				content.setCheckTime(baseData.getTime());
				String key = baseData.getTestName().contains("血糖") ? "血糖" : baseData.getTestName();
				if (map.containsKey(key)) {
					BluePrintEntity.PrintCheckItem item = map.get(key);
					if (item != null) {
						item.getContents().add(content);
					}
				} else {
					BluePrintEntity.PrintCheckItem item = new BluePrintEntity.PrintCheckItem();
					// An item takes its display name from the first row stored under its key;
					// later rows with the same key only add content lines.
					item.setTestName(data.get(i).getTestName());
					List<BluePrintEntity.Content> contents = new ArrayList<>();
					contents.add(content);
					item.setContents(contents);
					map.put(key, item);

				}
			} else {
				// A multi-value row adds one content line per label, grouped under its test item.
				// Example: a blood-pressure row with three labels adds three lines under its item
				// key.
				for (int j = 0; j < baseData.getTestNames().size(); j++) {
					BluePrintEntity.Content content = new BluePrintEntity.Content();
					content.setTestName(baseData.getTestNames().get(j));
					// getResults() and getValues() are indexed by the label index. A missing result
					// prints as empty; getValues() can still be shorter than the label list.
					content.setResult(j < baseData.getResults().size() ? baseData.getResults().get(j) : "");
					content.setTestValue(baseData.getValues().get(j));
					content.setCheckTime(baseData.getTime());
					// Rows with the same test item, such as two blood-pressure readings, add their
					// lines to the same item.
					if (map.containsKey(baseData.getTestItem())) {
						map.get(baseData.getTestItem()).getContents().add(content);
					} else {
						BluePrintEntity.PrintCheckItem item = new BluePrintEntity.PrintCheckItem();
						item.setTestName(data.get(i).getTestName());
						List<BluePrintEntity.Content> contents = new ArrayList<>();
						contents.add(content);
						item.setContents(contents);
						map.put(baseData.getTestItem(), item);
					}
				}
			}
		}
		// The map is a HashMap, so the order of items in the printout is not fixed.
		entity.setPrintContent(map);
	}

	/**
	 * 日期选择弹框
	 */
	private void showTimePopWin(TextView tv, boolean isEnd) {
		DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this,
				(year, month, day, dateDesc) -> {
					// On confirm, the chosen date text is shown, stored in startTime or endTime,
					// and the list reloaded through selectTime.
					tv.setText(dateDesc);
					if (!isEnd) {
						startTime = dateDesc;
					} else {
						endTime = dateDesc;
					}
					selectTime();
				}).textConfirm("完成")
				.textCancel("取消")
				.btnTextSize(16) // 按钮字号
				.viewTextSize(25) // 显示内容字号
				.colorCancel(getResources().getColor(R.color.color_00b38b)) // 按钮"取消"的字体颜色
				.colorConfirm(getResources().getColor(R.color.color_00b38b))// 按钮"确认"的字体颜色
				.minYear(1900) // 最小显示年份
				.maxYear(2550) // 最大显示年份
				.dateChose(MyUtil.getDate(System.currentTimeMillis() / 1000, "-", "-", ""))
				.build();
		// 显示时间选择器
		pickerPopWin.showPopWin(this);
	}

	/**
	 * The text is parsed as a double before formatting; text that is not a number throws
	 * NumberFormatException.
	 */
	public String NFormat(String actual, int digit) {
		// Uses the default locale's number format, so grouping separators may appear. Example:
		// ("1234.5678", 2) gives 1,234.57 in an English locale.
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(digit);
		String str = nf.format(Double.parseDouble(actual));
		return str;
	}
}
