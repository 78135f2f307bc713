/*
 * Stand-in for libpag's PAGFile: a PAG animation file. There is no PAG decoder here; Load only
 * checks that the asset exists and remembers its path, and returns null when it is missing, as
 * the library does for a file it cannot read.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }
}
