/*
 * Second registration screen: it shows the mobile number passed in the intent, checks a
 * user-entered verification code with the mobile service, and lets the user ask for a new code
 * once a countdown ends. onCreate binds the views, fills in the number and starts the countdown
 * that keeps the resend button disabled, and a successful resend starts it again. A passing check
 * opens step 3 for result with the same number. When step 3 returns RESULT_OK, this screen sets
 * RESULT_OK and finishes, so success travels back to whoever started it through actionForResult.
 * Both network calls show a progress dialog that their callbacks dismiss.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Constants;
import com.garteria.ddstore.util.ResultCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterStep2Activity extends AppCompatActivity {
    private static final String TAG = RegisterStep2Activity.class.getCanonicalName();

    private static final String EXTRA_MOBILE = "mobile";
    /**
     * Request code for step 3; onActivityResult matches on it to pass success back up the chain.
     */
    private static final int REQUEST_CODE_REGISTER_STEP_3 = 1;

    private String mMobile; // 手机号

    private ProgressDialog mProgressDialog;

    /**
     * Ticks every 500 ms so the shown whole-unit count updates promptly. onDestroy cancels the
     * timer so that no tick touches the button after the screen is gone.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60 * Constants.MILLIS_SECOND, 500) {

        @Override
        public void onTick(long millisUntilFinished) {
            mSendAgainBtn.setEnabled(false);
            // Integer division truncates, so a remaining time of 2.5 × Constants.MILLIS_SECOND
            // shows 2.
            mSendAgainBtn.setText(String.format("重新获取 (%d秒)", millisUntilFinished / Constants.MILLIS_SECOND));
        }

        @Override
        public void onFinish() {
            // The button is enabled only here, so a new code cannot be requested while the
            // countdown runs.
            mSendAgainBtn.setEnabled(true);
            mSendAgainBtn.setText("重新获取");
        }
    };

    @Bind(R.id.vcode)
    EditText mVCodeET;

    @Bind(R.id.mobile)
    TextView mMobileTV;

    @Bind(R.id.btn_send_again)
    Button mSendAgainBtn;

    /**
     * The mobile extra set here is read in onCreate, and the outcome comes back to the caller
     * through requestCode via setResult in onActivityResult.
     */
    public static void actionForResult(Activity activity, int requestCode, String mobile) {
        Intent i = new Intent(activity, RegisterStep2Activity.class);
        i.putExtra(EXTRA_MOBILE, mobile);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_step2);

        ButterKnife.bind(this);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Kept in mMobile because both click handlers send this number to the service.
        mMobile = getIntent().getStringExtra(EXTRA_MOBILE);

        mMobileTV.setText(mMobile);

        // 开启60s倒计时
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mCountDownTimer.cancel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void showProgressDialog() {
        // Each call creates a new dialog and replaces the reference, so dismissProgressDialog
        // reaches only the most recent one.
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
    }

    private void dismissProgressDialog() {
        // The guard lets this be called when no dialog was ever shown or it is already dismissed.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    // 验证
    public void onClickBtnCheckVCode(View view) {
        // Copied into a final local so the anonymous callback can pass it to step 3.
        final String mobile = mMobile;
        String vcode = mVCodeET.getText().toString();

        // Rejects empty input and anything shorter than 6 characters, e.g. "12345"; longer input
        // is sent as typed.
        if(TextUtils.isEmpty(vcode) || vcode.length() < 6) {
            Toast.makeText(this, "请检查验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressDialog();

        ResultCallback<Result<Datas>> mCallbackRegisterCheckVcode = new ResultCallback<Result<Datas>>(this) {
            @Override
            public void success(Result<Datas> result, Response response) {
                super.success(result, response);
                Log.d(TAG, "success()");
                Log.d(TAG, "success() result:" + result);

                // When isCanceled() reports true the callback stops here and leaves the dialog as
                // it is.
                if(isCanceled()) return;

                dismissProgressDialog();

                super.successToast(result, response);

                // Step 3 opens only when the result has code 200 and its datas report no error;
                // other outcomes rely on the toast above.
                if(result.isCode200()) {
                    if(!result.datas.hasError()) {
                        RegisterStep3Activity.actionForResult(RegisterStep2Activity.this, REQUEST_CODE_REGISTER_STEP_3, mobile);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "failure() error:" + error);

                if(isCanceled()) return;

                dismissProgressDialog();

                super.failureToast(error);
            }
        };

        // The request is asynchronous; the dialog stays up until one of the callback methods
        // dismisses it.
        TDDApplication.getInstance().getMobileService().registerCheckVcode(mobile, vcode, mCallbackRegisterCheckVcode);
    }

    // 重新获取
    public void onClickBtnSendAgain(View view) {
        // No input is checked here; the countdown keeps the button disabled between requests.
        showProgressDialog();

        final String mobile = mMobile;

        ResultCallback<Result<Datas>> mCallbackRegisterSendAgain = new ResultCallback<Result<Datas>>(this) {
            @Override
            public void success(Result<Datas> result, Response response) {
                super.success(result, response);
                Log.d(TAG, "success()");

                if(isCanceled()) return;

                dismissProgressDialog();

                super.successToast(result, response);

                if(result.isCode200()) {
                    // Starting the timer again disables the button for another full countdown.
                    if(!result.datas.hasError()) {
                        // 开启60s倒计时
                        mCountDownTimer.start();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "failure() error:" + error);

                if(isCanceled()) return;

                dismissProgressDialog();

                super.failureToast(error);
            }
        };

        TDDApplication.getInstance().getMobileService().registerSendAgain(mobile, mCallbackRegisterSendAgain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from step 3 is forwarded; if step 3 is cancelled, this screen stays open
        // for another attempt.
        if(requestCode == REQUEST_CODE_REGISTER_STEP_3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
