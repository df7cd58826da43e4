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

import retrofit2.b.a_2;
import retrofit2.b.m;

/**
 * Package-private interface: only code in com.ixrarel.user.business.api can name it. Every method
 * takes one RequestBody and returns an RxJava Observable. BaseEntity wraps a single result and
 * BaseListEntity wraps a list. Nothing is sent until the Observable is subscribed, and each new
 * subscription runs the call again.
 */
interface IHealthMapApi {
    /**
     * Unlike most methods here, the parameter is named bodyJson, but it is still an opaque
     * RequestBody. The caller builds the body, so any field names the server expects are not
     * checked at compile time.
     */
    @m("healthMap/disease/aboutContent")
    Observable<BaseEntity<HealthAboutBean>> aboutContent(@a_2 RequestBody bodyJson);

    /**
     * 预设条目(指标)：healthMap/label/blankNoPreCondition
     */
    @m("healthMap/label/blankNoPreCondition")
    Observable<BaseEntity<LabelBlankBean>> blankNoPreCondition(@a_2 RequestBody body);

    /**
     * 撤销本人病症：healthMap/label/cancel/condition
     */
    @m("healthMap/label/cancel/condition")
    Observable<BaseEntity<LabelBlankBean>> cancelCondition(@a_2 RequestBody body);

    /**
     * 撤销历史记录：healthMap/label/cancel/history
     */
    @m("healthMap/label/cancel/history")
    Observable<BaseListEntity<HealthCancelHistory>> cancelHistory(@a_2 RequestBody body);

    /**
     *撤销手动数据：healthMap/label/cancel/manual
     */
    @m("healthMap/label/cancel/manual")
    Observable<BaseEntity<LabelBlankBean>> cancelManual(@a_2 RequestBody body);

    /**
     *撤销量表：healthMap/label/cancel/scale
     */
    @m("healthMap/label/cancel/scale")
    Observable<BaseEntity<LabelBlankBean>> cancelScale(@a_2 RequestBody body);

    /**
     * 云健康档案，部分标签(指标).空白(healthMap/label/blank)
     */
    @m("healthMap/label/blank")
    Observable<BaseEntity<LabelBlankBean>> labelBlank(@a_2 RequestBody body);

    /**
     * 本人云健康档案提交问卷(healthMap/label/scale)
     */
    @m("healthMap/label/scale")
    Observable<BaseEntity<LabelBlankBean>> labelScale(@a_2 RequestBody body);

    /**
     * 获取手动标签已选列表:healthMap/label/condition
     */
    @m("healthMap/label/condition")
    Observable<BaseEntity<LabelBlankBean>> saveIndexData(@a_2 RequestBody body);

    /**
     * 保存手动标签:healthMap/label/beforeCondition
     */
    @m("healthMap/label/beforeCondition")
    Observable<BaseEntity<LabelBlankBean>> saveCondition(@a_2 RequestBody body);

    /**
     * 云健康档案-量表-查询量表列表（healthMap/member/scale/list）
     */
    @m("healthMap/member/scale/list")
    Observable<BaseListEntity<MemberScaleBean>> memberScaleList(@a_2 RequestBody body);

    /**
     * 云健康档案-量表-查询量表内容
     */
    @m("healthMap/member/scale/content")
    Observable<BaseEntity<DiseaseScaleInfoBean>> scaleContent(@a_2 RequestBody body);

    /**
     * 云健康档案-量表-提交量表
     */
    @m("healthMap/member/scale/test")
    Observable<BaseEntity<LabelBlankBean>> scaleTest(@a_2 RequestBody body);

    /**
     * 本人/家庭成员-查询用户本人二级病种详情
     */
    @m("healthMap/member/disease/subDiseases")
    Observable<BaseListEntity<SubDiseaseBean>> diseaseSubDiseases(@a_2 RequestBody body);

    /**
     * 疾病管理-查询疾病列表
     */
    @m("healthMap/disease/list")
    Observable<BaseListEntity<AllDiseaseBean>> diseaseList(@a_2 RequestBody body);

    /**
     * @description: 查询用户画像首页
     */
    @m("healthMap/member/indexCdpData")
    Observable<BaseEntity<MemberMapCdpBean>> indexCdpData(@a_2 RequestBody body);

    /**
     * 健康档案-指标详情    healthMap/member/target/detail
     */
    @m("healthMap/member/target/detail")
    Observable<BaseEntity<HealthIndicationDetail>> targetDetail(@a_2 RequestBody body);

    /**
     * 我的目标-理想目标，查看我的理想自己   healthMap/member/idealSelf/view
     */
    @m("healthMap/member/idealSelf/view")
    Observable<BaseEntity<String>> getBestMe(@a_2 RequestBody body);


    /**
     * 我的目标-理想目标，提交我的理想自己 healthMap/member/idealSelf/opr
     */
    @m("healthMap/member/idealSelf/opr")
    Observable<BaseEntity<Object>> subBestMe(@a_2 RequestBody body);

    /**
     * Returns the same TargetStatesBean element type as targetStates. Callers can share list
     * handling between the two, but any change to TargetStatesBean affects both paths.
     */
    @m("healthMap/member/target/list")
    Observable<BaseListEntity<TargetStatesBean>> memberTargetList(@a_2 RequestBody body);

    /**
     * Returns a single statistics object rather than a list. An empty result therefore shows up as
     * a null or empty payload inside BaseEntity, not as an empty list.
     */
    @m("healthMap/member/target/statistics")
    Observable<BaseEntity<HealthMapStatisticBean>> statistics(@a_2 RequestBody body);

    /**
     * 查询用户所有目标
     */
    @m("healthMap/member/target/states")
    Observable<BaseListEntity<TargetStatesBean>> targetStates(@a_2 RequestBody body);

    /**
     *指标更新
     */
    @m("healthMap/member/target/update")
    Observable<BaseEntity<Object>> updateState(@a_2 RequestBody body);

    /**
     *指标|目标更新
     */
    @m("healthMap/member/target/update/data")
    Observable<BaseEntity<TargetUpdateData>> targetUpdateData(@a_2 RequestBody body);

    /**
     *推荐政策策略列表
     */
    @m("healthMap/recommend/list")
    Observable<BaseListEntity<OnlineBean>> recommendList(@a_2 RequestBody body);

    /**
     *指标历史
     */
    @m("healthMap/member/target/history")
    Observable<BaseListEntity<TargetHistoryBean>> targetHistory(@a_2 RequestBody body);

    /**
     *指标历史详情
     */
    @m("healthMap/member/target/history/detail")
    Observable<BaseListEntity<TargetHistoryBean>> targetHistoryDetails(@a_2 RequestBody body);

    /**
     *知识库列表
     */
    @m("science/knowledge/list")
    Observable<BaseListEntity<HealthKnowledge>> knowledgeList(@a_2 RequestBody body);

    /**
     * 关于目标-查询所有用户目标列表 healthMap/target/list
     */
    @m("healthMap/target/list")
    Observable<BaseListEntity<HealthGoalsBean>> targetList(@a_2 RequestBody body);

    /**
     * Returns the MemberDiseasesInfoBean list; memberDiseaseDetail and memberBodyRisk return
     * MemberLifeDetailBean instead. Keep the element types distinct when moving code between these
     * calls.
     */
    @m("healthMap/member/disease/all")
    Observable<BaseListEntity<MemberDiseasesInfoBean>> memberDiseaseAll(@a_2 RequestBody body);

    /**
     * 查询所有病症大类详情
     */
    @m("healthMap/member/disease/detail")
    Observable<BaseEntity<MemberLifeDetailBean>> memberDiseaseDetail(@a_2 RequestBody body);

    /**
     * The payload is a boxed Boolean, so it can be null. Unboxing it directly to boolean would
     * throw a NullPointerException.
     */
    @m("healthMap/member/info/perfection")
    Observable<BaseEntity<Boolean>> perfection(@a_2 RequestBody body);

    /**
     * 获取分类列表
     */
    @m("healthMap/member/disease/list")
    Observable<BaseListEntity<MemberDiseaseDtosBean>> memberDiseaseList(@a_2 RequestBody body);

    /**
     * The payload is a plain String with no bean around it. Any structure inside it must be parsed
     * by the caller.
     */
    @m("healthMap/member/disease/preDiabetes")
    Observable<BaseEntity<String>> preDiabetes(@a_2 RequestBody body);

    /**
     * 获取类型详情图片地址
     */
    @m("healthMap/member/imgType")
    Observable<BaseEntity<MemberImgTypeBean>> memberImgType(@a_2 RequestBody body);

    /**
     * 获取健康档案首页数据
     */
    @m("healthMap/discLife/member/home")
    Observable<BaseListEntity<LifeDiscHomeBean>> getLifeDiscHomeData(@a_2 RequestBody body);

    /**
     * 获取HomeLife图片
     */
    @m("healthMap/dol/theme/constant/indexList")
    Observable<BaseListEntity<DiskLifeBean>> getLifeImg(@a_2 RequestBody body);

    /**
     * 获取切换好老生活图片
     */
    @m("healthMap/dol/theme/scale/indexList")
    Observable<BaseListEntity<DiskLifeBean>> getScaleImg(@a_2 RequestBody body);

    /**
     * 好老生活，查询用户画像
     */
    @m("healthMap/discLife/member/bodyRisk")
    Observable<BaseEntity<MemberLifeDetailBean>> memberBodyRisk(@a_2 RequestBody body);

    /**
     * 好老生活，带审核和已审核
     */
    @m("healthMap/indication/member/home")
    Observable<BaseEntity<LifeDiscIndicationHomeBean>> getLifeDiscIndicationHome(@a_2 RequestBody body);

    /**
     * 好老生活，带审核和已审核列表信息
     */
    @m("healthMap/indication/member/list")
    Observable<BaseEntity<LifeDiscIndicationInfoBean>> getLifeDiscIndicationInfo(@a_2 RequestBody body);

    /**
     * The payload is a boxed Integer and may be null, so check it before using it as a count.
     */
    @m("healthMap/indication/member/notBuyNum")
    Observable<BaseEntity<Integer>> getNotBuyNum(@a_2 RequestBody body);

    /**
     * 好老生活-缺少的指标是哪些
     */
    @m("healthMap/indication/member/detail")
    Observable<BaseEntity<HealthIndicationDetail>> indicationMemberDetail(@a_2 RequestBody body);

    /**
     * 好老生活-指标-确认生成好老生活-指标评估（点击勾）
     */
    @m("healthMap/indication/member/update/reference")
    Observable<BaseEntity<Object>> updateHealthMapReference(@a_2 RequestBody body);

    /**
     * 缺少指标-曾经生成报告并且带审核
     * healthMap/indication/member/theme/detail
     */
    @m("healthMap/indication/member/theme/detail")
    Observable<BaseEntity<LifeDiscIndicationDetailBean>> getIndicationDetail(@a_2 RequestBody body);

    /**
     * 	缺少指标-用户自身只有报告生成，未带审核
     * 	healthMap/indication/member/theme/detail/indications
     */
    @m("healthMap/indication/member/theme/detail/indications")
    Observable<BaseEntity<LifeDiscIndicationDetailBean>> getIndications(@a_2 RequestBody body);

    /**
     * 	缺少指标-未生成报告并且需要信息录入和量表提交
     *  healthMap/indication/member/theme/detail/inputs
     */
    @m("healthMap/indication/member/theme/detail/inputs")
    Observable<BaseEntity<LifeDiscIndicationDetailBean>> getThemeInputs(@a_2 RequestBody body);

    /**
     * Shares the path healthMap/indication/member/history with memberHistory below, but maps the
     * response to HealthMapHistoryBean. Changing either path or bean affects only one of the two
     * mappings.
     */
    @m("healthMap/indication/member/history")
    Observable<BaseEntity<HealthMapHistoryBean>> getIndicationHistoryList(@a_2 RequestBody body);

    @m("healthMap/indication/member/base/update")
    Observable<BaseEntity<Object>> updateHealthMapBasicInfo(@a_2 RequestBody body);

    @m("healthMap/indication/member/dolTheme/save")
    Observable<BaseEntity<Object>> updateHealthMapDolTheme(@a_2 RequestBody body);

    /**
     * Same endpoint as getIndicationHistoryList, decoded into MemberResultHistoryBean. Both beans
     * must stay compatible with the one response format, or one of the two callers will lose
     * fields.
     */
    @m("healthMap/indication/member/history")
    Observable<BaseEntity<MemberResultHistoryBean>> memberHistory(@a_2 RequestBody body);

    /*membership rights and interests*/
    @m("healthMap/member/cdpOrderDetail")
    Observable<BaseListEntity<OrderUseServiceDetails>> cdpOrderDetail(@a_2 RequestBody body);

    /**
     * 同意健康档案系列协议 /healthMap/user/dol/userAgreement
     */
    @m("healthMap/user/dol/userAgreement")
    Observable<BaseEntity<Object>> consentLifeDiscAgreement(@a_2 RequestBody body);

    /**
     * 健康档案-是否获取过协议 /healthMap/discLife/userAgreement/info
     */
    @m("healthMap/discLife/userAgreement/info")
    Observable<BaseEntity<UserAgreementBean>> getLifeDiscAgreement(@a_2 RequestBody body);

    /**
     * 健康档案-开通 /healthMap/discLife/member/openDol
     */
    @m("healthMap/discLife/member/openDol")
    Observable<BaseEntity<Object>> lifeDiscOpen(@a_2 RequestBody body);

    /**
     * 是否是开通医+服务
     */
    @m("healthMap/discLife/member/isOpen")
    Observable<BaseEntity<LifeDiscIsOpenBean>> getLifeDiscIsOpen(@a_2 RequestBody body);

    /**
     * Home 专区数据  平台 + 用户、权限校验
     */
    @m("member/getBaseMemberById")
    Observable<BaseEntity<InfoBaseMemberByIdData>> getBaseMemberById(@a_2 RequestBody body);

    /**
     * Home 服务 -> 智能助手入口
     */
    @m("sysConfig/getByName")
    Observable<BaseEntity<String>> getLifeHomeByName(@a_2 RequestBody body);

    /**
     * Home 广告轮播
     */
    @m("advertisementManager/selectList")
    Observable<BaseListEntity<AdvertisementBean>> advertisementManager(@a_2 RequestBody body);

    /**
     * AI -> 参保
     */
    @m("memberInsurance/listById")
    Observable<BaseListEntity<InsuredBean>> getInsuranceList(@a_2 RequestBody body);

    /**
     * 申诉参保
     */
    @m("memberInsuranceState/save")
    Observable<BaseEntity<Boolean>> getAppealInsure(@a_2 RequestBody body);

    /**
     * 可参保期时间
     */
    @m("memberInsurance/insurePeriod")
    Observable<BaseEntity<Boolean>> getInsurePeriod(@a_2 RequestBody body);

    /**
     * 参保授权书
     */
    @m("memberInsurance/saveInsureInfo")
    Observable<BaseEntity<String>> getSaveInsureInfo(@a_2 RequestBody body);

    /**
     * 申请参保
     */
    @m("whcAdvertising/list")
    Observable<BaseListEntity<String>> getAdvList(@a_2 RequestBody body);

    /**
     * 弹窗链接目录
     */
    @m("memberServiceCard/myServiceCardIcon")
    Observable<BaseListEntity<String>> getMyServiceCardIcon(@a_2 RequestBody body);

    /**
     * Returns a single FamilyBean for a member. The member to look up is chosen only by what the
     * caller puts in the body.
     */
    @m("member/getMemberDetail")
    Observable<BaseEntity<FamilyBean>> getMemberDetail(@a_2 RequestBody body);

    /**
     * 查立即会诊权限
     */
    @m("doctor/getDoctorDetail")
    Observable<BaseEntity<AskDoctorInfo>> getHospitalName(@a_2 RequestBody body);

    /**
     * AI 医院订单列表
     */
    @m("digitalHealthServiceOrder/listByPage")
    Observable<BaseListEntity<HosServiceBuyData>> getHosServiceListByPage(@a_2 RequestBody body);

    /**
     * AI 购买医院数字化服务
     */
    @m("digitalHealthServiceOrder/saveOrder")
    Observable<BaseEntity<HosSaveOrderData>> getHosServiceSaveOrder(@a_2 RequestBody body);

    /**
     * AI 我的服务
     */
    @m("memberDigitalHealthService/memberService")
    Observable<BaseListEntity<DigitalReportData>> getMemberService(@a_2 RequestBody body);

    /**
     * AI 医院数字化报告申领
     */
    @m("memberDigitalHealthService/claimReport")
    Observable<BaseEntity<Boolean>> getApplyReport(@a_2 RequestBody body);

    /**
     * 是否有购买权限
     */
    @m("memberDigitalHealthService/isBuy")
    Observable<BaseEntity<Boolean>> getHosIsBuy(@a_2 RequestBody body);

    /**
     * AI写真报告
     */
    @m("digitalHealthService/getByInstance")
    Observable<BaseListEntity<DigitalReportData>> getByInstance(@a_2 RequestBody body);

    /******************************************* AI 服务卡订单 ********************************************/
    /**
     * 服务卡订单
     */
    @m("serviceCardOrder/listByPage")
    Observable<BaseListEntity<OrderOfListBean>> getAIOrderOfList(@a_2 RequestBody body);

    /**
     * 服务卡订单
     */
    @m("serviceCardOrder/detail")
    Observable<BaseEntity<OrderOfListBean>> getAIOrderOfDetails(@a_2 RequestBody body);

    /**
     * 服务卡取消
     */
    @m("serviceCardOrder/cancel")
    Observable<BaseEntity<Object>> getCancelAIOrderOf(@a_2 RequestBody body);

    /**
     * 服务卡评测缺失数据
     */
    @m("whcServiceCard/getByConstantDetect")
    Observable<BaseEntity<ServiceCardBean>> getByConstantDetect(@a_2 RequestBody body);

    /**
     * 服务卡购买
     */
    @m("serviceCardOrder/saveOrder")
    Observable<BaseEntity<AIPayBean>> getAISaveOrder(@a_2 RequestBody body);

    /**
     * 服务卡弹窗
     * */
    @m("memberServiceCard/sendNotice")
    Observable<BaseEntity<AdvDialogBean>> getTipServiceGiving(@a_2 RequestBody body);

    /**
     * 核验用户服务卡信息
     * */
    @m("memberServiceCard/sendCheck")
    Observable<BaseEntity<Object>> getGivingCheck(@a_2 RequestBody body);


    /**
     * The payload is a boxed Integer and may be null. Unboxing it without a null check throws.
     */
    @m("memberServiceCard/send")
    Observable<BaseEntity<Integer>> getGiving(@a_2 RequestBody body);

    /**
     * List of AiWhcAllData. An empty list is a valid result, so do not treat it as an error.
     */
    @m("serviceCardTheme/getAll")
    Observable<BaseListEntity<AiWhcAllData>> getWhcAll(@a_2 RequestBody body);

    /**
     * The payload type is Object, so the response content is not typed here. Callers that read it
     * must cast or inspect it themselves.
     */
    @m("whcFreeInfo/pageFlag")
    Observable<BaseEntity<Object>> getPageFlag(@a_2 RequestBody body);

    /**
     * Reuses AdvDialogBean, the same type as getTipServiceGiving. Both calls can feed the same
     * dialog handling.
     */
    @m("whcFreeInfo/whcLoginCheck")
    Observable<BaseEntity<AdvDialogBean>> getWhcLoginCheck(@a_2 RequestBody body);

    /**
     * Returns a single WhgFreeEndData object. The request body decides which member's free period
     * is queried.
     */
    @m("memberServiceCard/whgFreeEnd")
    Observable<BaseEntity<WhgFreeEndData>> getWhgFreeEnd(@a_2 RequestBody body);


    /**
     * Despite the method name, the response is a list of plain strings, not a bean.
     */
    @m("lottery/getImageUrl")
    Observable<BaseListEntity<String>> getRedEnvelope(@a_2 RequestBody body);


    /**
     * Paged list, as the listByPage path shows. Paging parameters, if any, travel inside the body.
     */
    @m("lotteryMemberLog/listByPage")
    Observable<BaseListEntity<RaffleRecordData>> getRaffleRecord(@a_2 RequestBody body);

    @m("lotteryMemberLog/getLotteryDetail")
    Observable<BaseEntity<LuckyDrawInfoData>> getLotteryDetail(@a_2 RequestBody body);

    @m("lotteryMemberLog/getLotteryWinList")
    Observable<BaseListEntity<LotteryWinListBean>> getLotteryWinList(@a_2 RequestBody body);

    /**
     * Each subscription sends the lottery request again. Re-subscribing or retrying this
     * Observable repeats the draw call.
     */
    @m("lotteryMemberLog/lottery")
    Observable<BaseEntity<ResultDrawData>> getRedLottery(@a_2 RequestBody body);

    /**
     * Boxed Boolean payload; it may be null.
     */
    @m("lotteryMemberLog/attend")
    Observable<BaseEntity<Boolean>> getAttend(@a_2 RequestBody body);

    @m("lotteryMemberLog/broadcast")
    Observable<BaseEntity<DrawBroadcastData>> getBroadcastDraw(@a_2 RequestBody body);

    @m("lotteryMemberLog/lotteryAlert")
    Observable<BaseEntity<LotteryAlertBean>> getLotteryAlert(@a_2 RequestBody body);

    /**
     * Boxed Integer payload; it may be null. As with the draw call, every subscription repeats the
     * receive request.
     */
    @m("lotteryMemberLog/receive")
    Observable<BaseEntity<Integer>> getAcceptAward(@a_2 RequestBody body);


    /**
     * Boxed Boolean payload; it may be null, so compare it against Boolean.TRUE rather than
     * unboxing it.
     */
    @m("memberDigitalHealthService/dataCheck")
    Observable<BaseEntity<Boolean>> getReportCondition(@a_2 RequestBody body);

}
