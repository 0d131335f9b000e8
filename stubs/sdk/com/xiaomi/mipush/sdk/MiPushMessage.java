// Stand-in for Xiaomi MiPush SDK (com.xiaomi.mipush.sdk.MiPushMessage), which no registry serves.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Only content, alias, user account and topic are kept here; the MiPush SDK's message also carries
 * an id, title, description and extras.
 */
public class MiPushMessage implements Serializable {
    private String content;
    private String alias;
    private String userAccount;
    private String topic;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", alias=" + alias + ", userAccount=" + userAccount
                + ", topic=" + topic + "}";
    }
}
