/*
 * Holds a DfthNetwork and a DfthNetworkRequest proxy built from that network's Retrofit instance.
 */
package com.elrinex.sdk.network;

public class ECGFilesUploader
{
    private DfthNetwork mNetwork;
    private DfthNetworkRequest mRequest;

    public ECGFilesUploader(DfthNetwork network){
        mNetwork = network;
        mRequest = mNetwork.getRetrofit().create(DfthNetworkRequest.class);
    }
}
