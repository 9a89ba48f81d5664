// Stand-in for the OpenAccount SDK: a signed-in account's session.
package com.alibaba.sdk.android.openaccount.model;

public class OpenAccountSession {

    private final String openId;
    private final String nick;
    private final String mobile;
    private final String email;

    public OpenAccountSession(String openId, String nick, String mobile, String email) {
        this.openId = openId;
        this.nick = nick;
        this.mobile = mobile;
        this.email = email;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
