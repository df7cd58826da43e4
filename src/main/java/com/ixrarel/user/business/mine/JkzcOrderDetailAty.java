package com.ixrarel.user.business.mine;

/**
 * 健康自测订单详情：与风险筛查订单详情同一接口和页面（按 "id"/"orderId" 取详情）
 */
public class JkzcOrderDetailAty extends FxscOrderDetailAty {
}
