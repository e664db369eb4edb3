/*
 * Runs the last registration step. The mobile number arrives as an intent extra. saveUser sends
 * it, with the typed password and the client type "android", to MobileService. A code 200 result
 * with no error stores the returned username and key as the login and closes the screen with
 * RESULT_OK. One callback field is replaced on each submit and canceled in onDestroy, and a
 * progress dialog covers the request.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.DatasRegister;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.ResultCallback;
import com.garteria.ddstore.view.DDWToolbar;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Last registration step: sets the password for the checked mobile number and logs the new member
 * in.
 */
public class RegisterStep3Activity extends AppCompatActivity {
    private static final String TAG = RegisterStep3Activity.class.getCanonicalName();
    private static final String EXTRA_MOBILE = "mobile";

    private String mMobile;
    private EditText mPasswordET;
    private ProgressDialog mProgressDialog;
    /**
     * The one pending save_user callback, shared by saveUser and onDestroy.
     */
    private ResultCallback<Result<DatasRegister>> mSaveUserCallback;

    /**
     * The number passed here is read once in onCreate and sent unchanged with the password.
     */
    public static void actionForResult(Activity activity, int requestCode, String mobile) {
        Intent intent = new Intent(activity, RegisterStep3Activity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step3);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMobile = getIntent().getStringExtra(EXTRA_MOBILE);
        mPasswordET = findViewById(R.id.password);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUser();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ResultCallback.cancel(mSaveUserCallback);
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void saveUser() {
        String password = mPasswordET.getText().toString();
        // The only rule checked here is that the password is not empty; an empty one shows a toast
        // and sends nothing.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog();
        // Canceling the previous callback means a repeated tap acts on the last response only.
        ResultCallback.cancel(mSaveUserCallback);
        mSaveUserCallback = new ResultCallback<Result<DatasRegister>>(this) {
            @Override
            public void success(Result<DatasRegister> result, Response response) {
                super.success(result, response);
                // A canceled callback returns before using the dialog, since onDestroy may already
                // have run.
                if (isCanceled()) return;

                dismissProgressDialog();
                super.successToast(result, response);
                if (result.isCode200() && !result.datas.hasError()) {
                    // The login is saved before finish, so the screen that receives RESULT_OK
                    // finds the member logged in.
                    TDDApplication.getInstance().setDatasLogin(result.datas.username, result.datas.key);
                    // This success path is the only place that sets a result, so backing out gives
                    // the caller RESULT_CANCELED.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "failure() error:" + error);
                if (isCanceled()) return;

                dismissProgressDialog();
                super.failureToast(error);
            }
        };
        TDDApplication.getInstance().getMobileService().registerSaveUser(mMobile, password, "android", mSaveUserCallback);
    }
}
