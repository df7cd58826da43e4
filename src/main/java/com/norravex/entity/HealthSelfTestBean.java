/*
 * Holds one self-test question with its title, type, sort number, option list and chosen answer.
 * Answer copies the question id and chosen answer into a pair named paperId and answer.
 */
package com.norravex.entity;

import java.util.List;

public class HealthSelfTestBean {

    public String answer;
    public List<String> answerList;
    public int id;
    public int sorNum;
    public String title;
    public int type;

    public String getAnswer() {
        return answer;
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    public int getId() {
        return id;
    }

    public int getSorNum() {
        return sorNum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSorNum(int sorNum) {
        this.sorNum = sorNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class Answer {
        public int paperId;
        public String answer;

        /**
         * Copies values at construction, so a later setAnswer on the question does not change this
         * Answer; a null answer is copied as null.
         */
        public Answer(HealthSelfTestBean healthSelfTestBean) {
            this.paperId = healthSelfTestBean.id;
            this.answer = healthSelfTestBean.answer;
        }
    }
}
