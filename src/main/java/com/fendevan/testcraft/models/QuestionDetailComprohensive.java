package com.fendevan.testcraft.models;

/**
 * Bean that carries one question's full detail as eight strings: search text, title, type,
 * question content, explanation content, hint content, a second hint field and the answer. It has
 * the same fields and accessors as ListQuestionModel apart from QuestionLevel, but here the fields
 * start null rather than empty, so code that copies values between the two classes must handle
 * null.
 */
public class QuestionDetailComprohensive {
    private String Serachtext;
    private String title;
    private String QuestionType;
    /**
     * Question_Content, Explation_Content and the two hint fields are stored exactly as given;
     * this class does no formatting or escaping.
     */
    private String Question_Content;
    private String Explation_Content;
    private String Hint_Content;
    private String Hint_ContentMore;
    /**
     * Answer is a free string; checking a response against it is left to callers, and null means
     * it was never set.
     */
    private String Answer;

    public String getSerachtext() {
        return Serachtext;
    }

    public void setSerachtext(String serachtext) {
        Serachtext = serachtext;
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
