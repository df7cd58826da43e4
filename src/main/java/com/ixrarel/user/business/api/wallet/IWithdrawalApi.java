/*
 * Declares the Retrofit POST endpoints for binding and unbinding a bank card, fetching an
 * authorization signature and saving the withdrawal password. Replies are wrapped in BaseEntity,
 * except for getAuthorizedSignature. That one uses FRespBaseEntity from another library, so
 * WithdrawalApiHelper maps it with a different result function.
 */
package com.ixrarel.user.business.api.wallet;

import com.norravex.base.entity.BaseEntity;
import com.beltavel.commonlib.net.entity.FRespBaseEntity;
import com.ixrarel.user.business.wallet.ben.alipayInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IWithdrawalApi {
    /**
     * 绑定银行卡
     */
    @POST("withdrawAccount/bandAccount")
    Observable<BaseEntity<Object>> bindBankCard(@Body RequestBody rb);

    /**
     * 解绑银行卡
     */
    @POST("withdrawAccount/unBandAccount")
    Observable<BaseEntity<Object>> unBindBankCard(@Body RequestBody rb);

    /**
     * 获取授权名和授权签名
     */
    @POST("aliPay/getAuthorizedSignature")
    Observable<FRespBaseEntity<alipayInfo>> getAuthorizedSignature(@Body RequestBody rb);

    /**
     * 设置提现密码
     */
    @POST("userAccount/savePasswordAndIdCard")
    Observable<BaseEntity<Object>> savePasswordAndIdCard(@Body RequestBody rb);

}
