/*
 * Base RxJava observer for API calls. It records the result code and hands non-null items to
 * onSuccess. Nulls, exceptions thrown by onSuccess and stream errors all become a network-error
 * message through onFailure. onEnd follows onComplete or onError so subclasses can finish up.
 */
package app.net;

import android.os.Looper;
import android.text.TextUtils;

import app.util.ToastUtils;

import com.renvito.base.BaseApplication;
import com.renvito.http.R;
import com.renvito.http.rsp.BaseResponse;

import io.reactivex.observers.DisposableObserver;

/**
 * 观察者
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {
	/** The code the server answers a call whose session it no longer knows with. */
	public static final int CODE_SESSION_OVERDUE = 401;

	/** 错误代码 */
	protected int mErrorCode = 0;

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public void onNext(T t) {
		try {
			if (t != null) {
				if (t instanceof BaseResponse) {
					mErrorCode = ((BaseResponse) t).getCode();
					// A session-overdue code notifies the application, yet onSuccess still
					// receives the item.
					if (mErrorCode == CODE_SESSION_OVERDUE) {
						BaseApplication.getInstance().onSessionOverdue();
					}
				}
				onSuccess(t);
			} else {
				onFailure(BaseApplication.getInstance().getString(R.string.pisoo_string_network_error));
				// onFailure runs before the code becomes -1, so an override that reads mErrorCode
				// there still sees the previous value.
				mErrorCode = -1;
			}
		} catch (Throwable e) {
			// Exceptions from onSuccess are routed to onError, which also calls onEnd.
			onError(e);
		}
	}

	@Override
	public void onError(Throwable e) {
		mErrorCode = -1;
		onFailure(BaseApplication.getInstance().getString(R.string.pisoo_string_network_error));
		onEnd();
	}

	@Override
	public void onComplete() {
		onEnd();
	}

	public void onEnd() {

	}


	public abstract void onSuccess(T data);

	/**
	 * Shows a toast only on the main thread; calls from other threads show nothing.
	 */
	public void onFailure(String msg) {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			ToastUtils.show(msg);
		}
	}

	/**
	 * Any nonzero code counts as failure. The server message is shown only when it is non-empty
	 * and the call is on the main thread.
	 */
	protected boolean isFailure(BaseResponse baseRsp) {
		if (baseRsp.getCode() != 0) {
			if (!TextUtils.isEmpty(baseRsp.getMsg())) {
				if (Looper.getMainLooper() == Looper.myLooper()) {
					ToastUtils.show(baseRsp.getMsg());
				}
			}
			return true;
		}

		return false;
	}

	/**
	 * With no server message, a generic success or failure string is chosen by whether the code is
	 * 0.
	 */
	protected void showResponseMessage(BaseResponse baseRsp) {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			ToastUtils.show(TextUtils.isEmpty(baseRsp.getMsg())
					? BaseApplication.getInstance().getString(baseRsp.getCode() == 0
					? R.string.pisoo_string_opt_success : R.string.pisoo_string_opt_failure)
					: baseRsp.getMsg());
		}
	}


}
