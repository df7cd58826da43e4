package com.ixrarel.user.business.api.wallet;

import com.norravex.base.entity.BaseEntity;
import com.beltavel.commonlib.net.entity.FRespBaseEntity;
import com.ixrarel.user.business.wallet.ben.alipayInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.b.a_2;
import retrofit2.b.m;

public interface IWithdrawalApi {
    /**
     * 绑定银行卡
     */
    @m("withdrawAccount/bandAccount")
    Observable<BaseEntity<Object>> bindBankCard(@a_2 RequestBody rb);

    /**
     * 解绑银行卡
     */
    @m("withdrawAccount/unBandAccount")
    Observable<BaseEntity<Object>> unBindBankCard(@a_2 RequestBody rb);

    /**
     * 获取授权名和授权签名
     */
    @m("aliPay/getAuthorizedSignature")
    Observable<FRespBaseEntity<alipayInfo>> getAuthorizedSignature(@a_2 RequestBody rb);

    /**
     * 设置提现密码
     */
    @m("userAccount/savePasswordAndIdCard")
    Observable<BaseEntity<Object>> savePasswordAndIdCard(@a_2 RequestBody rb);

}
