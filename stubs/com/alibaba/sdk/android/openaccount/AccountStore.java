// Stand-in for the OpenAccount SDK's account server: every account (account -> password, name) and the current session, in memory.
package com.alibaba.sdk.android.openaccount;

import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One store for the whole process. It starts with no account: accounts come only from the
 * registration screens (or a sign-in by auth code).
 */
public class AccountStore {

    private static final AccountStore INSTANCE = new AccountStore();

    private static final class Account {
        final String openId;
        final String nick;
        final boolean email;
        String password;

        Account(String openId, String nick, boolean email, String password) {
            this.openId = openId;
            this.nick = nick;
            this.email = email;
            this.password = password;
        }
    }

    /** account name (phone number, email address or auth code) -> account */
    private final Map<String, Account> accounts = new HashMap<>();

    private OpenAccountSession session;
    /** The signed-in account and its password when it signed in. */
    private Account sessionAccount;
    private String sessionPassword;

    public static AccountStore getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasAccount(String account) {
        return account != null && accounts.containsKey(account);
    }

    /**
     * Adds an account. False when the name is empty or already registered.
     */
    public synchronized boolean register(String account, String password, String nick, boolean email) {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()
                || accounts.containsKey(account)) {
            return false;
        }
        accounts.put(account, new Account(UUID.randomUUID().toString(), nick, email, password));
        return true;
    }

    /**
     * Signs in when the account exists and the password matches; null otherwise.
     */
    public synchronized OpenAccountSession login(String account, String password) {
        Account a = account == null ? null : accounts.get(account);
        if (a == null || !a.password.equals(password)) {
            return null;
        }
        return signIn(a, sessionOf(account, a));
    }

    /**
     * Signs in the account an auth code stands for, creating it on its first use.
     */
    public synchronized OpenAccountSession loginByAuthCode(String authCode) {
        if (authCode == null || authCode.isEmpty()) {
            return null;
        }
        Account a = accounts.get(authCode);
        if (a == null) {
            a = new Account(authCode, null, false, UUID.randomUUID().toString());
            accounts.put(authCode, a);
        }
        return signIn(a, new OpenAccountSession(a.openId, a.nick, null, null));
    }

    /**
     * Sets a new password for a registered account. False when the account is unknown.
     */
    public synchronized boolean resetPassword(String account, String newPassword) {
        Account a = account == null ? null : accounts.get(account);
        if (a == null || newPassword == null || newPassword.isEmpty()) {
            return false;
        }
        a.password = newPassword;
        return true;
    }

    /**
     * Deletes the account with this openId (the cloud's account deletion): it can no longer sign
     * in. The session ends when the app signs out.
     */
    public synchronized void remove(String openId) {
        if (openId != null) {
            accounts.values().removeIf(a -> openId.equals(a.openId));
        }
    }

    public synchronized OpenAccountSession getSession() {
        return session;
    }

    /**
     * False once the signed-in account was deleted or its password changed after it signed in (by a
     * reset on another phone, say): its token no longer counts.
     */
    public synchronized boolean isSessionValid() {
        return session != null && accounts.containsValue(sessionAccount) && sessionAccount.password.equals(sessionPassword);
    }

    public synchronized void logout() {
        session = null;
        sessionAccount = null;
    }

    private OpenAccountSession signIn(Account a, OpenAccountSession s) {
        session = s;
        sessionAccount = a;
        sessionPassword = a.password;
        return session;
    }

    private static OpenAccountSession sessionOf(String account, Account a) {
        return new OpenAccountSession(a.openId, a.nick, a.email ? null : account, a.email ? account : null);
    }
}
