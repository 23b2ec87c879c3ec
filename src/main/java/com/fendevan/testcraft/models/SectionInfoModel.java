/*
 * A Serializable holder of a section name and two int counts, exposed both as public fields and
 * through getters and setters.
 */
package com.fendevan.testcraft.models;

import java.io.Serializable;

public class SectionInfoModel implements Serializable {

    /**
     * Public fields with defaults "" and 0. Code can assign them directly and bypass the setters,
     * so the setters are not the only write path.
     */
    public String SectionName = "";
    public int TotalQuestion = 0;
    public int QuestionPerMarks = 0;

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public int getTotalQuestion() {
        return TotalQuestion;
    }

    public void setTotalQuestion(int totalQuestion) {
        TotalQuestion = totalQuestion;
    }

    public int getQuestionPerMarks() {
        return QuestionPerMarks;
    }

    public void setQuestionPerMarks(int questionPerMarks) {
        QuestionPerMarks = questionPerMarks;
    }
}
