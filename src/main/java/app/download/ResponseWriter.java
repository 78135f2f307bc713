/*
 * Writes a downloaded body to a file for ApiClient.downloadFile, reporting the file to the emitter
 * when it is complete.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.ObservableEmitter;
import okhttp3.ResponseBody;

public class ResponseWriter {
    private final ObservableEmitter emitter;
    private final File destination;

    public ResponseWriter(ObservableEmitter emitter, File destination) {
        this.emitter = emitter;
        this.destination = destination;
    }

    /**
     * Creates any missing parent directories, then copies the body in 8192-byte chunks and
     * replaces what the file held; an IOException from any step propagates to the caller, and the
     * destination is then not emitted.
     */
    public void write(ResponseBody body) throws IOException {
        File parent = destination.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        // Reached only after try-with-resources has closed both streams, so every byte has been
        // written out; no onComplete is sent here.
        emitter.onNext(destination);
    }
}
