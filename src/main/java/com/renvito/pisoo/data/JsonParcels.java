/*
 * Parcels a model as its Gson JSON, so an Intent or Bundle carries the same fields that the
 * server sends. Fields marked transient (database sessions, cached relations) stay behind.
 */
package com.renvito.pisoo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

public final class JsonParcels {

    private static final Gson GSON = new Gson();

    private JsonParcels() {
    }

    public static void write(Parcel dest, Object model) {
        dest.writeString(GSON.toJson(model));
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return GSON.fromJson(source.readString(), type);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
