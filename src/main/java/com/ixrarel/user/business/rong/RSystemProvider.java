/*
 * Shows system notices from the RongCloud IM kit as list items and handles taps on them. bindView
 * parses the message extra into a NoticeEntity, then parses that entity's quoted inner extra into
 * a CoutBean, and chooses per notice type which title, link row, divider and confirm button are
 * visible. onItemClick parses the same data again, copies the reward counters into fields, and
 * then opens an activity or an ARouter route, or starts a network flow. The reward flow runs from
 * onItemClick to getHAVE200TIME, then to showPop3 and getCREATEORDER, or ends at the timeout
 * notice in showPop. All bound and clicked messages share coutBean, dataCount, awardTypesList and
 * choice on one provider instance, so a popup always uses the values from the most recent click.
 */
package com.ixrarel.user.business.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hjq.shape.view.ShapeButton;
import com.norravex.entity.NoticeEntity;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.RecommdServiceExtra;
import com.ixrarel.user.bean.quickdiagnosis.QuickConsultationBean;
import com.ixrarel.user.bean.twobag.HAVE200TIMEBean;
import com.ixrarel.user.business.ServiceFunctionWebActivity;
import com.ixrarel.user.business.api.HomeApiHelper;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.page.DiseaseManageUserActivity;
import com.ixrarel.user.business.diseasemanage.page.OrderListActivity;
import com.ixrarel.user.business.home.Hhc100DetailAty;
import com.ixrarel.user.business.home.HhcMixMatchDetail2Aty;
import com.ixrarel.user.business.home.PackageDetailAty;
import com.ixrarel.user.business.home.QuickDiagnosisDetailAty;
import com.ixrarel.user.business.home.RsDetailAty;
import com.ixrarel.user.business.home.bean.Hhc100Bean;
import com.ixrarel.user.business.home.bean.HhcAnd100Bean;
import com.ixrarel.user.business.home.bean.HospitalHealthCheckBean;
import com.ixrarel.user.business.mine.AuditRecordsActivity;
import com.ixrarel.user.business.mine.Coupon2Aty;
import com.ixrarel.user.business.mine.FamilyInfoAty;
import com.ixrarel.user.business.mine.FuApplyHistoryAty;
import com.ixrarel.user.business.mine.MyPrescriptionActivity;
import com.ixrarel.user.business.mine.TestPresDataActivity;
import com.ixrarel.user.business.mine.UserOrderActivity;
import com.ixrarel.user.business.mine.bean.ApplyHistoryBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.rong.adapter.ChoiceReAdapter;
import com.ixrarel.user.business.rong.bean.ChoiceBeanLx;
import com.ixrarel.user.business.rong.bean.CoutBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.IntentUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.PopWindowUtils;

import io.reactivex.observers.DisposableObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation registers this provider for RSystemMessage content, so the IM kit sends that
 * message type's item view, summary and clicks through these overrides.
 */
@ProviderTag(messageContent = RSystemMessage.class)
public class RSystemProvider extends IContainerItemProvider.MessageProvider<RSystemMessage> {

    public void RSystemProvider() {

    }

    /**
     * Number of health records the user has uploaded, copied from CoutBean in onItemClick. It
     * appears in the showPop3 prompt, goes to getCREATEORDER as the size argument, and goes to
     * FamilyInfoAty as a string extra.
     */
    private int dataCount;
    /**
     * Copied from CoutBean.isChoice in onItemClick. When true, a reward notice opens the timed
     * choice flow through getHAVE200TIME. When false, the order for all award types is placed
     * directly.
     */
    private boolean choice;

    /**
     * Award type codes from CoutBean, replaced on each parsed click. getPaperData builds the popup
     * labels in this list's order, so a grid position in showPop3 indexes straight back into this
     * list.
     */
    List<Integer> awardTypesList = new ArrayList<>();
    private int firstCount;
    /**
     * Written by bindView and by onItemClick whenever a message has an inner extra, so it holds
     * the last message handled. A message without an extra leaves the previous value in place.
     */
    CoutBean coutBean;


    /**
     * Loads the family records, picks the entry whose id equals the signed-in member's id, and
     * opens FamilyInfoAty for it while the member's address is still empty. If the address is set,
     * a toast says the information is already complete. The context is cast to Activity, so an
     * Activity context is required.
     */
    private void loadFamily(Context con) {
        HttpConnection.getInstance().Post((Activity) con, NetAdapter.INVITE.getFamilyHome(0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String error, String msg) {
                // A failed request is only logged; the user sees nothing.
                Log.e("数据错误", error);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String result) {

                List<FamilyBean> list = bean.getList(FamilyBean.class);
                Log.e("档案数据", new Gson().toJson(list)
                        + "    " + UserInfoConfig.instance().getUserInfo().getMemberDto().getId());
                // Every entry in the list is checked, so each entry matching the member id
                // triggers its own launch or toast; entries for other relatives are skipped.
                for (int i = 0; i < list.size(); i++) {
                    if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId() == list.get(i).id) {
                        Log.e("本人档案信息数据", new Gson().toJson(list.get(i)));
                        // The address comes from the cached user info, not from the matched family
                        // record, so the record only supplies the data passed on.
                        if (EmptyUtils.isEmpty(UserInfoConfig.instance().getUserInfo().getMemberDto().getAddress())) {

                            Intent intent = new Intent(con, FamilyInfoAty.class);
                            // The entry is passed as a Parcelable extra; the cast fails at runtime
                            // if FamilyBean does not implement Parcelable.
                            intent.putExtra("info", (Parcelable) list.get(i));
                            intent.putExtra("index", 2);
                            // Marks the launch as coming from an in-app notice and passes
                            // dataCount as a string alongside the record at tab index 2.
                            intent.putExtra("站内信", "站内信");
                            intent.putExtra("dataCount", dataCount + "");
                            con.startActivity(intent);
                        } else {
                            ToastUtil.showMessage("您已经完善过信息");
                        }
                    }
                }

            }
        });
    }

    /**
     * Posts the award order for size records and the given award type codes. A toast confirms
     * success only when the response code is "200"; any other code stays silent, and a failure
     * shows the error text. showPop3 calls it with one chosen code, and onItemClick calls it with
     * the whole awardTypesList.
     */
    public void getCREATEORDER(Context con, int size, List<Integer> list) {

        HttpConnection.getInstance().Post((Activity) con, NetAdapter.DATA.getCREATEORDER(size, list)
                , new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String error, String msg) {
                        ToastUtil.showMessage(error);
                        Log.e("领取奖励错误", error + msg);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean object, String result) {
                        LogUtil.e("领取奖励数据", new Gson().toJson(object));
                        if (object.code.equals("200")) {

                            ToastUtil.showMessage("领取成功");

                        }
                    }
                });
    }

    /**
     * 去掉json首尾各一个字符
     */
    public String getExtra(String json) {
        // Strings longer than two characters lose exactly one leading and one trailing character,
        // so a quoted "{...}" gives {...}. Null or anything of length 0 to 2 gives an empty
        // string; for example, a lone pair of quotes gives "".
        if (json != null && json.length() > 2) {
            String substring = json.substring(1);
            String substring1 = substring.substring(0, substring.length() - 1);
            return substring1;
        } else {
            return "";
        }
    }

    /**
     * Asks the server for its current time and the time the 200-record mark was reached, turns the
     * gap into whole hours, and branches on the sendData flag and on type, which is either the
     * reward marker "奖励" or the interpretation marker "解读". Inside the window the user acts; past
     * it, showPop explains what the platform already did.
     */
    public void getHAVE200TIME(Context con, String type) {

        HttpConnection.getInstance().Post((Activity) con, NetAdapter.DATA.getHAVE200TIME()
                , new HttpConnection.NetWorkCall() {
                    @Override
                    public void Faill(String error, String msg) {
                        ToastUtil.showMessage(error);
                    }

                    @Override
                    public void OnResponse(BaseHttpBean object, String result) {
                        LogUtil.e("获取用户上传200条数据时的时间数据", new Gson().toJson(object));
                        // The typed response is obtained by serialising the generic BaseHttpBean
                        // back to JSON and parsing that text as HAVE200TIMEBean.
                        HAVE200TIMEBean ceshi = new Gson().fromJson(new Gson().toJson(object), HAVE200TIMEBean.class);
                        HAVE200TIMEBean.ObjectBean object1 = ceshi.getObject();

                        // Milliseconds become whole hours by integer division, which truncates. A
                        // gap of 172,800,000 ms gives 172800 s, then 2880 min, then 48 h, so
                        // exactly 48 hours already counts as expired, while 47 h 59 min gives 47
                        // and is still inside the window.
                        long l = (object1.getCurrentTime() - object1.getTwoHundredTime()) / 1000 / 60 / 60;
                        // Data not yet sent: the interpretation path can still open the test data
                        // page. Data already sent: interpretation only reports that the report
                        // went out. The reward logic is the same in both branches.
                        if (!object1.isSendData()) {
                            if (type.equals("奖励")) {
                                // Inside the 48-hour window a claimed award only shows a toast;
                                // otherwise the choice popup opens with the award types from the
                                // last clicked notice.
                                if (l < 48) {
                                    if (object1.isAwardReceive()) {
                                        ToastUtil.showMessage("您已经领取过奖励");
                                    } else {
                                        showPop3(con, getPaperData(awardTypesList));

                                    }
                                } else {
                                    // After 48 hours the platform has already decided. giftMode
                                    // only changes the wording of the notice: awardReceive true
                                    // gives "自动" and false gives "手动".
                                    String giftMode;
                                    if (object1.isAwardReceive()) {
                                        giftMode = "自动";
                                    } else {
                                        giftMode = "手动";
                                    }
                                    // The award code the server records is turned into a label for
                                    // the timeout notice.
                                    String paperName = getPaperTyep(object1.getAwardType());
                                    showPop(con, "48", paperName, giftMode);

                                }
                            }else if (type.equals("解读")){

                                // Inside 24 hours the test data screen opens with the device
                                // serial number from coutBean, which therefore must hold the
                                // clicked notice's data.
                                if (l < 24) {
                                    Log.e("解读数据这里", coutBean.getDeviceSn());
                                    IntentUtils.startSingleActivity(con, TestDataActivity.class, "deviceSn", coutBean.getDeviceSn());
                                } else {
                                    // Past 24 hours only the notice that the platform sent the
                                    // data is shown; the empty strings are unused for the "24"
                                    // case.
                                    showPop(con, "24", "", "");
                                }
                            }

                        } else {

                            // Data already sent, so there is nothing left to interpret.
                            if (type.equals("解读")){

                                ToastUtil.showMessage("已经发送过解读报告");

                            }else if (type.equals("奖励")){
                                // Same 48-hour rule as the not-yet-sent branch: claim check and
                                // choice popup inside the window, notice of the platform's gift
                                // after it.
                                if (l < 48) {
                                    if (object1.isAwardReceive()) {
                                        ToastUtil.showMessage("您已经领取过奖励");
                                    } else {
                                        showPop3(con, getPaperData(awardTypesList));
                                    }


                                } else {

                                    String giftMode;
                                    if (object1.isAwardReceive()) {

                                        giftMode = "自动";
                                    } else {
                                        giftMode = "手动";
                                    }
                                    String paperName = getPaperTyep(object1.getAwardType());
                                    showPop(con, "48", paperName, giftMode);


                                }
                            }

                        }

                    }
                });
    }

    /**
     * Maps each award code to its test strip label, keeping input order; for example [1, 3] gives
     * the blood glucose and uric acid labels. Codes other than 1 to 5 add no entry.
     */
    public List<ChoiceBeanLx> getPaperData(List<Integer> l) {
        List<ChoiceBeanLx> lx = new ArrayList<>();
        Log.e("试纸", new Gson().toJson(l));


        for (int i = 0; i < l.size(); i++) {

            if (l.get(i) == 1) {
                lx.add(new ChoiceBeanLx("血糖试纸"));
            } else if (l.get(i) == 2) {
                lx.add(new ChoiceBeanLx("血酮试纸"));
            } else if (l.get(i) == 3) {
                lx.add(new ChoiceBeanLx("尿酸试纸"));
            } else if (l.get(i) == 4) {
                lx.add(new ChoiceBeanLx("胆固醇试纸"));
            } else if (l.get(i) == 5) {
                lx.add(new ChoiceBeanLx("报告解读"));
            }
        }

        return lx;
    }

    /**
     * Holds the views found once in newView and stored on the view's tag. confirmBg keeps the
     * confirm button's layout background so bindView can restore it after a reused view was greyed
     * out.
     */
    class ViewHolder {
        TextView tv_content;
        TextView tv_todo;
        TextView tv_title;
        RelativeLayout rl_to_see;
        View view_line;
        LinearLayout ll_container;
        ShapeButton btnConfirm;
        Drawable confirmBg;
    }

    /**
     * Same code-to-label table as getPaperData, for a single code. Any code other than 1 to 5
     * leaves the result null.
     */
    public String getPaperTyep(int type) {
        String WHPaper = null;
        if (type == 1) {
            WHPaper = "血糖试纸";
        } else if (type == 2) {
            WHPaper = "血酮试纸";
        } else if (type == 3) {
            WHPaper = "尿酸试纸";
        } else if (type == 4) {
            WHPaper = "胆固醇试纸";
        } else if (type == 5) {
            WHPaper = "报告解读";
        }
        return WHPaper;
    }

    /**
     * 超时提示弹窗
     */

    public void showPop(Context con, String hour, String paperName, String giftMode) {

        // Shows a centred one-button popup. hour "24" shows the data-sent notice, and hour "48"
        // builds the gift notice from giftMode and paperName. Any other hour keeps the layout's
        // own text.
        PopupWindow window = PopWindowUtils.showCENTER((Activity) con, R.layout.pop_one_button);
        TextView tv_txt = window.getContentView().findViewById(R.id.tv_txt);
        if (hour.equals("24")) {
            tv_txt.setText("由于您24小时内没有发送数据给医生，平台已主动为您发送，请注意后期数据解读消息。");
        } else if (hour.equals("48")) {
            tv_txt.setText("由于您48小时内没有选择赠送试纸种类，平台已" + giftMode + "为您赠送" + paperName + "试纸.");
        }
        TextView iKnow = window.getContentView().findViewById(R.id.tv_ok);

        // The only action is closing the popup; nothing is sent.
        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });


    }

    private String deviceSn;

    /**
     * 一次赠送试纸弹窗
     */
    public void showPop3(Context con, List<ChoiceBeanLx> paperData) {

        // Shows a centred popup with the strip labels in a two-column grid. A tap places an order
        // for just that award type with the current dataCount.
        PopupWindow window = PopWindowUtils.showCENTER((Activity) con, R.layout.pop_re_choice);
        RecyclerView recycler_view_question = window.getContentView().findViewById(R.id.recycler_view_question);
        TextView tvTxt = window.getContentView().findViewById(R.id.tv_txt);
        // dataCount here is the value copied from the last clicked notice.
        tvTxt.setText("您已上传" + dataCount + "条健康数据，请选择试 纸赠送种类！以便平台邮寄。");


        ChoiceReAdapter reAdapter = new ChoiceReAdapter(con, paperData);

        recycler_view_question.setLayoutManager(new GridLayoutManager(con, 2));
        recycler_view_question.setAdapter(reAdapter);

        reAdapter.setItemListener(new ChoiceReAdapter.ItemListener() {
            @Override
            public void OnItem(View v, int Position) {
                List<Integer> l = new ArrayList<>();
                // The tapped position is looked up in awardTypesList, which relies on paperData
                // having been built from that list in the same order.
                l.add(awardTypesList.get(Position));
                // The popup closes before the request, so the order's outcome is reported only
                // through getCREATEORDER's toasts.
                window.dismiss();
                getCREATEORDER(con, dataCount, l);

            }

            // Long presses do nothing.
            @Override
            public void OnLongItem(View v, int Position) {

            }
        });

    }

    /**
     * 初始化UI
     */
    @Override
    public View newView(Context context, ViewGroup parent) {
        // Inflates the item without a parent and keeps its child views in a ViewHolder on the tag,
        // which bindView reads back for every reuse.
        ViewHolder holder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_system_message, null);
        holder = new ViewHolder();
        holder.tv_content = view.findViewById(R.id.tv_content);
        holder.tv_todo = view.findViewById(R.id.tv_todo);
        holder.rl_to_see = view.findViewById(R.id.rl_to_see);
        holder.view_line = view.findViewById(R.id.view_line);
        holder.tv_title = view.findViewById(R.id.tv_title);
        holder.ll_container = view.findViewById(R.id.ll_container);
        holder.btnConfirm = view.findViewById(R.id.btnConfirm);
        // The background is read once per inflated view, before bindView can repaint it grey.
        holder.confirmBg = holder.btnConfirm.getBackground();
        view.setTag(holder);
        return view;
    }

    /**
     * 给控件绑定数据
     */
    @Override
    public void bindView(View view, int position, RSystemMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The message text is the default body; the management and face-to-face types replace it
        // below.
        holder.tv_content.setText(content.getContent());
        // The message extra is JSON for a NoticeEntity. That entity's own extra is a JSON object
        // escaped inside a quoted string.
        NoticeEntity entity = BaseApp.mGson.fromJson(content.getExtra(), NoticeEntity.class);
        if (entity != null) {
            Log.e("系统推送消息", "kk" + entity.toString());
        }
        // Views are reused across messages, so each toggled view is hidden here and only the
        // matching type branch shows it again.
        holder.btnConfirm.setVisibility(View.GONE);
        if (!EmptyUtils.isEmpty(entity)) {
            if (!EmptyUtils.isEmpty(entity.getExtra())) {

                // All backslashes are removed, then the first and last characters (the surrounding
                // quotes) are dropped. For example, the text "{\"action\":\"x\"}" with its outer
                // quotes becomes {"action":"x"} before Gson reads it.
                String s1 = entity.getExtra().replaceAll("\\\\", "");
                Log.e("推送数据-->", s1.substring(1, s1.length() - 1));

                coutBean = new Gson().fromJson(s1.substring(1, s1.length() - 1), CoutBean.class);
            }
        }
        holder.btnConfirm.setVisibility(View.GONE);
        holder.rl_to_see.setVisibility(View.GONE);

        holder.view_line.setVisibility(View.GONE);
        holder.tv_title.setVisibility(View.GONE);


        // Most types show the link row and divider with the "立即查看" label. The branches differ only
        // in which of these stay hidden or where the label comes from.
        if (entity != null) {
            if (entity.getType() != null) {
                if (entity.getType().equals("chronic_disease_risk_to_member")) {//慢病风险
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                } else if (entity.getType().equals("coupon_list")) {
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("single_consultation_order_list")) {//单次问诊订单列表
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("buy_single_notify_user")) {//购买单次问诊通知
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("measure_report_analyse")) {//健康检测报告分析
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("doctor_has_provided_interpretation")) {//医生已提供解读
                    // This type keeps the link row hidden but shows the divider.
                    holder.rl_to_see.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("type_is_msg_package")) {//消息套餐
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("buy_service_package_notify_user")) {//购买服务包通知
                    // As with the interpretation notice, the row stays hidden and only the divider
                    // shows.
                    holder.rl_to_see.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("type_is_groupMsg_coupon")) {//组消息优惠券
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("pharmacist_create")) {//药师信息
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("prescription_to_user")) {//处方信息
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("hospital_package_feed_back")) {//医院套餐反馈
                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");
                } else if (entity.getType().equals("management_platform_message")) {
                    if (entity != null) {
                        if (entity.getTargetUrl() != null) {
                            if (!entity.getTargetUrl().equals("")) {
                                holder.rl_to_see.setVisibility(View.VISIBLE);
                                holder.view_line.setVisibility(View.VISIBLE);
                            } else {
                                holder.rl_to_see.setVisibility(View.GONE);
                                holder.view_line.setVisibility(View.GONE);
                            }
                        } else {
                            holder.rl_to_see.setVisibility(View.GONE);
                            holder.view_line.setVisibility(View.GONE);
                        }
                    }
                    holder.tv_title.setText(entity.getTitle());
                    holder.tv_content.setText(entity.getContent());
                    holder.tv_title.setVisibility(View.VISIBLE);
                    holder.tv_todo.setText("查看中奖信息");
                } else if (entity.getType().equals("face_to_face_consultation_notify")) {//面对面问诊
                    // One surrounding quote is stripped from each end if present, and no
                    // backslashes are removed. confirmDate is read as a nested object with date
                    // and time, and that "date time" text is highlighted inside the message body.
                    String extra = entity.getExtra();
                    if (extra.startsWith("\"")) {
                        extra = extra.substring(1);
                    }
                    if (extra.endsWith("\"")) {
                        extra = extra.substring(0, extra.length() - 1);
                    }
                    extra.replace(" ", "");
                    try {
                        JSONObject jsonObject = new JSONObject(extra);
                        String confirmDate1 = jsonObject.getString("confirmDate");
                        ApplyHistoryBean.DateTimeBean booksDateTimeBean = new Gson().fromJson(confirmDate1, ApplyHistoryBean.DateTimeBean.class);
                        String dateTimeString = booksDateTimeBean.getDate() + " " + booksDateTimeBean.getTime();
                        // 0xFFFF3366 is an ARGB colour with full alpha, used for the highlighted
                        // date-time span.
                        SpannableString spannableString = MyUtil.getSpannableString(content.getContent(),dateTimeString,0xFFFF3366);
                        holder.tv_content.setText(spannableString);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    holder.rl_to_see.setVisibility(View.VISIBLE);
                    holder.view_line.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_todo.setText("立即查看");

                } else if (entity.getType().equals("notify_user_create_device_sale_award_order")) {//赠送血糖尿酸相关试纸奖励
                    // The link label comes from the CoutBean action text, and an empty action
                    // hides the row. The same rule applies to the next two notice types.
                    if (!EmptyUtils.isEmpty(coutBean.getAction())) {
                        holder.rl_to_see.setVisibility(View.VISIBLE);
                        holder.tv_todo.setText(coutBean.getAction());
                    } else {
                        holder.rl_to_see.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.GONE);
                    }


                } else if (entity.getType().equals("notify_user_send_data_to_doctor")) {//推送用户解读数据
                    if (!EmptyUtils.isEmpty(coutBean.getAction())) {
                        holder.rl_to_see.setVisibility(View.VISIBLE);
                        holder.tv_todo.setText(coutBean.getAction());
                    } else {
                        holder.rl_to_see.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.GONE);
                    }
                } else if (entity.getType().equals("update_user_address_notify")) {//通知用户修改地址
                    if (!EmptyUtils.isEmpty(coutBean.getAction())) {
                        holder.rl_to_see.setVisibility(View.VISIBLE);
                        holder.tv_todo.setText(coutBean.getAction());
                    } else {
                        holder.rl_to_see.setVisibility(View.GONE);
                        holder.view_line.setVisibility(View.GONE);
                    }

                } else if (entity.getType().equals("recommend_serve_to_member")) {
                    // Only logged here, so the link row stays hidden from the reset; a tap still
                    // opens the recommended service in onItemClick.
                    Log.e("dsq", entity.getTitle());
                } else if (entity.getType().equals("cdp_pre_device_order_to_user")) {
                    // The confirm button appears only when an action is present. The order id is
                    // read from the inner extra after dropping its outer quotes, without the
                    // backslash removal used for coutBean.
                    if (!EmptyUtils.isEmpty(coutBean.getAction())) {
                        holder.btnConfirm.setVisibility(View.VISIBLE);
                        String s1 = entity.getExtra().substring(1, entity.getExtra().length() - 1);
                        try {
                            int id = new JSONObject(s1).getInt("id");
                            // The confirmed state is kept per id in preferences, so a confirmed
                            // order stays grey across rebinds and restarts. When the cache is set,
                            // any listener left from a reused view is cleared; otherwise the
                            // layout's background comes back.
                            boolean booleanHasCache = PreferencesUtil.getBoolean(BaseApp.getApp(), "cdp_pre_device_order_to_user" + id);
                            if (booleanHasCache) {
                                holder.btnConfirm.getShapeDrawableBuilder().setSolidColor(Color.GRAY).intoBackground();
                                holder.btnConfirm.setOnClickListener(null);

                            } else {
                                holder.btnConfirm.setBackground(holder.confirmBg);
                                // A tap shows a progress dialog and calls notifyDeviceOrderReceive
                                // with the id. On success the button greys out, stops responding
                                // and stores the confirmed flag; on error only the dialog closes,
                                // so the button stays active for another try.
                                holder.btnConfirm.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The item's context is cast to Activity for the dialog.
                                        ProgressDialogUtil.showProgressDialog((Activity) view.getContext());
                                        HomeApiHelper.INSTANCE.notifyDeviceOrderReceive(id).subscribe(new DisposableObserver<Object>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                ProgressDialogUtil.closeProgressDialog();

                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                ProgressDialogUtil.closeProgressDialog();
                                                ToastUtil.showMessage("已确认，请按时前往");
                                                holder.btnConfirm.getShapeDrawableBuilder().setSolidColor(Color.GRAY).intoBackground();
                                                holder.btnConfirm.setOnClickListener(null);
                                                holder.btnConfirm.setClickable(false);
                                                PreferencesUtil.putBoolean(BaseApp.getApp(),
                                                        "cdp_pre_device_order_to_user" + id, true);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        holder.btnConfirm.setVisibility(View.GONE);
                    }
                } else {
                    holder.rl_to_see.setVisibility(View.GONE);
                    holder.view_line.setVisibility(View.GONE);
                }
            } else {
                holder.rl_to_see.setVisibility(View.GONE);
                holder.view_line.setVisibility(View.GONE);
                holder.tv_title.setVisibility(View.GONE);
                holder.tv_todo.setText("立即查看");
            }


        } else {
            holder.rl_to_see.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            holder.tv_title.setVisibility(View.GONE);
            holder.tv_todo.setText("立即查看");
        }
    }

    /**
     * 信息摘要展示
     */
    @Override
    public Spannable getContentSummary(RSystemMessage data) {
        // Gives the text shown in the conversation list: the message content, or null when the
        // message or its content is empty. Any exception is printed and also yields null.
        try {
            if (!EmptyUtils.isEmpty(data) && !EmptyUtils.isEmpty(data.getContent())) {
                return new SpannableString(data.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 点击事件
     */
    @Override
    public void onItemClick(View view, int position, RSystemMessage content, UIMessage message) {
        Log.e("点击推送数据", new Gson().toJson(content.getExtra()));
        Context con = view.getContext();
        // This parses the same way as bindView. A null data or a null type ends the click before
        // the type checks below.
        NoticeEntity data = BaseApp.mGson.fromJson(content.getExtra(), NoticeEntity.class);
        // Same inner parse as bindView. A parsed CoutBean also supplies dataCount, awardTypesList
        // and choice, which the reward flows below read from the fields.
        if (!EmptyUtils.isEmpty(data)) {
            if (!EmptyUtils.isEmpty(data.getExtra())) {
                String s1 = data.getExtra().replaceAll("\\\\", "");

                Log.e("点击推送数据4", s1.substring(1, s1.length() - 1));

                coutBean = new Gson().fromJson(s1.substring(1, s1.length() - 1), CoutBean.class);
                // A null parse result leaves those three fields as the previous click set them.
                if (coutBean != null) {
                    dataCount = coutBean.getDataCount();
                    awardTypesList = coutBean.getAwardTypes();
                    choice = coutBean.isChoice();
                }

            }
        }
        if (data != null) {
            if (data.getType() != null) {
                Log.d("getmsg", data.getType());
            }
        }
        if (!(data == null)) {
            if (data.getType() == null) {

            }
        }
        if (data == null || data.getType() == null) {
            return;
        }


        // Each type leads to its own screen or flow; a type without a branch, or with an empty
        // branch, does nothing on tap.
        if (data.getType().equals("chronic_disease_risk_to_member")) {//慢病风险

            OrderListActivity.Companion.start(con, 1, 0, 0);
        } else if (data.getType().equals("health_check_package_no_use_to_user")) {


        } else if (data.getType().equals("cdp_share_order_to_user")) {
            DiseaseManageUserActivity.Companion.start(con);


        } else if (data.getType().equals("coupon_list")) {
            con.startActivity(new Intent(con, Coupon2Aty.class));
        } else if (data.getType().equals("single_consultation_order_list")) {
            con.startActivity(new Intent(con, UserOrderActivity.class).putExtra("index", 1));
        } else if (data.getType().equals("buy_single_notify_user")) {
            con.startActivity(new Intent(con, UserOrderActivity.class).putExtra("index", 1));
        } else if (data.getType().equals("measure_report_analyse")) {

            con.startActivity(new Intent(con, TestPresDataActivity.class));
        } else if (data.getType().equals("prescription_to_user")) {

            String s1 = data.getExtra().substring(1, data.getExtra().length() - 1);
            Gson gson = new Gson();
            RecommdServiceExtra extra = gson.fromJson(s1, RecommdServiceExtra.class);

            // Opens the audit records for the signed-in member, whose id is passed as a string.
            Intent intent = new Intent(con, AuditRecordsActivity.class);
            intent.putExtra("memberId", UserInfoConfig.instance().getId() + "");
            con.startActivity(intent);
        } else if (data.getType().equals("doctor_has_provided_interpretation")) {

        } else if (data.getType().equals("pharmacist_create")) {

            con.startActivity(new Intent(con, MyPrescriptionActivity.class));
        } else if (data.getType().equals("type_is_msg_package")) {

            ////////////////////套餐//////////////////////////
            String rep = data.getExtra();
            // The inner JSON has its outer quotes stripped, and the package page opens only when
            // studioId is non-empty. JSONException is caught, but Integer.parseInt throws
            // NumberFormatException for non-numeric ids, which this catch does not cover.
            if (rep.startsWith("\"")) {
                rep = rep.substring(1);
            }
            if (rep.endsWith("\"")) {
                rep = rep.substring(0, rep.length() - 1);
            }
            rep.replace(" ", "");
            try {
                JSONObject jsonObject = new JSONObject(rep);
                String studioId =
                        jsonObject.getString("studioId");
                String doctorId =
                        jsonObject.getString("doctorId");
                if (!(studioId == null) && !studioId.equals("")) {
                    Intent intent = new Intent(view.getContext(), PackageDetailAty.class);
                    intent.putExtra("StudioId", Integer.parseInt(studioId));
                    intent.putExtra("DoctorId", Integer.parseInt(doctorId));
                    view.getContext().startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (data.getType().equals("buy_service_package_notify_user")) {

            con.startActivity(new Intent(con, UserOrderActivity.class).putExtra("index", 0));
        } else if (data.getType().equals("type_is_groupMsg_coupon")) {

            // Opens the coupon screen through its ARouter path with isMain set to true.
            ARouter.getInstance()
                    .build("/user/mine/my_coupon_activity")
                    .withBoolean("isMain", true)
                    .navigation();
        } else if (data.getType().equals("management_platform_message")) {
            if (data != null) {
                if (data.getTargetUrl() != null) {
                    if (!data.getTargetUrl().equals("")) {
                        // Opens the link page with an empty title and the notice's target URL.
                        ARouter.getInstance().build("/user/home/user/link")
                                .withString("title", "")
                                .withString("url", data.getTargetUrl()).withInt("id", 1)
                                .navigation();
                    }
                }
            }
        } else if (data.getType().equals("notify_user_create_device_sale_award_order")) {
            Log.e("点击这里1", choice + "");
            // With choice set, the timed reward flow decides between the popup and the notice.
            // Without it, all award types are ordered at once, unless the body mentions shipping
            // ("发货") or is empty.
            if (choice) {

                getHAVE200TIME(con, "奖励");
            } else {

                if (!EmptyUtils.isEmpty(data.getContent())) {
                    if (!data.getContent().contains("发货")) {

                        getCREATEORDER(con, dataCount, awardTypesList);
                    }
                }

            }


        } else if (data.getType().equals("notify_user_send_data_to_doctor")) {//推送用户解读数据
            // The interpretation flow starts only for a non-empty body without the shipping word.
            if (!EmptyUtils.isEmpty(data.getContent())) {
                if (!data.getContent().contains("发货")) {

                    getHAVE200TIME(con, "解读");
                }
            }
        } else if (data.getType().equals("update_user_address_notify")) {
            loadFamily(con);
        } else if (data.getType().equals("recommend_serve_to_member")) {
            // ///////////////////////服务推荐///////////////////////////////
            String rep = data.getExtra();
            // The outer quotes are dropped without removing backslashes before the extra is parsed
            // as a RecommdServiceExtra.
            String a = rep.substring(1, rep.length() - 1);
            Log.e("dsq", a);
            Gson gson = new Gson();
            RecommdServiceExtra extra = gson.fromJson(a, RecommdServiceExtra.class);
            Log.e("dsq", extra.getType() + " " + extra.getServeId() + " " + extra.getPushDoctorId());
            // A missing serveId or hospitalId becomes 0, so the pages below always receive a
            // number.
            int serveId = extra.getServeId() != null ? extra.getServeId() : 0;
            int hospitalId = extra.getHospitalId() != null ? extra.getHospitalId() : 0;
            // Service types 1 to 6 each open a different detail page with the service id and the
            // recommending doctor's id; any other value opens nothing.
            switch (extra.getType()) {
                case 1:
                    Intent intent = new Intent(con, RsDetailAty.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("flag", 0);
                    intent.putExtra("id", Long.valueOf(serveId));
                    intent.putExtra("pushDoctorId", extra.getPushDoctorId());
                    con.startActivity(intent);
                    break;
                case 2: {
                    // The detail page expects a full bean, so only the nested dto's id and
                    // hospital id are filled in from the push.
                    HhcAnd100Bean mData = new HhcAnd100Bean();
                    Hhc100Bean bean = new Hhc100Bean();
                    Hhc100Bean.PhysicalExaminationBusinessHospitalDto dto = new Hhc100Bean.PhysicalExaminationBusinessHospitalDto();
                    dto.setId(Long.valueOf(serveId));
                    dto.setHospitalId(Long.valueOf(hospitalId));
                    bean.setPhysicalExaminationBusinessHospitalDto(dto);
                    mData.setBean100(bean);
                    Intent intent1 = new Intent(con, Hhc100DetailAty.class);
                    intent1.putExtra("bean", mData);
                    intent1.putExtra("type", 2);
                    intent1.putExtra("pushDoctorId", extra.getPushDoctorId());
                    con.startActivity(intent1);
                }
                break;
                case 3: {
                    // The mixed health check page gets a bean whose only filled field is the
                    // service id.
                    HhcAnd100Bean mData = new HhcAnd100Bean();
                    HospitalHealthCheckBean hhcb = new HospitalHealthCheckBean();
                    hhcb.setId(serveId);
                    mData.setBeanhhc(hhcb);
                    Intent intent2 = new Intent(con, HhcMixMatchDetail2Aty.class);
                    intent2.putExtra("bean", mData);
                    intent2.putExtra("type", 3);
                    intent2.putExtra("pushDoctorId", extra.getPushDoctorId());
                    con.startActivity(intent2);
                }
                break;
                case 4:
                    // Unlike the message-package branch, this launch also passes HospitalId and
                    // uses the pushing doctor's id as DoctorId, with DiseaseId 0.
                    Intent intent3 = new Intent(con, PackageDetailAty.class);
                    intent3.putExtra("HospitalId", hospitalId);
                    intent3.putExtra("StudioId", serveId);
                    intent3.putExtra("DoctorId", extra.getPushDoctorId());
                    intent3.putExtra("DiseaseId", 0);
                    intent3.putExtra("pushDoctorId", extra.getPushDoctorId());
                    con.startActivity(intent3);
                    break;
                case 5:
                    // The quick consultation bean gets the service id and a fixed display name;
                    // the hospital id goes separately as a long.
                    QuickConsultationBean quickConsultationBean = new QuickConsultationBean();
                    quickConsultationBean.setId(Long.valueOf(serveId));
                    quickConsultationBean.setName("门诊快诊服务");
                    Intent intent4 = new Intent(con, QuickDiagnosisDetailAty.class);
                    intent4.putExtra("bean", quickConsultationBean);
                    intent4.putExtra("hospitalId", Long.valueOf(hospitalId));
                    intent4.putExtra("pushDoctorId", extra.getPushDoctorId());
                    con.startActivity(intent4);
                    break;
                case 6:
                    // The web service page takes both ids as strings.
                    Intent intent5 = new Intent(con, ServiceFunctionWebActivity.class);
                    intent5.putExtra("id", String.valueOf(serveId));
                    intent5.putExtra("pushDoctorId", String.valueOf(extra.getPushDoctorId()));
                    con.startActivity(intent5);
                    break;
            }
        } else if (data.getType().equals("hospital_package_feed_back")) {

            // Outer quotes are stripped before the type and the hospital package order id are read
            // as longs for the apply history page. A missing key throws JSONException, which is
            // caught and logged, and no page opens.
            String rep = data.getExtra();
            if (rep.startsWith("\"")) {
                rep = rep.substring(1);
            }
            if (rep.endsWith("\"")) {
                rep = rep.substring(0, rep.length() - 1);
            }
            rep.replace(" ", "");
            try {
                JSONObject jsonObject = new JSONObject(rep);
                long type =
                        jsonObject.getLong("type");
                long hospitalPackageOrderId =
                        jsonObject.getLong("hospitalPackageOrderId");
                Intent intent = new Intent(view.getContext(), FuApplyHistoryAty.class);
                intent.putExtra("itemType", type);
                intent.putExtra("detailBeanId", hospitalPackageOrderId);
                view.getContext().startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (data.getType().equals("face_to_face_consultation_notify")) {//面对面问诊预约单
            // Same parsing and target as the hospital package feedback branch, so this appointment
            // also opens in the apply history page.
            String rep = data.getExtra();
            if (rep.startsWith("\"")) {
                rep = rep.substring(1);
            }
            if (rep.endsWith("\"")) {
                rep = rep.substring(0, rep.length() - 1);
            }
            rep.replace(" ", "");
            try {
                JSONObject jsonObject = new JSONObject(rep);
                long type = jsonObject.getLong("type");
                long hospitalPackageOrderId = jsonObject.getLong("hospitalPackageOrderId");
                Intent intent = new Intent(view.getContext(), FuApplyHistoryAty.class);
                intent.putExtra("itemType", type);
                intent.putExtra("detailBeanId", hospitalPackageOrderId);
                view.getContext().startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
