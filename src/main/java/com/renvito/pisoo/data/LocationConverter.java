/*
 * Stores a location snap's place in one column as JSON.
 */
package com.renvito.pisoo.data;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LocationConverter implements PropertyConverter<Location, String> {

    private static final Gson GSON = new Gson();

    @Override
    public Location convertToEntityProperty(String databaseValue) {
        // Rebuilds the place from its name, address, latitude and longitude fields; a null column
        // gives a null location.
        return GSON.fromJson(databaseValue, Location.class);
    }

    @Override
    public String convertToDatabaseValue(Location entityProperty) {
        // Uses the same Gson field names that JsonParcels writes, so stored and parcelled places
        // share one JSON shape.
        return GSON.toJson(entityProperty);
    }
}
