package com.huawei.hms.hihealth.input;

/**
 * The bean name is a fixed string, the same for every instance.
 */
public class HealthInputBean {
    /**
     * Returns the bean name
     *
     * @return BeanName
     */
    public String getBeanName() {
        return "HealthHmsInputBean";
    }
}
