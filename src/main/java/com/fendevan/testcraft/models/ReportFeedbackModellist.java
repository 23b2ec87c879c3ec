package com.fendevan.testcraft.models;

import java.util.List;

/**
 * The feedback thread of one support ticket, mapped by Gson from Report_Issue_GetFeedbackList.
 * Gson fills fields by their exact names, so the names are the reply's keys.
 */
public class ReportFeedbackModellist {

    private String Description;
    private String Status;
    private List<FeedbackReplyBean> FeedbackReply;

    public String getDescription() {
        return Description;
    }

    public String getStatus() {
        return Status;
    }

    public List<FeedbackReplyBean> getFeedbackReply() {
        return FeedbackReply;
    }

    /**
     * One message of the thread. Type "0" is the user's own message, any other the support side;
     * Photo is a base64 data URI or empty.
     */
    public static class FeedbackReplyBean {

        private String Type;
        private String Comment;
        private String Date;
        private String Photo;

        public String getType() {
            return Type;
        }

        public String getComment() {
            return Comment;
        }

        public String getDate() {
            return Date;
        }

        public String getPhoto() {
            return Photo;
        }
    }
}
