/*
 * Uploads photo, video and voice files to Qiniu storage as RxJava Observables. Each public upload
 * method reads the cached upload token and shared expiry time from PisooPrefs. If the expiry has
 * passed or the token for that type is empty, it fetches new tokens from the account API and
 * chains the upload through tokenMapper; otherwise it uploads at once. createUploadObservable
 * wraps uploadFile, which compresses photos only and sends the file through the shared static
 * UploadManager. The stream emits progress values, then one final result carrying the returned
 * image URL, or an error.
 */
package app.call2;

import android.text.TextUtils;

import utils.JsonUtils;

import com.renvito.http.rsp.CommonRsp;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.data.QiNiuToken;
import com.renvito.pisoo.data.UploadJsonResp;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import app.upload.UploadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.image.ImageCompressor;

/**
 * 七牛jar包上传
 */
public abstract class QiniuUploader {


    /**
     * One manager serves every upload: HTTPS, 90-second connect and response timeouts, concurrent
     * resumable upload with three tasks, and a fixed zone.
     */
    private static final UploadManager uploadManager = new UploadManager(new Configuration.Builder()
            .connectTimeout(90) // 链接超时
            .useHttps(true)
            .useConcurrentResumeUpload(true)
            .concurrentTaskCount(3)
            .responseTimeout(90) // 服务器响应超时
            .zone(FixedZone.zoneAs0) // 设置区域
            .build());

    /**
     * The type code picks which cached token is used and whether the file is compressed; only
     * PHOTO is compressed.
     */
    private static final int UPLOAD_TYPE_PHOTO = 1;
    private static final int UPLOAD_TYPE_VIDEO = 2;
    private static final int UPLOAD_TYPE_VOICE = 3;

    /**
     * Refreshes when the current epoch-millisecond time is at or past the stored expiry, or when
     * the voice token is empty; the refresh chain is subscribed on the io scheduler.
     */
    public static Observable<UploadResult> uploadVoice(String filePath) {
        boolean uploadTokenInvalid = System.currentTimeMillis() >= PisooPrefs.getUploadTokenExpireTime();
        if (uploadTokenInvalid || TextUtils.isEmpty(PisooPrefs.getUploadVoiceToken())) {
            return PisooApplication.getInstance().getAccountApi().qiniuToken("/qiniu_token")
                    .flatMap(tokenMapper(filePath, UPLOAD_TYPE_VOICE)).subscribeOn(Schedulers.io());
        } else {
            return createUploadObservable(filePath, PisooPrefs.getUploadVoiceToken(), UPLOAD_TYPE_VOICE);
        }
    }

    /**
     * Same decision as uploadVoice, but it checks and uses the video token.
     */
    public static Observable<UploadResult> uploadVideo(String filePath) {
        boolean uploadTokenInvalid = System.currentTimeMillis() >= PisooPrefs.getUploadTokenExpireTime();
        if (uploadTokenInvalid || TextUtils.isEmpty(PisooPrefs.getUploadVideoToken())) {
            return PisooApplication.getInstance().getAccountApi().qiniuToken("/qiniu_token")
                    .flatMap(tokenMapper(filePath, UPLOAD_TYPE_VIDEO)).subscribeOn(Schedulers.io());
        } else {
            return createUploadObservable(filePath, PisooPrefs.getUploadVideoToken(), UPLOAD_TYPE_VIDEO);
        }
    }

    /**
     * 上传多张图片
     *
     * @param filePaths 文件本地路径
     */
    public static Observable<UploadResult> uploadImages(List<String> filePaths) {
        // Each image makes its own token decision, so with an expired token every path in the list
        // triggers its own token request.
        List obList = new ArrayList<>();
        for (String fp : filePaths) {
            obList.add(uploadImage(fp));
        }
        // merge interleaves the progress and result events of all images and completes once every
        // upload completes; an error from any one upload ends the merged stream.
        return Observable.merge(obList);
    }

    public static Observable<UploadResult> uploadImage(String filePath) {
        boolean uploadTokenInvalid = System.currentTimeMillis() >= PisooPrefs.getUploadTokenExpireTime();
        if (uploadTokenInvalid || TextUtils.isEmpty(PisooPrefs.getUploadImgToken())) {
            return PisooApplication.getInstance().getAccountApi().qiniuToken("/qiniu_token")
                    .flatMap(tokenMapper(filePath, UPLOAD_TYPE_PHOTO)).subscribeOn(Schedulers.io());
        } else {
            return createUploadObservable(filePath, PisooPrefs.getUploadImgToken(), UPLOAD_TYPE_PHOTO);
        }
    }

    /**
     * On code 0 with non-null data, all three tokens and the expiry are stored together; otherwise
     * prefs stay unchanged and the upload still runs with whatever token is already stored.
     */
    public static Function tokenMapper(String fp, int type) {
        return new Function() {
            @Override
            public Object apply(Object o) {
                CommonRsp<QiNiuToken> rsp = (CommonRsp<QiNiuToken>) o;
                if (rsp.getCode() == 0) {
                    QiNiuToken qiNiuToken = rsp.getData();
                    if (qiNiuToken != null) {
                        PisooPrefs.setUploadImgToken(qiNiuToken.getImage_token());
                        PisooPrefs.setUploadVideoToken(qiNiuToken.getVideo_token());
                        PisooPrefs.setUploadVoiceToken(qiNiuToken.getVoice_token());
                        PisooPrefs.setUploadTokenExpireTime(qiNiuToken.getExpire_time());
                    }
                }
                // Any type other than video or voice falls back to the image token.
                Observable<UploadResult> uploadResultObservable;
                // 上传视频
                if (type == UPLOAD_TYPE_VIDEO) {
                    uploadResultObservable = createUploadObservable(fp, PisooPrefs.getUploadVideoToken(), type);
                } else if (type == UPLOAD_TYPE_VOICE) {
                    uploadResultObservable = createUploadObservable(fp, PisooPrefs.getUploadVoiceToken(), type);
                } else {
                    uploadResultObservable = createUploadObservable(fp, PisooPrefs.getUploadImgToken(), type);
                }
                return uploadResultObservable;
            }
        };
    }

    /**
     * Nothing uploads until subscription, and each new subscriber starts a separate upload of the
     * same file.
     */
    public static Observable createUploadObservable(String fp, String token, int type) {
        return Observable.create(e -> {
            uploadFile(fp, type, token, e);
        });
    }

    private static void uploadFile(final String fp, int type, String token, ObservableEmitter e) {
        // The path may change after compression; the original fp is kept so the result can report
        // the caller's path.
        String filePath = compressIfNeeded(fp, type);
        File file = new File(filePath);
        // The progress handler forwards every progress callback to emitProgress on the same
        // emitter.
        UploadOptions options = new UploadOptions(null, null, false, (key, percent) -> {
            emitProgress(e, key, percent);
        }, null);
        // The completion handler receives the key, the ResponseInfo and the server's JSON body.
        uploadManager.put(file, null, token, (key, info, response) -> {
            handleUploadResult(filePath, fp, e, key, info, response);
        }, options);
    }

    /**
     * Success needs both info.isOK() and a non-null body; the result is built with code 2 and the
     * id and img values from the body's data.
     */
    private static void handleUploadResult(String filePath, String originFilePath, ObservableEmitter e, String key, ResponseInfo info, JSONObject response) {
        if (info.isOK() && response != null) {
            UploadJsonResp uploadJsonResp = (UploadJsonResp) JsonUtils.fromJson(response.toString(), UploadJsonResp.class);
            UploadResult uploadResult = new UploadResult(2);
            uploadResult.setImageUrl(uploadJsonResp.getData().getImg());
            uploadResult.setImageId(uploadJsonResp.getData().getId());
            // The original path is reported rather than the compressed one, so callers can match
            // each result to the file they passed in.
            uploadResult.setFilePath(originFilePath);
            // onNext and onComplete are skipped after disposal.
            if (!e.isDisposed()) {
                e.onNext(uploadResult);
                e.onComplete();
            }
        } else {
            if (!e.isDisposed()) {
                // The failure is reported as a Throwable whose message is info.error.
                e.onError(new Throwable(info.error));
            }
        }
    }

    /**
     * Video, voice and any unknown type return the path unchanged.
     */
    private static String compressIfNeeded(String filePath, int type) {
        switch (type) {
            case UPLOAD_TYPE_VIDEO: // 上传视频 不压缩
            case UPLOAD_TYPE_VOICE: // 上传音频 不压缩
                break;
            case UPLOAD_TYPE_PHOTO:
                filePath = ImageCompressor.compress(filePath);
                break;
        }
        return filePath;
    }

    /**
     * The fraction is scaled and truncated to an int, for example 0.456 becomes 45 and 1.0 becomes
     * 100.
     */
    private static void emitProgress(ObservableEmitter e, String key, double percent) {
        if (!e.isDisposed()) {
            e.onNext(UploadResult.ofProgress((int) (percent * 100)));
        }
    }

}
