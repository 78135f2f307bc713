/*
 * Observer of an upload stream: progress events are skipped, a finished upload reaches
 * onUploadSuccess, and an error reaches onFailure with its message.
 */
package app.upload;

import androidx.annotation.Nullable;

import io.reactivex.observers.DisposableObserver;

public abstract class UploadObserver extends DisposableObserver<UploadResult> {

    @Override
    public void onNext(@Nullable UploadResult result) {
        if (result != null && result.getCode() == UploadResult.CODE_SUCCESS) {
            onUploadSuccess(result);
        }
    }

    public void onUploadSuccess(UploadResult result) {
    }

    public void onFailure(String msg) {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
