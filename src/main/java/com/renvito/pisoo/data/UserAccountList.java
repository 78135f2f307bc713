/*
 * All of the user's accounts.
 */
package com.renvito.pisoo.data;

public class UserAccountList {

    public java.util.List<UserAccount> accounts;
}
