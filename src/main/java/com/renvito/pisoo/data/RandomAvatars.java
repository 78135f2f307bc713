/*
 * Avatars of random users, shown where no user is chosen.
 */
package com.renvito.pisoo.data;

public class RandomAvatars {

    public java.util.List<String> avatars;
}
