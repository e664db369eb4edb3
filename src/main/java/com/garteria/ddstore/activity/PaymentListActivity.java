/*
 * Lets a member choose a payment method for one pay serial and start paying it. onCreate reads the
 * serial from the launching intent, shows the method list with row 0 checked and asks the server
 * for the order's subject and amount. Tapping pay sends the serial and the checked method's code
 * to a signing request, and a successful reply passes the signed pay info to AlipayPayActivity.
 * The outcome comes back as a new intent to the running instance, which reports it to the server,
 * shows a toast and closes on success or pending. The pay serial and the progress dialog field are
 * shared by all of these steps.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasMemberPaymentPayInfo;
import com.garteria.ddstore.data.datas.DatasMemberPaymentPaySign;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.payment.alipay.AlipayPayActivity;
import com.garteria.ddstore.util.ResultCallback;
import com.garteria.ddstore.view.DDWToolbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.RetrofitError;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentListActivity extends AppCompatActivity {
  private static final String TAG = PaymentListActivity.class.getCanonicalName();

  /**
   * Intent extra key for the pay serial; onCreate reads it once into mPaySn.
   */
  private static final String EXTRA_PAY_SN = "pay_sn";

  /**
   * Values expected in the payment_result_code extra. onNewIntent compares them with equals, so
   * null or any other string matches none of them and no toast is shown.
   */
  public static final String PAYMENT_RESULT_CODE_SUCCESS = "success";
  public static final String PAYMENT_RESULT_CODE_FAILURE = "failure";
  public static final String PAYMENT_RESULT_CODE_PROCESS = "process";
  public static final String PAYMENT_RESULT_CODE_CANCEL = "cancel";

  DDWToolbar mToolbar;
  @Bind(R.id.subject)
  TextView mSubjectTV;
  @Bind(R.id.api_pay_amount)
  TextView mApiPayAmountTV;
  @Bind(android.R.id.list)
  ListView mListView;

  PaymentAdapter mPaymentAdapter;

  private ProgressDialog mProgressDialog;

  /**
   * Each request replaces these with a new ResultCallback. Its handlers touch the screen only
   * while isCanceled() is false.
   */
  ResultCallback mCallbackMemberPaymentPayInfo;
  ResultCallback mCallbackMemberPaymentPaySign;

  /**
   * onNewIntent does not update this, so the return report always carries the serial this instance
   * was created with.
   */
  private String mPaySn;


  /**
   * Starts the screen for one pay serial, so the caller receives onActivityResult with requestCode
   * when the screen finishes.
   */
  public static void actionPaymentListForResult(Activity activity, String paySn, int requestCode) {
    Intent intent = new Intent(activity, PaymentListActivity.class);
    intent.putExtra(EXTRA_PAY_SN, paySn);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Sends a payment outcome to an instance that is already open. REORDER_TO_FRONT brings that
   * activity forward, so its onNewIntent gets the extras. The bundle is added after the two codes,
   * so a bundle key named payment_code or payment_result_code would replace them. onNewIntent
   * reads resultStatus and result from the bundle.
   */
  public static void actionPaymentResult(Context context, String paymentCode, String paymentResultCode
      , Bundle bundle) {
    Intent intent = new Intent(context, PaymentListActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtra("payment_code", paymentCode);
    intent.putExtra("payment_result_code", paymentResultCode);

    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_payment_list);

    // Must come after setContentView, because the binder looks up its views in the content that
    // was just set.
    ButterKnife.bind(this);

    initToolbar();

    mPaymentAdapter = new PaymentAdapter();
    mListView.setAdapter(mPaymentAdapter);
    // Checks row 0 ahead of time, so that if the user taps pay without choosing,
    // getCheckedItemPosition in onClickBtnPay still returns a row. setItemChecked only has an
    // effect when the ListView has a choice mode other than none.
    mListView.setItemChecked(0, true);

    // Is null when the screen is started without the extra. The value is passed unchanged to both
    // the info request and the sign request.
    mPaySn = getIntent().getStringExtra(EXTRA_PAY_SN);

    memberPaymentPayInfo();
  }

  /**
   * Every result code, cancel included, is reported to the server before the toast. Success and
   * process close the screen. Failure and cancel leave it open on the method list.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    Log.d(TAG, "onNewIntent()");
    super.onNewIntent(intent);

    String paymentCode = intent.getStringExtra("payment_code");
    String paymentResultCode = intent.getStringExtra("payment_result_code");
    Log.d(TAG, "onNewIntent() paymentCode:" + paymentCode);
    Log.d(TAG, "onNewIntent() paymentResultCode:" + paymentResultCode);

    memberPaymentPayReturn(intent.getExtras());

    if (PAYMENT_RESULT_CODE_SUCCESS.equals(paymentResultCode)) {
      Toast.makeText(this, "订单支付成功", Toast.LENGTH_SHORT).show();
      finish();
    }
    else if (PAYMENT_RESULT_CODE_FAILURE.equals(paymentResultCode)
        || PAYMENT_RESULT_CODE_CANCEL.equals(paymentResultCode)) {
      Toast.makeText(this, "订单支付失败", Toast.LENGTH_SHORT).show();

    } else if (PAYMENT_RESULT_CODE_PROCESS.equals(paymentResultCode)) {
      Toast.makeText(this, "支付结果确认中,请稍后刷新支付列表", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * Sends the bundle's resultStatus and result, with the member key and mPaySn, to the server. The
   * reply is only logged, so a failed report changes nothing on screen. The intent from
   * actionPaymentResult always carries the two code extras, so getExtras is not null here. A
   * missing key becomes a null string.
   */
  private void memberPaymentPayReturn(Bundle bundle){
    String result = bundle.getString("result");

    Call<Result<Datas>> mCall = TDDApplication.getInstance().getMAPI().memberPaymentPayReturn(
      TDDApplication.getInstance().getKey(), mPaySn, "android", bundle.getString("resultStatus"),
      result);

    mCall.enqueue(new retrofit2.Callback<Result<Datas>>() {
      @Override
      public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
        Log.d(TAG, "memberPaymentPayReturn() onResponse()");
      }

      @Override
      public void onFailure(Call<Result<Datas>> call, Throwable t) {
        Log.d(TAG, "memberPaymentPayReturn() onFailure()");
      }
    });
  }

  /**
   * The title comes from the activity label. The navigation icon finishes the screen, the same way
   * onSupportNavigateUp does.
   */
  private void initToolbar() {
    mToolbar = findViewById(R.id.toolbar);
    mToolbar.setTitle(getTitle());

    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public boolean onSupportNavigateUp() {
    Log.d(TAG, "onSupportNavigateUp()");
    finish();

    return true;
  }

  @Override
  public void onBackPressed() {
    Log.d(TAG, "onBackPressed()");
    super.onBackPressed();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Each call replaces mProgressDialog with a new dialog, and dismissProgressDialog closes only
   * the newest one.
   */
  private void showProgressDialog() {
    mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
  }

  /**
   * Does nothing when no dialog has been shown yet or the dialog is already closed.
   */
  private void dismissProgressDialog() {
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
  }

  /**
   * Loads the subject and amount for mPaySn through the callback-style service. The progress
   * dialog blocks the screen until a handler runs.
   */
  private void memberPaymentPayInfo() {
    String key = TDDApplication.getInstance().getKey();
    String paySn = mPaySn;

    showProgressDialog();
    mCallbackMemberPaymentPayInfo = new ResultCallback<Result<DatasMemberPaymentPayInfo>>(this) {

      @Override
      public void success(Result<DatasMemberPaymentPayInfo> result, retrofit.client.Response response) {
        Log.d(TAG, "success()");
        super.success(result, response);
        // If the callback reports it was canceled, nothing on screen is touched, not even the
        // dialog.
        if (!isCanceled()) {
          dismissProgressDialog();

          // A non-200 code, or an error in datas, leaves the subject and amount views as they were
          // and shows no message.
          if (result.isCode200()) {
            if (!result.datas.hasError()) {
              DatasMemberPaymentPayInfo datasMemberPaymentPayInfo = result.datas;

              mSubjectTV.setText(datasMemberPaymentPayInfo.subject);

              // Keeps exactly two decimals after a yen sign. For example, a numeric amount of 12.5
              // shows as ¥12.50 and 3 shows as ¥3.00. Rounding is half-even by default, so 0.125
              // shows as ¥0.12.
              DecimalFormat decimalFormat = new DecimalFormat("¥0.00");
              String strApiPayAmountTV = decimalFormat.format(datasMemberPaymentPayInfo.apiPayAmount);
              mApiPayAmountTV.setText(strApiPayAmountTV);
            }
          }
        }
      }

      // Network and conversion failures arrive here. The super call runs first, then the dialog
      // closes and a retry toast appears.
      @Override
      public void failure(RetrofitError error) {
        Log.d(TAG, "failure() error:" + error);
        super.failure(error);

        if (!isCanceled()) {
          dismissProgressDialog();
          Toast.makeText(context, "获取支付信息失败，请重试", Toast.LENGTH_SHORT).show();
        }
      }
    };

    TDDApplication.getInstance().getMobileService().memberPaymentPayInfo(key, paySn,
        mCallbackMemberPaymentPayInfo);
  }


  /**
   * Asks the server to sign the payment of mPaySn with the chosen method code. paySn and
   * paymentCode are final so the anonymous callback can read them after this method returns.
   */
  private void memberPaymentPaySign(final String paymentCode) {
    String key = TDDApplication.getInstance().getKey();
    final String paySn = mPaySn;

    showProgressDialog();
    mCallbackMemberPaymentPaySign = new ResultCallback<Result<DatasMemberPaymentPaySign>>(this) {

      @Override
      public void success(Result<DatasMemberPaymentPaySign> result, retrofit.client.Response response) {
        Log.d(TAG, "success()");
        super.success(result, response);
        if (!isCanceled()) {
          dismissProgressDialog();
          // successToast runs before the 200 check and the datas error check, whatever the result
          // holds.
          super.successToast(result, response);

          if (result.isCode200()) {
            if (!result.datas.hasError()) {
              // 支付宝
              if (Payment.PAYMENT_CODE_ALIPAY.equals(paymentCode)) {
                // Starts the payment screen with this activity as launcher, the serial and the
                // server-signed payInfo string.
                AlipayPayActivity.actionPay(PaymentListActivity.this, paySn, result.datas.payInfo);
                //结果通过再onNewIntent()反馈
              // 微信
              } else if (Payment.PAYMENT_CODE_WXPAY.equals(paymentCode)) {
              }
            }
          }
        }
      }

      @Override
      public void failure(RetrofitError error) {
        Log.d(TAG, "failure() error:" + error);
        super.failure(error);

        if (!isCanceled()) {
          dismissProgressDialog();
          Toast.makeText(context, "处理支付信息失败，请重试", Toast.LENGTH_SHORT).show();
        }
      }
    };

    TDDApplication.getInstance().getMobileService().memberPaymentPaySign(key, paySn,paymentCode, mCallbackMemberPaymentPaySign);
  }


  /**
   * Lists the methods from Payment.getPayments in insertion order. The constructor builds the map
   * once and nothing changes it afterwards, so positions stay fixed. That is why returning the
   * position as the id works with hasStableIds.
   */
  class PaymentAdapter extends BaseAdapter {
    Map<String, Payment> paymentMap;

    public PaymentAdapter() {
      paymentMap = Payment.getPayments();
    }

    @Override
    public int getCount() {
      // The list has one row for each entry; with the single entry getPayments adds, that is one
      // row.
      return paymentMap == null ? 0 : paymentMap.size();
    }

    /**
     * Copies the map's values into a new list on every call and indexes into it, so position 0 is
     * the first entry put into the map. A position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Payment getItem(int position) {
      // LinkedHashMap有顺序
      return new ArrayList<>(paymentMap.values()).get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public boolean hasStableIds() {
      return true;
    }

    /**
     * A row is inflated only when no view can be recycled. A recycled row reuses the holder stored
     * in its tag. Both bind calls run every time, because a recycled view still shows the previous
     * row's icon, text and separators.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_payment_list_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      }

      ViewHolder holder = (ViewHolder) convertView.getTag();
      holder.bind(getItem(position));

      boolean isFirst = (position == 0);
      boolean isLast = (position == getCount() - 1);
      holder.bind(isFirst, isLast);

      return convertView;
    }

    class ViewHolder {
      @Bind(R.id.separator_top)
      View mSeparatorTop;
      @Bind(R.id.separator_bottom)
      View mSeparatorBottom;
      @Bind(R.id.separator_top_left_margin)
      View mSeparatorTopLeftMargin;
      @Bind(R.id.separator_bottom_left_margin)
      View mSeparatorBottomLeftMargin;

      @Bind(R.id.image)
      ImageView mImageView;
      @Bind(R.id.text)
      TextView mTextView;

      public ViewHolder(View view) {
        ButterKnife.bind(this, view);
      }

      public void bind(Payment payment) {
        mImageView.setImageResource(payment.imageResId);
        mTextView.setText(payment.name);
      }

      /**
       * All four separators are reset because rows are recycled. For example, with three rows,
       * rows 0 and 1 end with the inset bottom line and row 2 has none. The single row getPayments
       * gives now is also the last row, so it shows no separator.
       */
      public void bind(boolean isFirst, boolean isLast) {
        mSeparatorTop.setVisibility(View.GONE);
        mSeparatorBottom.setVisibility(View.GONE);
        mSeparatorTopLeftMargin.setVisibility(View.GONE);
        mSeparatorBottomLeftMargin.setVisibility(View.GONE);

        // 只有非最后一项显示带左边距的底部分隔线
        mSeparatorBottomLeftMargin.setVisibility(!isLast ? View.VISIBLE : View.GONE);
      }
    }
  }

  /**
   * One selectable method. code is sent to the sign request; name and imageResId fill the row.
   */
  public static class Payment{
    public static final String PAYMENT_CODE_ALIPAY = "alipay";
    public static final String PAYMENT_CODE_WXPAY = "wxpay";

    public String code;
    public String name;
    public int imageResId;

    public Payment(String code, String name, int imageResId) {
      this.code = code;
      this.name = name;
      this.imageResId = imageResId;
    }

    // LinkedHashMap保证有顺序
    public static Map<String, Payment> getPayments() {
      // Returns a new map on each call. Entry order is the list order, and the first entry is the
      // row onCreate checks.
      Map<String, Payment> paymentMap = new LinkedHashMap<>();
      paymentMap.put(PAYMENT_CODE_ALIPAY, new Payment(PAYMENT_CODE_ALIPAY, "支付宝", R.drawable.ic_launcher_alipay));

      return paymentMap;
    }
  }

  /**
   * Signs with the method of the checked row. With the single entry and row 0 already checked,
   * that is the alipay code.
   */
  @OnClick(R.id.btn_pay)
  void onClickBtnPay(){
    int checkedPosition = mListView.getCheckedItemPosition();
    Payment payment = mPaymentAdapter.getItem(checkedPosition);

    memberPaymentPaySign(payment.code);
  }
}
