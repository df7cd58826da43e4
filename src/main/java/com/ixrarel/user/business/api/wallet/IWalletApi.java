package com.ixrarel.user.business.api.wallet;

import com.norravex.base.entity.BaseEntity;
import com.ixrarel.user.business.wallet.ben.WalletAccountBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.b.a_2;
import retrofit2.b.m;

public interface IWalletApi {
    /**
     * 钱包账户信息
     */
    @m("userAccount/index")
    Observable<BaseEntity<WalletAccountBean>> getAccountInfo(@a_2 RequestBody rb);
}
