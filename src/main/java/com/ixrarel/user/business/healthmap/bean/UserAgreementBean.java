/*
 * Carries agreement text in one public field, serializable under a fixed version id.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.io.Serializable;

public class UserAgreementBean implements Serializable {
    private static final long serialVersionUID = -2482390138415259548L;
    public String userAgreement;
}
