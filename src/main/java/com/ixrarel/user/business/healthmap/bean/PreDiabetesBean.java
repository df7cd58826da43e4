/*
 * PreDiabetesBean groups a string-to-string map, a needQuery flag and a list of QuestionsDTO
 * entries, and both classes are Serializable so the whole tree can go into a Bundle or Intent.
 * Serialization relies on every reachable object being Serializable: the declared HashMap and
 * String types are, and the list works only if the list object itself is.
 */
package com.ixrarel.user.business.healthmap.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PreDiabetesBean implements Serializable {

    /**
     * Declared as HashMap rather than Map, so the field type is itself Serializable.
     */
    private HashMap<String,String> detectValMap;
    private Integer needQuery;
    private List<QuestionsDTO> questions;

    public HashMap<String,String> getDetectValMap() {
        return detectValMap;
    }

    public Integer getNeedQuery() {
        return needQuery;
    }

    public List<QuestionsDTO> getQuestions() {
        return questions;
    }

    public void setDetectValMap(HashMap<String,String> detectValMap) {
        this.detectValMap = detectValMap;
    }

    public void setNeedQuery(Integer needQuery) {
        this.needQuery = needQuery;
    }

    public void setQuestions(List<QuestionsDTO> questions) {
        this.questions = questions;
    }

    /**
     * Static nested, so it serializes without dragging in an outer PreDiabetesBean instance.
     */
    public static class QuestionsDTO implements Serializable{

        private Integer id;
        private String question;
        private Integer totalNum;
        /**
         * Starts at -1 instead of null, so getAnswer returns -1 on a question that has not been
         * set rather than null.
         */
        private Integer answer=-1;

        public Integer getAnswer() {
            return answer;
        }

        public Integer getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public Integer getTotalNum() {
            return totalNum;
        }

        public void setAnswer(Integer answer) {
            this.answer = answer;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setTotalNum(Integer totalNum) {
            this.totalNum = totalNum;
        }
    }
}
