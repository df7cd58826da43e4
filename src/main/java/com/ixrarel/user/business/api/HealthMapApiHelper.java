/*
 * Builds the app's health-map, life-cycle model, insurance, service-card, lottery, order and
 * accompanying-doctor requests as JSON bodies and sends them through one IHealthMapApi proxy held
 * by an enum singleton. Each request method takes the same path: getDefaultMap creates a fresh
 * parameter map filled with location, token, language and login values read from UserInfoConfig at
 * call time. The method then adds its own keys, getRequestBody serializes the map with
 * BaseApp.mGson, and the Observable from the proxy is composed with
 * SchedulersCompat.applyIoSchedulers(). All but getLifeDiscHomeData then map the result through
 * HttpResultFunc or, for list results, HttpResultFuncList. Some methods pick an endpoint from an
 * argument or leave out keys whose value is empty or zero, so the body depends on the inputs.
 */
package com.ixrarel.user.business.api;

import android.text.TextUtils;

import com.norravex.base.entity.BaseListEntity;
import com.norravex.base.entity.HttpResultFunc;
import com.norravex.base.entity.HttpResultFuncList;
import com.norravex.kits.BaseApp;
import com.norravex.kits.network.SchedulersCompat;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.diseasemanage.bean.MemberResultHistoryBean;
import com.ixrarel.user.business.diseasemanage.bean.OrderUseServiceDetails;
import com.ixrarel.user.business.healthmap.adapter.DiskLifeBean;
import com.ixrarel.user.business.healthmap.bean.AdvertisementBean;
import com.ixrarel.user.business.healthmap.bean.AllDiseaseBean;
import com.ixrarel.user.business.healthmap.bean.BeforeConditionBean;
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean;
import com.ixrarel.user.business.healthmap.bean.DolThemeSaveBean;
import com.ixrarel.user.business.healthmap.bean.HealthAboutBean;
import com.ixrarel.user.business.healthmap.bean.HealthCancelHistory;
import com.ixrarel.user.business.healthmap.bean.HealthGoalsBean;
import com.ixrarel.user.business.healthmap.bean.HealthIndicationDetail;
import com.ixrarel.user.business.healthmap.bean.HealthKnowledge;
import com.ixrarel.user.business.healthmap.bean.HealthMapHistoryBean;
import com.ixrarel.user.business.healthmap.bean.HealthMapStatisticBean;
import com.ixrarel.user.business.healthmap.bean.LabelBlankBean;
import com.ixrarel.user.business.healthmap.bean.LifeDiscHomeBean;
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationDetailBean;
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationHomeBean;
import com.ixrarel.user.business.healthmap.bean.LifeDiscIndicationInfoBean;
import com.ixrarel.user.business.healthmap.bean.LifeDiscIsOpenBean;
import com.ixrarel.user.business.healthmap.bean.MemberDiseasesInfoBean;
import com.ixrarel.user.business.healthmap.bean.MemberImgTypeBean;
import com.ixrarel.user.business.healthmap.bean.MemberLifeDetailBean;
import com.ixrarel.user.business.healthmap.bean.MemberMapCdpBean;
import com.ixrarel.user.business.healthmap.bean.MemberScaleBean;
import com.ixrarel.user.business.healthmap.bean.OnlineBean;
import com.ixrarel.user.business.healthmap.bean.OpenLifeDiscModel;
import com.ixrarel.user.business.healthmap.bean.PreDiabetesBean;
import com.ixrarel.user.business.healthmap.bean.SubDiseaseBean;
import com.ixrarel.user.business.healthmap.bean.TargetHistoryBean;
import com.ixrarel.user.business.healthmap.bean.TargetStatesBean;
import com.ixrarel.user.business.healthmap.bean.TargetUpdateData;
import com.ixrarel.user.business.healthmap.bean.UserAgreementBean;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.insurance.bean.InsureInfoBean;
import com.ixrarel.user.business.insurance.bean.InsuredBean;
import com.ixrarel.user.business.life.bean.AIPayBean;
import com.ixrarel.user.business.life.bean.AdvDialogBean;
import com.ixrarel.user.business.life.bean.OrderOfListBean;
import com.ixrarel.user.business.life.bean.ServiceCardBean;
import com.ixrarel.user.business.lifereport.bean.AiWhcAllData;
import com.ixrarel.user.business.lifereport.bean.DigitalReportData;
import com.ixrarel.user.business.lifereport.bean.HosSaveOrderData;
import com.ixrarel.user.business.lifereport.bean.HosServiceBuyData;
import com.ixrarel.user.business.lifereport.bean.InfoBaseMemberByIdData;
import com.ixrarel.user.business.lifereport.bean.WhgFreeEndData;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.MemberDiseaseDtosBean;
import com.ixrarel.user.business.wallet.ben.DrawBroadcastData;
import com.ixrarel.user.business.wallet.ben.LotteryAlertBean;
import com.ixrarel.user.business.wallet.ben.LotteryWinListBean;
import com.ixrarel.user.business.wallet.ben.LuckyDrawInfoData;
import com.ixrarel.user.business.wallet.ben.RaffleRecordData;
import com.ixrarel.user.business.wallet.ben.ResultDrawData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The single enum constant makes this a singleton: the JVM runs the constructor once, when the
 * enum is first used, so every caller shares one proxy without extra locking.
 */
public enum HealthMapApiHelper {
    INSTANCE;

    /**
     * Retrofit proxy that every request method calls; it is set once in the constructor and never
     * reassigned afterwards, although the field is neither final nor private.
     */
    IHealthMapApi mIHealthMapApi;

    /**
     * Runs once, when INSTANCE is first used, and asks RetrofitManager to build the IHealthMapApi
     * proxy. Any failure inside RetrofitManager here would surface while the enum class is being
     * set up, not at a later request.
     */
    HealthMapApiHelper() {
        mIHealthMapApi = RetrofitManager.getInstance().build(IHealthMapApi.class);
    }


    /**
     * Returns a new map on each call, so a method can add or overwrite keys without touching
     * another request's body. The values are read from UserInfoConfig at the moment of the call,
     * so a token or location change made after login is seen by the next request. No caller below
     * adds a key that is already set here, so these defaults always reach the server unchanged.
     */
    private static HashMap<String, Object> getDefaultMap(){
        HashMap<String, Object> params = new HashMap<>();
        // getLatLongit() is called separately for longitude and latitude, and the two values are
        // read from those two returned objects.
        params.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
        params.put("latitude", UserInfoConfig.instance().getLatLongit().lat);
        params.put("token", UserInfoConfig.instance().getToken());
        // langType, userType and client are fixed values sent with every request, whoever the
        // logged-in user is.
        params.put("langType", 0);
        // loginId and userId both carry the same UserInfoConfig id; memberId is never set here, so
        // each member-specific method must add it itself.
        params.put("loginId", UserInfoConfig.instance().getId());
        params.put("userType", 3);
        params.put("userId", UserInfoConfig.instance().getId());
        params.put("client", "user");

        return params;
    }

    /**
     * Serializes the whole parameter map, nested lists, maps and beans included, with the shared
     * BaseApp.mGson instance and wraps it as a UTF-8 JSON body. Every request method in this enum
     * passes its finished map through here, so a change to the Gson setup changes every request
     * body at once.
     */
    public static RequestBody getRequestBody(HashMap<String, Object> object) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), BaseApp.mGson.toJson(object));
    }

    /**
     * 疾病列表
     *
     * @return
     */
    public Observable<ArrayList<AllDiseaseBean>> diseaseList() {
        // pageIndex 0 with pageSize 1000 asks for the whole disease list in one page, so a server
        // holding more than 1000 diseases would return only the first 1000.
        HashMap<String, Object> params = getDefaultMap();
        params.put("pageIndex", 0);
        params.put("pageSize", 1000);
        return mIHealthMapApi.diseaseList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * （疾病）关于专辑内容
     *
     * @return
     */
    public Observable<HealthAboutBean> aboutContent(String id) {
        // The album id is sent as the single extra key "id" on top of the defaults.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.aboutContent(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 广告位列表
     */
    public Observable<ArrayList<AdvertisementBean>> advertisementManager(int positionType, String relationId, String relationParentId) {
        // port is fixed at 1 for every advertisement request; only positionType and the two
        // relation ids vary.
        HashMap<String, Object> params = getDefaultMap();
        params.put("port", 1);
        params.put("positionType", positionType);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out of
        // the body instead of sending an empty id. For example, relationId "12" with
        // relationParentId null gives a body with relationId but no relationParentId.
        if (!TextUtils.isEmpty(relationId)) {
            params.put("relationId", relationId);
        }
        if (!TextUtils.isEmpty(relationParentId)) {
            params.put("relationParentId", relationParentId);
        }
        return mIHealthMapApi.advertisementManager(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 获取子疾病
     *
     * @return
     */
    public Observable<ArrayList<SubDiseaseBean>> diseaseSubDiseases(String memberId,String diseaseId) {
        // The sub-disease lookup needs both the member and the parent disease; both are sent as
        // given, with no check for empty values.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", diseaseId);
        return mIHealthMapApi.diseaseSubDiseases(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * (疾病)图表
     *
     * @param
     * @return
     */
    public Observable<HealthMapStatisticBean> statistics(String memberId, String healthMapDiseaseId) {
        // The chart request uses the key healthMapDiseaseId, unlike most disease calls in this
        // enum, which send diseaseId.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("healthMapDiseaseId", healthMapDiseaseId);
        return mIHealthMapApi.statistics(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 保存指数数据
     *
     * @param
     * @return
     */
    public Observable<LabelBlankBean> saveIndexData(String memberId, String diseaseId, HashMap<String, String> indexAnswerMap,int isSmoking) {
        // indexAnswerMap is placed in the body as a nested map, so Gson writes it as a JSON object
        // of string answers. cancelCondition builds exactly the same body but posts to a different
        // endpoint.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", diseaseId);
        params.put("indexAnswerMap", indexAnswerMap);
        params.put("isSmoking", isSmoking);
        return mIHealthMapApi.saveIndexData(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 退出页获取知识点
     *
     * @param diseaseId
     * @return
     */
    public Observable<ArrayList<HealthKnowledge>> knowledgeList(String diseaseId, int pageIndex, int pageSize) {
        // Unlike diseaseList, the caller supplies both pageIndex and pageSize here, so paging is
        // entirely under the caller's control.
        HashMap<String, Object> params = getDefaultMap();
        params.put("diseaseId", diseaseId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        return mIHealthMapApi.knowledgeList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 空卡片列表
     *
     * @param
     * @return
     */
    public Observable<LabelBlankBean> labelBlank(String memberId, String diseaseId, Boolean noPreCondition) {
        // Both branches below send the same memberId and diseaseId body; only the endpoint
        // differs.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", diseaseId);
        // noPreCondition is a boxed Boolean and is unboxed here, so callers must pass true or
        // false, never null. true posts to the blank-card endpoint that needs no precondition, and
        // false to the labelBlank endpoint.
        if (noPreCondition) {
            return mIHealthMapApi.blankNoPreCondition(getRequestBody(params))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFunc<>());
        } else {
            return mIHealthMapApi.labelBlank(getRequestBody(params))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFunc<>());
        }

    }

    /**
     * 保存空卡片先决条件
     *
     * @param
     * @return
     */
    public Observable<LabelBlankBean> saveCondition(String memberId, String diseaseId, BeforeConditionBean beforeConditionBean) {
        // beforeConditionBean is put in the body as an object and written out by Gson field by
        // field under the key beforeCondition.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", diseaseId);
        params.put("beforeCondition", beforeConditionBean);
        return mIHealthMapApi.saveCondition(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 量表卡片列表
     *
     * @param
     * @return
     */
    public Observable<LabelBlankBean> labelScale(int type, String memberId, String diseaseId, String scaleId, HashMap<String, Integer> scaleAnswerMap) {
        // All three endpoints below receive this same body. Only the type argument decides which
        // endpoint is called.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", diseaseId);
        params.put("scaleId", scaleId);
        params.put("scaleAnswerMap", scaleAnswerMap);
        // Types 3 and 6 go to cancelScale, so labelScale(3, ...) sends the same request as the
        // cancelScale method further down. Any type not listed in the two tests, such as 7 or 1,
        // falls through to the final labelScale branch.
        if (type == 3 || type == 6) {//D量表列表Type3，量表列表Type6,体质辨识列表Type7
            return mIHealthMapApi.cancelScale(getRequestBody(params))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFunc<>());
        } else if (type == 2 || type == 4) {//症状问卷列表Type2,心理问题列表Type4
            return mIHealthMapApi.scaleTest(getRequestBody(params))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFunc<>());
        } else {
            return mIHealthMapApi.labelScale(getRequestBody(params))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFunc<>());
        }
    }

    /**
     * 量表内容
     *
     * @param
     * @return
     */
    public Observable<DiseaseScaleInfoBean> scaleContent(String memberId, String scaleId) {
        // Fetches one scale's content for a member; only memberId and scaleId are added to the
        // defaults.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("scaleId", scaleId);
        return mIHealthMapApi.scaleContent(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 人工服务详情
     *
     * @param
     * @return
     */
    public Observable<ArrayList<OrderUseServiceDetails>> cdpOrderDetail(String id) {
        // The service record id goes in as "id", and the reply is handled as a list because the
        // result type is ArrayList.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.cdpOrderDetail(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * (疾病)人工服务
     *
     * @param memberId
     * @param healthMapDiseaseId
     * @return
     */
    public Observable<MemberMapCdpBean> indexCdpData(String memberId, String healthMapDiseaseId) {
        // Uses healthMapDiseaseId as the key, the same as statistics, and not diseaseId.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("healthMapDiseaseId", healthMapDiseaseId);
        return mIHealthMapApi.indexCdpData(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 取消手动型测量
     *
     * @param memberId
     * @param diseaseId
     * @return
     */
    public Observable<LabelBlankBean> cancelManual(String memberId, String diseaseId) {
        // Only memberId and diseaseId are needed to cancel a manual measurement; nothing about the
        // measurement itself is sent.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", diseaseId);
        return mIHealthMapApi.cancelManual(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * (疾病)取消条件型测量
     *
     * @param memberId
     * @param diseaseId
     * @param indexAnswerMap
     * @param isSmoking
     * @return
     */
    public Observable<LabelBlankBean> cancelCondition(String memberId, String diseaseId, HashMap<String, String> indexAnswerMap, int isSmoking) {
        // The body here is identical to saveIndexData's; the two differ only in which endpoint the
        // proxy calls.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", diseaseId);
        params.put("indexAnswerMap", indexAnswerMap);
        params.put("isSmoking", isSmoking);
        return mIHealthMapApi.cancelCondition(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 取消测量的历史记录
     *
     * @param pageIndex
     * @param memberId
     * @return
     */
    public Observable<ArrayList<HealthCancelHistory>> cancelHistory(int pageIndex, String memberId) {
        // The page size is fixed at 20, so a caller that is paging should stop when a page returns
        // fewer than 20 entries.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        return mIHealthMapApi.cancelHistory(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * (疾病)取消量表型测量
     *
     * @param memberId
     * @param diseaseId
     * @param answerMap
     * @return
     */
    public Observable<LabelBlankBean> cancelScale(String memberId, String diseaseId, String scaleId, HashMap<String, Integer> answerMap) {
        // The caller's answerMap is sent under the key scaleAnswerMap, the same key labelScale
        // uses, so answer maps can be passed between the two methods unchanged.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", diseaseId);
        params.put("scaleId", scaleId);
        params.put("scaleAnswerMap", answerMap);
        return mIHealthMapApi.cancelScale(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取生命周期指标首页数据
     *
     * @param memberId
     * @return
     */
    public Observable<LifeDiscIndicationHomeBean> getLifeDiscIndicationHome(String memberId) {
        // Returns the life-cycle indicator home data for one member; only memberId is added.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        return mIHealthMapApi.getLifeDiscIndicationHome(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * (疾病) 同病人画像
     *
     * @return
     */
    public Observable<MemberLifeDetailBean> memberBodyRisk(String memberId) {
        // Only memberId is added; the patient portrait is returned as a single
        // MemberLifeDetailBean rather than a list.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        return mIHealthMapApi.memberBodyRisk(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * (疾病) 同病人画像我的疾病
     *
     * @param memberId
     * @return
     */
    public Observable<ArrayList<MemberDiseasesInfoBean>> memberDiseaseAll(String memberId) {
        // Same single-key body as memberBodyRisk, but the reply is handled by HttpResultFuncList
        // and typed as a list of MemberDiseasesInfoBean.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        return mIHealthMapApi.memberDiseaseAll(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 成员疾病列表
     *
     * @param memberId
     * @return
     */
    public Observable<ArrayList<MemberDiseaseDtosBean>> memberDiseaseList(String memberId) {
        // Only memberId is added; the reply is typed as a list of MemberDiseaseDtosBean.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        return mIHealthMapApi.memberDiseaseList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 推荐列表有无数据
     *
     * @param memberId
     * @param healthMapDiseaseId
     * @return
     */
    public Observable<MemberLifeDetailBean> memberDiseaseDetail(String memberId, String healthMapDiseaseId) {
        // Returns the same bean type as memberBodyRisk but also sends healthMapDiseaseId to narrow
        // the result to one disease.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("healthMapDiseaseId", healthMapDiseaseId);
        return mIHealthMapApi.memberDiseaseDetail(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * (生命周期)获取健康管理首页数据列表
     *
     * @return
     */
    public Observable<BaseListEntity<LifeDiscHomeBean>> getLifeDiscHomeData() {
        // No map step follows here, so subscribers receive the BaseListEntity wrapper itself and
        // must read its list and status fields on their own.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getLifeDiscHomeData(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers());
    }

    /**
     * 生命周期模型 获取开通的生命周期模型
     *
     * @param
     * @return
     */
    public Observable<LifeDiscIsOpenBean> getLifeDiscIsOpen(String id) {
        // The model id is sent as "id"; no memberId is added, so the request relies on the login
        // ids in the defaults.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getLifeDiscIsOpen(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 开通生命周期
     *
     * @param
     * @return
     */
    public Observable<Object> lifeDiscOpen(String memberId, ArrayList<LifeDiscHomeBean> beans) {
        // If beans is null the body carries no details key at all. An empty list sends details as
        // an empty array.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        if (beans != null) {
            List<OpenLifeDiscModel> details = new ArrayList<>();
            // Position decides how each bean is read: index 0 is read as the indicator entry and
            // every later index as a scale entry. For example, three beans give details with one
            // useType 1 entry followed by two useType 2 entries. The order of the caller's list
            // therefore matters.
            for (int i = 0; i < beans.size(); i++) {
                // Raw Map types let both maps take string keys and whatever value types the beans
                // hold. A new pair of maps is made for each bean, so answers never leak from one
                // entry to the next.
                Map map = new HashMap<>();
                Map map2 = new HashMap<>();
                OpenLifeDiscModel bean = new OpenLifeDiscModel();
                if (i == 0) {
                    for (LifeDiscHomeBean.Titles title : beans.get(i).titles) {
                        for (LifeDiscHomeBean.Titles.IndexItems item : title.indexItems) {
                            // Items under titles of titleType 2 go to the detect map keyed by
                            // code, and all other items go to the answer map keyed by id. The + ""
                            // turns each key into a string before it is stored. Two items with the
                            // same key end up as one entry, and the later item's value is kept.
                            if (title.titleType == 2) {
                                map2.put(item.code + "", item.value);
                            } else {
                                map.put(item.id + "", item.value);
                            }

                        }
                    }
                    // The first bean is read only through its titles; its scale field is not read.
                    bean.setId(beans.get(i).id);
                    bean.setUseType(1);
                    bean.setIndexAnswerMap(map);
                    bean.setDetectMap(map2);
                    details.add(bean);
                } else {
                    for (LifeDiscHomeBean.Scale.ScaleInfo.Subjects subject : beans.get(i).scale.scaleInfo.subjects) {
                        for (LifeDiscHomeBean.Scale.ScaleInfo.Subjects.Options option : subject.options) {
                            // Only selected options are recorded, as subject id mapped to option
                            // id. If two options of one subject are selected, the later one in the
                            // options list replaces the earlier one. A subject with no selection
                            // is left out of the map.
                            if (option.selected) {
                                map.put(subject.id + "", option.id);
                            }
                        }
                    }
                    // Scale entries carry only useType, id and scaleAnswerMap; their titles are
                    // not read, and no detect map is set on them.
                    bean.setUseType(2);
                    bean.setId(beans.get(i).id);
                    bean.setScaleAnswerMap(map);
                    details.add(bean);
                }
            }
            // details is nested in the body as a JSON array of OpenLifeDiscModel objects, in the
            // same order as the beans.
            params.put("details", details);
        }
        return mIHealthMapApi.lifeDiscOpen(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取生命周期模型协议
     *
     * @return
     */
    public Observable<UserAgreementBean> getLifeDiscAgreement() {
        // No extra keys are added: the agreement text is fetched using only the default login
        // values.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getLifeDiscAgreement(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 阅读并同意生命周期模型协议
     *
     * @return
     */
    public Observable<Object> consentLifeDiscAgreement() {
        HashMap<String, Object> params = getDefaultMap();
        // Consent is recorded from the default login values alone; the reply is typed as Object,
        // so callers can rely only on success or failure, not on a result value.
        return mIHealthMapApi.consentLifeDiscAgreement(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取首页生命周期指标
     *
     * @return
     */
    public Observable<LifeDiscIndicationInfoBean> getLifeDiscIndicationInfo(String memberId, int pageType) {
        // The pageType argument is sent under the key "type".
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("type", pageType);
        return mIHealthMapApi.getLifeDiscIndicationInfo(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取生命周期模型指标
     *
     * @return
     */
    public Observable<LifeDiscIndicationDetailBean> getIndications(String id, String memberId, int pageType) {
        // The pageType argument is placed under pageIndex, and pageSize is fixed at 1000, so this
        // call fetches up to 1000 indicators in a single request.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("memberId", memberId);
        params.put("pageIndex", pageType);
        params.put("pageSize", 1000);
        return mIHealthMapApi.getIndications(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取指标的详情 （生命周期模型）
     *
     * @return
     */
    public Observable<LifeDiscIndicationDetailBean> getIndicationDetail(String id, String memberId) {
        // Sends the indicator id together with memberId, so the details returned are specific to
        // that member.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("memberId", memberId);
        return mIHealthMapApi.getIndicationDetail(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 指标历史记录，值为0的筛选条件不传
     *
     * @return
     */
    public Observable<HealthMapHistoryBean> getIndicationHistoryList(int type, int scaleId, int deviceId, int referenceId,
                                                                     int targetId, int indexId, int pageIndex,
                                                                     String memberId, int dolThemeId) {
        // memberId, pageIndex, pageSize 100 and type are always sent. type is sent even when it is
        // 0, unlike the filters below.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 100);
        params.put("type", type);
        // Each filter is added only when it is non-zero, so 0 means "no filter" and cannot be sent
        // as a real id. For example, scaleId 0, deviceId 5 and every other filter 0 give a body
        // whose only filter key is deviceId.
        if (scaleId != 0) {
            params.put("scaleId", scaleId);
        }
        if (deviceId != 0) {
            params.put("deviceId", deviceId);
        }
        if (referenceId != 0) {
            params.put("referenceId", referenceId);
        }
        if (targetId != 0) {
            params.put("targetId", targetId);
        }
        if (indexId != 0) {
            params.put("indexId", indexId);
        }
        if (dolThemeId != 0) {
            params.put("dolThemeId", dolThemeId);
        }
        return mIHealthMapApi.getIndicationHistoryList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 根据方案id获取生命周期-指数项的详情
     *
     * @return
     */
    public Observable<LifeDiscIndicationDetailBean> getThemeInputs(String id, String memberId) {
        // Uses the same id plus memberId body as getIndicationDetail but a different endpoint, and
        // returns the same bean type.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("memberId", memberId);
        return mIHealthMapApi.getThemeInputs(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 保存投保信息
     *
     * @return
     */
    public Observable<String> getSaveInsureInfo(InsureInfoBean insureInfoBean) {
        // insureInfoBean must not be null, because every field is read from it. Each getter's
        // result is copied under a key of the same name, with no checks, so validation of the
        // values is left to the server.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberInsuranceId", insureInfoBean.getMemberInsuranceId());//保险code
        params.put("buyMemberId", insureInfoBean.getBuyMemberId());//投保人code，投保人，被保人是本人时为0
        params.put("buyMemberName", insureInfoBean.getBuyMemberName());//投保人名
        params.put("buyMemberIdCardType", insureInfoBean.getBuyMemberIdCardType());//投保人证件类型
        params.put("buyMemberIdCard", insureInfoBean.getBuyMemberIdCard());//投保人证件号码
        params.put("buyMemberPhone", insureInfoBean.getBuyMemberPhone());//投保人电话，被保人是本人时必传
        params.put("buyMemberIdCardStartTime", insureInfoBean.getBuyMemberIdCardStartTime());//投保人证件有效时间开始
        params.put("buyMemberIdCardEndTime", insureInfoBean.getBuyMemberIdCardEndTime());//投保人证件有效时间结束
        params.put("buyMemberProvinceId", insureInfoBean.getBuyMemberProvinceId());//投保人ip地址省id,被保人是本人时，投保人省为户籍地址
        params.put("buyMemberCityId", insureInfoBean.getBuyMemberCityId());//投保人ip地址地级市id
        params.put("relationType", insureInfoBean.getRelationType());//"投保人和被保人关系:1:本人,2:夫妻,3:父子 4:母子 5:子女，6:父女 7:母女8 祖孙"
        params.put("useMemberId", insureInfoBean.getUseMemberId());//"被保人code，投保人，被保人是本人时为0"
        params.put("useMemberName", insureInfoBean.getUseMemberName());//被保人名
        params.put("useMemberIdCardType", insureInfoBean.getUseMemberIdCardType());//"被保人证件类型01 身份证"
        params.put("useMemberIdCard", insureInfoBean.getUseMemberIdCard());//证件号码
        params.put("useMemberIdCardStartTime", insureInfoBean.getUseMemberIdCardStartTime());//被保人证件有效时间开始
        params.put("useMemberIdCardEndTime", insureInfoBean.getUseMemberIdCardEndTime());//被保人证件有效时间结束
        params.put("useMemberProvinceId", insureInfoBean.getUseMemberProvinceId());//被保人ip地址省id，被保人是本人时，投保人省为户籍地址
        params.put("useMemberCityId", insureInfoBean.getUseMemberCityId());//被保人ip地址地级市id
        return mIHealthMapApi.getSaveInsureInfo(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取图标
     *
     * @return
     */
    public Observable<ArrayList<DiskLifeBean>> getScaleImg() {
        // Takes no extra parameters: the icon list comes from the default login values only.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getScaleImg(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    //疾病供询医生
    public Observable<AskDoctorInfo> getHospitalName(String id) {
        // The argument is sent as doctorId, not under the generic key "id".
        HashMap<String, Object> params = getDefaultMap();
        params.put("doctorId", id);
        return mIHealthMapApi.getHospitalName(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 延保申请 先调用
     */
    public Observable<Boolean> getInsurePeriod(int id, String memberId) {
        // Sends the int id and memberId. The reply is a Boolean that the caller checks before
        // calling getApplyReport.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("memberId", memberId);
        return mIHealthMapApi.getInsurePeriod(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 延保申请 后调用
     */
    public Observable<Boolean> getApplyReport(int id, String name,
                                              String phone, String address, String memberId) {
        // Carries the same id and memberId as getInsurePeriod, plus the contact name, phone and
        // address for the application.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("memberId", memberId);
        return mIHealthMapApi.getApplyReport(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 申诉上传
     */
    public Observable<Boolean> getAppealInsure(int id, String content,
                                               String name, String phone, List<String> list) {
        // The int id is sent as memberInsuranceId. The image URL list is serialized as a JSON
        // array under imageUrlList.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberInsuranceId", id);
        params.put("content", content);
        params.put("name", name);
        params.put("phone", phone);
        params.put("imageUrlList", list);
        return mIHealthMapApi.getAppealInsure(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 保险是否在理赔期间
     */
    public Observable<Boolean> getReportCondition(String id) {
        // The insurance id is sent as "id"; the Boolean reply answers whether the policy is in its
        // claim period.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getReportCondition(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 添加关注
     *
     * @param doctorId
     * @return
     */
    public Observable<Boolean> getAttend(String doctorId) {
        // The doctor's id is sent under the generic key "id".
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", doctorId);
        return mIHealthMapApi.getAttend(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 收到的赠送列表
     *
     * @return
     */
    public Observable<ArrayList<String>> getRedEnvelope() {
        // Takes no extra parameters, and the reply is handled as a list of strings.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getRedEnvelope(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 我的服务卡图标
     *
     * @return
     */
    public Observable<ArrayList<String>> getMyServiceCardIcon(String id) {
        // The id selects which card's icons are returned, as a list of strings.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getMyServiceCardIcon(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 接受赠送
     *
     * @return
     */
    public Observable<Integer> getAcceptAward(int id) {
        // Sends the gift id to accept it; the reply is an Integer result.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getAcceptAward(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 赠送
     *
     * @return
     */
    public Observable<Integer> getGiving(Long toMemberId, int memberServiceCardId, Long toUserId) {
        // toMemberId and toUserId are boxed Longs and are put into the map as given, with no check
        // for null.
        HashMap<String, Object> params = getDefaultMap();
        params.put("toMemberId", toMemberId);
        params.put("memberServiceCardId", memberServiceCardId);
        params.put("toUserId", toUserId);
        return mIHealthMapApi.getGiving(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 赠送检测
     *
     * @return
     */
    public Observable<Object> getGivingCheck(Long memberId) {
        // The member id goes under the generic key "id"; the reply is typed as Object, so only
        // success or failure is of use.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", memberId);
        return mIHealthMapApi.getGivingCheck(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 红包抽奖
     *
     * @param memberId
     * @param doctorId
     * @return
     */
    public Observable<ResultDrawData> getRedLottery(String memberId, String doctorId) {
        // Sends both memberId and doctorId for the red-envelope draw; the result comes back as a
        // ResultDrawData.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("doctorId", doctorId);
        return mIHealthMapApi.getRedLottery(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 用户未使用的服务卡个数
     *
     * @param memberId
     * @return
     */
    public Observable<Integer> getNotBuyNum(String memberId) {
        // Only memberId is added; the reply is the number of unused service cards.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        return mIHealthMapApi.getNotBuyNum(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 广播列表
     *
     * @return
     */
    public Observable<DrawBroadcastData> getBroadcastDraw() {
        // Takes no extra parameters; the broadcast data comes from the default login values.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getBroadcastDraw(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 去订单列表
     */
    public Observable<ServiceCardBean> getByConstantDetect(String id, String memberId, Integer themeId, Integer indicationId) {
        // id must be non-null, since equals is called on it; an empty id is left out of the body.
        HashMap<String, Object> params = getDefaultMap();
        if (!id.equals("")) {
            params.put("id", id);
        }
        params.put("memberId", memberId);
        // themeId and indicationId are boxed Integers compared with 0, so null throws during
        // unboxing, while 0 leaves the key out. For example, id "", themeId 3 and indicationId 0
        // send memberId and themeId only.
        if (themeId != 0) {
            params.put("themeId", themeId);
        }
        if (indicationId != 0) {
            params.put("indicationId", indicationId);
        }
        return mIHealthMapApi.getByConstantDetect(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 数字化报告列表
     */
    public Observable<ArrayList<DigitalReportData>> getByInstance() {
        // Takes no extra parameters; each report in the list is read as a DigitalReportData.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getByInstance(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 保险列表
     */
    public Observable<ArrayList<InsuredBean>> getInsuranceList(String id, String memberId, int round) {
        // The round argument is sent under the key isUse; the existing comment lists its two
        // values.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("memberId", memberId);
        params.put("isUse", round);//0投保轮播图中支持在线投保 ，1是理赔页面广告。
        return mIHealthMapApi.getInsuranceList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 订单列表
     */
    public Observable<ArrayList<OrderOfListBean>> getAIOrderOfList(Integer status, Integer pageIndex) {
        // Page size is fixed at 10 here, unlike the 20 used by the other paged lists. status is a
        // boxed Integer placed in the map as given.
        HashMap<String, Object> params = getDefaultMap();
        params.put("status", status);//0 新， 1 已支付，2 已开发票，3 已寄出，4 已签收，5 已取消
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        return mIHealthMapApi.getAIOrderOfList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 获取订单详情
     */
    public Observable<OrderOfListBean> getAIOrderOfDetails(Integer id) {
        // The order id goes in as "id"; the reply is a single OrderOfListBean, the same type the
        // order list returns.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getAIOrderOfDetails(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 取消订单
     */
    public Observable<Object> getCancelAIOrderOf(Integer id) {
        // Cancels by order id alone; the reply is typed as Object.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getCancelAIOrderOf(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 保存订单服务
     */
    public Observable<AIPayBean> getAISaveOrder(String id, String serviceCardId, String memberId, String money, String doctorId, List<Integer> digitalHealthServiceIds) {
        // money is sent as a string and id as passed; none of the string arguments are checked for
        // empty values.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("serviceCardId", serviceCardId);
        params.put("memberId", memberId);
        params.put("money", money);
        params.put("doctorId", doctorId);
        // The service id list is added only when it has at least one element, so null and an empty
        // list both give a body without that key.
        if (digitalHealthServiceIds != null && digitalHealthServiceIds.size() > 0) {
            params.put("digitalHealthServiceIds", digitalHealthServiceIds);
        }
        return mIHealthMapApi.getAISaveOrder(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * AI动态广告图
     */
    public Observable<ArrayList<String>> getAdvList() {
        // Takes no extra parameters; the advertisement images come back as a list of strings.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getAdvList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 抽奖券展示
     */
    public Observable<LuckyDrawInfoData> getLotteryDetail() {
        // Takes no extra parameters; the lottery ticket data comes back as a single
        // LuckyDrawInfoData.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getLotteryDetail(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 中奖记录
     */
    public Observable<ArrayList<LotteryWinListBean>> getLotteryWinList() {
        // Takes no extra parameters, and the reply is not paged, unlike getRaffleRecord.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getLotteryWinList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 未中奖记录
     */
    public Observable<ArrayList<RaffleRecordData>> getRaffleRecord(String id, int pageIndex) {
        // Pages through the records 20 at a time; the caller increments pageIndex.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        return mIHealthMapApi.getRaffleRecord(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 抽奖弹框
     */
    public Observable<LotteryAlertBean> getLotteryAlert(String id) {
        // The id is sent as "id"; the reply is the content for the lottery dialog.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getLotteryAlert(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 跳转dol
     */
    public Observable<String> getLifeHomeByName() {
        HashMap<String, Object> params = getDefaultMap();
        // The search condition is a fixed key, so this call always asks for the same configured
        // value.
        params.put("searchCondition", "dol.open.button.image");
        return mIHealthMapApi.getLifeHomeByName(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * (疾病)量表图片
     */
    public Observable<ArrayList<DiskLifeBean>> getLifeImg() {
        // Same empty-parameter form as getScaleImg but a different endpoint, and the same
        // DiskLifeBean element type.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getLifeImg(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 我的，家庭成员
     *
     * @param memberId
     * @return
     */
    public Observable<FamilyBean> getMemberDetail(String memberId) {
        // Only memberId is added; the family member's details come back as a FamilyBean.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        return mIHealthMapApi.getMemberDetail(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 服务记录
     *
     * @param memberId
     * @return
     */
    public Observable<ArrayList<DigitalReportData>> getMemberService(String memberId) {
        // The member id is sent under "id" here, not "memberId".
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", memberId);
        return mIHealthMapApi.getMemberService(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * (疾病)(子疾病)是否开启测量
     *
     * @param memberId
     * @param healthMapDiseaseSubId
     * @return
     */
    public Observable<ArrayList<MemberScaleBean>> memberScaleList(int pageIndex, String memberId, String healthMapDiseaseSubId) {
        // The sub-disease id is sent as diseaseId, and the page size is fixed at 20.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", healthMapDiseaseSubId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        return mIHealthMapApi.memberScaleList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 有无空卡片
     *
     * @param memberId
     * @param healthMapDiseaseSubId
     * @return
     */
    public Observable<MemberResultHistoryBean> memberHistory(String memberId, String healthMapDiseaseSubId) {
        // The sub-disease id is sent as indicationId, not as diseaseId as in memberScaleList.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("indicationId", healthMapDiseaseSubId);
        return mIHealthMapApi.memberHistory(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }


    /**
     * 目标状态列表
     *
     * @param memberId
     * @param healthMapDiseaseSubId
     * @return
     */
    public Observable<ArrayList<TargetStatesBean>> memberTargetList(String memberId, String healthMapDiseaseSubId) {
        // The sub-disease id is sent as diseaseId; the reply is a list of TargetStatesBean.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("diseaseId", healthMapDiseaseSubId);
        return mIHealthMapApi.memberTargetList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 目标状态
     *
     * @param memberId 用户id
     * @param diseaseId 未上传
     * @param stateId  状态id
     * @return
     */
    public Observable<ArrayList<TargetStatesBean>> targetStates(String memberId, String diseaseId, int stateId) {
        // The body holds memberId and stateId only; the diseaseId argument is not placed in the
        // map.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("stateId", stateId);
        return mIHealthMapApi.targetStates(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }



    /**
     * (疾病)指标详情
     *
     * @param memberId
     * @return
     */
    public Observable<HealthIndicationDetail> indicationMemberDetail(int isIndex, String memberId, String indicationId, int targetId) {
        // memberId is shared by both branches. Which id is sent next depends on isIndex.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        // Only isIndex 5 is treated as a target: it sends targetId to targetDetail and leaves out
        // indicationId. Any other value, such as 0 or 4, sends indicationId to
        // indicationMemberDetail and leaves out targetId. For example, isIndex 5 with targetId 8
        // gives a body with targetId 8 and no indicationId.
        if (isIndex == 5) {
            params.put("targetId", targetId);
            return mIHealthMapApi.targetDetail(getRequestBody(params))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFunc<>());
        } else {
            params.put("indicationId", indicationId);
            return mIHealthMapApi.indicationMemberDetail(getRequestBody(params))
                    .compose(SchedulersCompat.applyIoSchedulers())
                    .map(new HttpResultFunc<>());
        }


    }

    /**
     * 目标状态的历史记录
     *
     * @param memberDiseaseId
     * @return
     */
    public Observable<ArrayList<TargetHistoryBean>> targetHistory(String memberDiseaseId) {
        // Sends only memberDiseaseId; the reply is a list of TargetHistoryBean.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberDiseaseId", memberDiseaseId);
        return mIHealthMapApi.targetHistory(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 目标更新数据
     *
     * @param memberId 用户id
     * @param targetId 目标类型id
     * @return
     */
    public Observable<TargetUpdateData> targetUpdateData(String memberId, String targetId) {
        // Fetches the update data for one target of one member, keyed by memberId and targetId.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("targetId", targetId);
        return mIHealthMapApi.targetUpdateData(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 更新状态日志
     *
     * @param memberId      用户id
     * @param targetId      目标id
     * @param memberStateId 状态id
     * @return
     */
    public Observable<Object> updateState(String memberId, String targetId, String memberStateId) {
        // All three ids are passed as strings and sent unchanged.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("targetId", targetId);
        params.put("memberStateId", memberStateId);
        return mIHealthMapApi.updateState(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }
    /**
     * 提交指标数据
     *
     * @param memberId      用户id
     * @param targetId      目标id
     * @param indexAnswers  指标答案
     * @return
     */
    public Observable<Object> updateIndex(String memberId, String targetId, HashMap<String, String> indexAnswers) {
        // Posts to the same updateState endpoint as updateState. The body carries indexAnswers
        // instead of memberStateId.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("targetId", targetId);
        params.put("indexAnswers", indexAnswers);
        return mIHealthMapApi.updateState(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 同病人画像目标 和 目标状态的历史记录
     *
     * @param memberDiseaseId 用户疾病id
     * @param targetId        目标id
     * @param pageIndex       页数
     */
    public Observable<ArrayList<TargetHistoryBean>> targetHistoryDetails(String memberDiseaseId, String targetId, int pageIndex) {
        // Pages through the history 20 entries at a time, for one member disease and target.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberDiseaseId", memberDiseaseId);
        params.put("targetId", targetId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 20);
        return mIHealthMapApi.targetHistoryDetails(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }


    /**
     * 同病人画像目标
     *
     * @param diseaseId 疾病id
     */
    public Observable<ArrayList<HealthGoalsBean>> targetList(String diseaseId) {
        // Sends only diseaseId, without memberId, so the target list depends on the disease and
        // the default login values.
        HashMap<String, Object> params = getDefaultMap();
        params.put("diseaseId", diseaseId);
        return mIHealthMapApi.targetList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 同病人画像目标
     *
     * @param memberId 用户id
     * @return
     */
    public Observable<MemberImgTypeBean> memberType(String memberId) {
        // Calls the memberImgType endpoint; the method name and the endpoint name differ.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        return mIHealthMapApi.memberImgType(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 个人完善资料提醒
     *
     * @param memberId 用户id
     * @return
     */
    public Observable<Boolean> perfection(String memberId) {
        // Only memberId is added; the Boolean reply decides whether the reminder is shown.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        return mIHealthMapApi.perfection(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 推荐列表数据
     *
     * @param targetId 目标id
     * @return
     */
    public Observable<ArrayList<OnlineBean>> recommendList(String targetId) {
        // The recommendations are chosen by targetId alone; no memberId is added.
        HashMap<String, Object> params = getDefaultMap();
        params.put("targetId", targetId);
        return mIHealthMapApi.recommendList(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 新增健康管理心愿
     *
     * @return
     */
    public Observable<Object> subBestMe(String id, String wish) {
        // The wish text is sent under the key idealSelf, and id identifies the record it belongs
        // to.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        params.put("idealSelf", wish);
        return mIHealthMapApi.subBestMe(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取健康管理心愿
     *
     * @param
     * @return
     */
    public Observable<String> getBestMe(String id) {
        // Reads back the wish stored by subBestMe for the same id; the result is a plain string.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getBestMe(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 用户所有的状态类型列表
     */
    public Observable<ArrayList<AiWhcAllData>> getWhcAll() {
        // Takes no extra parameters; each status type comes back as an AiWhcAllData.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getWhcAll(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 获取微会查页面标志
     */
    public Observable<Object> getPageFlag() {
        // Takes no extra parameters, and the page flag is returned typed as Object.
        HashMap<String, Object> params = getDefaultMap();
        return mIHealthMapApi.getPageFlag(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 微会查未登陆验证
     */
    public Observable<WhgFreeEndData> getWhgFreeEnd(String id) {
        // The id is sent as "id", while the next three methods send their id argument as memberId.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getWhgFreeEnd(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 微会查未登陆验证
     */
    public Observable<AdvDialogBean> getWhcLoginCheck(String id) {
        // The id argument is sent under memberId.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", id);
        return mIHealthMapApi.getWhcLoginCheck(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取赠送弹窗数据
     */
    public Observable<AdvDialogBean> getTipServiceGiving(String id) {
        // The id argument is sent under memberId; the reply uses the same AdvDialogBean as
        // getWhcLoginCheck.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", id);
        return mIHealthMapApi.getTipServiceGiving(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 获取新手引导数据
     */
    public Observable<InfoBaseMemberByIdData> getBaseMemberById(String id) {
        // The id argument is sent under memberId; the reply holds the data for the new-user guide.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", id);
        return mIHealthMapApi.getBaseMemberById(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 判断是否是陪护医生
     */
    public Observable<Boolean> getHosIsBuy(String id) {
        // The id is sent as "id"; the Boolean reply answers the question in the method's comment.
        HashMap<String, Object> params = getDefaultMap();
        params.put("id", id);
        return mIHealthMapApi.getHosIsBuy(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 陪护医生服务订单列表
     */
    public Observable<ArrayList<HosServiceBuyData>> getHosServiceListByPage(String memberId,
                                                                            int status, int page) {
        // status and page are passed through, and the page size is fixed at 20.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("status", status);
        params.put("pageIndex", page);
        params.put("pageSize", 20);
        return mIHealthMapApi.getHosServiceListByPage(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFuncList<>());
    }

    /**
     * 保存陪护医生服务订单
     */
    public Observable<HosSaveOrderData> getHosServiceSaveOrder(String memberId,
                                                               Double price,
                                                               List<Integer> digitalHealthServiceIds) {
        // price is a boxed Double put in as given. The service id list follows the same rule as
        // getAISaveOrder: it is sent only when non-null and non-empty.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("price", price);
        if (digitalHealthServiceIds != null && digitalHealthServiceIds.size() > 0) {
            params.put("digitalHealthServiceIds", digitalHealthServiceIds);
        }
        return mIHealthMapApi.getHosServiceSaveOrder(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }
    /**
     * Sends a member's answered pre-diabetes questions as a JSON array and the detected values as
     * a JSON object of strings. The reply is a String, mapped through HttpResultFunc like the
     * other single-value calls.
     */
    public Observable<String> preDiabetes(String memberId,
                                                               List<PreDiabetesBean.QuestionsDTO> questions,
                                                    HashMap<String,String> detectValMap) {
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("questions", questions);
        params.put("detectValMap", detectValMap);
        return mIHealthMapApi.preDiabetes(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 更新健康地图基础信息
     */
    public Observable<Object> updateHealthMapBasicInfo(String memberId, HashMap indexAnswerMap) {
        // indexAnswerMap is a raw HashMap, so any key and value types reach Gson unchecked and are
        // written as they stand.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("indexAnswerMap", indexAnswerMap);
        return mIHealthMapApi.updateHealthMapBasicInfo(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 更新健康地图dol方案数据
     */
    public Observable<Object> updateHealthMapDolTheme(String memberId, String dolThemeId, DolThemeSaveBean detail) {
        // detail is a DolThemeSaveBean nested under the key detail, sent alongside the theme id,
        // which is given as a string.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("dolThemeId", dolThemeId);
        params.put("detail", detail);
        return mIHealthMapApi.updateHealthMapDolTheme(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }

    /**
     * 更新健康地图设备检测数据
     */
    public Observable<Object> updateHealthMapReference(String memberId, String deviceId, HashMap detectMap) {
        // detectMap is a raw HashMap sent under detectMap, the same key lifeDiscOpen uses inside
        // each detail entry.
        HashMap<String, Object> params = getDefaultMap();
        params.put("memberId", memberId);
        params.put("deviceId", deviceId);
        params.put("detectMap", detectMap);
        return mIHealthMapApi.updateHealthMapReference(getRequestBody(params))
                .compose(SchedulersCompat.applyIoSchedulers())
                .map(new HttpResultFunc<>());
    }
}
