/*
 * Declares the Retrofit POST endpoint for wallet account data; WalletApiHelper builds the JSON
 * body, and the reply is wrapped in BaseEntity.
 */
package com.ixrarel.user.business.api.wallet;

import com.norravex.base.entity.BaseEntity;
import com.ixrarel.user.business.wallet.ben.WalletAccountBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IWalletApi {
    /**
     * 钱包账户信息
     */
    @POST("userAccount/index")
    Observable<BaseEntity<WalletAccountBean>> getAccountInfo(@Body RequestBody rb);
}
