package com.example.tool.model;

/**
 * One account a device is shared with, from /uc/listBindingByDev.
 */
public class ShareUserModel {
    public String identityId;
    /**
     * The account's phone number or e-mail, as shown.
     */
    public String identityAlias;
}
