/*
 * Serializable tree for one member's theme detail: a theme with inputs and member indications, a
 * list of scales, and theme references that group detect indexes. It reuses CalIndications,
 * ConditionDto and ConditionOptions from LifeDiscIndicationDetailBean but declares its own Inputs
 * and MemberIndications, so both files must stay Serializable together. The fields are public and
 * carry no logic; detail and the lists stay null until assigned.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.io.Serializable;
import java.util.List;

public class LifeDiscIndicationInfoBean implements Serializable {
    public int memberId;
    public int type;
    public int totalNum;
    /**
     * A single child object holds all the detail; readers get null when it was never set.
     */
    public Detail detail;


    public static class Detail implements Serializable {
        public DolTheme dolTheme;
        public List<Scales> scales;
        public List<ThemeReferences> themeReferences;

        public static class ThemeReferences implements Serializable {
            public String dolThemeName;
            public int id;
            public int sortNum;
            public int totalNum;
            public List<DetectIndexes> detectIndexes;

            public static class DetectIndexes implements Serializable {
                public long createTime;
                public long create_time;
                public int id;
                public int indexId;
                public String indexName;
                public int deviceId;
                public int indicationId;
                public String indicationResult;
                public String indicationVal;
                public String referenceUnit;
                /**
                 * isHeaderPlaceHolder and isPlaceHolder are two independent booleans, both false
                 * by default.
                 */
                public boolean isHeaderPlaceHolder;
                public boolean isPlaceHolder;
                public long lastUpdateTime;
                public int status;
                public int totalNum;
                /**
                 * onTop is an int, not a boolean, and it is 0 when unset.
                 */
                public int onTop;
            }
        }

        public static class Scales implements Serializable {
            public String dolThemeName;
            /**
             * score is a float here, while indicationVal and resultRank are strings and the score
             * in DolTheme.MemberIndications is a String.
             */
            public float score;
            public int id;
            public int indicationId;
            public String indicationResult;
            public int indicationType;
            public String indicationVal;
            public int memberId;
            public long oprTime;
            public int rank;
            public String resultRank;
            public int scaleId;
            public String scaleName;
            public int status;
            public int totalNum;
        }

        public static class DolTheme implements Serializable {
            /**
             * The element type comes from LifeDiscIndicationDetailBean, so its fields are shared
             * with that tree.
             */
            public List<LifeDiscIndicationDetailBean.CalIndications> calIndications;
            public String dolThemeName;
            public int id;
            public int reachThemeStatus;
            public int totalNum;
            /**
             * A list of this file's own DolTheme.Inputs, which is a separate class from
             * LifeDiscIndicationDetailBean.Inputs; the two cannot be mixed in one list without
             * conversion.
             */
            public List<Inputs> inputs;
            public List<MemberIndications> memberIndications;

            /**
             * Has fewer fields than LifeDiscIndicationDetailBean.Inputs (no genderMode,
             * dolThemeId, dolThemeName, detectionTime, inputValue or scaleResult) but reuses its
             * ConditionDto and ConditionOptions types.
             */
            public static class Inputs implements Serializable {
                public String code;
                public int conditionId;
                public String conditionName;
                public String dataId;
                public String detectType;
                public String testStripTypes;
                public int deviceId;
                public String deviceName;
                public int id;
                public int indexId;
                public String indexName;
                public boolean isPlaceHolder;
                public int linkNum;
                public long recordTime;
                public int referenceId;
                public String referenceName;
                public int sort;
                public int totalNum;
                public int type;
                public String unit;
                public String value;
                public LifeDiscIndicationDetailBean.Inputs.ConditionDto conditionDto;
                public List<LifeDiscIndicationDetailBean.Inputs.ConditionOptions> conditionOptions;
                public int conditionType;
                public int isMust;
                public int scaleId;
                public String scaleName;
            }

            public static class MemberIndications implements Serializable {
                public int deviceId;
                public int indexId;
                public int indicationId;
                public String indicationName;
                public String indicationResult;
                public int indicationType;
                public String indicationVal;
                public int status;
                public int totalNum;
                public String unit;
                public int referenceId;
                public int scaleId;
                public String score;
                public int targetId;
            }
        }
    }

}
