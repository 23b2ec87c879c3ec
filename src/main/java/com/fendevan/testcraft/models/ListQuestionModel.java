/*
 * Mutable bean that holds one question's listing data as nine plain strings: search text, level,
 * title, type, question content, explanation content, hint content, a second hint field and the
 * answer. Each getter and setter reads or overwrites its field directly with no checks or
 * conversion, so callers must parse any numeric or typed value themselves.
 */
package com.fendevan.testcraft.models;

public class ListQuestionModel {
    /**
     * Every field starts as the empty string, so a getter called before its setter returns ""
     * rather than null; a setter given null stores null as it is.
     */
    private String Serachtext = "";
    private String QuestionLevel = "";
    private String title = "";
    private String QuestionType = "";
    private String Question_Content = "";
    private String Explation_Content = "";
    private String Hint_Content = "";
    /**
     * Hint_ContentMore is independent of Hint_Content, so setting one leaves the other unchanged.
     */
    private String Hint_ContentMore = "";
    private String Answer = "";

    public String getSerachtext() {
        return Serachtext;
    }

    public void setSerachtext(String serachtext) {
        Serachtext = serachtext;
    }

    public String getQuestionLevel() {
        return QuestionLevel;
    }

    public void setQuestionLevel(String questionLevel) {
        QuestionLevel = questionLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public String getQuestion_Content() {
        return Question_Content;
    }

    public void setQuestion_Content(String question_Content) {
        Question_Content = question_Content;
    }

    public String getExplation_Content() {
        return Explation_Content;
    }

    public void setExplation_Content(String explation_Content) {
        Explation_Content = explation_Content;
    }

    public String getHint_Content() {
        return Hint_Content;
    }

    public void setHint_Content(String hint_Content) {
        Hint_Content = hint_Content;
    }

    public String getHint_ContentMore() {
        return Hint_ContentMore;
    }

    public void setHint_ContentMore(String hint_ContentMore) {
        Hint_ContentMore = hint_ContentMore;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }
}
