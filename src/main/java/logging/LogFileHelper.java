/*
 * Where the app's SDK log file goes: logs/sdk.log in the app's files, the folder made on demand.
 */
package logging;

import android.content.Context;

import java.io.File;

public final class LogFileHelper {
    private LogFileHelper() {
    }

    public static String getLogFile(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "sdk.log").getAbsolutePath();
    }
}
