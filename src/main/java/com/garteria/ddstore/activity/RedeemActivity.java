/*
 * Redeems a voucher code the member types in. The button sends the code with the member key as one
 * asynchronous call and shows a progress dialog meanwhile. On reply, it toasts either the server's
 * error or a success message, and closes the screen on success. The pending call is kept so
 * onDestroy can cancel it, and the failure handler uses that cancellation to stay silent.
 */
package com.garteria.ddstore.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 会员兑换码兑换
 */
public class RedeemActivity extends AppCompatActivity {
  @Bind(R.id.toolbar)
  DDWToolbar mToolbar;
  @Bind(R.id.redeem_code)
  EditText mRedeemCodeET;

  private ProgressDialog mProgressDialog;

  /**
   * Holds only the latest call. A second tap before the reply replaces it, so onDestroy cancels
   * only that one.
   */
  private Call<Result<Datas>> mCallRedeem;

  public static void action(Context context) {
    Intent intent = new Intent(context, RedeemActivity.class);
    context.startActivity(intent);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redeem);
    ButterKnife.bind(this);

    initToolbar();
  }

  /**
   * Closes the dialog so its window does not outlive the activity. Cancelling the call then sends
   * its callback to onFailure.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    dismissProgressDialog();
    if (mCallRedeem != null) {
      mCallRedeem.cancel();
    }
  }

  private void initToolbar() {
    mToolbar = findViewById(R.id.toolbar);
    mToolbar.setTitle(getTitle());

    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        RedeemActivity.this.finish();
      }
    });
  }

  private void showProgressDialog() {
    mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
  }

  private void dismissProgressDialog() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  @OnClick(R.id.button)
  void onClickButton() {

    memberVoucherRedeem();
  }


  private void memberVoucherRedeem() {
    showProgressDialog();
    // The code is sent exactly as typed, empty text included, and the server's reply decides the
    // outcome.
    String redeem_code = mRedeemCodeET.getText().toString();

    mCallRedeem = TDDApplication.getInstance().getMAPI().memberVoucherRedeem(TDDApplication.getInstance().getKey(),
        redeem_code);
    mCallRedeem.enqueue(new retrofit2.Callback<Result<Datas>>() {
      @Override
      public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
        dismissProgressDialog();

        // Utils.getError turns the response into a message. Any non-empty text is shown and the
        // screen stays open so the code can be edited. Null or empty text counts as success.
        String error = Utils.getError(response);
        if (!TextUtils.isEmpty(error)) {
          Toast.makeText(RedeemActivity.this, error, Toast.LENGTH_SHORT).show();

        } else {
          Toast.makeText(RedeemActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
          RedeemActivity.this.finish();
        }
      }

      @Override
      public void onFailure(Call<Result<Datas>> call, Throwable t) {
        // Both network errors and canceled calls end here; a canceled one belongs to a screen
        // that is gone and shows nothing.
        if (call.isCanceled()) {
          return;
        }
        dismissProgressDialog();
        Toast.makeText(RedeemActivity.this, "访问失败", Toast.LENGTH_SHORT).show();
      }
    });
  }
}
