package com.elrinex.sdk.network.response;

import com.elrinex.sdk.config.DfthConfig;

/**
 * One stored configuration: its content, its key (datasCode, "0000" is the default) and its
 * version (saveTime).
 */
public class DfthConfigResponse extends BaseResponse {
    public DfthConfig datas;
    public String datasCode;
    public long saveTime;
}
