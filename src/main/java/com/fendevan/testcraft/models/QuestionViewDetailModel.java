/*
 * Groups three independent lists, of question, reference and test-history models, into one object
 * with plain accessors. Unlike QuestionModel it does not implement Serializable. Each list stays
 * null until its setter runs, and each getter hands back the stored reference itself.
 */
package com.fendevan.testcraft.models;

import java.util.List;

public class QuestionViewDetailModel {
    private List<ListQuestionModel> listQuestion;
    private List<ListReferenceModel> listRefernce;
    private List<TestHistoryModel> listTestHistory;

    public List<TestHistoryModel> getListTestHistory() {
        return listTestHistory;
    }

    public void setListTestHistory(List<TestHistoryModel> listTestHistory) {
        this.listTestHistory = listTestHistory;
    }

    public List<ListQuestionModel> getListQuestion() {
        return listQuestion;
    }

    public void setListQuestion(List<ListQuestionModel> listQuestion) {
        this.listQuestion = listQuestion;
    }

    public List<ListReferenceModel> getListRefernce() {
        return listRefernce;
    }

    public void setListRefernce(List<ListReferenceModel> listRefernce) {
        this.listRefernce = listRefernce;
    }
}
