package com.ixrarel.user.business.api;

import com.norravex.base.entity.BaseEntity;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.business.health.userconfig.CouponEntity;
import com.norravex.business.health.userconfig.CreateListBean;
import com.norravex.business.health.userconfig.HealthHouserMainEntity;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.entity.BodyFatBean;
import com.norravex.entity.DepartmentBean;
import com.norravex.entity.DeviceBean;
import com.norravex.entity.DiseaseTagBean;
import com.norravex.entity.DoctorEntity;
import com.norravex.entity.DoctorStudioBean;
import com.norravex.entity.FollowUpBean;
import com.norravex.entity.FollowUpTypeBean;
import com.norravex.entity.HomeBanner;
import com.norravex.entity.HospitalBean;
import com.norravex.entity.HotRandPacEntity;
import com.norravex.entity.MeasureResultEntity;
import com.norravex.entity.MemberBean;
import com.norravex.entity.Pharmacy;
import com.norravex.entity.ServicePacketTypeFragmentEntity;
import com.norravex.entity.StudioBean;
import com.norravex.entity.UserInfoBean;
import com.norravex.entity.WelfareStateEntity;
import com.ixrarel.user.UserSwitchConfigBean;
import com.ixrarel.user.bean.CanEndingBean;
import com.ixrarel.user.bean.CheckOrderBean;
import com.ixrarel.user.bean.CheckUpdateBean;
import com.ixrarel.user.bean.ConnectInfo;
import com.ixrarel.user.bean.OrderDetalisInfo;
import com.ixrarel.user.bean.ServiceTelBean;
import com.ixrarel.user.bean.YaoYueBean;
import com.ixrarel.user.bean.selectDetailBean;
import com.ixrarel.user.bean.video.TestVideoBean;
import com.ixrarel.user.business.entity.HomeAllServiceEntity;
import com.ixrarel.user.business.entity.HomeSearchEntity;
import com.ixrarel.user.business.health.testfragment.bean.BloodKetoneBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodOxygenBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodPressureBean;
import com.ixrarel.user.business.health.testfragment.bean.BloodSugarBean;
import com.ixrarel.user.business.health.testfragment.bean.CholesterolBean;
import com.ixrarel.user.business.health.testfragment.bean.ECGBean;
import com.ixrarel.user.business.health.testfragment.bean.ExerciseBean;
import com.ixrarel.user.business.health.testfragment.bean.FourAndOneBean;
import com.ixrarel.user.business.health.testfragment.bean.GetExerciseBean;
import com.ixrarel.user.business.health.testfragment.bean.HeartRateBean;
import com.ixrarel.user.business.health.testfragment.bean.PulmonaryFuncBean;
import com.ixrarel.user.business.health.testfragment.bean.ThreeAndOneBean;
import com.ixrarel.user.business.health.testfragment.bean.UricAcidBean;
import com.ixrarel.user.business.health.testfragment.bean.UrineRoutineBean;
import com.ixrarel.user.business.health.testfragment.bean.WeightNewBean;
import com.ixrarel.user.business.home.WdStudioInfo;
import com.ixrarel.user.business.home.ask.bean.AppointmentBean;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfos;
import com.ixrarel.user.business.home.ask.bean.PayInfo;
import com.ixrarel.user.business.home.bean.HealthBean;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.ixrarel.user.business.home.bean.PresBean;
import com.ixrarel.user.business.home.bean.UserScanerInfo;
import com.ixrarel.user.business.home.bean.WdInfo;
import com.ixrarel.user.business.home.interr.bean.InterrBean;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;
import com.ixrarel.user.business.mine.bean.AllBean;
import com.ixrarel.user.business.mine.bean.AllBean2;
import com.ixrarel.user.business.mine.bean.BaseBean;
import com.ixrarel.user.business.mine.bean.BloodSugarListBean;
import com.ixrarel.user.business.mine.bean.BodyFatListBean;
import com.ixrarel.user.business.mine.bean.CollectBean;
import com.ixrarel.user.business.mine.bean.DetectPresBean;
import com.ixrarel.user.business.mine.bean.DrugsBean;
import com.ixrarel.user.business.mine.bean.ElectronicsListBean;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.mine.bean.FourAndOneListBean;
import com.ixrarel.user.business.mine.bean.HealthyBean;
import com.ixrarel.user.business.mine.bean.HospBean;
import com.ixrarel.user.business.mine.bean.PatientBean;
import com.ixrarel.user.business.mine.bean.PrescriptionBean;
import com.ixrarel.user.business.mine.bean.RePortBean;
import com.ixrarel.user.business.mine.bean.ReceivingPartyBean;
import com.ixrarel.user.business.mine.bean.RecordInfo;
import com.ixrarel.user.business.mine.bean.RegistrationBean;
import com.ixrarel.user.business.mine.bean.TestBean;
import com.ixrarel.user.business.mine.bean.TestPresBean;
import com.ixrarel.user.business.mine.bean.ThreeAndOneListBean;
import com.ixrarel.user.business.mine.bean.UrineRoutineListBean;
import com.ixrarel.user.business.mine.bean.VCardBean;
import com.ixrarel.user.business.servicepacket.bean.SearchHospInfo;
import com.ixrarel.user.business.servicepacket.bean.TitleInfo;
import com.ixrarel.user.business.shop.bean.AddAdressInfo;
import com.ixrarel.user.business.shop.bean.AddShopOrder;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.business.shop.bean.AliPayInfo;
import com.ixrarel.user.business.shop.bean.CancelOrder;
import com.ixrarel.user.business.shop.bean.GoodsDetalisInfo;
import com.ixrarel.user.business.shop.bean.GoodsInfos;
import com.ixrarel.user.business.shop.bean.ShopCarInfo;
import com.ixrarel.user.business.shop.bean.ShopCarItemInfo;
import com.ixrarel.user.business.shop.bean.ShopOrderInfo;
import com.ixrarel.user.business.shop.bean.WXPayBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.b.a_2;
import retrofit2.b.m;

/**
 * Each method maps one request body to one server path named in its annotation value. Every body
 * is a caller-built RequestBody, so its content type and fields are set by the caller, not here.
 * Several paths appear more than once with different return types. The same server reply is then
 * read into whichever type the calling method declares, so changing a path here can silently
 * change which bean is filled.
 */
interface IHomeApi {
    /**
     * Unlike most methods, this returns PresBean directly rather than inside BaseEntity or
     * BaseListEntity, so the bean itself must match the whole reply. detect/getPageAPP is also
     * used by getAllReportList and getAllReportList2 with list wrappers.
     */
    @m("detect/getPageAPP")
    Observable<PresBean> detectGetPageAPP(@a_2 RequestBody body);

    @m("detectionPrescription/getDetail")
    Observable<BaseEntity<DetectPresBean>> detectionPrescriptionGetDetail(@a_2 RequestBody body);

    @m("ecg/saveInfo")
    Observable<BaseEntity<ECGBean>> saveECG(@a_2 RequestBody body);

    @m("weight/uploadInfo")
    Observable<BaseEntity<WeightNewBean>> saveWeight(@a_2 RequestBody body);

    @m("fat/saveInfo")
    Observable<BaseEntity<BodyFatBean>> saveBodyFat(@a_2 RequestBody body);

    /**
     * SugarUrineChol/uploadInfo is shared by cholesterol, uric acid, blood ketone, four-and-one
     * and three-and-one uploads. The body alone tells the server which measurement it is, and each
     * method reads the reply into its own bean.
     */
    @m("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<CholesterolBean>> saveCholesterol(@a_2 RequestBody body);

    @m("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<UricAcidBean>> saveUricAcid(@a_2 RequestBody body);

    @m("urine/saveInfo")
    Observable<BaseEntity<UrineRoutineBean>> saveUrineRoutine(@a_2 RequestBody body);

    @m("lung/uploadInfo")
    Observable<BaseEntity<PulmonaryFuncBean>> savePulmonaryFunc(@a_2 RequestBody body);

    @m("bPressure/saveInfo")
    Observable<BaseEntity<BloodPressureBean>> saveBloodPressure(@a_2 RequestBody body);

    @m("bsugar/saveInfo")
    Observable<BaseEntity<BloodSugarBean>> saveBloodSugar(@a_2 RequestBody body);

    @m("bloodOxygen/uploadInfo")
    Observable<BaseEntity<BloodOxygenBean>> saveBloodOxygen(@a_2 RequestBody body);

    @m("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<BloodKetoneBean>> saveBloodKetone(@a_2 RequestBody body);

    @m("heartRate/uploadInfo")
    Observable<BaseEntity<HeartRateBean>> saveHeartRate(@a_2 RequestBody body);

    @m("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<FourAndOneBean>> saveFourAndOne(@a_2 RequestBody body);

    @m("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<ThreeAndOneBean>> saveThreeAndOne(@a_2 RequestBody body);

    /**
     * Several report lists use the generic BaseBean, while body fat, urine, blood sugar,
     * four-and-one and three-and-one use their own list beans. Switching a method between the two
     * changes which fields survive parsing.
     */
    @m("weight/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getWeightReportList(@a_2 RequestBody body);

    @m("fat/getList")
    Observable<BaseListEntity<BodyFatListBean>> getBodyFatReportList(@a_2 RequestBody body);

    @m("ecg/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getECGReportList(@a_2 RequestBody body);

    /**
     * SugarUrineChol/getPageAPP serves five report lists, as the upload above does. The body has
     * to select the measurement, or every one of these lists gets the same rows.
     */
    @m("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getUricAcidReportList(@a_2 RequestBody body);

    @m("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getCholesterolReportList(@a_2 RequestBody body);

    @m("urine/getPageAPP")
    Observable<BaseListEntity<UrineRoutineListBean>> getRoutineUrineReportList(@a_2 RequestBody body);

    @m("lung/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getPulmonaryFuncReportList(@a_2 RequestBody body);

    @m("bPressure/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getBloodPressureReportList(@a_2 RequestBody body);

    @m("bsugar/getPageAPP")
    Observable<BaseListEntity<BloodSugarListBean>> getBloodSugarReportList(@a_2 RequestBody body);

    @m("bloodOxygen/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getBloodOxygenReportList(@a_2 RequestBody body);

    @m("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getBloodKetoneReportList(@a_2 RequestBody body);

    @m("heartRate/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getHeartRateReportList(@a_2 RequestBody body);

    @m("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<FourAndOneListBean>> getFourAndOneReportList(@a_2 RequestBody body);

    @m("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<ThreeAndOneListBean>> getThreeAndOneReportList(@a_2 RequestBody body);


    /**
     * This is the same path as detectGetPageAPP and getAllReportList2, with a different wrapper
     * and item type for each.
     */
    @m("detect/getPageAPP")
    Observable<BaseListEntity<AllBean>> getAllReportList(@a_2 RequestBody body);

    @m("imageReport/getPageAPPForDoctor")
    Observable<BaseListEntity<RePortBean>> getPageAPPForDoctor(@a_2 RequestBody body);

    @m("prescription/getPrescriptionPageAPP")
    Observable<BaseListEntity<ElectronicsListBean>> getPrescriptionPageAPP(@a_2 RequestBody body);

    @m("hospital/getPageAPP")
    Observable<BaseListEntity<HospitalBean>> getHospitalList(@a_2 RequestBody body);

    @m("doctor/getPageAPP")
    Observable<BaseListEntity<AskDoctorInfo>> getPageAPP(@a_2 RequestBody body);

    @m("hospital/getFindHospital")
    Observable<BaseListEntity<HospitalBean>> searchHospital(@a_2 RequestBody body);

    @m("hospital/getHospitalDePartment")
    Observable<BaseListEntity<DepartmentBean>> getSectionByHospitalId(@a_2 RequestBody body);

    @m("user/getAddressList")
    Observable<BaseListEntity<AddressInfo>> getAddressList(@a_2 RequestBody body);

    /**
     * Object as the payload type means callers only look at the BaseEntity wrapper, not at any
     * data inside it.
     */
    @m("user/deleteLocation")
    Observable<BaseEntity<Object>> deleteLocation(@a_2 RequestBody body);

    @m("user/addLocation")
    Observable<BaseEntity<AddAdressInfo>> addLocation(@a_2 RequestBody body);

    /**
     * The banner path banner/getBannerPage is also used by getHomeBanner with a different
     * HomeBanner type, so a change to one reply shape affects both callers.
     */
    @m("goods/getGoodsList")
    Observable<BaseListEntity<GoodsInfos.GoodsInfo>> getGoodsList(@a_2 RequestBody body);

    @m("goodsOrder/getGoodsOrderList")
    Observable<BaseListEntity<ShopOrderInfo>> getGoodsOrderList(@a_2 RequestBody body);

    @m("banner/getBannerPage")
    Observable<BaseListEntity<GoodsInfos.HomeBanner>> getHomeBanners(@a_2 RequestBody body);

    @m("user/getAPP")
    Observable<BaseEntity<UserInfoBean>> getUserInfo(@a_2 RequestBody body);

    /**
     * The path ends in login3_V2. It is kept exactly as the server names it, since the string is
     * sent as written.
     */
    @m("user/login3_V2")
    Observable<BaseEntity<UserInfoBean>> userLgoin(@a_2 RequestBody body);

    @m("user/logout/smsCode6")
    Observable<BaseEntity<Object>> smsCode6(@a_2 RequestBody body);

    @m("user/logout")
    Observable<BaseEntity<Object>> userLogout(@a_2 RequestBody body);

    @m("appUpgrade/getVersion")
    Observable<BaseEntity<CheckUpdateBean>> checkUpdate(@a_2 RequestBody body);

    @m("servp/getPageAPP")
    Observable<BaseListEntity<FollowUpTypeBean>> getFollowupList(@a_2 RequestBody body);

    @m("goods/getGoodsDetail")
    Observable<BaseEntity<GoodsDetalisInfo>> getGoodsDetail(@a_2 RequestBody body);

    @m("goods/getGoodsCarList")
    Observable<BaseListEntity<ShopCarInfo>> getGoodsCarList(@a_2 RequestBody body);

    @m("goods/modifyGoodsCar")
    Observable<BaseEntity<ShopCarItemInfo>> modifyGoodsCar(@a_2 RequestBody body);

    @m("goods/addToGoodsCar")
    public Observable<BaseEntity<Object>> addToGoodsCar(@a_2 RequestBody body);

    @m("goodsOrder/createGoodsOrder")
    Observable<BaseEntity<AddShopOrder>> createGoodsOrder(@a_2 RequestBody body);

    /**
     * The Alipay payment methods return AliPayInfo.ObjectBean and the WeChat ones return
     * WXPayBean. Each pair differs only in the channel, so the caller picks the method for the
     * channel it will launch.
     */
    @m("goodsPay/payForALiPay")
    Observable<BaseEntity<AliPayInfo.ObjectBean>> payForALiPay(@a_2 RequestBody body);

    @m("goodsPay/payForWX")
    Observable<BaseEntity<WXPayBean>> payForWX(@a_2 RequestBody body);

    @m("orderInfo/setOrderCurrentMember")
    Observable<BaseEntity<MemberBean>> setOrderCurrentMember(@a_2 RequestBody body);

    @m("orderInfo/getPageAPP")
    Observable<BaseListEntity<FollowUpBean>> getOrderList(@a_2 RequestBody body);

    @m("goodsOrder/getGoodsOrderDetail")
    Observable<BaseEntity<ShopOrderInfo>> getGoodsOrderDetail(@a_2 RequestBody body);

    @m("goodsOrder/cancelGoodsOrder")
    Observable<BaseEntity<CancelOrder>> cancelGoodsOrder(@a_2 RequestBody body);

    /**
     * user/userAttentionList is declared again as getFocusList with the same types. Both methods
     * send the same request.
     */
    @m("user/userAttentionList")
    Observable<BaseEntity<CollectBean>> userAttentionList(@a_2 RequestBody body);

    @m("visitCard/getVisitCardList")
    Observable<BaseListEntity<VCardBean>> getVisitCardList(@a_2 RequestBody body);

    /**
     * community/list is shared with communityList, which reads the reply as TestPresBean items
     * instead of MeasureResultEntity.
     */
    @m("community/list")
    Observable<BaseListEntity<MeasureResultEntity>> getMeasureResultList(@a_2 RequestBody body);

    //banner/getDetectVideo   检测视频
    @m("banner/getDetectVideo")
    Observable<BaseEntity<TestVideoBean>> getTestVideo(@a_2 RequestBody body);

    @m("orderInfo/getOrderDetail")
    Observable<BaseEntity<OrderDetalisInfo>> getOrderDetail(@a_2 RequestBody body);

    @m("user/scanQRCode")
    Observable<BaseEntity<UserScanerInfo>> scanQRCode(@a_2 RequestBody body);

    @m("member/getMemberCheckIteml")
    Observable<BaseListEntity<PatientBean>> getMemberCheckIteml(@a_2 RequestBody body);

    @m("doctor/getQuestionsAnswers")
    Observable<BaseListEntity<RegistrationBean>> getOutQuestions(@a_2 RequestBody body);

    @m("paper/getSelfTestForDoc")
    Observable<BaseListEntity<HealthyBean>> getSelfTestForDoc(@a_2 RequestBody body);

    @m("doctor/selectInterpretationDoctorList")
    Observable<BaseListEntity<SelectDoctorInfo>> selectInterpretationDoctorList(@a_2 RequestBody body);

    @m("doctor/selectFreeDoctorList")
    Observable<BaseListEntity<SelectDoctorInfo>> selectFreeDoctorList(@a_2 RequestBody body);

    @m("interpretation/addUserFreeAdvisory")
    Observable<BaseEntity<GetExerciseBean>> addUserFreeAdvisory(@a_2 RequestBody body);

    @m("orderInfo/uploadInfo")
    Observable<BaseEntity<PayInfo>> orderInfoUploadInfo(@a_2 RequestBody body);

    @m("pay/payByWX")
    Observable<BaseEntity<WXPayBean>> payByWX(@a_2 RequestBody body);

    @m("pay/payByALi")
    Observable<BaseEntity<AliPayInfo.ObjectBean>> payByALi(@a_2 RequestBody body);

    @m("user/userAttentionList")
    Observable<BaseEntity<CollectBean>> getFocusList(@a_2 RequestBody body);

    @m("orderInfo/setCurrentOrder")
    Observable<BaseEntity<Object>> setCurrentOrder(@a_2 RequestBody body);

    /**
     * user/attentionDoctors is also declared as focusDoctor, which reads the reply as a
     * DoctorEntity. This one ignores the payload.
     */
    @m("user/attentionDoctors")
    Observable<BaseEntity<Object>> attentionDoctors(@a_2 RequestBody body);

    @m("doctor/getOneConsultationList")
    Observable<BaseListEntity<InterrBean>> getOneConsultationList(@a_2 RequestBody body);

    @m("doctor/getOneConsultationDetail")
    Observable<BaseEntity<AskDoctorInfo>> getOneConsultationDetail(@a_2 RequestBody body);

    @m("doctor/search")
    public Observable<BaseEntity<HomeSearchEntity>> homeSearch(@a_2 RequestBody body);

    @m("doctor/getNewDetail")
    Observable<BaseEntity<AskDoctorInfo>> getNewDetail(@a_2 RequestBody body);

    @m("advisory/getHealthPage")
    Observable<BaseListEntity<HealthNewsViewBinder.HealthNews>> getHealthNews(@a_2 RequestBody body);

    @m("user/bindWeChat")
    Observable<BaseEntity<UserInfoBean>> bindWechat(@a_2 RequestBody body);

    @m("user/unbindWeChat")
    Observable<BaseEntity<UserInfoBean>> unbindWechat(@a_2 RequestBody body);

    @m("pay/payRewardDoctorForAli")
    Observable<BaseEntity<AliPayInfo.ObjectBean>> payRewardDoctorForAli(@a_2 RequestBody body);

    @m("pay/payRewardDoctorForWX")
    Observable<BaseEntity<WXPayBean>> payRewardDoctorForWX(@a_2 RequestBody body);

    @m("doctor/getDoctorSearchCondition")
    Observable<BaseEntity<TitleInfo>> getDoctorSearchCondition(@a_2 RequestBody body);

    @m("doctor/getCheckDoctorCondition")
    public Observable<BaseEntity<SearchHospInfo>> getCheckDoctorCondition(@a_2 RequestBody body);

    /**
     * The same path is declared below as getOneConsultationListCondition2s, reading the reply as
     * TitleInfo instead of SearchHospInfo.
     */
    @m("doctor/getOneConsultationListCondition")
    public Observable<BaseEntity<SearchHospInfo>> getOneConsultationListCondition(@a_2 RequestBody body);

    @m("doctor/getOneConsultationListCondition")
    Observable<BaseEntity<TitleInfo>> getOneConsultationListCondition2s(@a_2 RequestBody body);

    @m("hospital/getWdStudioHospital")
    Observable<BaseListEntity<HospBean>> getWdStudioHospital(@a_2 RequestBody body);

    @m("activity/booking/scan/QR_code")
    Observable<BaseEntity<YaoYueBean>> getYaoyueInfo(@a_2 RequestBody body);

    @m("activity/booking/confirm")
    Observable<BaseEntity<Object>> confirmActivityBooking(@a_2 RequestBody body);

    /**
     * doctor/getDoctorsAndServp is also declared as getDoctorsAndServp, parsed as MonthUserInfo
     * rather than StudioBean.
     */
    @m("doctor/getDoctorsAndServp")
    Observable<BaseEntity<StudioBean>> getRandomDoctors(@a_2 RequestBody body);


    @m("orderUseRecord/checkOrderIsEnd")
    Observable<BaseEntity<CheckOrderBean>> checkOrderIsEnd(@a_2 RequestBody body);

    @m("user/getHealthHomeByCreateId")
    Observable<BaseEntity<CreateListBean>> getHouseMemberList(@a_2 RequestBody body);

    /**
     * One path, prescription/uploadInfoForDrugRecord, serves both payment channels. The body picks
     * WeChat or Alipay, and the caller must call the method whose return type matches that choice,
     * or parsing fails.
     */
    @m("prescription/uploadInfoForDrugRecord")
    Observable<BaseEntity<WXPayBean>> uploadInfoForDrugRecordWX(@a_2 RequestBody body);

    @m("prescription/uploadInfoForDrugRecord")
    Observable<BaseEntity<AliPayInfo.ObjectBean>> uploadInfoForDrugRecord(@a_2 RequestBody body);

    @m("prescription/getPrescriptionDetail")
    Observable<BaseEntity<PrescriptionBean>> getPrescriptionDetail(@a_2 RequestBody body);

    @m("orderReserve/addOrderReserve")
    Observable<BaseEntity<AppointmentBean>> saveAppointmentTime(@a_2 RequestBody body);

    @m("disease/getDisease")
    Observable<BaseListEntity<DiseaseTagBean>> getDiseaseList(@a_2 RequestBody body);

    /**
     * The same path as getDoctorSearchCondition, read as SearchHospInfo instead of TitleInfo.
     */
    @m("doctor/getDoctorSearchCondition")
    Observable<BaseEntity<SearchHospInfo>> getDoctorSearchConditions(@a_2 RequestBody body);

    @m("imageReport/saveInfo")
    Observable<BaseEntity<Object>> imageReportSaveInfo(@a_2 RequestBody body);

    @m("detectionPrescription/getPageApp")
    Observable<BaseListEntity<DrugsBean>> getPageApp(@a_2 RequestBody body);

    @m("user/updateUserHospitalId")
    Observable<BaseEntity<UserInfoBean>> updateUserHospitalId(@a_2 RequestBody body);

    @m("orderInfo/receivingGift")
    Observable<BaseEntity<Object>> receivingGift(@a_2 RequestBody body);
    @m("imageReport/delAPP")
    Observable<BaseEntity<Object>> delAPP(@a_2 RequestBody body);//删除报告

    /**
     * The reply is returned as a bare Object with no wrapper, so callers must inspect its
     * structure themselves.
     */
    @m("community/getByCheckId")
    Observable<Object> getByCheckId(@a_2 RequestBody body);

    @m("community/list")
    Observable<BaseListEntity<TestPresBean>> communityList(@a_2 RequestBody body);//检测处方

    @m("detect/getDetectDataByDeviceIds")
    Observable<PresBean> getDetectDataByDeviceIds(@a_2 RequestBody body);//获取解读报告页面

    @m("member/getMemberByID")
    Observable<BaseListEntity<DeviceBean>> getDeviceListByMemberId(@a_2 RequestBody body);//设备列表

    @m("member/getList")
    Observable<BaseListEntity<FamilyBean>> getList(@a_2 RequestBody body);//家庭成员列表

    /**
     * user/bindNumber is also declared as bindNumber with identical types.
     */
    @m("user/bindNumber")
    Observable<BaseEntity<Object>> getCallPhone(@a_2 RequestBody body);//获取号码

    @m("doctor/prepareOrderDatas")
    Observable<BaseEntity<StudioBean>> buyServiceInDoctorHome(@a_2 RequestBody body);//根据医生取内服务包

    /**
     * user/cancelAttentionDoctor is also declared as cancelFocusDoctor, which reads the reply as a
     * DoctorEntity.
     */
    @m("user/cancelAttentionDoctor")
    Observable<BaseEntity<Object>> cancelAttentionDoctor(@a_2 RequestBody body);//取消关注

    @m("doctor/getSearchDoctor")
    Observable<BaseListEntity<DoctorEntity>> getDoctorList(@a_2 RequestBody body);//获取医生列表

    @m("user/attentionDoctors")
    Observable<BaseEntity<DoctorEntity>> focusDoctor(@a_2 RequestBody body);//关注医生

    @m("user/cancelAttentionDoctor")
    Observable<BaseEntity<DoctorEntity>> cancelFocusDoctor(@a_2 RequestBody body);//取消关注

    @m("doctor/recommendDoctor")
    Observable<BaseListEntity<DoctorEntity>> getRecommendDoctor(@a_2 RequestBody body);//推荐医生

    @m("banner/getBannerPage")
    Observable<BaseListEntity<HomeBanner>> getHomeBanner(@a_2 RequestBody body);//首页轮播

    @m("servp/getHotServp")
    Observable<BaseListEntity<HotRandPacEntity>> getHotService(@a_2 RequestBody body);//首页热搜内服务包

    @m("doctor/getDoctorsAndServp")
    Observable<BaseEntity<MonthUserInfo>> getDoctorsAndServp(@a_2 RequestBody body);//获取医生和服务

    @m("doctor/isDoctorServiceTime")
    Observable<BaseEntity<Object>> isDoctorServiceTime(@a_2 RequestBody body);


    @m("advertising/selectDetailByHospitalId")
    Observable<BaseEntity<selectDetailBean>> selectDetailByHospitalId(@a_2 RequestBody body);//说明页面数据

    @m("memberApplyRecord/uploadInfo")
    Observable<BaseEntity<Object>> memberApplyRecordUploadInfo(@a_2 RequestBody body);//请提交家庭申请

    @m("informationType/selectPageAll")
    Observable<BaseListEntity<HealthBean>> selectPageAll(@a_2 RequestBody body);//咨询列表

    @m("doctor/getDoctorStudioByDisease")
    Observable<BaseListEntity<DoctorStudioBean>> getDoctorStudioByDisease(@a_2 RequestBody body);

    @m("device/scanDeviceQrCode")
    Observable<BaseEntity<Object>> scanDeviceQrCode(@a_2 RequestBody body);

    @m("orderUseRecord/getInterrogationRecord")
    Observable<BaseListEntity<RecordInfo>> getInterrogationRecord(@a_2 RequestBody body);

    /**
     * orderUseRecord/addOrderUserRecord is also declared as addOrderUserRecord, which reads the
     * reply as ConnectInfo. This one discards the payload.
     */
    @m("orderUseRecord/addOrderUserRecord")
    Observable<BaseEntity<Object>> callRecord(@a_2 RequestBody body);

    @m("orderUseRecord/addOrderUserRecord")
    Observable<BaseEntity<ConnectInfo>> addOrderUserRecord(@a_2 RequestBody body);

    @m("pharmacyInfo/nearBy")
    Observable<BaseListEntity<Pharmacy>> getStoreData(@a_2 RequestBody body);

    @m("doctor/getSinglePageAPP")
    Observable<BaseEntity<AskDoctorInfos>> getSinglePageAPP(@a_2 RequestBody body);

    @m("cdpod/notifyDeviceOrderReceive")
    Observable<BaseEntity<Object>> notifyDeviceOrderReceive(@a_2 RequestBody body);

    @m("customerService/getServerList")
    Observable<BaseListEntity<ServiceTelBean>> getServiceTel(@a_2 RequestBody body);

    @m("orderUseRecord/checkCanEnding")
    Observable<BaseEntity<CanEndingBean>> checkOrderCanEnd(@a_2 RequestBody body);

    @m("orderUseRecord/endDiagnosis")
    Observable<BaseEntity<Object>> endDiagnosis(@a_2 RequestBody body);

    /**
     * member/uploadInfo is declared twice with identical types, so uploadInfo and memberUploadInfo
     * send the same request.
     */
    @m("member/uploadInfo")
    Observable<BaseEntity<Object>> uploadInfo(@a_2 RequestBody body);

    @m("member/uploadInfo")
    Observable<BaseEntity<Object>> memberUploadInfo(@a_2 RequestBody body);

    @m("member/delByList")
    Observable<BaseEntity<Object>> delByList(@a_2 RequestBody body);//删除家庭成员

    @m("refund/orderTradeRefund")
    Observable<BaseEntity<Object>> orderTradeRefund(@a_2 RequestBody body);

    @m("visitCard/deleteVisitCard")
    Observable<BaseEntity<Object>> deleteVisitCard(@a_2 RequestBody body);//删除名片

    @m("visitCard/uploadInfo")
    Observable<BaseEntity<Object>> visitCardUploadInfo(@a_2 RequestBody body);

    @m("member/getMemberByPhone")
    Observable<BaseEntity<FamilyBean>> getMemberByPhone(@a_2 RequestBody body);

    @m("detect/getPageAPP")
    Observable<BaseListEntity<AllBean2>> getAllReportList2(@a_2 RequestBody body);//综合检测单

    /**
     * The payload is a String, unlike the other Object-typed replies, so the agreement text comes
     * back inside the wrapper.
     */
    @m("user/logout/agreement")
    Observable<BaseEntity<String>> agreement(@a_2 RequestBody body);//注销协议

    //设置页面 用于开关页面模块
    @m("user/configs")
    Observable<BaseEntity<UserSwitchConfigBean>> getUserSwitchConfig(@a_2 RequestBody body);

    @m("user/bindNumber")
    Observable<BaseEntity<Object>> bindNumber(@a_2 RequestBody body);

    @m("prescriptionRequest/save")
    Observable<BaseEntity<Object>>  prescriptionRequest(@a_2 RequestBody body);//保存详情
    @m("prescription/selectPrescriptionRequestDetail")
    Observable<BaseEntity<ReceivingPartyBean>>  selectPrescriptionRequestDetail(@a_2 RequestBody body);//获取详情

    @m("prescription/uploadInfo")
    Observable<BaseEntity<Object>>  prescriptionUploadInfo(@a_2 RequestBody body);

    @m("prescription/getUserPrescriptionPageAPP")
    Observable<BaseListEntity<TestBean>>  getUserPrescriptionPageAPP(@a_2 RequestBody body);

    @m("activity/booking/scan/doctor/QR_code")
    Observable<BaseListEntity<YaoYueBean>> searchInviteActivity(@a_2 RequestBody body);

    @m("wdStudio/getWdStudioInfoById")
    Observable<BaseEntity<WdInfo>> getWdStudioInfoById(@a_2 RequestBody body);//获取工作组详情

    /**
     * doctor/getAllWdStudio is also read as HomeAllServiceEntity by getAllStudioList. The two
     * beans have to tolerate the same reply.
     */
    @m("doctor/getAllWdStudio")
    Observable<BaseEntity<WdStudioInfo>> getAllWdStudio(@a_2 RequestBody body);//获取所有工作站

    @m("doctor/getAllWdStudioCondition")
    Observable<BaseEntity<ServicePacketTypeFragmentEntity>> getAllWdStudioCondition(@a_2 RequestBody body);

    @m("doctor/getAllWdStudio")
    Observable<BaseEntity<HomeAllServiceEntity>> getAllStudioList(@a_2 RequestBody body);

    @m("user/queryUserCommentList")
    Observable<BaseListEntity<WelfareStateEntity>> getWelfareState(@a_2 RequestBody body);

    @m("applyCoupon/getCouponList")
    Observable<BaseListEntity<CouponEntity>> getCouponList(@a_2 RequestBody body);

    @m("user/getHealthHome")
    Observable<BaseEntity<HealthHouserMainEntity>> getHealthHoustMainData(@a_2 RequestBody body);

    /**
     * orderInfo/getPageAPP is shared with getOrderList, with the same types.
     */
    @m("orderInfo/getPageAPP")
    Observable<BaseListEntity<FollowUpBean>> getSingleAsk(@a_2 RequestBody body);

    @m("interpretation/getUserInterpretationConfig")
    Observable<BaseEntity<ExerciseBean>> getUserInterpretationConfig(@a_2 RequestBody body);

    @m("user/getLastOrderRecords")
    Observable<BaseEntity<FollowUpBean>> getUserLastOrderRecords(@a_2 RequestBody body);

    @m("pay/saveDetectForALi")
    Observable<BaseEntity<PayInfo>> saveDetectForALi(@a_2 RequestBody body);

    /**
     * pay/saveDetectForwx is declared twice. This one parses WXPayBean, while saveDetectForwx
     * below keeps only the wrapper. The names differ only in letter case.
     */
    @m("pay/saveDetectForwx")
    Observable<BaseEntity<WXPayBean>> saveDetectForWx(@a_2 RequestBody body);

    @m("pay/saveDetectForwx")
    Observable<BaseEntity<Object>> saveDetectForwx(@a_2 RequestBody body);

    @m("pay/saveForwx")
    Observable<BaseEntity<WXPayBean>> saveForwx(@a_2 RequestBody body);
}
