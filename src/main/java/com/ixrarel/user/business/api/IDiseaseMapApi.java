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

import retrofit2.b.a_2;
import retrofit2.b.m;

interface IDiseaseMapApi {
    /**
     * 获取全部病种信息
     */
    @m("cdp/getCompanyThemeList")
    Observable<BaseListEntity<AllDiseaseThemeBean>> getCompanyThemeList(@a_2 RequestBody body);
    /**
     * 获取已选的病种信息
     */
    @m("cdp/getMemberThemeList")
    Observable<BaseListEntity<AllDiseaseThemeBean>> getMemberThemeList(@a_2 RequestBody body);

    /**
     * 获取所有已选的病种信息
     */
    @m("cdp/getAllMemberThemeList")
    Observable<BaseListEntity<AllMemberDisease>> getAllMemberThemeList(@a_2 RequestBody body);

    /**
     * 保存已选中的疾病
     */
    @m("cdp/saveMemberThemes")
    Observable<BaseEntity<Object>> saveMemberThemes(@a_2 RequestBody body);

    /**
     * 公司-发起邀请，生成录单页面
     */
    @m("cdp/addRecommender")
    Observable<BaseEntity<Object>>  addRecommender(@a_2 RequestBody body);

    /**
     * 公司下开通权限的方案列表
     */
    @m("cdp/getPackageList")
    Observable<BaseListEntity<DiseasePackageListBean>>  getDiseasePackageList(@a_2 RequestBody body);

    /**
     * 公司下开通权限的方案详情
     */
    @m("cdp/getPackageDetail")
    Observable<BaseEntity<DiseasePackageListBean>>  getPackageDetail(@a_2 RequestBody body);

    /**
     * 用户当前抵用金和绿色抵用金
     */
    @m("userAccount/index")
    Observable<BaseEntity<UserAccountBean>>  userAccountIndex(@a_2 RequestBody body);

    /**
     * 是否需要弹出协议
     */
    @m("cdp/agreement/whetherRead")
    Observable<BaseEntity<AgreementReadBean>>  whetherRead(@a_2 RequestBody body);

    /**
     * 阅读协议
     */
    @m("cdp/agreement/read")
    Observable<BaseEntity<Object>>  agreementRead(@a_2 RequestBody body);

    /**
     * 提交订单
     * type 1=网红馆订单,2=服务卡(关联采购单id),
     * 关联采购id 服务卡传值 其他不传
     */
    @m("cdp/createOrder")
    Observable<BaseEntity<OrderSuccessBean>>  createOrder(@a_2 RequestBody body);
    /**
     * 健康方案-我的方案
     */
    @m("cdp/getPackageOrderList")
    Observable<BaseListEntity<OrderListBean>>  getPackageOrderList(@a_2 RequestBody body);
    /**
     * 健康方案-我的方案
     */
    @m("cdp/getPackageOrderDetail")
    Observable<BaseEntity<DiseaseOrderDetailsBean>> orderDetails(@a_2 RequestBody body);

    /**
     * 健康方案-续费
     */
    @m("cdp/renewalOrder")
    Observable<BaseEntity<RenewalOrderBean>>  renewalOrder(@a_2 RequestBody body);

    /**
     * 健康方案-计算退款金额
     */
    @m("cdp/calculatePrepayPrice")
    Observable<BaseEntity<String>>  calculatePrepayPrice(@a_2 RequestBody body);
    /**
     * 健康方案-关闭订单
     */
    @m("cdp/cancelOrder")
    Observable<BaseEntity<Object>>  cancelOrder(@a_2 RequestBody body);

    /**
     * The answer is a single Boolean wrapped in BaseEntity. Callers must unwrap the entity before
     * they test the flag.
     */
    @m("doctor/exist")
    Observable<BaseEntity<Boolean>>  getDoctorExist(@a_2 RequestBody body);
    /**
     * 公司绑定的网红馆列表
     */
    @m("doctor/cdp/getCompanyWdStudio")
    Observable<BaseListEntity<CompanyWdStudioBean>>  getCompanyWdStudio(@a_2 RequestBody body);
    /**
     * 根据网红馆获取的医生服务列表
     */
    @m("doctor/getDoctorsAndServp")
    Observable<BaseEntity<DoctorsAndServiceBean>>  getDoctorsAndServp(@a_2 RequestBody body);
    /**
     * 订单列表
     */
    @m("cdp/siteList")
    Observable<BaseListEntity<SiteListBean>>  siteList(@a_2 RequestBody body);

    /**
     * 首页Top2列表
     */
    @m("cdp/top2SiteList")
    Observable<BaseEntity<TopSiteListBean>>  top2SiteList(@a_2 RequestBody body);

    /**
     * This returns a list of the same SiteListBean type that siteList returns. top2SiteList
     * returns one TopSiteListBean object instead, so the two top endpoints need different
     * handling.
     */
    @m("cdp/topMoreSiteList")
    Observable<BaseListEntity<SiteListBean>>  topMoreSiteList(@a_2 RequestBody body);

    /**
     * The result is a single VipHealthCheckDtoDTO wrapped in BaseEntity, not a list.
     */
    @m("cdp/getHealthCheckDetail")
    Observable<BaseEntity<VipHealthCheckDtoDTO>>  getHealthCheckDetail(@a_2 RequestBody body);
    /**
     * 获取报告评论戳
     */
    @m("cdpoc/getCommentList")
    Observable<BaseListEntity<CommentTypeDetailsBean>>  getCommentList(@a_2 RequestBody body);
    /**
     * 获取报告评论类型
     */
    @m("cdpoc/getCommentTypeList")
    Observable<BaseListEntity<CommentTypeListBean>>  getCommentTypeList(@a_2 RequestBody body);
    /**
     * 保存评论
     */
    @m("cdpoc/saveComment")
    Observable<BaseEntity<Object>>  saveComment(@a_2 RequestBody body);
    /**
     * 疾病筛查列表
     */
    @m("theme/product/order/list")
    Observable<BaseListEntity<DiseaseScreeningBean>> getDiseaseScreeningList(@a_2 RequestBody body);

    /**
     * 疾病筛查订单详情
     */
    @m("theme/product/order/detail")
    Observable<BaseEntity<DiseaseScreeningDetailBean>> getDiseaseScreeningOrderInfo(@a_2 RequestBody body);

    /**
     * 疾病筛查订单取消
     */
    @m("theme/product/order/cancel")
    Observable<BaseEntity<Object>> cancelDiseaseScreeningOrder(@a_2 RequestBody body);
    /**
     * 疾病筛查订单退款
     */
    @m("theme/product/order/refund")
    Observable<BaseEntity<Object>> diseaseScreeningRefund(@a_2 RequestBody body);
    /**
     * 获取approveUrl
     */
    @m("chronic/red/package/invitation")
    Observable<BaseEntity<Object>> invitation(@a_2 RequestBody body);
    /**
     * 获取approveUrl
     */
    @m("chronic/red/package/invitationApp")
    Observable<BaseEntity<Object>> invitationApp(@a_2 RequestBody body);
    /**
     * 获取thirdOrderSn
     */
    @m("cdp/shareOrder")
    Observable<BaseEntity<Object>> shareOrder(@a_2 RequestBody body);

    /**
     * 获取助力信息
     */
    @m("cdp/shareOrderRecords")
    Observable<BaseListEntity<ShareOrderRecordsBean>> shareOrderRecords(@a_2 RequestBody body);

    /**
     * The element type is Object, so each record comes back without a fixed bean type. Callers
     * must convert or cast each element themselves.
     */
    @m("cdp/signRecords")
    Observable<BaseListEntity<Object>> signRecords(@a_2 RequestBody body);

    /**
     * The Java name differs from the path: getSlowList posts to cdp/getWhgServiceCard, while
     * getWhcServiceCard posts to cdp/getWhcServiceCard. The two paths differ by one letter, so
     * check the path, not the method name, when changing either one.
     */
    @m("cdp/getWhgServiceCard")
    Observable<BaseEntity<SlowData>> getSlowList(@a_2 RequestBody body);

    /**
     * 关联卡服务卡列表
     */
    @m("cdp/getWhcServiceCard")
    Observable<BaseEntity<SlowData>> getWhcServiceCard(@a_2 RequestBody body);
}
