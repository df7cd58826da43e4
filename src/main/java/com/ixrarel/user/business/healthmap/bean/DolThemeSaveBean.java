/*
 * Groups four public string-keyed maps into one object; DetectMap describes one detection entry
 * with its type, ids and its own map of string pairs.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.util.Map;

public class DolThemeSaveBean {

    public Map<String, Object> conditionMap;
    public Map<String, Object> scalesAnswerMap;
    public Map<String, DetectMap> detectMap;
    public Map<String, Object> indexAnswerMap;

    public static class DetectMap {

        public String detectType;
        public String dataId;
        public String deviceId;
        public String testStripType;
        public Map<String, String> detectMap;
    }
}
