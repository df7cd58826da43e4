/*
 * Result of saving manually entered four-high data: a record id and an optional PreDiabetesBean.
 */
package com.ixrarel.user.business.home.fourhigh.bean;

import com.ixrarel.user.business.healthmap.bean.PreDiabetesBean;

/**
 * 手动录入四高数据的保存结果：记录 id，以及是否要查糖尿病前期
 */
public class TestFourHighBean {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private long id;
        /**
         * Null when the response carries no pre-diabetes data, so test it before reading anything
         * from it.
         */
        private PreDiabetesBean preDiabetes;

        public long getId() {
            return id;
        }

        public PreDiabetesBean getPreDiabetes() {
            return preDiabetes;
        }
    }
}
