/*
 * Handles the server reply to the batch payment check sent by PisooActivity. A success code with
 * an order list goes to trackRechargeResults, followed by a payment success event and a quiet user
 * info sync. Any other code shows the server's message, or a generic failure text when that is
 * empty. onEnd always clears the activity's batchCheckRunning flag so the next check can be sent,
 * and a transport failure shows a delayed-recharge message.
 */
package com.renvito.pisoo.base;

import android.text.TextUtils;

import com.renvito.http.rsp.CommonRsp;
import com.renvito.pisoo.PisooApplication;
import com.renvito.pisoo.R;
import com.renvito.pisoo.data.BatchPayCheckInfo;
import com.renvito.pisoo.data.BatchPayOrders;
import com.renvito.pisoo.data.event.PisooEventPaySuccess;

import app.net.ApiObserver;

import app.util.ToastUtils;

import java.util.List;

class BatchPayCheckCallback extends ApiObserver {
    final PisooActivity activity;

    BatchPayCheckCallback(PisooActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPayCheckResponse(CommonRsp rsp) {
        if (rsp.getCode() == 0) {
            List<BatchPayCheckInfo> batchInfo = ((BatchPayOrders) rsp.getData()).getOrders();
            // A success code without an order list does nothing, not even post the success event.
            if (batchInfo != null) {
                this.activity.trackRechargeResults(batchInfo);
                PisooApplication.getEventBus().post(new PisooEventPaySuccess());
                PisooApplication.getInstance().syncUserInfoQuietly();
            }
        } else {
            String msg = TextUtils.isEmpty(rsp.getMsg()) ?
                    this.activity.getString(R.string.pisoo_string_recharge_fail) : rsp.getMsg();
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        onPayCheckResponse((CommonRsp) obj);
    }

    @Override
    public void onEnd() {
        super.onEnd();
        this.activity.batchCheckRunning = Boolean.FALSE;
    }

    @Override
    public void onFailure(String error) {
        super.onFailure(error);
        ToastUtils.showToast(this.activity.getString(R.string.pisoo_string_recharge_delay));
    }
}
