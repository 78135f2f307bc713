/*
 * The answer to a follow or unfollow: the new follow state.
 */
package com.renvito.pisoo.data;

public class FollowResp {

    public int follow;
}
