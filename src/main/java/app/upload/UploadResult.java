/*
 * One event of a file upload: a progress step (code 1, percent done) or the finished upload
 * (code 2) with the stored file's url and the local path the caller passed in.
 */
package app.upload;

public class UploadResult {

    public static final int CODE_PROGRESS = 1;
    public static final int CODE_SUCCESS = 2;

    /** What the upload server gave back for the file. */
    public static class UploadInfo {
        public long id;
        public String url;

        public UploadInfo(long id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    private final int code;
    private int progress;
    private long imageId;
    private String imageUrl;
    private String filePath;

    public UploadResult(int code) {
        this.code = code;
    }

    public static UploadResult ofProgress(int percent) {
        UploadResult result = new UploadResult(CODE_PROGRESS);
        result.progress = percent;
        return result;
    }

    public int getCode() {
        return code;
    }

    public int getProgress() {
        return progress;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLocalPath() {
        return filePath;
    }

    /** The stored file, or null while the upload is still in progress. */
    public UploadInfo getUploadInfo() {
        if (code != CODE_SUCCESS || imageUrl == null) {
            return null;
        }
        return new UploadInfo(imageId, imageUrl);
    }

    public UploadInfo getInfo() {
        return getUploadInfo();
    }
}
