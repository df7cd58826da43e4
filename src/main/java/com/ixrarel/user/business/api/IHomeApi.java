/*
 * Declares the app's server calls for Retrofit, which builds the implementation from the
 * annotations alone. Each method pairs a relative POST path with a response type, and every one
 * takes a prebuilt okhttp3 RequestBody, so the caller decides the request format and the fields
 * the server reads. Replies come back as RxJava Observables parsed into the declared generic type,
 * usually BaseEntity or BaseListEntity around a bean. Many paths are declared more than once with
 * different response types, so the method chosen, not the path, decides how a reply is parsed. The
 * interface keeps no state of its own.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * With no access modifier, only types in com.ixrarel.user.business.api can name this interface or
 * ask Retrofit for an instance of it. The paths have no leading slash, so Retrofit resolves them
 * against the base URL given at build time: if that base path ends in a slash the relative path is
 * appended after it, and if not, its last segment is replaced.
 */
interface IHomeApi {
    /**
     * detect/getPageAPP is declared three times: here, in getAllReportList and in
     * getAllReportList2. This one converts the whole reply straight into PresBean with no
     * BaseEntity around it, so PresBean's fields have to match the top level of the response.
     */
    @POST("detect/getPageAPP")
    Observable<PresBean> detectGetPageAPP(@Body RequestBody body);

    /**
     * When the server answers with a non-2xx status, Retrofit's RxJava adapter signals onError
     * with an HttpException instead of emitting, so the wrapper types here are only parsed for
     * successful replies. A successful call emits one value and then completes.
     */
    @POST("detectionPrescription/getDetail")
    Observable<BaseEntity<DetectPresBean>> detectionPrescriptionGetDetail(@Body RequestBody body);

    /**
     * Measurement uploads start here. Nothing is sent until the Observable is subscribed, and each
     * new subscription sends the request again. Resubscribing, for example through a retry
     * operator, therefore posts the same reading once more.
     */
    @POST("ecg/saveInfo")
    Observable<BaseEntity<ECGBean>> saveECG(@Body RequestBody body);

    /**
     * A RequestBody parameter is written to the wire as-is and skips the converter. Its media type
     * and encoding are whatever the caller gave it, and nothing in this interface checks that the
     * body matches what the path expects.
     */
    @POST("weight/uploadInfo")
    Observable<BaseEntity<WeightNewBean>> saveWeight(@Body RequestBody body);

    @POST("fat/saveInfo")
    Observable<BaseEntity<BodyFatBean>> saveBodyFat(@Body RequestBody body);

    /**
     * Five upload methods post to SugarUrineChol/uploadInfo: cholesterol, uric acid, blood ketone,
     * four-and-one and three-and-one. The requests they build differ only in the body passed in,
     * so whatever tells the server which measurement it is receiving has to travel inside that
     * body. The generic type only picks the bean the reply is parsed into.
     */
    @POST("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<CholesterolBean>> saveCholesterol(@Body RequestBody body);

    /**
     * Same request as saveCholesterol for the same body; only the parse target, UricAcidBean,
     * differs.
     */
    @POST("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<UricAcidBean>> saveUricAcid(@Body RequestBody body);

    @POST("urine/saveInfo")
    Observable<BaseEntity<UrineRoutineBean>> saveUrineRoutine(@Body RequestBody body);

    @POST("lung/uploadInfo")
    Observable<BaseEntity<PulmonaryFuncBean>> savePulmonaryFunc(@Body RequestBody body);

    @POST("bPressure/saveInfo")
    Observable<BaseEntity<BloodPressureBean>> saveBloodPressure(@Body RequestBody body);

    @POST("bsugar/saveInfo")
    Observable<BaseEntity<BloodSugarBean>> saveBloodSugar(@Body RequestBody body);

    @POST("bloodOxygen/uploadInfo")
    Observable<BaseEntity<BloodOxygenBean>> saveBloodOxygen(@Body RequestBody body);

    /**
     * Another SugarUrineChol/uploadInfo declaration. Its reply is read as BloodKetoneBean, so the
     * bean's fields decide which parts of the shared response are kept.
     */
    @POST("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<BloodKetoneBean>> saveBloodKetone(@Body RequestBody body);

    @POST("heartRate/uploadInfo")
    Observable<BaseEntity<HeartRateBean>> saveHeartRate(@Body RequestBody body);

    @POST("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<FourAndOneBean>> saveFourAndOne(@Body RequestBody body);

    @POST("SugarUrineChol/uploadInfo")
    Observable<BaseEntity<ThreeAndOneBean>> saveThreeAndOne(@Body RequestBody body);

    /**
     * From here the methods read report lists. Each reply is parsed as a BaseListEntity of the
     * named row type. Several lists share BaseBean as the row type, so their rows are read with
     * the same fields whatever measurement they hold.
     */
    @POST("weight/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getWeightReportList(@Body RequestBody body);

    /**
     * Unlike the other report lists, this path ends in getList rather than getPageAPP, and its
     * rows are parsed into BodyFatListBean.
     */
    @POST("fat/getList")
    Observable<BaseListEntity<BodyFatListBean>> getBodyFatReportList(@Body RequestBody body);

    @POST("ecg/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getECGReportList(@Body RequestBody body);

    /**
     * SugarUrineChol/getPageAPP serves five list methods: uric acid, cholesterol, blood ketone,
     * four-and-one and three-and-one. Because the path is identical, the body must say which
     * measurement to list. The first three read rows as BaseBean, and the last two use their own
     * row types.
     */
    @POST("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getUricAcidReportList(@Body RequestBody body);

    @POST("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getCholesterolReportList(@Body RequestBody body);

    @POST("urine/getPageAPP")
    Observable<BaseListEntity<UrineRoutineListBean>> getRoutineUrineReportList(@Body RequestBody body);

    @POST("lung/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getPulmonaryFuncReportList(@Body RequestBody body);

    @POST("bPressure/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getBloodPressureReportList(@Body RequestBody body);

    @POST("bsugar/getPageAPP")
    Observable<BaseListEntity<BloodSugarListBean>> getBloodSugarReportList(@Body RequestBody body);

    @POST("bloodOxygen/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getBloodOxygenReportList(@Body RequestBody body);

    @POST("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getBloodKetoneReportList(@Body RequestBody body);

    @POST("heartRate/getPageAPP")
    Observable<BaseListEntity<BaseBean>> getHeartRateReportList(@Body RequestBody body);

    @POST("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<FourAndOneListBean>> getFourAndOneReportList(@Body RequestBody body);

    @POST("SugarUrineChol/getPageAPP")
    Observable<BaseListEntity<ThreeAndOneListBean>> getThreeAndOneReportList(@Body RequestBody body);


    /**
     * Same path as detectGetPageAPP but read as a list of AllBean, and getAllReportList2 reads it
     * as AllBean2. For the same body all three send the same request and differ only in how the
     * reply is parsed.
     */
    @POST("detect/getPageAPP")
    Observable<BaseListEntity<AllBean>> getAllReportList(@Body RequestBody body);

    @POST("imageReport/getPageAPPForDoctor")
    Observable<BaseListEntity<RePortBean>> getPageAPPForDoctor(@Body RequestBody body);

    @POST("prescription/getPrescriptionPageAPP")
    Observable<BaseListEntity<ElectronicsListBean>> getPrescriptionPageAPP(@Body RequestBody body);

    @POST("hospital/getPageAPP")
    Observable<BaseListEntity<HospitalBean>> getHospitalList(@Body RequestBody body);

    /**
     * Posts to doctor/getPageAPP and parses AskDoctorInfo rows. It is not the same method as
     * getPageApp further down, which differs only in letter case and posts elsewhere.
     */
    @POST("doctor/getPageAPP")
    Observable<BaseListEntity<AskDoctorInfo>> getPageAPP(@Body RequestBody body);

    @POST("hospital/getFindHospital")
    Observable<BaseListEntity<HospitalBean>> searchHospital(@Body RequestBody body);

    @POST("hospital/getHospitalDePartment")
    Observable<BaseListEntity<DepartmentBean>> getSectionByHospitalId(@Body RequestBody body);

    @POST("user/getAddressList")
    Observable<BaseListEntity<AddressInfo>> getAddressList(@Body RequestBody body);

    /**
     * The data of a BaseEntity<Object> reply is parsed with no target class. A caller that needs
     * values from it has to read them untyped.
     */
    @POST("user/deleteLocation")
    Observable<BaseEntity<Object>> deleteLocation(@Body RequestBody body);

    @POST("user/addLocation")
    Observable<BaseEntity<AddAdressInfo>> addLocation(@Body RequestBody body);

    @POST("goods/getGoodsList")
    Observable<BaseListEntity<GoodsInfos.GoodsInfo>> getGoodsList(@Body RequestBody body);

    @POST("goodsOrder/getGoodsOrderList")
    Observable<BaseListEntity<ShopOrderInfo>> getGoodsOrderList(@Body RequestBody body);

    /**
     * Reads banner/getBannerPage rows into the nested GoodsInfos.HomeBanner. getHomeBanner reads
     * the same path into a separate HomeBanner class imported from com.norravex.entity.
     */
    @POST("banner/getBannerPage")
    Observable<BaseListEntity<GoodsInfos.HomeBanner>> getHomeBanners(@Body RequestBody body);

    @POST("user/getAPP")
    Observable<BaseEntity<UserInfoBean>> getUserInfo(@Body RequestBody body);

    @POST("user/login3_V2")
    Observable<BaseEntity<UserInfoBean>> userLgoin(@Body RequestBody body);

    @POST("user/logout/smsCode6")
    Observable<BaseEntity<Object>> smsCode6(@Body RequestBody body);

    @POST("user/logout")
    Observable<BaseEntity<Object>> userLogout(@Body RequestBody body);

    @POST("appUpgrade/getVersion")
    Observable<BaseEntity<CheckUpdateBean>> checkUpdate(@Body RequestBody body);

    @POST("servp/getPageAPP")
    Observable<BaseListEntity<FollowUpTypeBean>> getFollowupList(@Body RequestBody body);

    @POST("goods/getGoodsDetail")
    Observable<BaseEntity<GoodsDetalisInfo>> getGoodsDetail(@Body RequestBody body);

    @POST("goods/getGoodsCarList")
    Observable<BaseListEntity<ShopCarInfo>> getGoodsCarList(@Body RequestBody body);

    @POST("goods/modifyGoodsCar")
    Observable<BaseEntity<ShopCarItemInfo>> modifyGoodsCar(@Body RequestBody body);

    /**
     * Interface methods are implicitly public, so this modifier changes nothing. The same holds
     * for homeSearch, getCheckDoctorCondition and getOneConsultationListCondition.
     */
    @POST("goods/addToGoodsCar")
    public Observable<BaseEntity<Object>> addToGoodsCar(@Body RequestBody body);

    @POST("goodsOrder/createGoodsOrder")
    Observable<BaseEntity<AddShopOrder>> createGoodsOrder(@Body RequestBody body);

    /**
     * The goods payment pair splits by channel. The Alipay reply is parsed into the nested
     * AliPayInfo.ObjectBean and the WeChat reply into WXPayBean, the same two targets used by the
     * other pay methods below.
     */
    @POST("goodsPay/payForALiPay")
    Observable<BaseEntity<AliPayInfo.ObjectBean>> payForALiPay(@Body RequestBody body);

    @POST("goodsPay/payForWX")
    Observable<BaseEntity<WXPayBean>> payForWX(@Body RequestBody body);

    @POST("orderInfo/setOrderCurrentMember")
    Observable<BaseEntity<MemberBean>> setOrderCurrentMember(@Body RequestBody body);

    /**
     * getSingleAsk declares the same path, body and response type, so for the same body the two
     * send identical requests and parse identical results.
     */
    @POST("orderInfo/getPageAPP")
    Observable<BaseListEntity<FollowUpBean>> getOrderList(@Body RequestBody body);

    @POST("goodsOrder/getGoodsOrderDetail")
    Observable<BaseEntity<ShopOrderInfo>> getGoodsOrderDetail(@Body RequestBody body);

    @POST("goodsOrder/cancelGoodsOrder")
    Observable<BaseEntity<CancelOrder>> cancelGoodsOrder(@Body RequestBody body);

    /**
     * getFocusList repeats this declaration exactly: same path, body and CollectBean result.
     */
    @POST("user/userAttentionList")
    Observable<BaseEntity<CollectBean>> userAttentionList(@Body RequestBody body);

    @POST("visitCard/getVisitCardList")
    Observable<BaseListEntity<VCardBean>> getVisitCardList(@Body RequestBody body);

    /**
     * community/list is read here as MeasureResultEntity rows and in communityList as TestPresBean
     * rows. Which method a caller uses decides which fields of each row survive parsing.
     */
    @POST("community/list")
    Observable<BaseListEntity<MeasureResultEntity>> getMeasureResultList(@Body RequestBody body);

    //banner/getDetectVideo   检测视频
    @POST("banner/getDetectVideo")
    Observable<BaseEntity<TestVideoBean>> getTestVideo(@Body RequestBody body);

    @POST("orderInfo/getOrderDetail")
    Observable<BaseEntity<OrderDetalisInfo>> getOrderDetail(@Body RequestBody body);

    @POST("user/scanQRCode")
    Observable<BaseEntity<UserScanerInfo>> scanQRCode(@Body RequestBody body);

    @POST("member/getMemberCheckIteml")
    Observable<BaseListEntity<PatientBean>> getMemberCheckIteml(@Body RequestBody body);

    @POST("doctor/getQuestionsAnswers")
    Observable<BaseListEntity<RegistrationBean>> getOutQuestions(@Body RequestBody body);

    @POST("paper/getSelfTestForDoc")
    Observable<BaseListEntity<HealthyBean>> getSelfTestForDoc(@Body RequestBody body);

    @POST("doctor/selectInterpretationDoctorList")
    Observable<BaseListEntity<SelectDoctorInfo>> selectInterpretationDoctorList(@Body RequestBody body);

    @POST("doctor/selectFreeDoctorList")
    Observable<BaseListEntity<SelectDoctorInfo>> selectFreeDoctorList(@Body RequestBody body);

    @POST("interpretation/addUserFreeAdvisory")
    Observable<BaseEntity<GetExerciseBean>> addUserFreeAdvisory(@Body RequestBody body);

    /**
     * orderInfo/uploadInfo replies with PayInfo, the same target saveDetectForALi uses, rather
     * than the AliPayInfo.ObjectBean or WXPayBean used by the channel-specific pay calls.
     */
    @POST("orderInfo/uploadInfo")
    Observable<BaseEntity<PayInfo>> orderInfoUploadInfo(@Body RequestBody body);

    @POST("pay/payByWX")
    Observable<BaseEntity<WXPayBean>> payByWX(@Body RequestBody body);

    @POST("pay/payByALi")
    Observable<BaseEntity<AliPayInfo.ObjectBean>> payByALi(@Body RequestBody body);

    @POST("user/userAttentionList")
    Observable<BaseEntity<CollectBean>> getFocusList(@Body RequestBody body);

    @POST("orderInfo/setCurrentOrder")
    Observable<BaseEntity<Object>> setCurrentOrder(@Body RequestBody body);

    /**
     * focusDoctor posts to the same path but parses the data as DoctorEntity, while this version
     * leaves it untyped. cancelAttentionDoctor and cancelFocusDoctor form the same kind of pair.
     */
    @POST("user/attentionDoctors")
    Observable<BaseEntity<Object>> attentionDoctors(@Body RequestBody body);

    @POST("doctor/getOneConsultationList")
    Observable<BaseListEntity<InterrBean>> getOneConsultationList(@Body RequestBody body);

    @POST("doctor/getOneConsultationDetail")
    Observable<BaseEntity<AskDoctorInfo>> getOneConsultationDetail(@Body RequestBody body);

    @POST("doctor/search")
    public Observable<BaseEntity<HomeSearchEntity>> homeSearch(@Body RequestBody body);

    @POST("doctor/getNewDetail")
    Observable<BaseEntity<AskDoctorInfo>> getNewDetail(@Body RequestBody body);

    @POST("advisory/getHealthPage")
    Observable<BaseListEntity<HealthNewsViewBinder.HealthNews>> getHealthNews(@Body RequestBody body);

    @POST("user/bindWeChat")
    Observable<BaseEntity<UserInfoBean>> bindWechat(@Body RequestBody body);

    @POST("user/unbindWeChat")
    Observable<BaseEntity<UserInfoBean>> unbindWechat(@Body RequestBody body);

    @POST("pay/payRewardDoctorForAli")
    Observable<BaseEntity<AliPayInfo.ObjectBean>> payRewardDoctorForAli(@Body RequestBody body);

    @POST("pay/payRewardDoctorForWX")
    Observable<BaseEntity<WXPayBean>> payRewardDoctorForWX(@Body RequestBody body);

    /**
     * getDoctorSearchConditions posts to the same path and reads the data as SearchHospInfo
     * instead of TitleInfo.
     */
    @POST("doctor/getDoctorSearchCondition")
    Observable<BaseEntity<TitleInfo>> getDoctorSearchCondition(@Body RequestBody body);

    @POST("doctor/getCheckDoctorCondition")
    public Observable<BaseEntity<SearchHospInfo>> getCheckDoctorCondition(@Body RequestBody body);

    @POST("doctor/getOneConsultationListCondition")
    public Observable<BaseEntity<SearchHospInfo>> getOneConsultationListCondition(@Body RequestBody body);

    /**
     * Same path as getOneConsultationListCondition; that method parses SearchHospInfo, this one
     * TitleInfo. It mirrors the TitleInfo/SearchHospInfo split on doctor/getDoctorSearchCondition.
     */
    @POST("doctor/getOneConsultationListCondition")
    Observable<BaseEntity<TitleInfo>> getOneConsultationListCondition2s(@Body RequestBody body);

    @POST("hospital/getWdStudioHospital")
    Observable<BaseListEntity<HospBean>> getWdStudioHospital(@Body RequestBody body);

    @POST("activity/booking/scan/QR_code")
    Observable<BaseEntity<YaoYueBean>> getYaoyueInfo(@Body RequestBody body);

    @POST("activity/booking/confirm")
    Observable<BaseEntity<Object>> confirmActivityBooking(@Body RequestBody body);

    /**
     * doctor/getDoctorsAndServp is parsed here as StudioBean and in getDoctorsAndServp as
     * MonthUserInfo.
     */
    @POST("doctor/getDoctorsAndServp")
    Observable<BaseEntity<StudioBean>> getRandomDoctors(@Body RequestBody body);


    @POST("orderUseRecord/checkOrderIsEnd")
    Observable<BaseEntity<CheckOrderBean>> checkOrderIsEnd(@Body RequestBody body);

    @POST("user/getHealthHomeByCreateId")
    Observable<BaseEntity<CreateListBean>> getHouseMemberList(@Body RequestBody body);

    /**
     * prescription/uploadInfoForDrugRecord has two declarations: this one reads the reply as
     * WXPayBean and uploadInfoForDrugRecord reads it as AliPayInfo.ObjectBean. The caller has to
     * pick the one whose shape the server returns for the body it sends, or the fields it needs
     * stay unset.
     */
    @POST("prescription/uploadInfoForDrugRecord")
    Observable<BaseEntity<WXPayBean>> uploadInfoForDrugRecordWX(@Body RequestBody body);

    @POST("prescription/uploadInfoForDrugRecord")
    Observable<BaseEntity<AliPayInfo.ObjectBean>> uploadInfoForDrugRecord(@Body RequestBody body);

    @POST("prescription/getPrescriptionDetail")
    Observable<BaseEntity<PrescriptionBean>> getPrescriptionDetail(@Body RequestBody body);

    @POST("orderReserve/addOrderReserve")
    Observable<BaseEntity<AppointmentBean>> saveAppointmentTime(@Body RequestBody body);

    @POST("disease/getDisease")
    Observable<BaseListEntity<DiseaseTagBean>> getDiseaseList(@Body RequestBody body);

    @POST("doctor/getDoctorSearchCondition")
    Observable<BaseEntity<SearchHospInfo>> getDoctorSearchConditions(@Body RequestBody body);

    @POST("imageReport/saveInfo")
    Observable<BaseEntity<Object>> imageReportSaveInfo(@Body RequestBody body);

    /**
     * Java treats getPageApp and getPageAPP as distinct methods because they differ in letter
     * case. This one posts to detectionPrescription/getPageApp and reads DrugsBean rows.
     */
    @POST("detectionPrescription/getPageApp")
    Observable<BaseListEntity<DrugsBean>> getPageApp(@Body RequestBody body);

    @POST("user/updateUserHospitalId")
    Observable<BaseEntity<UserInfoBean>> updateUserHospitalId(@Body RequestBody body);

    @POST("orderInfo/receivingGift")
    Observable<BaseEntity<Object>> receivingGift(@Body RequestBody body);
    @POST("imageReport/delAPP")
    Observable<BaseEntity<Object>> delAPP(@Body RequestBody body);//删除报告

    /**
     * With Observable<Object> and no wrapper, the whole body is converted with no target class.
     * The caller gets an untyped structure and has to pull out any envelope fields itself.
     */
    @POST("community/getByCheckId")
    Observable<Object> getByCheckId(@Body RequestBody body);

    @POST("community/list")
    Observable<BaseListEntity<TestPresBean>> communityList(@Body RequestBody body);//检测处方

    /**
     * Like detectGetPageAPP, the reply is converted straight into PresBean with no wrapper, though
     * the path differs.
     */
    @POST("detect/getDetectDataByDeviceIds")
    Observable<PresBean> getDetectDataByDeviceIds(@Body RequestBody body);//获取解读报告页面

    @POST("member/getMemberByID")
    Observable<BaseListEntity<DeviceBean>> getDeviceListByMemberId(@Body RequestBody body);//设备列表

    @POST("member/getList")
    Observable<BaseListEntity<FamilyBean>> getList(@Body RequestBody body);//家庭成员列表

    /**
     * bindNumber repeats this exact declaration, so either method sends the same request.
     */
    @POST("user/bindNumber")
    Observable<BaseEntity<Object>> getCallPhone(@Body RequestBody body);//获取号码

    @POST("doctor/prepareOrderDatas")
    Observable<BaseEntity<StudioBean>> buyServiceInDoctorHome(@Body RequestBody body);//根据医生取内服务包

    @POST("user/cancelAttentionDoctor")
    Observable<BaseEntity<Object>> cancelAttentionDoctor(@Body RequestBody body);//取消关注

    @POST("doctor/getSearchDoctor")
    Observable<BaseListEntity<DoctorEntity>> getDoctorList(@Body RequestBody body);//获取医生列表

    @POST("user/attentionDoctors")
    Observable<BaseEntity<DoctorEntity>> focusDoctor(@Body RequestBody body);//关注医生

    @POST("user/cancelAttentionDoctor")
    Observable<BaseEntity<DoctorEntity>> cancelFocusDoctor(@Body RequestBody body);//取消关注

    @POST("doctor/recommendDoctor")
    Observable<BaseListEntity<DoctorEntity>> getRecommendDoctor(@Body RequestBody body);//推荐医生

    /**
     * This HomeBanner is the com.norravex.entity class, not the nested GoodsInfos.HomeBanner used
     * by getHomeBanners on the same path. The two share a simple name but are different types.
     */
    @POST("banner/getBannerPage")
    Observable<BaseListEntity<HomeBanner>> getHomeBanner(@Body RequestBody body);//首页轮播

    @POST("servp/getHotServp")
    Observable<BaseListEntity<HotRandPacEntity>> getHotService(@Body RequestBody body);//首页热搜内服务包

    @POST("doctor/getDoctorsAndServp")
    Observable<BaseEntity<MonthUserInfo>> getDoctorsAndServp(@Body RequestBody body);//获取医生和服务

    @POST("doctor/isDoctorServiceTime")
    Observable<BaseEntity<Object>> isDoctorServiceTime(@Body RequestBody body);


    @POST("advertising/selectDetailByHospitalId")
    Observable<BaseEntity<selectDetailBean>> selectDetailByHospitalId(@Body RequestBody body);//说明页面数据

    @POST("memberApplyRecord/uploadInfo")
    Observable<BaseEntity<Object>> memberApplyRecordUploadInfo(@Body RequestBody body);//请提交家庭申请

    @POST("informationType/selectPageAll")
    Observable<BaseListEntity<HealthBean>> selectPageAll(@Body RequestBody body);//咨询列表

    @POST("doctor/getDoctorStudioByDisease")
    Observable<BaseListEntity<DoctorStudioBean>> getDoctorStudioByDisease(@Body RequestBody body);

    @POST("device/scanDeviceQrCode")
    Observable<BaseEntity<Object>> scanDeviceQrCode(@Body RequestBody body);

    @POST("orderUseRecord/getInterrogationRecord")
    Observable<BaseListEntity<RecordInfo>> getInterrogationRecord(@Body RequestBody body);

    @POST("orderUseRecord/addOrderUserRecord")
    Observable<BaseEntity<Object>> callRecord(@Body RequestBody body);

    /**
     * callRecord posts to the same path with an untyped result. This version parses the data into
     * ConnectInfo.
     */
    @POST("orderUseRecord/addOrderUserRecord")
    Observable<BaseEntity<ConnectInfo>> addOrderUserRecord(@Body RequestBody body);

    @POST("pharmacyInfo/nearBy")
    Observable<BaseListEntity<Pharmacy>> getStoreData(@Body RequestBody body);

    @POST("doctor/getSinglePageAPP")
    Observable<BaseEntity<AskDoctorInfos>> getSinglePageAPP(@Body RequestBody body);

    @POST("cdpod/notifyDeviceOrderReceive")
    Observable<BaseEntity<Object>> notifyDeviceOrderReceive(@Body RequestBody body);

    @POST("customerService/getServerList")
    Observable<BaseListEntity<ServiceTelBean>> getServiceTel(@Body RequestBody body);

    @POST("orderUseRecord/checkCanEnding")
    Observable<BaseEntity<CanEndingBean>> checkOrderCanEnd(@Body RequestBody body);

    @POST("orderUseRecord/endDiagnosis")
    Observable<BaseEntity<Object>> endDiagnosis(@Body RequestBody body);

    @POST("member/uploadInfo")
    Observable<BaseEntity<Object>> uploadInfo(@Body RequestBody body);

    /**
     * Identical to uploadInfo just above: same path, body type and untyped result.
     */
    @POST("member/uploadInfo")
    Observable<BaseEntity<Object>> memberUploadInfo(@Body RequestBody body);

    @POST("member/delByList")
    Observable<BaseEntity<Object>> delByList(@Body RequestBody body);//删除家庭成员

    @POST("refund/orderTradeRefund")
    Observable<BaseEntity<Object>> orderTradeRefund(@Body RequestBody body);

    @POST("visitCard/deleteVisitCard")
    Observable<BaseEntity<Object>> deleteVisitCard(@Body RequestBody body);//删除名片

    @POST("visitCard/uploadInfo")
    Observable<BaseEntity<Object>> visitCardUploadInfo(@Body RequestBody body);

    @POST("member/getMemberByPhone")
    Observable<BaseEntity<FamilyBean>> getMemberByPhone(@Body RequestBody body);

    @POST("detect/getPageAPP")
    Observable<BaseListEntity<AllBean2>> getAllReportList2(@Body RequestBody body);//综合检测单

    /**
     * The data part is parsed as a String rather than a bean.
     */
    @POST("user/logout/agreement")
    Observable<BaseEntity<String>> agreement(@Body RequestBody body);//注销协议

    //设置页面 用于开关页面模块
    @POST("user/configs")
    Observable<BaseEntity<UserSwitchConfigBean>> getUserSwitchConfig(@Body RequestBody body);

    @POST("user/bindNumber")
    Observable<BaseEntity<Object>> bindNumber(@Body RequestBody body);

    @POST("prescriptionRequest/save")
    Observable<BaseEntity<Object>>  prescriptionRequest(@Body RequestBody body);//保存详情
    /**
     * Saving goes to prescriptionRequest/save, while reading back goes to a path under
     * prescription.
     */
    @POST("prescription/selectPrescriptionRequestDetail")
    Observable<BaseEntity<ReceivingPartyBean>>  selectPrescriptionRequestDetail(@Body RequestBody body);//获取详情

    @POST("prescription/uploadInfo")
    Observable<BaseEntity<Object>>  prescriptionUploadInfo(@Body RequestBody body);

    @POST("prescription/getUserPrescriptionPageAPP")
    Observable<BaseListEntity<TestBean>>  getUserPrescriptionPageAPP(@Body RequestBody body);

    @POST("activity/booking/scan/doctor/QR_code")
    Observable<BaseListEntity<YaoYueBean>> searchInviteActivity(@Body RequestBody body);

    @POST("wdStudio/getWdStudioInfoById")
    Observable<BaseEntity<WdInfo>> getWdStudioInfoById(@Body RequestBody body);//获取工作组详情

    @POST("doctor/getAllWdStudio")
    Observable<BaseEntity<WdStudioInfo>> getAllWdStudio(@Body RequestBody body);//获取所有工作站

    @POST("doctor/getAllWdStudioCondition")
    Observable<BaseEntity<ServicePacketTypeFragmentEntity>> getAllWdStudioCondition(@Body RequestBody body);

    /**
     * doctor/getAllWdStudio is also declared as getAllWdStudio, which parses WdStudioInfo. This
     * one reads the same reply as HomeAllServiceEntity.
     */
    @POST("doctor/getAllWdStudio")
    Observable<BaseEntity<HomeAllServiceEntity>> getAllStudioList(@Body RequestBody body);

    @POST("user/queryUserCommentList")
    Observable<BaseListEntity<WelfareStateEntity>> getWelfareState(@Body RequestBody body);

    @POST("applyCoupon/getCouponList")
    Observable<BaseListEntity<CouponEntity>> getCouponList(@Body RequestBody body);

    @POST("user/getHealthHome")
    Observable<BaseEntity<HealthHouserMainEntity>> getHealthHoustMainData(@Body RequestBody body);

    @POST("orderInfo/getPageAPP")
    Observable<BaseListEntity<FollowUpBean>> getSingleAsk(@Body RequestBody body);

    @POST("interpretation/getUserInterpretationConfig")
    Observable<BaseEntity<ExerciseBean>> getUserInterpretationConfig(@Body RequestBody body);

    @POST("user/getLastOrderRecords")
    Observable<BaseEntity<FollowUpBean>> getUserLastOrderRecords(@Body RequestBody body);

    /**
     * The detect payment replies are parsed into PayInfo for Alipay, not into
     * AliPayInfo.ObjectBean like the other Alipay calls in this interface.
     */
    @POST("pay/saveDetectForALi")
    Observable<BaseEntity<PayInfo>> saveDetectForALi(@Body RequestBody body);

    @POST("pay/saveDetectForwx")
    Observable<BaseEntity<WXPayBean>> saveDetectForWx(@Body RequestBody body);

    /**
     * saveDetectForWx and saveDetectForwx differ only in letter case and post to the same path.
     * The first parses WXPayBean and this one leaves the data untyped.
     */
    @POST("pay/saveDetectForwx")
    Observable<BaseEntity<Object>> saveDetectForwx(@Body RequestBody body);

    /**
     * Posts to pay/saveForwx, a path without the Detect segment, and parses the reply into
     * WXPayBean.
     */
    @POST("pay/saveForwx")
    Observable<BaseEntity<WXPayBean>> saveForwx(@Body RequestBody body);
}
