package com.huawei.hms.hihealth.client;

import com.huawei.hms.api.Api;

/**
 * HealthOptions: options for the health API
 */
public class HealthOptions implements Api.ApiOptions.HasOptions {

}
