/*
 * Wraps one of two record types and tags which is present in an int, so callers branch on
 * getType() before reading the matching bean.
 */
package com.ixrarel.user.business.home.bean;

import java.io.Serializable;

public class HhcAnd100Bean implements Serializable {

    private int type;  //0 Hhc               1  100

    private Hhc100Bean bean100;
    private HospitalHealthCheckBean beanhhc;

    /**
     * Leaves type at 0 with both beans null; setters never adjust type, so callers must keep it
     * matching the bean they set.
     */
    public HhcAnd100Bean() {}

    public Hhc100Bean getBean100() {
        return bean100;
    }

    public HospitalHealthCheckBean getBeanhhc() {
        return beanhhc;
    }

    public int getType() {
        return type;
    }

    public void setBean100(Hhc100Bean bean100) {
        this.bean100 = bean100;
    }

    public void setBeanhhc(HospitalHealthCheckBean beanhhc) {
        this.beanhhc = beanhhc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HhcAnd100Bean(Hhc100Bean bean100) {
        this.type = 1;
        this.bean100 = bean100;
    }

    public HhcAnd100Bean(HospitalHealthCheckBean beanhhc){
        this.type = 0;
        this.beanhhc = beanhhc;
    }
}
