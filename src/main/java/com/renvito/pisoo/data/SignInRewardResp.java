/*
 * What claiming a sign-in reward gave.
 */
package com.renvito.pisoo.data;

public class SignInRewardResp {

    public Reward reward;

    public static class Reward {
        public boolean paid;
        public int coin;
        public int vip;
    }
}
