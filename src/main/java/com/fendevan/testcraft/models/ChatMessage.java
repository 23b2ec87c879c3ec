/*
 * Mutable holder of one chat message, with all twelve fields kept as strings and no parsing or
 * checks. The fields are ids, sender details, message type and text, a display prefix, group and
 * left-side flags, and two time values. Callers set fields one at a time, and any field left unset
 * stays null. Four fields, senderImage, timestamp, sendtime and isLeftMsg, have only setters, so
 * within this class only toString reads them.
 */
package com.fendevan.testcraft.models;

/**
 * One chat line of a SignalR room. The hub client turns this object into JSON by field name when
 * MessageActivity sends it, so the field names are the hub's keys.
 */
public class ChatMessage {

    private String chatMessageId;
    private String conversationId;
    private String senderId;
    private String senderName;
    private String senderImage;
    private String msgtype;
    private String messageText;
    private String displayPrefix;
    /**
     * A flag held as text; nothing here limits it to particular values, so senders and readers
     * must agree on the strings used.
     */
    private String isGroupMsg;
    private String timestamp;
    /**
     * timestamp and sendtime are two separate strings; nothing in this class formats or relates
     * them.
     */
    private String sendtime;
    private String isLeftMsg;

    public String getChatMessageId() {
        return chatMessageId;
    }

    public void setChatMessageId(String chatMessageId) {
        this.chatMessageId = chatMessageId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getDisplayPrefix() {
        return displayPrefix;
    }

    public void setDisplayPrefix(String displayPrefix) {
        this.displayPrefix = displayPrefix;
    }

    public String getIsGroupMsg() {
        return isGroupMsg;
    }

    public void setIsGroupMsg(String isGroupMsg) {
        this.isGroupMsg = isGroupMsg;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public void setIsLeftMsg(String isLeftMsg) {
        this.isLeftMsg = isLeftMsg;
    }

    /**
     * Prints every field, with a null one shown as the word null, and lists isGroupMsg after
     * sendtime rather than in declaration order. Values are not escaped, so a quote inside
     * messageText makes the output ambiguous to read back.
     */
    @Override
    public String toString() {
        return "ChatMessage{" +
                "chatMessageId='" + chatMessageId + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderImage='" + senderImage + '\'' +
                ", msgtype='" + msgtype + '\'' +
                ", messageText='" + messageText + '\'' +
                ", displayPrefix='" + displayPrefix + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sendtime='" + sendtime + '\'' +
                ", isGroupMsg='" + isGroupMsg + '\'' +
                ", isLeftMsg='" + isLeftMsg + '\'' +
                '}';
    }
}
