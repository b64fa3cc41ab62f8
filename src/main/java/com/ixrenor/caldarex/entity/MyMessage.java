/*
 * Holds one message as an int id plus six String fields, each with its own getter and setter and
 * no checks. The no-argument constructor is the only one, so the strings start null and the id
 * starts at 0, and all are filled afterwards one field at a time.
 */
package com.ixrenor.caldarex.entity;

/**
 * 消息实体类.
 */

public class MyMessage {
    private int MessageId;
    private String messageAccount;
    private String MessageIcon;
    private String MessageTitle;
    private String MessageTime;
    private String MessageAbstract;
    private String MessageContent;

    public MyMessage() {
        super();
    }

    public String getMessageAbstract() {
        return MessageAbstract;
    }

    public String getMessageAccount() {
        return messageAccount;
    }

    public String getMessageContent() {
        return MessageContent;
    }

    public String getMessageIcon() {
        return MessageIcon;
    }

    public int getMessageId() {
        return MessageId;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public String getMessageTitle() {
        return MessageTitle;
    }

    public void setMessageAbstract(String messageAbstract) {
        // Assigns without this. because the parameter differs from the capitalised field only in
        // case; the other capitalised fields work the same way.
        MessageAbstract = messageAbstract;
    }

    public void setMessageAccount(String messageAccount) {
        // This field starts lower-case, so the parameter shadows it and this. is required; without
        // it the parameter would just be assigned to itself.
        this.messageAccount = messageAccount;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public void setMessageIcon(String messageIcon) {
        MessageIcon = messageIcon;
    }


    public void setMessageId(int messageId) {
        MessageId = messageId;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    public void setMessageTitle(String messageTitle) {
        MessageTitle = messageTitle;
    }
}
