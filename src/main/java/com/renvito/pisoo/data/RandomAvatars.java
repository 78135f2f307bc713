/*
 * Avatars of random users, shown where no user is chosen (avatars, their addresses), and the same
 * pictures as images the server holds (images), one of which a new profile may take as its avatar
 * by id (PisooFillProfileActivity.avatarImage).
 */
package com.renvito.pisoo.data;

public class RandomAvatars {

    public java.util.List<String> avatars;
    public java.util.List<com.renvito.http.model.HttpImage> images;
}
