/*
 * Plain response holder: status strings, a success flag and a nested WeiXinBean, with no
 * behaviour.
 */
package com.ixrarel.user.business.shop.bean;

import com.norravex.entity.WeiXinBean;

public class WXPayInfo {
    public String addition;
    public String code;
    public String message;
    public String remark;
    public String returnTime;
    public String statusCode;
    public boolean success;
    public String totalNum;
    public WeiXinBean xinBean;
}
