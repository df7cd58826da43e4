/*
 * Builds HTTP requests for a health app's backend: member management, reading histories per
 * metric, device uploads, self-test papers, image reports, a separate urine-test service and
 * invitation records. Nearly every factory fills a HashMap with the current user id, the token and
 * fixed userType and langType values taken from the HealthDataInjector singleton. It then adds its
 * own fields and passes the map, with a path from getUrl or getNiaoUrl, to Handler_Http, returning
 * the Request that comes back. Only deleteMembers, uploadMembers and the two private
 * uploadImageMembers overloads enqueue calls themselves. uploadMembers chains three steps: it
 * saves the member, uploads the head-image file, then stores the image URL. Many factories call
 * getCurrentMember().getId(), so they depend on a current member being set.
 */
package com.norravex.business.health;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.norravex.business.health.device.NiaoConfig;
import com.norravex.business.health.device.activity.bean.ManualRecordBean;
import com.norravex.business.health.entity.DieaseBean;
import com.norravex.business.health.entity.EditDeviceBean;
import com.norravex.common.MemberConfig;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.BodyFatBean;
import com.norravex.entity.BreatheHomeBean;
import com.norravex.entity.DeviceAltBean;
import com.norravex.entity.DeviceBloodPressureDataBean;
import com.norravex.entity.DeviceBloodRoutineBean;
import com.norravex.entity.DeviceBloodSugarDataBean;
import com.norravex.entity.DeviceElectrolyteBean;
import com.norravex.entity.DevicePainBean;
import com.norravex.entity.DeviceRenalFunctionBean;
import com.norravex.entity.DeviceRoutineUrineTestBean;
import com.norravex.entity.DeviceTkEcgBean;
import com.norravex.entity.HealthSelfTestBean;
import com.norravex.entity.HeartRateBean;
import com.norravex.entity.MemberBean;
import com.norravex.entity.OxygenBean;
import com.norravex.entity.VideoBean;
import com.norravex.entity.WeightBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.http.progress.ProgressRequestListener;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CostomVerifyUtils;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.PreferencesUtil;
import com.norravex.kits.utils.ReadMapUtils;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.net.RetrofitManager;
import com.norravex.uitls.BitmapUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.utils.lx.FileUtilsLx;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * Static request factories only: the class holds no instance state, and its one static field is
 * the base URL of the urine-test service. Nested classes group the factories by area: members,
 * uploaded files and reports, device readings, latest single readings, the urine-test service and
 * invitations. All of them except NEW implement a matching HealthNetConfig sub-interface.
 */
public class HealthHealthNetAdapter implements HealthNetConfig {


    /**
     * Base for every getNiaoUrl path. It is the ixrarel.server system property if that is set,
     * otherwise the built-in default host, with the sdk/ segment appended. As a static initializer
     * it is read once when the class loads, so setting the property afterwards does not change the
     * URL. The property value must end with a slash for the concatenation to form a proper path.
     */
    static String NIAO_URL = System.getProperty("ixrarel.server", "https://open.alvorio.cn/") + "sdk/";

    /**
     * Enqueues the deletion built by MEMBERS.delByList and handles the reply itself, so the caller
     * gets no result back. The only feedback is a toast. The callback closes the
     * ProgressDialogUtil dialog on every reply, so a dialog opened before the call is dismissed
     * whether the delete succeeds or fails.
     */
    public static synchronized void deleteMembers(MemberBean member) {
        Handler_Http.enqueue(MEMBERS.delByList(member), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    ToastUtil.showMessage("删除成功");
                    // The member list is reloaded through MemberConfig only after the server
                    // reports success. A failed delete triggers no reload and shows the server's
                    // info message instead.
                    MemberConfig.getMembers();
                } else
                    ToastUtil.showMessage(response.getInfo());
            }
        });
    }

    // 血压
    public static Request getPressureList(String startTime, String endTime, int pageSize, int pageIndex) {
        // Pages through blood-pressure readings of the current member. The time bounds use
        // snake_case keys, and pageSize and pageIndex are passed through unchanged with no range
        // check here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("userType", 3);
        map.put("langType", 0);
        // Both bounds must be non-null for either to be sent. Passing null for only one of them
        // gives a request with no time range at all, not a half-open range.
        if (startTime != null && endTime != null) {
            map.put("start_time", startTime);
            map.put("end_time", endTime);
        }
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        return Handler_Http.getJsonRequest(getUrl("bPressure/getPageAPP"), "获取血压数据", map);
    }

    // 血糖
    public static Request getSugarList(String startTime, String endTime, int pageSize, int pageIndex, int remark) {
        // Same shape as getPressureList, except that the time keys are camelCase startTime and
        // endTime and remark acts as an optional filter with -1 meaning absent. For example,
        // remark 2 adds remark=2 to the map, while remark -1 leaves the key out.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("userType", 3);
        map.put("langType", 0);
        if (startTime != null && endTime != null) {
            map.put("startTime", startTime);
            map.put("endTime", endTime);
        }
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        if (remark != -1)
            map.put("remark", remark);
        return Handler_Http.getJsonRequest(getUrl("bsugar/getPageAPP"), "获取血糖数据", map);
    }

    // 体重数据
    public static Request getWeightList(String startTime, String endTime) {
        // Weight, heart-rate and oxygen queries carry no pageSize or pageIndex and always put
        // startTime and endTime. Null arguments therefore become null map values instead of
        // missing keys.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return Handler_Http.getJsonRequest(getUrl("weight/getPageAPP"), "体重  月数据", map);
    }

    // 心率数据
    public static Request getHeartRateList(String startTime, String endTime) {
        // Heart-rate history with the same keys as getWeightList; only the path and the label
        // differ.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return Handler_Http.getJsonRequest(getUrl("heartRate/getPageAPP"), "心率 月数据", map);
    }

    // 血氧数据
    public static Request getOxygenList(String startTime, String endTime) {
        // Blood-oxygen history with the same keys as getWeightList; NEW.getOxygenList builds an
        // equivalent map for the same path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return Handler_Http.getJsonRequest(getUrl("bloodOxygen/getPageAPP"), "血氧 月数据", map);
    }

    // 尿常规
    public static Request getUrineList(String startTime, String endTime, int pageSize, int pageIndex) {
        // The lab-style lists (urine, blood, electrolyte, renal, liver, ECG, pain) share one
        // layout. The user id is sent twice, as userId and id, the time bounds always go in under
        // snake_case keys even when null, and paging is passed through unchanged. Only the path
        // and the label differ.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("langType", 0);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        return Handler_Http.getJsonRequest(getUrl("urine/getPageAPP"), "获取尿常規数据", map);
    }


    // 血常规
    public static Request getBloddList(String startTime, String endTime, int pageSize, int pageIndex) {
        // Blood routine results, with the same parameters as getUrineList under the blood path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("langType", 0);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        return Handler_Http.getJsonRequest(getUrl("blood/getPageAPP"), "获取血常規数据", map);
    }

    // 电解质
    public static Request getElectrolyteList(String startTime, String endTime, int pageSize, int pageIndex) {
        // Electrolyte results, with the same parameters as getUrineList under the electrolyte
        // path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("langType", 0);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        return Handler_Http.getJsonRequest(getUrl("electrolyte/getPageAPP"), "获取电解质数据", map);
    }

    // 肾功能
    public static Request getRenalList(String startTime, String endTime, int pageSize, int pageIndex) {
        // Renal-function results, with the same parameters as getUrineList under the renal path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("langType", 0);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        return Handler_Http.getJsonRequest(getUrl("renal/getPageAPP"), "获取肾功能数据", map);
    }

    // 肝功能
    public static Request getAltList(String startTime, String endTime, int pageSize, int pageIndex) {
        // Liver-function results, with the same parameters as getUrineList under the liver path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("langType", 0);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        return Handler_Http.getJsonRequest(getUrl("liver/getPageAPP"), "获取肝功能数据", map);
    }

    // 太控心电仪
    public static Request getEcgList(String startTime, String endTime, int pageSize, int pageIndex) {
        // ECG results, with the same parameters as getUrineList under the ecg path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("langType", 0);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        return Handler_Http.getJsonRequest(getUrl("ecg/getPageAPP"), "获取太控心电仪数据", map);
    }

    // 糖尿病 尿酸 胆固醇
    public static Request getListSugarUrineChol(int type, String startTime,
                                                String endTime) {
        // Reads records of the combined sugar, uric-acid and cholesterol device for the current
        // member. type is passed through unchanged, the times use snake_case keys and are always
        // put, and no paging keys are sent.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("userType", 3);
        map.put("type", type);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        return Handler_Http.getJsonRequest(getUrl("SugarUrineChol/getPageAPP"), "获取三合一设备月数据", map);

    }

    // 疼痛等级
    public static Request getPainList(String startTime, String endTime, int pageSize, int pageIndex) {
        // Pain-level results, with the same parameters as getUrineList under the pain path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("langType", 0);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        return Handler_Http.getJsonRequest(getUrl("pain/getPageAPP"), "获取疼痛等级数据", map);
    }

    public static Request getBodyFatList(String startTime, String endTime) {
        // Sent without userId: the member is identified only by memberId together with the token.
        // The time keys follow the camelCase, both-or-neither rule of getSugarList, and the path
        // is fat/getList rather than a getPageAPP path.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("userType", 3);
        map.put("langType", 0);
        if (startTime != null && endTime != null) {
            map.put("startTime", startTime);
            map.put("endTime", endTime);
        }
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        return Handler_Http.getJsonRequest(getUrl("fat/getList"), "获取体脂数据", map);
    }

    // 肺功能 月数据
    public static Request getBreatheList(String startTime, String endTime) {
        // Lung-function list under the lung path, with snake_case times that are always put and no
        // paging. Compare DEVICE.getBreatheList, which queries breathRecord with paging.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
        map.put("token", HealthDataInjector.getInstance().getCurrentToken());
        map.put("userType", 3);
        map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        return Handler_Http.getJsonRequest(getUrl("lung/getPageAPP"), "肺功能 月数据", map);

    }


    /**
     * Prefixes a path with NIAO_URL rather than the main server base. For example,
     * getNiaoUrl("v1/sms/opencode") yields NIAO_URL followed by v1/sms/opencode, with no cat/
     * segment and, unlike getUrl, no logging.
     */
    static String getNiaoUrl(String api) {
        return NIAO_URL + api;
    }

    /**
     * 上传会员信息
     *
     * @param member   成员信息
     * @param upload   成功后是否上传头像
     * @param type     成员列表中的下标，-1 时不带创建者
     * @param callback 上传成功后的回调，可为 null
     */
    public static void uploadMembers(MemberBean member, boolean upload, int type,
                                     boolean isIdentify,
                                     Action callback) {
        // Without a network connection the method returns at once. Nothing is enqueued, the
        // callback never runs, no toast is shown, and a progress dialog opened by the caller stays
        // up, since only the response handler closes it.
        if (!NetworkUtil.haveNetwork(BaseApp.getApp())) {
            return;
        }
        Handler_Http.enqueue(MEMBERS.uploadInfo(member, type, isIdentify), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    if (callback != null) {
                        // The callback runs before the image upload. Any exception it throws is
                        // caught and printed, so it cannot stop the head-image upload that
                        // follows.
                        try {
                            callback.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The image step runs only after a successful save. A failed save shows the
                    // server message as a long toast and skips the image step entirely.
                    if (upload)
                        uploadImageMembers(member);
                } else
                    Toast.makeText(BaseApp.getApp(), response.getInfo(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private static void uploadImageMembers(MemberBean member) {
        List<File> files = new ArrayList<>();
        // A file is produced only when the head image value is non-blank and
        // CostomVerifyUtils.checkHttp returns false for it. A blank value, or one for which
        // checkHttp returns true, leaves the list empty, and the method returns before any request
        // is built.
        if (!CustomTextUtils.isBlank(member.getHeadImageUrl()) && !CostomVerifyUtils.checkHttp(member.getHeadImageUrl()))
            files.add(BitmapUtil.saveFile(member.getHeadImageUrl()));
        if (files.size() == 0)
            return;

        // Uploads through DATA.upload into the memberBase folder. The list holds at most one file
        // here, so that file is keyed file00.
        Handler_Http.enqueue(DATA.upload(files, "memberBase"), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    List<String> urls = response.getList(String.class);
                    // The first returned URL is taken as the member's image. urls.get(0) requires
                    // the returned list to hold at least one entry, and any further URLs are
                    // ignored.
                    uploadImageMembers(member, urls.get(0));
                } else
                    ToastUtil.showMessage(response.getInfo());
            }
        });
    }

    private static void uploadImageMembers(MemberBean member, String url) {
        // Second request of the chain. The numeric member id is turned into a string by
        // concatenation before it goes into the map as memberId.
        Handler_Http.enqueue(MEMBERS.updateMembersImg(member.getId() + "", url), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()) {
                    // On success the reply data is parsed with fastjson, and the headImageUrl it
                    // contains is written back into the same MemberBean. The caller's object then
                    // holds the server-side value instead of the local path it started with.
                    JSONObject jsonObject = JSON.parseObject(response.getData());
                    member.setHeadImageUrl(jsonObject.getString("headImageUrl"));
                }
                else
                    ToastUtil.showMessage(response.getInfo());
            }
        });
    }

    private static String getUrl(String url) {
        // Each URL that is built is logged at error level under a fixed tag before it is returned.
        // Every factory that uses getUrl therefore leaves one log line per request it builds.
        Log.e("请求路径",RetrofitManager.getBaseUrl() + "cat/"+url);
        // Paths sit under the cat/ segment of RetrofitManager's base URL. For example,
        // getUrl("fat/getList") gives the base followed by cat/fat/getList, so the base must end
        // with a slash.
        return RetrofitManager.getBaseUrl() + "cat/" + url;
    }

    /**
     * Requests for the member list, head image, saving and deleting members. Within this class,
     * uploadInfo, delByList and updateMembersImg are used by uploadMembers, deleteMembers and
     * uploadImageMembers respectively.
     */
    public static class MEMBERS implements HealthNetConfig.MEMBERS_URL {
        public static Request getList() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            // loginId repeats the current user id, so the list is requested for the logged-in
            // account itself.
            map.put("loginId", HealthDataInjector.getInstance().getCurrentUserId());
            return Handler_Http.getJsonRequest(getUrl("member/getList"), "获取会员", map);
        }

        public static Request updateMembersImg(String memberId, String headImageUrl) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("memberId", memberId);
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("headImageUrl", headImageUrl);
            map.put("userType", 3);
            return Handler_Http.getJsonRequest(getUrl("member/updateImage"), "更新会员头像", map);
        }

        public static Request uploadInfo(MemberBean member, int type,
                                         boolean isIdentify) {

            // The single member is wrapped in a one-element list, so jsonData carries an array
            // that holds just this member.
            List<MemberBean> temMembers = new ArrayList<>();
            temMembers.add(member);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            // doctorId, set to the current user id, is added only outside the user app. Inside the
            // user app the creator id may be added instead, under the rule described below.
            if (!BaseApp.isUserApp())
                map.put("doctorId", HealthDataInjector.getInstance().getCurrentUserId());
            // type is an index into UserMemberConfig.getAllMemberList(), whose entries are
            // CreateListBeans. A type of -1 sends no createrId. The index must be valid for that
            // list whenever it is not -1.
            if (type != -1 && BaseApp.isUserApp())
                map.put("createrId", UserMemberConfig.getAllMemberList().get(type).getCreaterId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("jsonData", temMembers);
            // checkCode is copied from the member and put into the map even when it is null.
            map.put("checkCode", member.getCheckCode());
            ReadMapUtils.readMap(map);
            // The endpoint is chosen as follows: the user app with isIdentify uses
            // member/saveInfo, the user app without it uses member/uploadInfo, and any other app
            // uses doctorMember/addMember whatever isIdentify is.
            return Handler_Http.getJsonRequest(getUrl((BaseApp.isUserApp()) ? (isIdentify ? "member/saveInfo" : "member/uploadInfo") :
                    "doctorMember/addMember"), "上传会员", map);
        }

        /**
         * Only one memberId is sent, taken from the member passed in, together with the usual user
         * id and token.
         */
        public static Request delByList(MemberBean member) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("memberId", member.getId());
            return Handler_Http.getJsonRequest(getUrl("member/delByList"), "删除会员", map);
        }
    }

    /**
     * File upload, self-test papers and the create, list and delete requests for image reports.
     * upload goes through getUploadRequest; the other methods use getJsonRequest.
     */
    public static class DATA implements HealthNetConfig.DATA_URL {
        public static Request upload(List<File> files, String folderName) {
            HashMap<String, Object> map = new HashMap<>();
            // Each file is keyed by its index written twice. Index 0 gives file00, 1 gives file11
            // and 12 gives file1212. Equal strings need equal halves, so the keys stay distinct
            // for a list of any size.
            for (int i = 0; i < files.size(); i++)
                map.put("file" + i + i, files.get(i));
            map.put("folderName", folderName);
            map.put("desType", 1);
            // The progress listener has an empty body, so upload progress is not reported
            // anywhere.
            return Handler_Http.getUploadRequest(getUrl("attacheInfo/upPicture"), "视频随访-拍照",
                    map, new ProgressRequestListener() {
                        @Override
                        public void onRequestProgress(long bytesWritten, long contentLength) {

                        }
                    });
        }

        public static Request getSelfTestPageApp(int startView) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            // Only page 0 with size 100 is ever requested from here. The startView argument is
            // sent under the key targerId.
            map.put("pageSize", 100);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageIndex", 0);
            map.put("targerId", startView);
            return Handler_Http.getJsonRequest(getUrl("paper/getSelfTestPageApp"), "获取自测题列表", map);
        }

        public static Request saveSelfTest(List<HealthSelfTestBean.Answer> answers) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("langType", 0);
            map.put("userType", 3);
            // The answers are serialized to a JSON string with BaseApp.mGson before they go in the
            // map. Unlike the list-valued jsonData fields elsewhere, the map value here is
            // therefore a string, not a list.
            map.put("jsonData", BaseApp.mGson.toJson(answers));
            return Handler_Http.getJsonRequest(getUrl("paperAnswer/saveSelfTest"), "提交自测答案", map);
        }

        public static Request getVideoList(String memberId, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("langType", 0);
            map.put("pageSize", pageSize);
            map.put("memberId", memberId);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("imageReport/getPageAPP"), "获取影像报告列表", map);
        }

        public static Request saveVideo(String memberId, VideoBean video, String path) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", memberId);
            map.put("langType", 0);
            // An id of 0 marks a new report, so the id key is left out. Any other id is sent with
            // the request.
            if (video.id != 0)
                map.put("id", video.id);
            map.put("name", video.name);
            map.put("reportContent", video.reportContent);
            map.put("examTime", video.examTime);
            // The path argument is sent as examImage1, the only image field this request fills.
            map.put("examImage1", path);
            return Handler_Http.getJsonRequest(getUrl("imageReport/saveInfo"), "获取影像报告列表", map);
        }

        public static Request deleteVideo(int id) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("langType", 0);
            map.put("id", id);
            return Handler_Http.getJsonRequest(getUrl("imageReport/delAPP"), "删除影像报告", map);
        }

    }

    /**
     * Device binding, the upload calls for each lab metric, and a second set of paged list
     * queries. Several list methods here mirror the top-level ones of the same name, some with an
     * extra memberNumber key.
     */
    public static class DEVICE implements HealthNetConfig.DEVICE_URL {
        public static Request addDevice(String memberId, List<EditDeviceBean> ds) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            if (BaseApp.isUserApp()) {
                // In the user app, userId is not the current user. It is the creator id of the
                // member entry at the index stored under user_member_houser_index, and that stored
                // index must be valid for UserMemberConfig.getAllMemberList(), or get(index)
                // throws.
                int index = PreferencesUtil.getInt(BaseApp.getApp(), "user_member_houser_index");
                map.put("userId", UserMemberConfig.getAllMemberList().get(index).getCreaterId());
            } else
                map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            // The device list goes in under data, not jsonData, and memberId comes from the
            // argument rather than from the current member.
            map.put("data", ds);
            map.put("userType", 3);
            map.put("memberId", memberId);
            return Handler_Http.getJsonRequest(getUrl("userDevice/addDevice"), "保存用户与设备关联", map);
        }

        /**
         * Sent with only the token, userType and the current member id: no userId and no langType.
         */
        public static Request getRencentBodyFata() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            return Handler_Http.getJsonRequest(getUrl("/fat/getOneByNew"), "上传体脂数据", map);
        }

        public static Request setSugarList(List<DeviceBloodSugarDataBean> datas, boolean isDoctor) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("jsonData", datas);
            map.put("userType", 3);
            // The URL starts as bsugar/saveInfo and changes only for a non-doctor call in a
            // non-user app whose logged-in doctor has isEnter 1. Traced: isDoctor true gives
            // saveInfo. isDoctor false in the user app gives saveInfo. isDoctor false in another
            // app with isEnter 1 gives addBlood plus doctorId. isEnter of any other value gives
            // saveInfo.
            String urls = getUrl("bsugar/saveInfo");
            if (!isDoctor) {
                if (BaseApp.isUserApp())
                    urls = getUrl("bsugar/saveInfo");
                else {
                    if (HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() == 1) {
                        urls = getUrl("bsugar/addBlood");
                        // doctorId comes from the open-order doctor, not the logged-in one, and is
                        // turned into a string by concatenation. getOpenOrderDocter() must return
                        // a doctor on this branch, or getId() fails.
                        map.put("doctorId", "" + HealthDataInjector.getInstance().getOpenOrderDocter().getId());
                    } else
                        urls = getUrl("bsugar/saveInfo");
                }
            }

            return Handler_Http.getJsonRequest(urls, "上传血糖数据", map);
        }

        public static Request setPressureList(List<DeviceBloodPressureDataBean> datas) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            // The readings list goes in unchanged as jsonData; nothing here checks whether it is
            // empty.
            map.put("jsonData", datas);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("userType", 3);
            return Handler_Http.getJsonRequest(getUrl("bPressure/saveInfo"), "上传血压数据", map);
        }

        public static Request uploadUrine(DeviceRoutineUrineTestBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            // detected_time is the device clock in epoch milliseconds at the moment the request is
            // built, not a time carried by the bean. A request built later therefore records a
            // later time.
            map.put("detected_time", System.currentTimeMillis());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            // Each urine field is copied from the bean through its getter under the same
            // snake_case name. No value is checked or converted here.
            map.put("occult_blood", bean.getOccult_blood());
            map.put("grape_acid", bean.getGrape_acid());
            map.put("specific_gravity", bean.getSpecific_gravity());
            map.put("urinary_calculus", bean.getUrinary_calculus());
            map.put("ketone", bean.getKetone());
            map.put("nitrite", bean.getNitrite());
            map.put("protein", bean.getProtein());
            map.put("ph", bean.getPh());
            map.put("bilirubin", bean.getBilirubin());
            map.put("wbc", bean.getWbc());
            map.put("ascorbic_acid", bean.getAscorbic_acid());
            return Handler_Http.getJsonRequest(getUrl("urine/saveInfo"), "上传尿常规数据", map);
        }

        public static Request uploadBlood(DeviceBloodRoutineBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("detected_time", System.currentTimeMillis());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            // Only hgb, wbc and plt are sent for a blood routine test; detected_time again comes
            // from the clock at build time.
            map.put("hgb", bean.getHgb());
            map.put("wbc", bean.getWbc());
            map.put("plt", bean.getPlt());
            return Handler_Http.getJsonRequest(getUrl("blood/saveInfo"), "上传血常规数据", map);
        }

        public static Request uploadElectrolyte(DeviceElectrolyteBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("detected_time", System.currentTimeMillis());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            // Four serum values are copied as they are from the electrolyte bean.
            map.put("serum_sodium", bean.getSerum_sodium());
            map.put("serum_potassium", bean.getSerum_potassium());
            map.put("serum_chlorine", bean.getSerum_chlorine());
            map.put("serum_calcium", bean.getSerum_calcium());
            return Handler_Http.getJsonRequest(getUrl("electrolyte/saveInfo"), "上传电解质数据", map);
        }

        public static Request uploadRenal(DeviceRenalFunctionBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("detected_time", System.currentTimeMillis());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            // Creatinine, urea nitrogen and uric acid are copied as they are from the renal bean.
            map.put("creatinine", bean.getCreatinine());
            map.put("urea_nitrogen", bean.getUrea_nitrogen());
            map.put("uric_acid", bean.getUric_acid());
            return Handler_Http.getJsonRequest(getUrl("renal/saveInfo"), "上传肾功能数据", map);
        }

        public static Request uploadAlt(DeviceAltBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("detected_time", System.currentTimeMillis());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            // Five liver values are copied as they are from the bean through its getters.
            map.put("gpt", bean.getGpt());
            map.put("ast", bean.getAst());
            map.put("serum_albumin", bean.getSerum_albumin());
            map.put("serum_prealbumin", bean.getSerum_prealbumin());
            map.put("serum_bilirubin", bean.getSerum_bilirubin());
            return Handler_Http.getJsonRequest(getUrl("liver/saveInfo"), "上传肝功能数据", map);
        }

        public static Request uploadEcg(DeviceTkEcgBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("detected_time", System.currentTimeMillis());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("bpm", bean.bpm);
            map.put("vpb", bean.vpb);
            map.put("spb", bean.spb);
            // bean.beanJson is serialized to a JSON string with BaseApp.mGson and sent as remark,
            // while bpm, vpb and spb go in as raw field values.
            map.put("remark", BaseApp.mGson.toJson(bean.beanJson));
            return Handler_Http.getJsonRequest(getUrl("ecg/saveInfo"), "上传太控心电仪数据", map);
        }

        public static Request uploadPain(DevicePainBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("userType", 3);
            map.put("detected_time", System.currentTimeMillis());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            // Only pain_level is sent from the bean, together with the build-time detected_time.
            map.put("pain_level", bean.getPain_level());
            return Handler_Http.getJsonRequest(getUrl("pain/saveInfo"), "上传疼痛等级数据", map);
        }

        /**
         * Adds memberNumber, filled with the member id, on top of the keys that the top-level
         * getBloddList sends.
         */
        public static Request getBloddList(String startTime, String endTime, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("start_time", startTime);
            map.put("end_time", endTime);
            map.put("userType", 3);
            map.put("memberNumber", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("blood/getPageAPP"), "获取血常規数据", map);
        }

        /**
         * Breath records with paging under the breathRecord path. This is a different path from
         * the top-level getBreatheList, which queries lung without paging.
         */
        public static Request getBreatheList(String startTime, String endTime, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("start_time", startTime);
            map.put("end_time", endTime);
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("breathRecord/getPageAPP"), "获取呼吸数据", map);
        }

        public static Request getAltList(String startTime, String endTime, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("start_time", startTime);
            map.put("end_time", endTime);
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("liver/getPageAPP"), "获取肝功能数据", map);
        }

        public static Request getRenalList(String startTime, String endTime, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("start_time", startTime);
            map.put("end_time", endTime);
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("renal/getPageAPP"), "获取肾功能数据", map);
        }

        public static Request getElectrolyteList(String startTime, String endTime, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("start_time", startTime);
            map.put("end_time", endTime);
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("electrolyte/getPageAPP"), "获取电解质数据", map);
        }

        public static Request getUrineList(String startTime, String endTime, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());

            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("start_time", startTime);
            map.put("end_time", endTime);
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("urine/getPageAPP"), "获取尿常規数据", map);
        }

        public static Request getEcgList(String startTime, String endTime, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("start_time", startTime);
            map.put("end_time", endTime);
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("ecg/getPageAPP"), "获取太控心电仪数据", map);
        }

        /**
         * Builds the same map and path as the top-level getPressureList, including the rule that
         * both time bounds are needed.
         */
        public static Request getPressureList(String startTime, String endTime, int pageSize, int pageIndex) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("langType", 0);
            if (startTime != null && endTime != null) {
                map.put("start_time", startTime);
                map.put("end_time", endTime);
            }
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            return Handler_Http.getJsonRequest(getUrl("bPressure/getPageAPP"), "获取血压数据", map);
        }

        /**
         * Builds the same map and path as the top-level getSugarList, including the rule that
         * remark -1 means no remark key.
         */
        public static Request getSugarList(String startTime, String endTime, int pageSize, int pageIndex, int remark) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("langType", 0);
            if (startTime != null && endTime != null) {
                map.put("startTime", startTime);
                map.put("endTime", endTime);
            }
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pageSize", pageSize);
            map.put("pageIndex", pageIndex);
            if (remark != -1)
                map.put("remark", remark);
            return Handler_Http.getJsonRequest(getUrl("bsugar/getPageAPP"), "获取血糖数据", map);
        }

    }

    /**
     * Uploads and latest-value reads for single metrics: the combined sugar device, body fat,
     * lung, heart rate, oxygen and weight.
     */
    public static class NEW {
        public static Request getNewDataSugarUrineChol(int type) {

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("type", type);
            // user_id carries the member id, not the user id, and is sent alongside memberId.
            map.put("user_id", HealthDataInjector.getInstance().getCurrentMember().getId());
            return Handler_Http.getJsonRequest(getUrl("SugarUrineChol/getNewData"), "获取三合一设备最新数据", map);
        }

        public static Request uploadBodyFat(BodyFatBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            // memberId is turned into a string here, while the other uploads in this class put the
            // raw id.
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId() + "");
            map.put("height", bean.getHeight());
            map.put("weight", bean.weight);
            map.put("age", bean.getAge());
            map.put("sex", bean.getSex());
            map.put("fatContent", bean.getFatContent());
            map.put("bmi", bean.getBmi());
            map.put("basalMetabolism", bean.getBasalMetabolism());
            map.put("fatIndex", bean.getFatIndex());
            map.put("shapeJudge", bean.getShapeJudge());
            map.put("remarks", bean.getRemarks());
            ReadMapUtils.readMap(map);
            return Handler_Http.getJsonRequest(getUrl("fat/saveInfo"), "体脂检测 数据上传", map);
        }

        public static Request uploadBreath(BreatheHomeBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            // The member id is sent twice, as memberId and as user_id. pef, fev1 and fvc are read
            // directly from the bean's fields.
            map.put("user_id", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("pef", bean.pef);
            map.put("fev1", bean.fev1);
            map.put("fvc", bean.fvc);
            return Handler_Http.getJsonRequest(getUrl("lung/uploadInfo"), "肺功能 数据上传", map);
        }

        public static Request uploadHeartRate(HeartRateBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("hRValue", bean.hRValue);
            return Handler_Http.getJsonRequest(getUrl("heartRate/uploadInfo"), "心率 数据上传", map);
        }

        public static Request uploadOxygen(OxygenBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("bOValue", bean.bOValue);
            return Handler_Http.getJsonRequest(getUrl("bloodOxygen/uploadInfo"), "血氧 数据上传", map);
        }

        public static Request getHeartRate() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            return Handler_Http.getJsonRequest(getUrl("heartRate/getNewData"), "心率 根据用户id 查询最新的监测数据", map);
        }

        public static Request getBreathe() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            // Sends no userId or memberId: the member is named only by user_id, together with the
            // token.
            map.put("user_id", HealthDataInjector.getInstance().getCurrentMember().getId());
            return Handler_Http.getJsonRequest(getUrl("lung/getNewData"), "肺功能 根据用户id 查询最新的监测数据", map);
        }

        public static Request getOxygenList(String startTime, String endTime) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            return Handler_Http.getJsonRequest(getUrl("bloodOxygen/getPageAPP"), "血氧 月数据", map);
        }

        public static Request getOxygen() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            return Handler_Http.getJsonRequest(getUrl("bloodOxygen/getNewData"), "血氧 根据用户id 查询最新的监测数据", map);
        }

        /**
         * 血糖，尿酸，胆固醇
         */
        public static Request updateSugarUrineChol(int type, String sugar, boolean isDoctor) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("type", type);
            // type selects which key carries the value: 1 puts it under sugar, 2 under urine and 3
            // under chol. Any other type sends no value key at all, only type itself.
            if (type == 1)
                map.put("sugar", sugar);
            else if (type == 2)
                map.put("urine", sugar);
            else if (type == 3)
                map.put("chol", sugar);
            map.put("user_id", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("remarks", "");

            // Same URL choice as DEVICE.setSugarList. Only a non-doctor call in a non-user app
            // whose logged-in doctor has isEnter 1 switches to SugarUrineChol/addSugarUrineChol
            // and adds the open-order doctor's id as a string.
            String url = getUrl("SugarUrineChol/uploadInfo");
            if (!isDoctor) {
                if (BaseApp.isUserApp())
                    url = getUrl("SugarUrineChol/uploadInfo");
                else {
                    if (HealthDataInjector.getInstance().getLoginDoctor().getIsEnter() == 1) {
                        url = getUrl("SugarUrineChol/addSugarUrineChol");
                        map.put("doctorId", "" + HealthDataInjector.getInstance().getOpenOrderDocter().getId());
                    } else
                        url = getUrl("SugarUrineChol/uploadInfo");
                }
            }
            return Handler_Http.getJsonRequest(url, "上传三合一设备数据", map);
        }

        public static Request getWeight() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            return Handler_Http.getJsonRequest(getUrl("weight/getNewData"), "体重  根据用户id 查询最新的监测数据", map);
        }

        public static Request uploadWeight(WeightBean bean) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            // wValue and bmi are read directly from the bean's fields. No BMI is computed here.
            map.put("wValue", bean.wValue);
            map.put("bmi", bean.bmi);
            return Handler_Http.getJsonRequest(getUrl("weight/uploadInfo"), "体重  数据上传", map);
        }

        public static Request getWeightList(String startTime, String endTime) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("memberId", HealthDataInjector.getInstance().getCurrentMember().getId());
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            return Handler_Http.getJsonRequest(getUrl("weight/getPageAPP"), "体重  月数据", map);
        }

    }

    /**
     * Requests to the separate urine-test service at NIAO_URL, built with getPostRequest or
     * getUploadImageRequest. They authenticate either with appkey plus a sign over atime, or with
     * a usertoken plus a check over usertoken and atime. saveUrineRoutine is the exception: it
     * goes to the main server through getUrl.
     */
    public static class NIAO implements HealthNetConfig.NIAO_URL {

        public static Request isBind() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userbind", NiaoConfig.getUserBind());
            map.put("appkey", NiaoConfig.appKey);
            // atime is whole seconds since the epoch, milliseconds divided by 1000 and truncated.
            // The same value is put in the map and passed to getSign, so the timestamp that is
            // sent is always the one that was signed.
            long atime = System.currentTimeMillis() / 1000;
            map.put("atime", atime);
            map.put("sign", NiaoConfig.getSign(atime));
            return Handler_Http.getPostRequest(getNiaoUrl("v1/usersign/isbind"), "查看平台用户是否绑定尿大夫用户", map);
        }

        public static Request getIdentifyingCode(String phone) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("appkey", NiaoConfig.appKey);
            long atime = System.currentTimeMillis() / 1000;
            map.put("atime", atime);
            map.put("sign", NiaoConfig.getSign(atime));
            // No userbind is sent for the SMS code request: only appkey, the signed atime and the
            // mobile number.
            map.put("mobile", phone);
            return Handler_Http.getPostRequest(getNiaoUrl("v1/sms/opencode"), "获取尿大夫短信验证码", map);
        }

        public static Request bindUser(String phone, String idnetifyCode) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userbind", NiaoConfig.getUserBind());
            map.put("appkey", NiaoConfig.appKey);
            map.put("mobile", phone);
            // The SMS code the user entered is sent as code, next to the same userbind, appkey and
            // signed atime as isBind.
            map.put("code", idnetifyCode);
            long atime = System.currentTimeMillis() / 1000;
            map.put("atime", atime);
            map.put("sign", NiaoConfig.getSign(atime));
            return Handler_Http.getPostRequest(getNiaoUrl("v1/usersign/binduser"), "绑定用户", map);
        }

        public static Request getDetails(String usertoken, String recordId) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("usertoken", usertoken);
            map.put("record_id", recordId);
            long atime = System.currentTimeMillis() / 1000;
            map.put("atime", atime);
            // Token-based calls send no appkey or sign. check is computed by NiaoConfig.getCheck
            // from the usertoken and this same atime.
            map.put("check", NiaoConfig.getCheck(usertoken, atime));
            return Handler_Http.getPostRequest(getNiaoUrl("v1/njuserdata/getdetails"), "获取尿检用户检测详情", map);
        }

        public static Request refreshToken(int minute) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userbind", NiaoConfig.getUserBind());
            map.put("appkey", NiaoConfig.appKey);
            long atime = System.currentTimeMillis() / 1000;
            map.put("atime", atime);
            map.put("sign", NiaoConfig.getSign(atime));
            // The minute argument is sent under the key type.
            map.put("type", minute);
            return Handler_Http.getPostRequest(getNiaoUrl("v1/usersign/refreshtoken"), "重新获取 usertoken", map);
        }

        public static Request uploadImage(File file, String usertoken) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("usertoken", usertoken);
            map.put("file", file);

            long atime = System.currentTimeMillis() / 1000;
            map.put("atime", atime);
            map.put("check", NiaoConfig.getCheck(usertoken, atime));
            // The File goes in under file and is sent through getUploadImageRequest. Its progress
            // listener has an empty body, so progress is discarded.
            return Handler_Http.getUploadImageRequest(getNiaoUrl("v2/njuserdata/uploadimg"), "上传图片获取检测结果", map,
                new ProgressRequestListener() {
                    @Override
                    public void onRequestProgress(long bytesWritten, long contentLength) {

                    }
                });
        }



        /**
         * Posts an urine result to the main server's urine/saveInfo path, not to NIAO_URL. userId,
         * loginId and token are read from files through FileUtilsLx instead of from
         * HealthDataInjector.
         */
        public static Request saveUrineRoutine(List<ManualRecordBean> datas, String sourceIntelligentResult, String memberId, boolean isVisitCard, int source) {
            HashMap<String, Object> map = new HashMap<>();
            // Each record becomes its own top-level key and value. Fixed keys put afterwards, such
            // as source or token, overwrite a record with the same key, and a later record with a
            // duplicate key overwrites an earlier one.
            for (int i = 0; i < datas.size(); i++)
                map.put(datas.get(i).getKey(), datas.get(i).getValue());
            new Gson();
            map.put("sourceIntelligentResult", sourceIntelligentResult);
            map.put("source", source);
            // isVisitCard decides which key the id argument goes under: false sends it as
            // memberId, true as visitCardId, never both.
            if (!isVisitCard)
                map.put("memberId", memberId);
            else
                map.put("visitCardId", memberId);
            map.put("uploadType", 1);
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("client", "android");
            // Long.parseLong throws NumberFormatException if the stored userId text is missing or
            // not a whole number, so the request cannot be built before these files hold numbers.
            // The same holds for loginId.
            map.put("userId", Long.parseLong(FileUtilsLx.readFileData(BaseApp.getContextObject(), "userId")));
            map.put("token", FileUtilsLx.readFileData(BaseApp.getContextObject(), "token"));
            map.put("loginId", Long.parseLong(FileUtilsLx.readFileData(BaseApp.getContextObject(), "loginId")));
            // the token is kept out of the log
            HashMap<String, Object> logMap = new HashMap<>(map);
            // The copy is a separate map, so removing the token from it leaves the request map
            // with its token intact.
            logMap.remove("token");
            Log.e("jsonData","尿大夫参数："+logMap);
            return Handler_Http.getJsonRequest(getUrl("urine/saveInfo"), "解读", map);
        }

    }

    /**
     * Disease labels per department and member invitation records.
     */
    public static class INVITE implements HealthNetConfig.INVITE_URL {
        public static Request getDieaseList(String memberId) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("memberId", memberId);
            return Handler_Http.getJsonRequest(getUrl("member/getMemberDepartmentLabels"), "获得科室疾病列表", map);
        }

        /**
         * The disease list goes in unchanged as jsonData, with departmentId given as a string.
         */
        public static Request addDiease(ArrayList<DieaseBean> diease, String departmentId) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("jsonData", diease);
            map.put("departmentId", departmentId);
            return Handler_Http.getJsonRequest(getUrl("departmentLabel/addDepartmentLabel"), "手动新增疾病", map);
        }

        public static Request getDepartDieaseList(int depId) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            map.put("departmentId", depId);
            return Handler_Http.getJsonRequest(getUrl("departmentLabel/getPageAPP"), "手动新增疾病", map);
        }

        public static Request uploadInfo(String code) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // A user id stored under add_has_register_user_becomer_member becomes userId.
            // TextUtils.isEmpty treats a null or empty value as missing, which falls back to the
            // current user. id is always the current user.
            String id = PreferencesUtil.getString(BaseApp.getApp(), "add_has_register_user_becomer_member");
            if (TextUtils.isEmpty(id))
                map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            else
                map.put("userId", id);
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("langType", 0);

            // The invite code goes in as a one-element list that holds a map with a single
            // inviteCode entry.
            HashMap<String, String> temMap = new HashMap<>();
            temMap.put("inviteCode", code);
            ArrayList<HashMap<String, String>> temMaps = new ArrayList<>();
            temMaps.add(temMap);
            map.put("jsonData", temMaps);
            return Handler_Http.getJsonRequest(getUrl("memberApplyRecord/uploadInfo"), "邀请好友", map);
        }

        public static Request getList() {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("langType", 0);
            map.put("userType", 3);
            // Asks for records whose recipient is the current user, and sends isPass 0 with the
            // request.
            map.put("recipentId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("isPass", 0);
            return Handler_Http.getJsonRequest(getUrl("memberApplyRecord/getList"), "获取列表", map);
        }

        public static Request passOrReject(long applyRecordId, boolean pass) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("userId", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("id", HealthDataInjector.getInstance().getCurrentUserId());
            map.put("token", HealthDataInjector.getInstance().getCurrentToken());
            map.put("userType", 3);
            map.put("langType", 0);
            // This second put replaces the earlier id, so the request carries the apply record id
            // under id, not the user id.
            map.put("id", applyRecordId);
            // Approval is sent as isPass 1 and rejection as -1.
            map.put("isPass", pass ? 1 : -1);
            return Handler_Http.getJsonRequest(getUrl("memberApplyRecord/passOrReject"), "同意/拒绝", map);
        }
    }
}
