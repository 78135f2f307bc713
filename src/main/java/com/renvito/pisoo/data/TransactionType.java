/*
 * The kinds of account transaction, by the type number the server gives each one, with the label
 * the bill list shows for it.
 */
package com.renvito.pisoo.data;

import android.content.Context;

import com.renvito.pisoo.R;

public enum TransactionType {
    RECHARGE(1, R.string.pisoo_string_trans_recharge),
    VIDEO_CALL(2, R.string.pisoo_string_trans_video_call),
    VOICE_CALL(3, R.string.pisoo_string_trans_voice_call),
    GIFT(4, R.string.pisoo_string_trans_gift),
    MESSAGE(5, R.string.pisoo_string_trans_message),
    VIP(6, R.string.pisoo_string_trans_vip),
    SIGN_IN(7, R.string.pisoo_string_trans_sign_in),
    LOTTERY(8, R.string.pisoo_string_trans_lottery),
    REFUND(9, R.string.pisoo_string_trans_refund);

    private final int key;
    private final int label;

    TransactionType(int key, int label) {
        this.key = key;
        this.label = label;
    }

    /** The label of a transaction type, or null for a type the app does not know. */
    public static String getValueByKey(Context context, int key) {
        for (TransactionType type : values()) {
            if (type.key == key) {
                return context.getString(type.label);
            }
        }
        return null;
    }
}
