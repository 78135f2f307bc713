/*
 * Stores a multi-image snap's images in one column as JSON.
 */
package com.renvito.pisoo.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

public class ImageInfoListConverter implements PropertyConverter<List<ImageInfo>, String> {

    private static final Gson GSON = new Gson();

    @Override
    public List<ImageInfo> convertToEntityProperty(String databaseValue) {
        // The TypeToken keeps the element type ImageInfo, which a plain List.class would lose, so
        // Gson builds ImageInfo objects rather than maps; a null column gives null, not an empty
        // list.
        return GSON.fromJson(databaseValue, new TypeToken<List<ImageInfo>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<ImageInfo> entityProperty) {
        // Writes the id, img_url, width and height fields of each image.
        return GSON.toJson(entityProperty);
    }
}
