/*
 * Base for the SDK's OkHttp interceptors, holding the shared DfthNetwork and a name supplied by
 * each subclass.
 */
package com.elrinex.sdk.network.interceptor;

import com.elrinex.sdk.network.DfthNetwork;

import okhttp3.Interceptor;

public abstract class BasicInterceptor implements Interceptor
{
    protected DfthNetwork mDfthNetwork;
    protected String mName;

    public BasicInterceptor(DfthNetwork network, String name){
        mDfthNetwork = network;
        mName = name;
    }
}
