/*
 * Plain mutable holder for six string values describing a test's book, chapter and topic entry,
 * each reached only through a getter and setter pair that stores or returns the value as given,
 * with no checks, so null or empty strings pass through unchanged.
 */
package com.fendevan.testcraft.customtest;

public class CustomTestBookChepterTopic {

    /**
     * Identifiers are kept as strings like the names, so no numeric parsing or range rule applies
     * to them.
     */
    private String PK_Test_Book_ID;
    private String FK_TestID;
    private String BookName;
    private String ChapterName;
    private String TopicName;
    private String PK_Test_TopicSubTopicID;



    public String getFK_TestID() {
        return FK_TestID;
    }

    public void setFK_TestID(String FK_TestID) {
        this.FK_TestID = FK_TestID;
    }

    public String getPK_Test_Book_ID() {
        return PK_Test_Book_ID;
    }

    public void setPK_Test_Book_ID(String PK_Test_Book_ID) {
        this.PK_Test_Book_ID = PK_Test_Book_ID;
    }

    public String getPK_Test_TopicSubTopicID() {
        return PK_Test_TopicSubTopicID;
    }

    public void setPK_Test_TopicSubTopicID(String PK_Test_TopicSubTopicID) {
        this.PK_Test_TopicSubTopicID = PK_Test_TopicSubTopicID;
    }

    public String getBookName() {
        return BookName;
    }

    /**
     * The parameter is lower-cased, so the bare field name on the left still refers to the field
     * and not the argument.
     */
    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }



    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }

}
