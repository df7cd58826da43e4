/*
 * OpenLifeDiscModel holds an id, a useType integer and three untyped maps, exposed through plain
 * getters and setters with no checks or copying. It is not Parcelable or Serializable, so it only
 * travels as an in-memory object.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.util.Map;

public class OpenLifeDiscModel {

    /**
     * The maps are raw types, so keys and values are unchecked and callers must cast what they
     * read. The setters keep the caller's map instance rather than a copy.
     */
    private Map detectMap;
    private int id;
    private Map indexAnswerMap;
    private Map scaleAnswerMap;
    private int useType;

    public Map getDetectMap() {
        return detectMap;
    }

    public int getId() {
        return id;
    }

    public Map getIndexAnswerMap() {
        return indexAnswerMap;
    }

    public Map getScaleAnswerMap() {
        return scaleAnswerMap;
    }

    public int getUseType() {
        return useType;
    }

    public void setDetectMap(Map detectMap) {
        this.detectMap = detectMap;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexAnswerMap(Map indexAnswerMap) {
        this.indexAnswerMap = indexAnswerMap;
    }

    public void setScaleAnswerMap(Map scaleAnswerMap) {
        this.scaleAnswerMap = scaleAnswerMap;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }
}
