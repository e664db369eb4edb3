/*
 * Collects a username and password, sends them through the mobile service with a ResultCallback,
 * and on success stores the returned username and key in TDDApplication before finishing with
 * RESULT_OK. A progress dialog spans the request; mLoginCallback is the one live request, replaced
 * on each attempt and canceled in onDestroy. Registration is started for a result and its
 * RESULT_OK is passed straight on, while password recovery is a plain start whose outcome this
 * screen ignores.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.DatasLogin;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.ResultCallback;
import com.garteria.ddstore.view.DDWToolbar;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Username and password login. A successful login stores the key and finishes with RESULT_OK;
 * registration and password recovery are reached from here.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = LoginActivity.class.getCanonicalName();
    /**
     * The only request code this activity starts for a result; checked in onActivityResult.
     */
    private static final int REQUEST_CODE_REGISTER = 1;

    private EditText mUsernameET;
    private EditText mPasswordET;
    private ProgressDialog mProgressDialog;
    /**
     * Callback of the latest login attempt, or null before the first one.
     */
    private ResultCallback<Result<DatasLogin>> mLoginCallback;

    public static void action(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The caller sees RESULT_OK only after a login or registration; leaving by Back or the toolbar
     * arrow keeps the default RESULT_CANCELED.
     */
    public static void actionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /**
     * Started from the fragment, so the fragment's own onActivityResult gets the result.
     */
    public static void actionForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), LoginActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mUsernameET = findViewById(R.id.username);
        mPasswordET = findViewById(R.id.password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterStep1Activity.actionForResult(LoginActivity.this, REQUEST_CODE_REGISTER);
            }
        });
        findViewById(R.id.btn_find_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPasswordActivity.action(LoginActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ResultCallback.cancel(mLoginCallback);
        // Dismissed here too, because a dialog still showing when the activity is destroyed would
        // leak its window.
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        // Each call replaces the field, so dismissProgressDialog only reaches the latest dialog.
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Uses MobileService.login, which sends the password in the "password" field.
     */
    private void login() {
        String username = mUsernameET.getText().toString();
        String password = mPasswordET.getText().toString();
        // Both fields must be non-empty; otherwise no dialog or request is started.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog();
        // The previous attempt's callback is canceled before the new one is stored, and each
        // handler below returns early when isCanceled() is true.
        ResultCallback.cancel(mLoginCallback);
        mLoginCallback = new ResultCallback<Result<DatasLogin>>(this) {
            @Override
            public void success(Result<DatasLogin> result, Response response) {
                super.success(result, response);
                Log.d(TAG, "success() result:" + result);
                // Checked after the super call and before the dialog is touched or the screen
                // finishes.
                if (isCanceled()) return;

                dismissProgressDialog();
                super.successToast(result, response);
                // Both checks must pass: a code-200 answer carrying an error in datas only shows
                // the toast and leaves the screen open.
                if (result.isCode200() && !result.datas.hasError()) {
                    // Saved before setResult and finish, so the caller already finds the key when
                    // it handles RESULT_OK.
                    TDDApplication.getInstance().setDatasLogin(result.datas.username, result.datas.key);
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
        // The request runs asynchronously; its outcome arrives in mLoginCallback's success or
        // failure.
        TDDApplication.getInstance().getMobileService().login(username, password, "android", mLoginCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished registration has stored its own login, so it counts as logged in.
        if (requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
