package com.ixrarel.user.http;
import com.norravex.http.Handler_Http;
import com.ixrarel.user.business.config.UserInfoConfig;
import java.util.HashMap;

import okhttp3.Request;

public class NetAdapter extends NetConfig {

    /**
     * 获取默认请求参数
     */
    public static HashMap<String,Object> getDefaultMap(){
        // A new map is built on every call, so callers may add or overwrite keys without affecting
        // other requests.
        HashMap<String,Object> map=new HashMap<>();
        // Latitude and longitude are read from two separate getLatLongit() calls; if the stored
        // location changes between them, the pair can come from different fixes.
        map.put("longitude", UserInfoConfig.instance().getLatLongit().longit);
        map.put("latitude",UserInfoConfig.instance().getLatLongit().lat);
        map.put("token",UserInfoConfig.instance().getToken());
        map.put("langType",0);
        map.put("loginId",UserInfoConfig.instance().getId());
        map.put("userType",3);
        map.put("client","user");
        return map;
    }

    /**
     * Paths are relative and package-private; getUrl supplies the base, so only TAX exposes them
     * through its request builders.
     */
    static class TAX_URL{
        static final String GET_MY_ACHIEVE = "doctor/myAchieve";//提现明细
        static final String GET_WITH_DRAW_FEE = "applyWithdrawals/applyApplyWithdrawFee";//提现费率
        static final String APPLY_WITHDRAW = "userAccount/withdrawal";//申请提现
        static final String GET_TOTAL_WITHDRAW = "tradeDetail/getTotalWithdraw";//提现过的总金额
        static final String CHECK_IS_AUTH_GD = "doctor/gdAuditResult";//是否已经签约高灯
        static final String GET_BIND_BANK_CARD_LIST = "userAccount/getAccountList";//获取绑定的银行卡账户
        static final String BIND_BANK_CARD = "userAccount/saveWithdrawAccount";//绑定银行卡账户
        static final String SET_OR_UPDATE_TX_PWD = "doctor/updateIdCardAndPassword";//设置或修改提现密码
        static final String UNBIND_BANK_CARD="userAccount/unBandAccount";//解绑银行账户
        static final String GET_BANK_INFO_WITH_CODE="doctorInfo/getBankCardInfo";//获取银行卡信息
    }
    /**
     * Each method only joins a relative path from TAX_URL through getUrl and hands the caller's
     * map to Handler_Http as a JSON request; the map is sent as given, with no default fields
     * added.
     */
    public static class TAX extends TAX_URL{


        public static Request unBindBankCard(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(UNBIND_BANK_CARD),"解绑银行卡账户",map);
        }
        public static Request setOrUpdateTxPwd(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(SET_OR_UPDATE_TX_PWD),"设置或更新提现密码",map);
        }

        public static Request bindBankCard(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(BIND_BANK_CARD),"绑定银行卡账户",map);
        }
        /**
         * 获得绑定的银行卡列表
         */
        public static Request getAccountList(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(GET_BIND_BANK_CARD_LIST),"获取绑定银行卡账户列表",map);
        }

        //是否已经签约高灯
        public static Request checkIsAuthGd(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(CHECK_IS_AUTH_GD),"检查是否签约高灯",map);
        }

        /**
         * 申请提现
         */
        public static Request applyWithdraw(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(APPLY_WITHDRAW),"申请提现",map);
        }

        /**
         * 获取提现过的总金额
         */
        public static Request getTotalWithdraw(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(GET_TOTAL_WITHDRAW),"提现过的总金额",map);
        }
        /**
         * 获取银行卡信息
         * @param code 银行卡号
         */
        public static Request getBankCardInfo(String code){

            // Starts from the default map, so the bank-card lookup always carries the same
            // location, token, login id and client fields as other requests; the bankNum key is
            // added on top of those.
            HashMap<String,Object> map=getDefaultMap();
            // Re-puts the same values getDefaultMap already set (langType 0, userType 3);
            // HashMap.put replaces the value, so the request body is unchanged by these two lines.
            map.put("langType",0);
            map.put("userType",3);
            map.put("bankNum",code);
            return Handler_Http.getJsonRequest(getUrl(GET_BANK_INFO_WITH_CODE),"获取银行卡信息",map);
        }
        public static Request getMyAchieve(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(GET_MY_ACHIEVE),"提现细节",map);
        }
        /**
         * 获取当前提现费率
         */
        public static Request getNowWithDrawFee(HashMap<String,Object> map){
            return Handler_Http.getJsonRequest(getUrl(GET_WITH_DRAW_FEE),"提现费率",map);
        }
    }

}
