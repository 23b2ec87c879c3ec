/*
 * Holds a question's ID and HTML title, plus a selection flag that starts false and is set by the
 * question adapter's checkbox.
 */
package com.fendevan.testcraft.livecastmaking;

public class LiveCastQuestionPojo {

    Boolean isSelected = false;

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    String QuestionID;
    String Title;

    public String getQuestionID() {
        return QuestionID;
    }

    public void setQuestionID(String questionID) {
        QuestionID = questionID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
