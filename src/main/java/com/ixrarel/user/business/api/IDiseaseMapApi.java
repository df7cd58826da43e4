/*
 * Declares the Retrofit HTTP endpoints for disease themes, health package orders, agreements,
 * doctor studios, site lists, report comments, screening orders and share records. Every method is
 * a POST whose only argument is a caller-built okhttp3 RequestBody sent unchanged as the request
 * body, so each caller serializes its own parameters and chooses the content type. The paths have
 * no leading slash, so Retrofit resolves them relative to the base URL, including any path segment
 * it ends with. Responses are wrapped in BaseEntity when one object is expected and in
 * BaseListEntity when a list is expected, with the payload type as the generic argument. Each
 * method returns an RxJava 2 Observable, which Retrofit can only supply when an RxJava 2 call
 * adapter is registered, and the request is sent on subscription rather than when the method is
 * called.
 */
package com.ixrarel.user.business.api;

import com.norravex.base.entity.BaseEntity;
import com.norravex.base.entity.BaseListEntity;
import com.ixrarel.user.bean.UserAccountBean;
import com.ixrarel.user.business.diseasemanage.bean.AgreementReadBean;
import com.ixrarel.user.business.diseasemanage.bean.AllDiseaseThemeBean;
import com.ixrarel.user.business.diseasemanage.bean.AllMemberDisease;
import com.ixrarel.user.business.diseasemanage.bean.CommentTypeDetailsBean;
import com.ixrarel.user.business.diseasemanage.bean.CommentTypeListBean;
import com.ixrarel.user.business.diseasemanage.bean.CompanyWdStudioBean;
import com.ixrarel.user.business.diseasemanage.bean.DiseaseOrderDetailsBean;
import com.ixrarel.user.business.diseasemanage.bean.DiseasePackageListBean;
import com.ixrarel.user.business.diseasemanage.bean.DiseaseScreeningBean;
import com.ixrarel.user.business.diseasemanage.bean.DiseaseScreeningDetailBean;
import com.ixrarel.user.business.diseasemanage.bean.DoctorsAndServiceBean;
import com.ixrarel.user.business.diseasemanage.bean.OrderListBean;
import com.ixrarel.user.business.diseasemanage.bean.OrderSuccessBean;
import com.ixrarel.user.business.diseasemanage.bean.RenewalOrderBean;
import com.ixrarel.user.business.diseasemanage.bean.ShareOrderRecordsBean;
import com.ixrarel.user.business.diseasemanage.bean.SiteListBean;
import com.ixrarel.user.business.diseasemanage.bean.SlowData;
import com.ixrarel.user.business.diseasemanage.bean.TopSiteListBean;
import com.ixrarel.user.business.diseasemanage.bean.VipHealthCheckDtoDTO;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Package-private, so only code in this package can name the interface and pass it to
 * Retrofit.create to obtain the implementation that issues these calls.
 */
interface IDiseaseMapApi {
    /**
     * 获取全部病种信息
     */
    @POST("cdp/getCompanyThemeList")
    Observable<BaseListEntity<AllDiseaseThemeBean>> getCompanyThemeList(@Body RequestBody body);
    /**
     * 获取已选的病种信息
     */
    @POST("cdp/getMemberThemeList")
    Observable<BaseListEntity<AllDiseaseThemeBean>> getMemberThemeList(@Body RequestBody body);

    /**
     * 获取所有已选的病种信息
     */
    @POST("cdp/getAllMemberThemeList")
    Observable<BaseListEntity<AllMemberDisease>> getAllMemberThemeList(@Body RequestBody body);

    /**
     * 保存已选中的疾病
     */
    @POST("cdp/saveMemberThemes")
    Observable<BaseEntity<Object>> saveMemberThemes(@Body RequestBody body);

    /**
     * 公司-发起邀请，生成录单页面
     */
    @POST("cdp/addRecommender")
    Observable<BaseEntity<Object>>  addRecommender(@Body RequestBody body);

    /**
     * 公司下开通权限的方案列表
     */
    @POST("cdp/getPackageList")
    Observable<BaseListEntity<DiseasePackageListBean>>  getDiseasePackageList(@Body RequestBody body);

    /**
     * 公司下开通权限的方案详情
     */
    @POST("cdp/getPackageDetail")
    Observable<BaseEntity<DiseasePackageListBean>>  getPackageDetail(@Body RequestBody body);

    /**
     * 用户当前抵用金和绿色抵用金
     */
    @POST("userAccount/index")
    Observable<BaseEntity<UserAccountBean>>  userAccountIndex(@Body RequestBody body);

    /**
     * 是否需要弹出协议
     */
    @POST("cdp/agreement/whetherRead")
    Observable<BaseEntity<AgreementReadBean>>  whetherRead(@Body RequestBody body);

    /**
     * 阅读协议
     */
    @POST("cdp/agreement/read")
    Observable<BaseEntity<Object>>  agreementRead(@Body RequestBody body);

    /**
     * 提交订单
     * type 1=网红馆订单,2=服务卡(关联采购单id),
     * 关联采购id 服务卡传值 其他不传
     */
    @POST("cdp/createOrder")
    Observable<BaseEntity<OrderSuccessBean>>  createOrder(@Body RequestBody body);
    /**
     * 健康方案-我的方案
     */
    @POST("cdp/getPackageOrderList")
    Observable<BaseListEntity<OrderListBean>>  getPackageOrderList(@Body RequestBody body);
    /**
     * 健康方案-我的方案
     */
    @POST("cdp/getPackageOrderDetail")
    Observable<BaseEntity<DiseaseOrderDetailsBean>> orderDetails(@Body RequestBody body);

    /**
     * 健康方案-续费
     */
    @POST("cdp/renewalOrder")
    Observable<BaseEntity<RenewalOrderBean>>  renewalOrder(@Body RequestBody body);

    /**
     * 健康方案-计算退款金额
     */
    @POST("cdp/calculatePrepayPrice")
    Observable<BaseEntity<String>>  calculatePrepayPrice(@Body RequestBody body);
    /**
     * 健康方案-关闭订单
     */
    @POST("cdp/cancelOrder")
    Observable<BaseEntity<Object>>  cancelOrder(@Body RequestBody body);

    /**
     * Posts to doctor/exist and yields the answer as a Boolean inside BaseEntity, so callers read
     * the flag from the wrapper rather than from a bean; this path sits under doctor/ rather than
     * cdp/.
     */
    @POST("doctor/exist")
    Observable<BaseEntity<Boolean>>  getDoctorExist(@Body RequestBody body);
    /**
     * 公司绑定的网红馆列表
     */
    @POST("doctor/cdp/getCompanyWdStudio")
    Observable<BaseListEntity<CompanyWdStudioBean>>  getCompanyWdStudio(@Body RequestBody body);
    /**
     * 根据网红馆获取的医生服务列表
     */
    @POST("doctor/getDoctorsAndServp")
    Observable<BaseEntity<DoctorsAndServiceBean>>  getDoctorsAndServp(@Body RequestBody body);
    /**
     * 订单列表
     */
    @POST("cdp/siteList")
    Observable<BaseListEntity<SiteListBean>>  siteList(@Body RequestBody body);

    /**
     * 首页Top2列表
     */
    @POST("cdp/top2SiteList")
    Observable<BaseEntity<TopSiteListBean>>  top2SiteList(@Body RequestBody body);

    /**
     * Returns a list of SiteListBean, the same element type siteList uses, so one list handler can
     * serve both, whereas top2SiteList returns a single TopSiteListBean wrapper instead of a list.
     */
    @POST("cdp/topMoreSiteList")
    Observable<BaseListEntity<SiteListBean>>  topMoreSiteList(@Body RequestBody body);

    /**
     * Returns one VipHealthCheckDtoDTO inside BaseEntity rather than a list, so the request body
     * is expected to identify a single health check record.
     */
    @POST("cdp/getHealthCheckDetail")
    Observable<BaseEntity<VipHealthCheckDtoDTO>>  getHealthCheckDetail(@Body RequestBody body);
    /**
     * 获取报告评论戳
     */
    @POST("cdpoc/getCommentList")
    Observable<BaseListEntity<CommentTypeDetailsBean>>  getCommentList(@Body RequestBody body);
    /**
     * 获取报告评论类型
     */
    @POST("cdpoc/getCommentTypeList")
    Observable<BaseListEntity<CommentTypeListBean>>  getCommentTypeList(@Body RequestBody body);
    /**
     * 保存评论
     */
    @POST("cdpoc/saveComment")
    Observable<BaseEntity<Object>>  saveComment(@Body RequestBody body);
    /**
     * 疾病筛查列表
     */
    @POST("theme/product/order/list")
    Observable<BaseListEntity<DiseaseScreeningBean>> getDiseaseScreeningList(@Body RequestBody body);

    /**
     * 疾病筛查订单详情
     */
    @POST("theme/product/order/detail")
    Observable<BaseEntity<DiseaseScreeningDetailBean>> getDiseaseScreeningOrderInfo(@Body RequestBody body);

    /**
     * 疾病筛查订单取消
     */
    @POST("theme/product/order/cancel")
    Observable<BaseEntity<Object>> cancelDiseaseScreeningOrder(@Body RequestBody body);
    /**
     * 疾病筛查订单退款
     */
    @POST("theme/product/order/refund")
    Observable<BaseEntity<Object>> diseaseScreeningRefund(@Body RequestBody body);
    /**
     * 获取approveUrl
     */
    @POST("chronic/red/package/invitation")
    Observable<BaseEntity<Object>> invitation(@Body RequestBody body);
    /**
     * 获取approveUrl
     */
    @POST("chronic/red/package/invitationApp")
    Observable<BaseEntity<Object>> invitationApp(@Body RequestBody body);
    /**
     * 获取thirdOrderSn
     */
    @POST("cdp/shareOrder")
    Observable<BaseEntity<Object>> shareOrder(@Body RequestBody body);

    /**
     * 获取助力信息
     */
    @POST("cdp/shareOrderRecords")
    Observable<BaseListEntity<ShareOrderRecordsBean>> shareOrderRecords(@Body RequestBody body);

    /**
     * The list element type is Object, so no bean mapping is declared and callers receive whatever
     * the configured converter builds for untyped items and must inspect each one themselves.
     */
    @POST("cdp/signRecords")
    Observable<BaseListEntity<Object>> signRecords(@Body RequestBody body);

    /**
     * The method name differs from its path, getWhgServiceCard, and the method below posts to
     * getWhcServiceCard; both paths decode into the same SlowData type, so one response handler
     * can serve either call.
     */
    @POST("cdp/getWhgServiceCard")
    Observable<BaseEntity<SlowData>> getSlowList(@Body RequestBody body);

    /**
     * 关联卡服务卡列表
     */
    @POST("cdp/getWhcServiceCard")
    Observable<BaseEntity<SlowData>> getWhcServiceCard(@Body RequestBody body);
}
