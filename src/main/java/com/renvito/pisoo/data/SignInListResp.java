/*
 * The sign-in card as the API returns it: the same fields as SignInListData, which the main screen
 * keeps for the sign-in dialog.
 */
package com.renvito.pisoo.data;

public class SignInListResp extends SignInListData {
}
