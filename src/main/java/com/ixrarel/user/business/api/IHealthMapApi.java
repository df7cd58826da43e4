/*
 * Declares the HTTP endpoints for the health archive, member diseases and targets, home,
 * insurance, hospital digital service, service card and lottery features as a Retrofit interface,
 * so a Retrofit instance builds the implementation at runtime. Each method posts a caller-built
 * RequestBody unchanged to a path resolved against the Retrofit base URL. The reply is parsed into
 * the declared BaseEntity or BaseListEntity type. The interface holds no state and sets no order
 * between calls.
 */
package com.ixrarel.user.business.api;

import com.norravex.base.entity.BaseEntity;
import com.norravex.base.entity.BaseListEntity;
import com.ixrarel.user.business.diseasemanage.bean.MemberResultHistoryBean;
import com.ixrarel.user.business.diseasemanage.bean.OrderUseServiceDetails;
import com.ixrarel.user.business.healthmap.adapter.DiskLifeBean;
import com.ixrarel.user.business.healthmap.bean.AdvertisementBean;
import com.ixrarel.user.business.healthmap.bean.AllDiseaseBean;
import com.ixrarel.user.business.healthmap.bean.DiseaseScaleInfoBean;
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
import com.ixrarel.user.business.healthmap.bean.SubDiseaseBean;
import com.ixrarel.user.business.healthmap.bean.TargetHistoryBean;
import com.ixrarel.user.business.healthmap.bean.TargetStatesBean;
import com.ixrarel.user.business.healthmap.bean.TargetUpdateData;
import com.ixrarel.user.business.healthmap.bean.UserAgreementBean;
import com.ixrarel.user.business.home.ask.bean.AskDoctorInfo;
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

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Package-private interface: only code in com.ixrarel.user.business.api can name it. Every method
 * takes one RequestBody and returns an RxJava Observable. BaseEntity wraps a single result and
 * BaseListEntity wraps a list. Nothing is sent until the Observable is subscribed, and each new
 * subscription runs the call again.
 */
interface IHealthMapApi {
    /**
     * Paths here carry no leading slash, so Retrofit appends each one to the path part of the base
     * URL; a leading slash would instead replace that base path. Because the parameter is a raw
     * RequestBody, no converter runs on the way out, and the caller alone decides the JSON content
     * and its media type.
     */
    @POST("healthMap/disease/aboutContent")
    Observable<BaseEntity<HealthAboutBean>> aboutContent(@Body RequestBody bodyJson);

    /**
     * 预设条目(指标)：healthMap/label/blankNoPreCondition
     */
    @POST("healthMap/label/blankNoPreCondition")
    Observable<BaseEntity<LabelBlankBean>> blankNoPreCondition(@Body RequestBody body);

    /**
     * 撤销本人病症：healthMap/label/cancel/condition
     */
    @POST("healthMap/label/cancel/condition")
    Observable<BaseEntity<LabelBlankBean>> cancelCondition(@Body RequestBody body);

    /**
     * 撤销历史记录：healthMap/label/cancel/history
     */
    @POST("healthMap/label/cancel/history")
    Observable<BaseListEntity<HealthCancelHistory>> cancelHistory(@Body RequestBody body);

    /**
     *撤销手动数据：healthMap/label/cancel/manual
     */
    @POST("healthMap/label/cancel/manual")
    Observable<BaseEntity<LabelBlankBean>> cancelManual(@Body RequestBody body);

    /**
     *撤销量表：healthMap/label/cancel/scale
     */
    @POST("healthMap/label/cancel/scale")
    Observable<BaseEntity<LabelBlankBean>> cancelScale(@Body RequestBody body);

    /**
     * 云健康档案，部分标签(指标).空白(healthMap/label/blank)
     */
    @POST("healthMap/label/blank")
    Observable<BaseEntity<LabelBlankBean>> labelBlank(@Body RequestBody body);

    /**
     * 本人云健康档案提交问卷(healthMap/label/scale)
     */
    @POST("healthMap/label/scale")
    Observable<BaseEntity<LabelBlankBean>> labelScale(@Body RequestBody body);

    /**
     * 获取手动标签已选列表:healthMap/label/condition
     */
    @POST("healthMap/label/condition")
    Observable<BaseEntity<LabelBlankBean>> saveIndexData(@Body RequestBody body);

    /**
     * 保存手动标签:healthMap/label/beforeCondition
     */
    @POST("healthMap/label/beforeCondition")
    Observable<BaseEntity<LabelBlankBean>> saveCondition(@Body RequestBody body);

    /**
     * 云健康档案-量表-查询量表列表（healthMap/member/scale/list）
     */
    @POST("healthMap/member/scale/list")
    Observable<BaseListEntity<MemberScaleBean>> memberScaleList(@Body RequestBody body);

    /**
     * 云健康档案-量表-查询量表内容
     */
    @POST("healthMap/member/scale/content")
    Observable<BaseEntity<DiseaseScaleInfoBean>> scaleContent(@Body RequestBody body);

    /**
     * 云健康档案-量表-提交量表
     */
    @POST("healthMap/member/scale/test")
    Observable<BaseEntity<LabelBlankBean>> scaleTest(@Body RequestBody body);

    /**
     * 本人/家庭成员-查询用户本人二级病种详情
     */
    @POST("healthMap/member/disease/subDiseases")
    Observable<BaseListEntity<SubDiseaseBean>> diseaseSubDiseases(@Body RequestBody body);

    /**
     * 疾病管理-查询疾病列表
     */
    @POST("healthMap/disease/list")
    Observable<BaseListEntity<AllDiseaseBean>> diseaseList(@Body RequestBody body);

    /**
     * @description: 查询用户画像首页
     */
    @POST("healthMap/member/indexCdpData")
    Observable<BaseEntity<MemberMapCdpBean>> indexCdpData(@Body RequestBody body);

    /**
     * 健康档案-指标详情    healthMap/member/target/detail
     */
    @POST("healthMap/member/target/detail")
    Observable<BaseEntity<HealthIndicationDetail>> targetDetail(@Body RequestBody body);

    /**
     * 我的目标-理想目标，查看我的理想自己   healthMap/member/idealSelf/view
     */
    @POST("healthMap/member/idealSelf/view")
    Observable<BaseEntity<String>> getBestMe(@Body RequestBody body);


    /**
     * 我的目标-理想目标，提交我的理想自己 healthMap/member/idealSelf/opr
     */
    @POST("healthMap/member/idealSelf/opr")
    Observable<BaseEntity<Object>> subBestMe(@Body RequestBody body);

    /**
     * Returns the same TargetStatesBean list type as targetStates but from the target list path,
     * so the same item parsing and display code can take the result of either call.
     */
    @POST("healthMap/member/target/list")
    Observable<BaseListEntity<TargetStatesBean>> memberTargetList(@Body RequestBody body);

    /**
     * The result is a single HealthMapStatisticBean rather than a list, so callers read it through
     * BaseEntity, not BaseListEntity.
     */
    @POST("healthMap/member/target/statistics")
    Observable<BaseEntity<HealthMapStatisticBean>> statistics(@Body RequestBody body);

    /**
     * 查询用户所有目标
     */
    @POST("healthMap/member/target/states")
    Observable<BaseListEntity<TargetStatesBean>> targetStates(@Body RequestBody body);

    /**
     *指标更新
     */
    @POST("healthMap/member/target/update")
    Observable<BaseEntity<Object>> updateState(@Body RequestBody body);

    /**
     *指标|目标更新
     */
    @POST("healthMap/member/target/update/data")
    Observable<BaseEntity<TargetUpdateData>> targetUpdateData(@Body RequestBody body);

    /**
     *推荐政策策略列表
     */
    @POST("healthMap/recommend/list")
    Observable<BaseListEntity<OnlineBean>> recommendList(@Body RequestBody body);

    /**
     *指标历史
     */
    @POST("healthMap/member/target/history")
    Observable<BaseListEntity<TargetHistoryBean>> targetHistory(@Body RequestBody body);

    /**
     *指标历史详情
     */
    @POST("healthMap/member/target/history/detail")
    Observable<BaseListEntity<TargetHistoryBean>> targetHistoryDetails(@Body RequestBody body);

    /**
     *知识库列表
     */
    @POST("science/knowledge/list")
    Observable<BaseListEntity<HealthKnowledge>> knowledgeList(@Body RequestBody body);

    /**
     * 关于目标-查询所有用户目标列表 healthMap/target/list
     */
    @POST("healthMap/target/list")
    Observable<BaseListEntity<HealthGoalsBean>> targetList(@Body RequestBody body);

    /**
     * Lists member disease categories as MemberDiseasesInfoBean items. memberDiseaseDetail below
     * returns category detail as MemberLifeDetailBean, the same bean that memberBodyRisk returns,
     * so a change to that bean affects both screens.
     */
    @POST("healthMap/member/disease/all")
    Observable<BaseListEntity<MemberDiseasesInfoBean>> memberDiseaseAll(@Body RequestBody body);

    /**
     * 查询所有病症大类详情
     */
    @POST("healthMap/member/disease/detail")
    Observable<BaseEntity<MemberLifeDetailBean>> memberDiseaseDetail(@Body RequestBody body);

    /**
     * The answer is a Boolean boxed inside BaseEntity; unboxing a null Boolean into a boolean
     * throws NullPointerException, so callers must null-check the value before branching on it.
     */
    @POST("healthMap/member/info/perfection")
    Observable<BaseEntity<Boolean>> perfection(@Body RequestBody body);

    /**
     * 获取分类列表
     */
    @POST("healthMap/member/disease/list")
    Observable<BaseListEntity<MemberDiseaseDtosBean>> memberDiseaseList(@Body RequestBody body);

    /**
     * The data value is a bare String, so the converter hands it over as text and no bean parses
     * it.
     */
    @POST("healthMap/member/disease/preDiabetes")
    Observable<BaseEntity<String>> preDiabetes(@Body RequestBody body);

    /**
     * 获取类型详情图片地址
     */
    @POST("healthMap/member/imgType")
    Observable<BaseEntity<MemberImgTypeBean>> memberImgType(@Body RequestBody body);

    /**
     * 获取健康档案首页数据
     */
    @POST("healthMap/discLife/member/home")
    Observable<BaseListEntity<LifeDiscHomeBean>> getLifeDiscHomeData(@Body RequestBody body);

    /**
     * 获取HomeLife图片
     */
    @POST("healthMap/dol/theme/constant/indexList")
    Observable<BaseListEntity<DiskLifeBean>> getLifeImg(@Body RequestBody body);

    /**
     * 获取切换好老生活图片
     */
    @POST("healthMap/dol/theme/scale/indexList")
    Observable<BaseListEntity<DiskLifeBean>> getScaleImg(@Body RequestBody body);

    /**
     * 好老生活，查询用户画像
     */
    @POST("healthMap/discLife/member/bodyRisk")
    Observable<BaseEntity<MemberLifeDetailBean>> memberBodyRisk(@Body RequestBody body);

    /**
     * 好老生活，带审核和已审核
     */
    @POST("healthMap/indication/member/home")
    Observable<BaseEntity<LifeDiscIndicationHomeBean>> getLifeDiscIndicationHome(@Body RequestBody body);

    /**
     * 好老生活，带审核和已审核列表信息
     */
    @POST("healthMap/indication/member/list")
    Observable<BaseEntity<LifeDiscIndicationInfoBean>> getLifeDiscIndicationInfo(@Body RequestBody body);

    /**
     * Returns a count as a boxed Integer, which needs the same null check before it is unboxed to
     * int.
     */
    @POST("healthMap/indication/member/notBuyNum")
    Observable<BaseEntity<Integer>> getNotBuyNum(@Body RequestBody body);

    /**
     * 好老生活-缺少的指标是哪些
     */
    @POST("healthMap/indication/member/detail")
    Observable<BaseEntity<HealthIndicationDetail>> indicationMemberDetail(@Body RequestBody body);

    /**
     * 好老生活-指标-确认生成好老生活-指标评估（点击勾）
     */
    @POST("healthMap/indication/member/update/reference")
    Observable<BaseEntity<Object>> updateHealthMapReference(@Body RequestBody body);

    /**
     * 缺少指标-曾经生成报告并且带审核
     * healthMap/indication/member/theme/detail
     */
    @POST("healthMap/indication/member/theme/detail")
    Observable<BaseEntity<LifeDiscIndicationDetailBean>> getIndicationDetail(@Body RequestBody body);

    /**
     * 	缺少指标-用户自身只有报告生成，未带审核
     * 	healthMap/indication/member/theme/detail/indications
     */
    @POST("healthMap/indication/member/theme/detail/indications")
    Observable<BaseEntity<LifeDiscIndicationDetailBean>> getIndications(@Body RequestBody body);

    /**
     * 	缺少指标-未生成报告并且需要信息录入和量表提交
     *  healthMap/indication/member/theme/detail/inputs
     */
    @POST("healthMap/indication/member/theme/detail/inputs")
    Observable<BaseEntity<LifeDiscIndicationDetailBean>> getThemeInputs(@Body RequestBody body);

    /**
     * Posts to the same history path as memberHistory below but parses the reply as
     * HealthMapHistoryBean. Each method sends its own request, and which bean the caller gets
     * depends only on which method it calls.
     */
    @POST("healthMap/indication/member/history")
    Observable<BaseEntity<HealthMapHistoryBean>> getIndicationHistoryList(@Body RequestBody body);

    /**
     * With Object as the data type, no bean describes what comes back, and callers learn whether
     * the update took effect only from the wrapper.
     */
    @POST("healthMap/indication/member/base/update")
    Observable<BaseEntity<Object>> updateHealthMapBasicInfo(@Body RequestBody body);

    /**
     * Shares the untyped Object result of the base update above, so changes to the returned data
     * need no edit here unless callers start reading it.
     */
    @POST("healthMap/indication/member/dolTheme/save")
    Observable<BaseEntity<Object>> updateHealthMapDolTheme(@Body RequestBody body);

    /**
     * Same path as getIndicationHistoryList, but parsed as MemberResultHistoryBean from the
     * diseasemanage package. If the reply changes shape, both beans must still match it.
     */
    @POST("healthMap/indication/member/history")
    Observable<BaseEntity<MemberResultHistoryBean>> memberHistory(@Body RequestBody body);

    /*membership rights and interests*/
    @POST("healthMap/member/cdpOrderDetail")
    Observable<BaseListEntity<OrderUseServiceDetails>> cdpOrderDetail(@Body RequestBody body);

    /**
     * 同意健康档案系列协议 /healthMap/user/dol/userAgreement
     */
    @POST("healthMap/user/dol/userAgreement")
    Observable<BaseEntity<Object>> consentLifeDiscAgreement(@Body RequestBody body);

    /**
     * 健康档案-是否获取过协议 /healthMap/discLife/userAgreement/info
     */
    @POST("healthMap/discLife/userAgreement/info")
    Observable<BaseEntity<UserAgreementBean>> getLifeDiscAgreement(@Body RequestBody body);

    /**
     * 健康档案-开通 /healthMap/discLife/member/openDol
     */
    @POST("healthMap/discLife/member/openDol")
    Observable<BaseEntity<Object>> lifeDiscOpen(@Body RequestBody body);

    /**
     * 是否是开通医+服务
     */
    @POST("healthMap/discLife/member/isOpen")
    Observable<BaseEntity<LifeDiscIsOpenBean>> getLifeDiscIsOpen(@Body RequestBody body);

    /**
     * Home 专区数据  平台 + 用户、权限校验
     */
    @POST("member/getBaseMemberById")
    Observable<BaseEntity<InfoBaseMemberByIdData>> getBaseMemberById(@Body RequestBody body);

    /**
     * Home 服务 -> 智能助手入口
     */
    @POST("sysConfig/getByName")
    Observable<BaseEntity<String>> getLifeHomeByName(@Body RequestBody body);

    /**
     * Home 广告轮播
     */
    @POST("advertisementManager/selectList")
    Observable<BaseListEntity<AdvertisementBean>> advertisementManager(@Body RequestBody body);

    /**
     * AI -> 参保
     */
    @POST("memberInsurance/listById")
    Observable<BaseListEntity<InsuredBean>> getInsuranceList(@Body RequestBody body);

    /**
     * 申诉参保
     */
    @POST("memberInsuranceState/save")
    Observable<BaseEntity<Boolean>> getAppealInsure(@Body RequestBody body);

    /**
     * 可参保期时间
     */
    @POST("memberInsurance/insurePeriod")
    Observable<BaseEntity<Boolean>> getInsurePeriod(@Body RequestBody body);

    /**
     * 参保授权书
     */
    @POST("memberInsurance/saveInsureInfo")
    Observable<BaseEntity<String>> getSaveInsureInfo(@Body RequestBody body);

    /**
     * 申请参保
     */
    @POST("whcAdvertising/list")
    Observable<BaseListEntity<String>> getAdvList(@Body RequestBody body);

    /**
     * 弹窗链接目录
     */
    @POST("memberServiceCard/myServiceCardIcon")
    Observable<BaseListEntity<String>> getMyServiceCardIcon(@Body RequestBody body);

    /**
     * Returns a single FamilyBean; this is the only endpoint in the interface that returns that
     * type.
     */
    @POST("member/getMemberDetail")
    Observable<BaseEntity<FamilyBean>> getMemberDetail(@Body RequestBody body);

    /**
     * 查立即会诊权限
     */
    @POST("doctor/getDoctorDetail")
    Observable<BaseEntity<AskDoctorInfo>> getHospitalName(@Body RequestBody body);

    /**
     * AI 医院订单列表
     */
    @POST("digitalHealthServiceOrder/listByPage")
    Observable<BaseListEntity<HosServiceBuyData>> getHosServiceListByPage(@Body RequestBody body);

    /**
     * AI 购买医院数字化服务
     */
    @POST("digitalHealthServiceOrder/saveOrder")
    Observable<BaseEntity<HosSaveOrderData>> getHosServiceSaveOrder(@Body RequestBody body);

    /**
     * AI 我的服务
     */
    @POST("memberDigitalHealthService/memberService")
    Observable<BaseListEntity<DigitalReportData>> getMemberService(@Body RequestBody body);

    /**
     * AI 医院数字化报告申领
     */
    @POST("memberDigitalHealthService/claimReport")
    Observable<BaseEntity<Boolean>> getApplyReport(@Body RequestBody body);

    /**
     * 是否有购买权限
     */
    @POST("memberDigitalHealthService/isBuy")
    Observable<BaseEntity<Boolean>> getHosIsBuy(@Body RequestBody body);

    /**
     * AI写真报告
     */
    @POST("digitalHealthService/getByInstance")
    Observable<BaseListEntity<DigitalReportData>> getByInstance(@Body RequestBody body);

    /******************************************* AI 服务卡订单 ********************************************/
    /**
     * 服务卡订单
     */
    @POST("serviceCardOrder/listByPage")
    Observable<BaseListEntity<OrderOfListBean>> getAIOrderOfList(@Body RequestBody body);

    /**
     * 服务卡订单
     */
    @POST("serviceCardOrder/detail")
    Observable<BaseEntity<OrderOfListBean>> getAIOrderOfDetails(@Body RequestBody body);

    /**
     * 服务卡取消
     */
    @POST("serviceCardOrder/cancel")
    Observable<BaseEntity<Object>> getCancelAIOrderOf(@Body RequestBody body);

    /**
     * 服务卡评测缺失数据
     */
    @POST("whcServiceCard/getByConstantDetect")
    Observable<BaseEntity<ServiceCardBean>> getByConstantDetect(@Body RequestBody body);

    /**
     * 服务卡购买
     */
    @POST("serviceCardOrder/saveOrder")
    Observable<BaseEntity<AIPayBean>> getAISaveOrder(@Body RequestBody body);

    /**
     * 服务卡弹窗
     * */
    @POST("memberServiceCard/sendNotice")
    Observable<BaseEntity<AdvDialogBean>> getTipServiceGiving(@Body RequestBody body);

    /**
     * 核验用户服务卡信息
     * */
    @POST("memberServiceCard/sendCheck")
    Observable<BaseEntity<Object>> getGivingCheck(@Body RequestBody body);


    /**
     * Answers with an Integer. Because each subscription posts again, a retry operator or a second
     * subscriber repeats the send request.
     */
    @POST("memberServiceCard/send")
    Observable<BaseEntity<Integer>> getGiving(@Body RequestBody body);

    /**
     * Fetches the whole result in one call as a BaseListEntity of AiWhcAllData items.
     */
    @POST("serviceCardTheme/getAll")
    Observable<BaseListEntity<AiWhcAllData>> getWhcAll(@Body RequestBody body);

    /**
     * The data is an untyped Object, so callers either read only the wrapper or handle whatever
     * raw value the converter produced.
     */
    @POST("whcFreeInfo/pageFlag")
    Observable<BaseEntity<Object>> getPageFlag(@Body RequestBody body);

    /**
     * Returns the same AdvDialogBean type as getTipServiceGiving, so one dialog model serves both
     * the service card notice and this login check.
     */
    @POST("whcFreeInfo/whcLoginCheck")
    Observable<BaseEntity<AdvDialogBean>> getWhcLoginCheck(@Body RequestBody body);

    /**
     * A single WhgFreeEndData result, read through BaseEntity like the other single-value calls.
     */
    @POST("memberServiceCard/whgFreeEnd")
    Observable<BaseEntity<WhgFreeEndData>> getWhgFreeEnd(@Body RequestBody body);


    /**
     * Returns a BaseListEntity of plain strings from the lottery image path, so no bean parses the
     * elements.
     */
    @POST("lottery/getImageUrl")
    Observable<BaseListEntity<String>> getRedEnvelope(@Body RequestBody body);


    /**
     * Any page parameters for this listByPage path can only travel inside the body, because the
     * method takes no other argument.
     */
    @POST("lotteryMemberLog/listByPage")
    Observable<BaseListEntity<RaffleRecordData>> getRaffleRecord(@Body RequestBody body);

    /**
     * A single LuckyDrawInfoData per call. Which lottery it describes is decided only by what the
     * body carries.
     */
    @POST("lotteryMemberLog/getLotteryDetail")
    Observable<BaseEntity<LuckyDrawInfoData>> getLotteryDetail(@Body RequestBody body);

    /**
     * The winner list arrives as LotteryWinListBean items. It follows the same rule as the record
     * list: any selection or paging goes in the body.
     */
    @POST("lotteryMemberLog/getLotteryWinList")
    Observable<BaseListEntity<LotteryWinListBean>> getLotteryWinList(@Body RequestBody body);

    /**
     * Each subscription posts a new draw request, so a retry operator or a second subscriber sends
     * another draw. The ResultDrawData reply belongs to that single request.
     */
    @POST("lotteryMemberLog/lottery")
    Observable<BaseEntity<ResultDrawData>> getRedLottery(@Body RequestBody body);

    /**
     * A Boolean result to the attend request, to be null-checked before unboxing like the other
     * Boolean calls.
     */
    @POST("lotteryMemberLog/attend")
    Observable<BaseEntity<Boolean>> getAttend(@Body RequestBody body);

    /**
     * Returns one DrawBroadcastData per request, so refreshing a broadcast display means
     * subscribing again.
     */
    @POST("lotteryMemberLog/broadcast")
    Observable<BaseEntity<DrawBroadcastData>> getBroadcastDraw(@Body RequestBody body);

    /**
     * Returns LotteryAlertBean in BaseEntity. All the lotteryMemberLog calls share this path
     * prefix, so moving it on the server means editing each annotation.
     */
    @POST("lotteryMemberLog/lotteryAlert")
    Observable<BaseEntity<LotteryAlertBean>> getLotteryAlert(@Body RequestBody body);

    /**
     * An Integer reply to the receive request. As with getRedLottery, resubscribing sends the
     * receive request again.
     */
    @POST("lotteryMemberLog/receive")
    Observable<BaseEntity<Integer>> getAcceptAward(@Body RequestBody body);


    /**
     * A Boolean check on the memberDigitalHealthService path prefix, kept apart from the other
     * calls with that prefix above but resolved against the same base URL.
     */
    @POST("memberDigitalHealthService/dataCheck")
    Observable<BaseEntity<Boolean>> getReportCondition(@Body RequestBody body);

}
