/*
 * Serializable data tree that describes a theme's indications: calculated indications, input rows
 * with condition definitions, options and scale results, and the member's own recorded
 * indications. The classes have public fields only, and values such as inputValue and value are
 * kept as strings. Every nested type must remain Serializable, because serializing an enclosing
 * object serializes them along with it.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.io.Serializable;
import java.util.List;

public class LifeDiscIndicationDetailBean implements Serializable{

    public String dolThemeName;
    public int id;
    public int genderMode;
    public boolean memberHave;
    public int sort;
    public int totalNum;
    public List<CalIndications> calIndications;
    /**
     * Declared as List<Object>, so each element must itself be Serializable, or serializing the
     * bean throws NotSerializableException.
     */
    public List<Object> indications;
    public List<Inputs> inputs;
    public List<MemberIndications> memberIndications;
    public String serviceCardThemeName;


    public static class CalIndications implements Serializable{

        public int id;
        public String indicationName;
        public int totalNum;
        public String unit;

    }

    public static class Inputs implements Serializable{

        public String code;
        /**
         * ConditionDto and ConditionOptions are also used by LifeDiscIndicationInfoBean, so
         * changing their fields changes both trees.
         */
        public ConditionDto conditionDto;
        public int conditionId;
        public String conditionName;
        public int conditionType;
        public String dataId;
        public String detectionTime;
        public int deviceId;
        public String deviceName;
        public int dolThemeId;
        public String dolThemeName;
        public int genderMode;
        public int id;
        public int indexId;
        public String indexName;
        public String inputValue;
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
        public List<ConditionOptions> conditionOptions;
        /**
         * isMust is an int flag, not a boolean, and it is 0 when not set.
         */
        public int isMust;
        public int scaleId;
        public String scaleName;
        /**
         * Stays null until assigned.
         */
        public ScaleResult scaleResult;
        public String detectType;
        public String testStripTypes;

        public static class ScaleResult implements Serializable {
            public int testResult;
            public String scoreState;
            public int totalNum;

        }

        public static class ConditionDto implements Serializable{

            public String code;
            public long createTime;
            public int id;
            public String inputValue;
            public int isDelete;
            public long lastUpdateTime;
            public String name;
            public int totalNum;
            public String type;
            public String value;
        }

        public static class ConditionOptions implements Serializable{
            public String code;
            public int conditionId;
            public long createTime;
            public long create_time;
            public int hasInput;
            public int id;
            public String inputValue;
            public int isDelete;
            public String name;
            public int styleType;
            public String title;
            public int totalNum;
            public String unit;
            public String value;
            /**
             * checked defaults to false and is held per option; nothing in this class links it to
             * hasInput or inputValue.
             */
            public boolean checked;
        }
    }

    /**
     * This is a different type from the MemberIndications classes in LifeDiscIndicationHomeBean
     * and in LifeDiscIndicationInfoBean.Detail.DolTheme, so a value of one cannot be assigned to
     * another.
     */
    public static class MemberIndications implements Serializable{

        public int deviceId;
        public int indexId;
        public int indicationId;
        public String indicationName;
        public String indicationResult;
        public int indicationType;
        public String indicationVal;
        public int manageStatus;
        public long oprTime;
        public int referenceId;
        public int scaleId;
        public String score;
        public int status;
        public int targetId;
        public int totalNum;
        public String unit;
        /**
         * This memberHave is held per indication, separate from the top-level memberHave flag.
         */
        public boolean memberHave;
    }
}
