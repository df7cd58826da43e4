/*
 * Models a wallet response as plain public fields: available balance, minimum withdrawal, account
 * references and a list of account flow entries. Both classes use Java serialization, with fixed
 * serialVersionUID values, so serialized copies stay readable while those values are unchanged.
 */
package com.ixrarel.user.business.wallet.ben;

import java.io.Serializable;
import java.util.List;

public class WalletAccountBean implements Serializable {

    private static final long serialVersionUID = -2883629837180671696L;
    public double enableBalance;
    public double minWithdrawalMoney;
    public String userWithdrawalMoney;
    public String enableAccount;
    public String accountId;
    public List<UserAccountFlows> userAccountFlows;

    /**
     * One entry of the wallet's flow list; amount is numeric while balance and most other fields
     * are kept as strings.
     */
    public static class UserAccountFlows implements Serializable {

        private static final long serialVersionUID = -3131890068547299117L;
        public String create_time;
        public String remark;
        public String userId;
        public double amount;
        public long createTime;
        public String withdrawalStatusString;
        public String balance;
        public String lastUpdateTime;
        public String type;
        public int isDelete;
        public String totalNum;
        public String id;
    }
}
