/*
 * Runs the first registration step. onCreate wires the captcha image and the submit button, then
 * calls refreshSeccode, which gets an nchash from MobileService if none is held and then loads the
 * captcha image for that hash. checkSeccode sends the mobile number, the hash and the typed
 * captcha; a code 200 result with no error opens step 2 for a result. When step 2 comes back with
 * RESULT_OK, this screen passes RESULT_OK to its own caller and closes. The submit path and
 * onDestroy share mCheckSeccodeCallback and mProgressDialog.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasRegisterNcHash;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.ResultCallback;
import com.garteria.ddstore.view.DDWToolbar;

import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * First registration step: the mobile number and the image captcha. All calls go through
 * MobileService, so steps 2 and 3 share its cookie session.
 */
public class RegisterStep1Activity extends AppCompatActivity {
    private static final String TAG = RegisterStep1Activity.class.getCanonicalName();
    /**
     * onActivityResult reacts only to this request code.
     */
    private static final int REQUEST_CODE_REGISTER_STEP_2 = 1;

    private EditText mMobileET;
    private EditText mCaptchaET;
    private ImageView mSeccodeIV;
    private ProgressDialog mProgressDialog;

    /** Ties the captcha image to the later check_seccode call. */
    private String mNcHash;
    /**
     * The one pending check_seccode callback. It is canceled and replaced on each submit, and
     * canceled again in onDestroy.
     */
    private ResultCallback<Result<Datas>> mCheckSeccodeCallback;

    /**
     * The caller gets RESULT_OK only when step 2 has itself returned RESULT_OK here.
     */
    public static void actionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, RegisterStep1Activity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mMobileET = findViewById(R.id.mobile);
        mCaptchaET = findViewById(R.id.captcha);
        mSeccodeIV = findViewById(R.id.image_seccode);
        // A tap loads a fresh captcha image, reusing the hash already held.
        mSeccodeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSeccode();
            }
        });
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSeccode();
            }
        });

        // The first captcha loads as soon as the screen opens.
        refreshSeccode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel, the callbacks see isCanceled and return before touching the dialog. The
        // dialog is dismissed so its window does not outlive the activity.
        ResultCallback.cancel(mCheckSeccodeCallback);
        dismissProgressDialog();
    }

    private void showProgressDialog() {
        // Each call makes a new dialog and overwrites the field, so dismissProgressDialog only
        // closes the latest one.
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Asks for a hash first when there is none yet, then loads a new image for it.
     */
    private void refreshSeccode() {
        // Once a hash is held it is kept for the life of this screen, and only the image is
        // reloaded.
        if (mNcHash != null) {
            seccodeMakeCode();
            return;
        }
        TDDApplication.getInstance().getMobileService().registerNcHash(new ResultCallback<Result<DatasRegisterNcHash>>(this) {
            @Override
            public void success(Result<DatasRegisterNcHash> result, Response response) {
                super.success(result, response);
                super.successToast(result, response);
                // The hash is stored only on code 200 with no error in datas. Otherwise mNcHash
                // stays null, and the next tap on the image asks for a hash again.
                if (result.isCode200() && !result.datas.hasError()) {
                    mNcHash = result.datas.nchash;
                    seccodeMakeCode();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "failure() error:" + error);
                super.failureToast(error);
            }
        });
    }

    /**
     * Retrofit 1 reads a plain Response body into memory, so it can be decoded here.
     */
    private void seccodeMakeCode() {
        // The same mNcHash is later sent with the typed captcha, so the server can match the
        // answer to this image.
        TDDApplication.getInstance().getMobileService().seccodeMakeCode(mNcHash, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                try {
                    // BitmapFactory.decodeStream gives null for bytes it cannot decode, which
                    // leaves the view with no image.
                    mSeccodeIV.setImageBitmap(BitmapFactory.decodeStream(result.getBody().in()));
                } catch (IOException e) {
                    // A read error on the body gets the same short toast as a failed request.
                    Toast.makeText(RegisterStep1Activity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(RegisterStep1Activity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkSeccode() {
        final String mobile = mMobileET.getText().toString();
        String captcha = mCaptchaET.getText().toString();
        // Both fields are required. If either is empty, a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(captcha)) {
            Toast.makeText(this, "请输入手机号和验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog();
        // The earlier check is canceled first, so only the newest response can open step 2.
        ResultCallback.cancel(mCheckSeccodeCallback);
        mCheckSeccodeCallback = new ResultCallback<Result<Datas>>(this) {
            @Override
            public void success(Result<Datas> result, Response response) {
                super.success(result, response);
                // super.success still runs for a canceled callback, but the method stops here
                // before using the dialog or starting step 2.
                if (isCanceled()) return;

                dismissProgressDialog();
                super.successToast(result, response);
                if (result.isCode200() && !result.datas.hasError()) {
                    // mobile is final so this callback can hand the checked number to step 2.
                    RegisterStep2Activity.actionForResult(RegisterStep1Activity.this, REQUEST_CODE_REGISTER_STEP_2, mobile);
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
        TDDApplication.getInstance().getMobileService().registerCheckSeccode(mobile, mNcHash, captcha, mCheckSeccodeCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of step 2, leaves this screen open so the user
        // can try again.
        if (requestCode == REQUEST_CODE_REGISTER_STEP_2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
