package com.elrinex.sdk.network.response;

import java.util.List;

/**
 * A blood-pressure plan with the readings taken under it.
 */
public class DownloadBpPlanAndAmbpsDataResponse extends BaseResponse {
    public List<DownloadBpDataResponse> bloodPressures;
}
