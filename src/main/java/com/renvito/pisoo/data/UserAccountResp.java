/*
 * The answer to a balance request: the account.
 */
package com.renvito.pisoo.data;

public class UserAccountResp {

    public UserAccount account;
}
