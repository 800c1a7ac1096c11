/*
 * An immutable holder, built once per message from five strings in constructor order: pushMsg,
 * regDate, appLink, readYn and msgId.
 */
package com.galvovik.listview;

/**
 * One message of the push list, as MyPushListView reads it from the push server's list.
 */
public class PushModel {
    private final String pushMsg;
    private final String regDate;
    private final String appLink;
    private final String readYn;
    private final String msgId;

    /**
     * Arguments are stored as given, nulls included; nothing is parsed or checked.
     */
    public PushModel(String pushMsg, String regDate, String appLink, String readYn, String msgId) {
        this.pushMsg = pushMsg;
        this.regDate = regDate;
        this.appLink = appLink;
        this.readYn = readYn;
        this.msgId = msgId;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getMsgId() {
        return msgId;
    }
}
