/*
 * Plain data tree for a theme with a scale questionnaire (scale info, subjects and scored
 * options), a list of bases and a list of titles that each carry index items. Every class is
 * Serializable and exposes public fields with no accessors, so values are read and written
 * directly. Every nested class must stay Serializable for the tree to serialize.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or removing a field changes it, and copies serialized before the change will no longer
 * deserialize.
 */
public class LifeDiscHomeBean implements Serializable{

    public String dolThemeName;
    public int id;
    public int isDelete;
    public Scale scale;
    public int totalNum;
    public int type;
    public long createTime;
    /**
     * createTime and create_time are separate fields; filling one leaves the other at 0.
     */
    public long create_time;
    public List<Bases> bases;
    public List<Titles> titles;

    public static class Scale implements Serializable{

        public int dolThemeId;
        public String dolThemeName;
        public int scaleId;
        public ScaleInfo scaleInfo;


        public static class ScaleInfo implements Serializable{

            public long addTime;
            public int awardId;
            public int awardType;
            public long createTime;
            public long create_time;
            public int genderType;
            public String guidingWords;
            public int id;
            public int isDelete;
            public int judgeMode;
            public long lastUpdateTime;
            public String scaleName;
            public int totalNum;
            public List<Subjects> subjects;

            public static class Subjects implements Serializable{

                public int asCondition;
                public long createTime;
                public long create_time;
                public int id;
                public String imgUrl;
                public int isDelete;
                public long lastUpdateTime;
                public int scaleId;
                public int sortNum;
                public String subjectName;
                public int totalNum;
                public List<Options> options;

                public static class Options implements Serializable{

                    public long createTime;
                    public long create_time;
                    public int id;
                    public int isDelete;
                    public long lastUpdateTime;
                    public String optionName;
                    public int optionScore;
                    /**
                     * selected is per-option state that defaults to false; nothing here keeps only
                     * one option of a subject selected.
                     */
                    public boolean selected;
                    public int subjectId;
                    public int totalNum;
                }
            }
        }
    }

    public static class Bases implements Serializable{
        public int lifeThemeId;
        public int sortNum;
        public int diseaseId;
        public String diseaseName;
        public int targetId;
        public String targetName;
    }

    public static class Titles implements Serializable {
        public int titleType;
        public String titleContent;
        public int lifeThemeId;
        public int sortNum;
        /**
         * Java serialization keeps a null list as null, so readers must check it before iterating.
         */
        public List<IndexItems> indexItems;

        public static class IndexItems implements Serializable {
            public int id;
            public String code;
            public String name;
            public String value;
            public String unit;
            public int totalNum;
        }
    }
}
