/*
 * Lets the user type feedback and send it to the mobile service together with the application's
 * stored key. onCreate binds the views, sets up the toolbar and attaches the commit handler, which
 * rejects blank text and otherwise calls feedbackAdd. The server reply picks one of three
 * outcomes. An error in the returned data opens the login screen, success closes this screen, and
 * anything else or a network failure only shows a failure toast.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.view.DDWToolbar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FeedbackAddActivity extends AppCompatActivity {

    private static final String TAG = FeedbackAddActivity.class.getSimpleName();

    @Bind(R.id.commit)
    Button mCommitBtn;
    @Bind(R.id.feedback)
    EditText mFeedbackEdit;

    private DDWToolbar mToolbar;

    /**
     * Starts this activity from any context with no extras, so nothing is prefilled by the caller.
     */
    public static void action(Context context) {
        Intent intent = new Intent(context, FeedbackAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_add);

        // Must run after setContentView so the bound ids resolve, and before the listener below
        // dereferences mCommitBtn.
        ButterKnife.bind(this);

        initToolbar();

        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String feedbackContent = mFeedbackEdit.getText().toString();
                // Only the trimmed copy is tested, so text made only of spaces counts as empty,
                // but the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(feedbackContent.trim())) {
                    Toast.makeText(FeedbackAddActivity.this, "提交内容不能为空或空格,请输入您宝贵的意见", Toast.LENGTH_SHORT).show();
                } else {
                    feedbackAdd(feedbackContent);
                }
            }
        });
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);

        mToolbar.setTitle(getTitle());

        Log.d(TAG, "initToolbar");

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick");

                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The call is asynchronous, so success or failure runs later on the callback. The first two
     * branches both need a non-null result with code 200.
     */
    public void feedbackAdd(String feedback) {
        String key = TDDApplication.getInstance().getKey();
        TDDApplication.getInstance().getMobileService().feedbackAdd(key, feedback, new Callback<Result<Datas>>() {
            @Override
            public void success(Result<Datas> result, Response response) {
                // A code-200 reply whose data carries an error opens login and shows that error
                // text. This test runs before the success test, so an error wins over success.
                if (result != null && result.isCode200() && result.datas.hasError()) {
                    LoginActivity.action(FeedbackAddActivity.this);
                    Toast.makeText(FeedbackAddActivity.this, result.datas.error, Toast.LENGTH_SHORT).show();
                } else if (result != null && result.isCode200() && result.datas.isSuccess()) {
                    finish();
                    Toast.makeText(FeedbackAddActivity.this, "提交成功，感谢您宝贵的意见", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FeedbackAddActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(FeedbackAddActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
