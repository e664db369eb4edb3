/*
 * Retrofit callback base that records completion: success, failure and cancel each set the
 * finished flag. It also has toast helpers and a login-expiry handler that subclasses can call
 * from their own success and failure overrides.
 */
package com.garteria.ddstore.util;

import android.content.Context;
import android.widget.Toast;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.net.CancelableCallback;
import com.garteria.ddstore.data.result.Result;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ResultCallback<T extends Result<?>> extends CancelableCallback<T> {

    protected Context context;
    /**
     * Lets callers check whether the request is still pending, for example to avoid sending a
     * duplicate.
     */
    private boolean isFinished = false;

    public ResultCallback(Context context) {
        this.context = context;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setIsFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    @Override
    public void cancel() {
        // The parent cancel runs first, then the request is marked finished so it no longer looks
        // pending.
        super.cancel();

        setIsFinished(true);
    }

    @Override
    public void success(T result, Response response) {
        setIsFinished(true);
    }

    @Override
    public void failure(RetrofitError error) {
        setIsFinished(true);
    }

    /**
     * Checks in a fixed order. For an expired login it shows the datas error, or "请登录" when datas
     * is not a Datas. Otherwise a datas error shows and stops there. A generic failure toast
     * appears only when no error was found and the code is not 200.
     */
    public void successToast(T result, Response response) {
        if (result.isLogin0()) {
            if (result.datas instanceof Datas) {
                final Datas datas = (Datas) result.datas;
                Toast.makeText(context, datas.error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (result.datas instanceof Datas) {
                final Datas datas = (Datas) result.datas;
                if (datas.hasError()) {
                    Toast.makeText(context, datas.error, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if(!result.isCode200()) {
                Toast.makeText(context, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void failureToast(RetrofitError error) {
        Toast.makeText(context, R.string.failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * On login expiry, clears the stored login by passing null for both values.
     */
    public void successHandleLogin0(T result, Response response) {
        if (result.isLogin0()) { // 处理登录失效的情况
            TDDApplication.getInstance().setDatasLogin(null, null);
        }
    }
}
