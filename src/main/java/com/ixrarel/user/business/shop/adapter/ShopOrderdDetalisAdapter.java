package com.ixrarel.user.business.shop.adapter;

/**
 *  订单详情
 * */
public class ShopOrderdDetalisAdapter {
}
