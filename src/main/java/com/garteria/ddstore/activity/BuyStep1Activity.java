/*
 * Runs the order-confirmation step of checkout: it loads order data for a cart or goods id, lets
 * the user pick an address, invoice, payment method and per-store vouchers, shows the computed
 * price summary, and submits the order. Loading is a chain: the step-1 response fills the screen
 * through bind, then the returned default address starts a freight request whose answer updates
 * the address, payment and price sections and the per-store list. Four inner holders each own one
 * section of the layout, and the adapter draws one row per store. Picked addresses and invoices
 * come back through onActivityResult, and an order is sent only when both the step-1 data and a
 * confirmed address with its freight data exist.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.Address;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.data.Invoice;
import com.garteria.ddstore.data.Voucher;
import com.garteria.ddstore.data.datas.DatasBuyStep1;
import com.garteria.ddstore.data.datas.DatasBuyStep2;
import com.garteria.ddstore.data.datas.DatasChangeAddress;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.BuySetp1StoreCartItem;
import com.garteria.ddstore.view.DDWToolbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 购买第一步（确认订单信息）
 */
public class BuyStep1Activity extends AppCompatActivity implements BuySetp1StoreCartItem.OnStoreCartInteractionListener {

    private static final String TAG = BuyStep1Activity.class.getCanonicalName();

    /**
     * These extra keys are shared by action, onCreate and onClickBuyStep2; the submit step reads
     * them again from the launching intent instead of using the copied fields.
     */
    private static final String EXTRA_CART_ID = "cart_id";
    private static final String EXTRA_IF_CART = "ifcart";

    /**
     * 打开第一步
     *
     * @param context 上下文
     * @param cartId  商品Id
     * @param ifcart  是否来自购物车
     */
    public static void action(Context context, String cartId, String ifcart) {
        // ifcart travels as a string and is passed unchanged to both the step-1 and the step-2
        // request.
        Intent i = new Intent(context, BuyStep1Activity.class);
        i.putExtra(EXTRA_CART_ID, cartId);
        i.putExtra(EXTRA_IF_CART, ifcart);
        context.startActivity(i);
    }

    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.btn_buy_step2)
    Button mBuyStep2Btn;
    @Bind(R.id.error_view)
    View mErrorView;
    @Bind(R.id.store_cart_list)
    ListView mStoreCartListView;

    /**
     * It has no binding annotation; initToolbar looks it up by id instead.
     */
    DDWToolbar mToolbar;

    private String mCartId;
    private String mIfCart;
    /**
     * Kept so that onDestroy can cancel requests still in flight when the screen closes.
     */
    private Call<Result<DatasBuyStep1>> mCallBuyStep1;
    private Call<Result<DatasChangeAddress>> mCallChangeAddress;
    private ProgressDialog mProgressDialog;
    private ViewHolderAddressInfo mViewHolderAddressInfo;
    private ViewHolderInvInfo mViewHolderInvInfo;
    private ViewHolderPrice mViewHolderPrice;
    private ViewHolderPay mViewHolderPay;

    /**
     * Null until the first step-1 response arrives. onClickBuyStep2 returns early while it is
     * null, and changeAddress reads its freightHash, so no address change may start before it is
     * set.
     */
    private DatasBuyStep1 mDatasBuyStep1;
    private BuySetp1StoreCartItem.OnStoreCartInteractionListener mOnStoreCartInteractionListener;
    private StoreCartAdapter mStoreCartAdapter;
    /**
     * Set together with mDatasChangeAddress only when a freight request succeeds, so a failed or
     * rejected address change leaves the previous address in effect for submission.
     */
    private Address mAddress;
    private Invoice mInvoice;
    private DatasChangeAddress mDatasChangeAddress;

    /**
     * onActivityResult tells results apart by these request codes; the address and invoice codes
     * are also used by the holders that open those screens.
     */
    public final static int REQUEST_CODE_ADDRESS_LIST = 1;
    public final static int REQUEST_CODE_INVOICE_LIST = 2;
    private final static int REQUEST_CODE_BUY_STEP_1 = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_step1);
        ButterKnife.bind(this);

        initToolbar();

        // Each holder gets the root view of its section, found by id in the layout just inflated,
        // and binds its own child views against it.
        mViewHolderAddressInfo = new ViewHolderAddressInfo(findViewById(R.id.activity_buy_step1_address_info));
        mViewHolderPay = new ViewHolderPay(findViewById(R.id.activity_buy_step1_pay));
        mViewHolderInvInfo = new ViewHolderInvInfo(findViewById(R.id.activity_buy_step1_inv_info));
        mViewHolderPrice = new ViewHolderPrice(findViewById(R.id.activity_buy_step1_price));

        mCartId = getIntent().getStringExtra(EXTRA_CART_ID);
        mIfCart = getIntent().getStringExtra(EXTRA_IF_CART);

        // Without a session key the user is sent to log in first, and the load then runs from
        // onActivityResult when login returns RESULT_OK.
        String key = TDDApplication.getInstance().getKey();
        if (TextUtils.isEmpty(key)) {
            LoginActivity.actionForResult(this, REQUEST_CODE_BUY_STEP_1);
        } else {
            // The content, the submit button and the error view stay hidden until the step-1
            // response decides which of them to show.
            mScrollView.setVisibility(View.GONE);
            mBuyStep2Btn.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);

            buyStep1(key, mCartId, mIfCart);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here stops any pending step-1 or address request when the screen is torn
        // down.
        if (mCallChangeAddress != null) {
            mCallChangeAddress.cancel();
        }
        if (mCallBuyStep1 != null) {
            mCallBuyStep1.cancel();
        }
    }

    private void buyStep1(String key, String cartId, String ifCart) {
        Log.d(TAG, "buyStep1() cartId:" + cartId);
        Log.d(TAG, "buyStep1() ifCart:" + ifCart);

        // Cancelling this dialog with back finishes the activity; see showProgressDialog.
        showProgressDialog();

        mCallBuyStep1 = TDDApplication.getInstance()
                .getMAPI()
                .buyStep1(key, cartId, ifCart);

        mCallBuyStep1.enqueue(new retrofit2.Callback<Result<DatasBuyStep1>>() {
            @Override
            public void onResponse(Call<Result<DatasBuyStep1>> call, Response<Result<DatasBuyStep1>> response) {
                dismissProgressDialog();
                // A non-empty string from Utils.getError marks a rejected request. The screen
                // cannot work without step-1 data, so it closes.
                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(BuyStep1Activity.this, error, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Result<DatasBuyStep1> result = response.body();
                    // The order matters here: bind stores mDatasBuyStep1 and creates the adapter,
                    // and changeAddress and its callback use both.
                    bind(result.datas);

                    // Shows the no-address placeholder first. It stays if addressInfo is null,
                    // because changeAddress then does nothing, and it is replaced only when the
                    // freight request for that address succeeds.
                    mViewHolderAddressInfo.bind(null);
                    changeAddress(result.datas.addressInfo);
                }
            }

            @Override
            public void onFailure(Call<Result<DatasBuyStep1>> call, Throwable t) {
                dismissProgressDialog();
                Toast.makeText(BuyStep1Activity.this, "提交订单失败", Toast.LENGTH_SHORT).show();
                // Unlike a rejected response, a transport failure keeps the screen open and shows
                // the error view.
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stores the step-1 data and fills each section from it: the invoice from invInfo, the offline
     * option's visibility from ifshowOffpay, the price summary from the cart, and a new adapter
     * over storeCartList. Until an address change supplies per-store freight, the price summary
     * takes freight from the goods items.
     */
    private void bind(DatasBuyStep1 datas) {
        mDatasBuyStep1 = datas;

        mScrollView.setVisibility(View.VISIBLE);
        mBuyStep2Btn.setVisibility(View.VISIBLE);

        changeInvoice(datas.invInfo);

        // This also selects online payment again.
        mViewHolderPay.bind(datas.ifshowOffpay);
        mViewHolderPrice.bind(datas);

        mStoreCartAdapter = new StoreCartAdapter(datas.storeCartList);
        mStoreCartAdapter.setOnStoreCartInteractionListener(this);
        mStoreCartListView.setAdapter(mStoreCartAdapter);

        // Posted so that it runs after the pending layout pass, and the scroll to the top applies
        // to the filled content.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getTitle());
        // The toolbar's navigation icon and onSupportNavigateUp both simply close the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() requestCode:" + requestCode);
        Log.d(TAG, "onActivityResult() resultCode:" + resultCode);

        // For every request code, results other than RESULT_OK are ignored: a cancelled login
        // never starts the load, and a cancelled picker keeps the current address or invoice.
        switch (requestCode) {
            case REQUEST_CODE_BUY_STEP_1:
                if (resultCode == RESULT_OK) {
                    String key = TDDApplication.getInstance().getKey();
                    // Reads the key again after login and runs the load with the ids saved in
                    // onCreate.
                    buyStep1(key, mCartId, mIfCart);
                }
                break;
            case REQUEST_CODE_ADDRESS_LIST:
                if (resultCode == RESULT_OK) {
                    // The picked address arrives as a Serializable extra named Address, and it
                    // takes effect only after its freight request succeeds.
                    Address address = (Address) data.getSerializableExtra("Address");
                    Log.d(TAG, "onActivityResult() address:" + address);
                    changeAddress(address);
                }
                break;
            case REQUEST_CODE_INVOICE_LIST:
                if (resultCode == RESULT_OK) {
                    // The picked invoice takes effect at once, with no server call; a null extra
                    // shows the no-invoice text.
                    Invoice invoice = (Invoice) data.getSerializableExtra("Invoice");
                    Log.d(TAG, "onActivityResult() invoice:" + invoice);
                    changeInvoice(invoice);
                }
                break;
        }
    }

    private void changeInvoice(Invoice invoice) {
        // mInvoice supplies invId at submit time, and null sends an empty invoice id.
        mInvoice = invoice;
        mViewHolderInvInfo.bind(invoice);
    }

    private void changeAddress(final Address address) {
        // A null address is ignored, so the current address, freight and prices stay as they are.
        if (address != null) {
            String key = TDDApplication.getInstance().getKey();
            String freightHash = mDatasBuyStep1.freightHash;
            String cityId = address.cityId;
            String areaId = address.areaId;

            showProgressDialog();
            // The freight request sends the step-1 freightHash with the address's city and area
            // ids. Its content map holds the freight for each store, under the same keys as
            // storeCartList.
            mCallChangeAddress = TDDApplication.getInstance()
                    .getMAPI()
                    .changeAddress(key, freightHash, cityId, areaId);

            mCallChangeAddress.enqueue(new retrofit2.Callback<Result<DatasChangeAddress>>() {
                @Override
                public void onResponse(Call<Result<DatasChangeAddress>> call, Response<Result<DatasChangeAddress>> response) {
                    dismissProgressDialog();
                    String error = Utils.getError(response);
                    if (!TextUtils.isEmpty(error)) {
                        Toast.makeText(BuyStep1Activity.this, error, Toast.LENGTH_SHORT).show();
                    } else {
                        Result<DatasChangeAddress> result = response.body();

                        // The address and the freight data are saved together, so onClickBuyStep2
                        // sees either both new values or the earlier pair.
                        mAddress = address;
                        mDatasChangeAddress = result.datas;

                        mViewHolderAddressInfo.bind(address);
                        // Whether offline payment is shown now follows allowOffpay for this
                        // address, and the selection goes back to online.
                        mViewHolderPay.bind(result.datas.allowOffpay());
                        mViewHolderPrice.bind(result.datas);
                        // The adapter redraws each store row with that store's freight from the
                        // response content.
                        mStoreCartAdapter.setDatasChangeAddress(result.datas);
                    }
                }

                @Override
                public void onFailure(Call<Result<DatasChangeAddress>> call, Throwable t) {
                    dismissProgressDialog();
                    Toast.makeText(BuyStep1Activity.this, "更换收货地址失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @OnClick(R.id.btn_buy_step2)
    void onClickBuyStep2() {
        // Taps made before the step-1 data arrives do nothing.
        if (mDatasBuyStep1 == null) {
            return;
        }
        if (mAddress == null || mDatasChangeAddress == null) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }

        String key = TDDApplication.getInstance().getKey();// 身份令牌
        String ifcart = getIntent().getStringExtra(EXTRA_IF_CART);// 是否来自购物车
        String cartId = getIntent().getStringExtra(EXTRA_CART_ID);// 购物车或商品
        String addressId = (mDatasChangeAddress == null || mAddress == null) ? "" : mAddress.addressId;// 地址ID
        String vatHash = mDatasBuyStep1.vatHash;// 发票HASH
        String offpayHash = mDatasChangeAddress == null ? "" : mDatasChangeAddress.offpayHash;// 支付及配送方式HASH
        String offpayHashBatch = mDatasChangeAddress == null ? "" : mDatasChangeAddress.offpayHashBatch;// 支付及配送方式批量HASH
        String payName = mViewHolderPay.getPayName();// 支付方式
        String invId = mInvoice == null ? "" : mInvoice.invId;// 发票ID
        String voucher = mViewHolderPrice.getVoucher();// 代金券选中的列表信息 [代金券模板ID|店铺ID|面值]，多个由","分割
        // These three values are fixed on this screen: a prepaid amount of 0, no password and no
        // F-code.
        String pdPay = "0";// 预存款支付金额
        String password = "";// 支付密码
        String fcode = ""; // F码

        Log.d(TAG, "onClickBuyStep2() ifcart:" + ifcart);
        Log.d(TAG, "onClickBuyStep2() cartId:" + cartId);
        Log.d(TAG, "onClickBuyStep2() addressId:" + addressId);
        Log.d(TAG, "onClickBuyStep2() vatHash:" + vatHash);
        Log.d(TAG, "onClickBuyStep2() offpayHash:" + offpayHash);
        Log.d(TAG, "onClickBuyStep2() offpayHashBatch:" + offpayHashBatch);
        Log.d(TAG, "onClickBuyStep2() payName:" + payName);
        Log.d(TAG, "onClickBuyStep2() invoiceId:" + invId);
        Log.d(TAG, "onClickBuyStep2() voucher:" + voucher);
        Log.d(TAG, "onClickBuyStep2() pdPay:" + pdPay);
        Log.d(TAG, "onClickBuyStep2() password:" + password);
        Log.d(TAG, "onClickBuyStep2() fcode:" + fcode);

        // Computed before the request, so the payment mode is the one chosen at the moment of the
        // tap, even if the user changes it while waiting.
        final boolean shouldPay = DatasBuyStep1.PAY_NAME_ONLINE.equals(payName);
        // Disabled until the answer, so a second tap cannot submit the same order again.
        mBuyStep2Btn.setEnabled(false);
        Call<Result<DatasBuyStep2>> mCallBuyStep2 = TDDApplication.getInstance()
                .getMAPI()
                .buyStep2(key, ifcart, cartId, addressId, vatHash, offpayHash, offpayHashBatch, payName, invId, voucher, pdPay, password, fcode);
        mCallBuyStep2.enqueue(new retrofit2.Callback<Result<DatasBuyStep2>>() {
            @Override
            public void onResponse(Call<Result<DatasBuyStep2>> call, Response<Result<DatasBuyStep2>> response) {
                // This request shows no progress dialog, so the disabled button is the only sign
                // that the order is being sent.
                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    mBuyStep2Btn.setEnabled(true);
                    Toast.makeText(BuyStep1Activity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    Result<DatasBuyStep2> result = response.body();
                    Toast.makeText(BuyStep1Activity.this, "提交订单成功", Toast.LENGTH_SHORT).show();
                    // For online payment the returned paySn goes to the order list; offline orders
                    // pass null instead. The screen then finishes, so back does not return to an
                    // order already submitted.
                    OrderListActivity.actionForResult(BuyStep1Activity.this, shouldPay ? result.datas.paySn : null, 0);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Result<DatasBuyStep2>> call, Throwable t) {
                mBuyStep2Btn.setEnabled(true);
                Toast.makeText(BuyStep1Activity.this, "提交订单失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onStoreCartVoucherSelect(String storeId, DatasBuyStep1.StoreCart storeCart, String voucherTId, Voucher voucher) {
        Log.d(TAG, "onStoreCartVoucherSelect()");
        // Records or clears the store's voucher and recomputes the totals. A later pick for the
        // same store replaces the earlier one, because the map is keyed by store id.
        mViewHolderPrice.bind(storeId, voucher);
    }

    /**
     * All three goods callbacks open the goods detail screen, using the item's id, the gift's id
     * or the plain goods id.
     */
    @Override
    public void onStoreCartGoodsClick(String storeId, DatasBuyStep1.StoreCart storeCart, DatasBuyStep1.GoodsItem goodsItem) {
        Log.d(TAG, "onStoreCartGoodsClick()");
        GoodsDetailActivity.action(this, goodsItem.goodsId);
    }

    @Override
    public void onStoreCartGoodsGiftClick(DatasBuyStep1.GoodsItem goodsItem, Gift gift) {
        Log.d(TAG, "onStoreCartGoodsGiftClick()");
        GoodsDetailActivity.action(this, gift.goodsId);
    }

    @Override
    public void onStoreCartGoodsId(String goodsId) {
        Log.d(TAG, "onStoreCartGoodsId() goodsId:" + goodsId);
        GoodsDetailActivity.action(this, goodsId);
    }

    /**
     * Each call creates and shows a new dialog and replaces mProgressDialog, so
     * dismissProgressDialog reaches only the latest one. Back cancels the dialog and closes the
     * screen, which abandons the load; touches outside it are ignored.
     */
    protected void showProgressDialog() {
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    protected void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void setOnStoreCartInteractionListener(BuySetp1StoreCartItem.OnStoreCartInteractionListener listener) {
        mOnStoreCartInteractionListener = listener;
    }

    /**
     * Keeps the inputs of the price summary (step-1 data, optional freight data and the voucher
     * chosen for each store) and recomputes every total from them on each bind. The step-1
     * overload must be called first, because updateDisplay reads storeCartList without a null
     * check.
     */
    class ViewHolderPrice {

        View view;
        Context context;

        @Bind(R.id.store_goods_total)
        TextView mStoreGoodsTotalTV;
        @Bind(R.id.goods_freight)
        TextView mGoodsFreightTV;
        @Bind(R.id.goods_total)
        TextView mGoodsTotalTV;
        @Bind(R.id.store_voucher_list)
        TextView mStoreVoucherListTV;
        @Bind(R.id.mansong_info)
        TextView mMansongInfoTV;

        DatasBuyStep1 mDatasBuyStep1;
        DatasChangeAddress mDatasChangeAddress;
        /**
         * Keyed by store id. A null value means the store's voucher was cleared; such entries
         * count as zero and are left out of getVoucher.
         */
        private Map<String, Voucher> mVoucherMap = new HashMap<>();

        public ViewHolderPrice(View view) {
            this.view = view;
            this.context = view.getContext();
            ButterKnife.bind(this, view);
        }

        public void bind(DatasBuyStep1 datas) {
            mDatasBuyStep1 = datas;
            updateDisplay();
        }

        public void bind(DatasChangeAddress datas) {
            mDatasChangeAddress = datas;
            updateDisplay();
        }

        public void bind(String storeId, Voucher voucher) {
            mVoucherMap.put(storeId, voucher);
            updateDisplay();
        }

        private void updateDisplay() {
            DatasBuyStep1 datasBuyStep1 = mDatasBuyStep1;
            DatasChangeAddress datasChangeAddress = mDatasChangeAddress;
            Map<String, Voucher> voucherMap = mVoucherMap;

            // Worked example: goods of 100.00, freight of 10.00, a mansong discount of 5.00 and
            // vouchers worth 20.00 give 100.00 + 10.00 - 5.00 - 20.00 = 85.00.
            BigDecimal goodsTotal = getStoreGoodsTotal(datasBuyStep1.storeCartList);
            BigDecimal freightTotal = getStoreFreightCountByDatasDatasBuyStep1(datasBuyStep1);
            // Once an address is confirmed, its per-store freight replaces the goods-level freight
            // entirely rather than being added to it.
            if (datasChangeAddress != null) { // 已选择收货地址
                freightTotal = getStoreFreightCountByDatasChangeAddress(datasChangeAddress);
            }
            BigDecimal mansongInfoCount = getStoreMansongRuleCount(datasBuyStep1.storeCartList);
            BigDecimal voucherTotal = getStoreVoucherCount(voucherMap);
            BigDecimal sum = goodsTotal.add(freightTotal).subtract(mansongInfoCount).subtract(voucherTotal);


            mStoreGoodsTotalTV.setText(goodsTotal.toString());
            mGoodsFreightTV.setText("+" + freightTotal.toString());
            mStoreVoucherListTV.setText("-" + voucherTotal.toString());
            mMansongInfoTV.setText("-" + mansongInfoCount.toString());
            // The final total is shown through a string resource, while the parts are plain
            // numbers with + and - signs.
            mGoodsTotalTV.setText(getResources().getString(R.string.goods_price, sum.toString()));
        }

        private BigDecimal getStoreMansongRuleCount(Map<String, DatasBuyStep1.StoreCart> storeCartList) {
            // Starting from 0.00 keeps at least two decimals in the result: adding "5" gives 5.00,
            // since BigDecimal addition keeps the larger scale.
            BigDecimal sum = new BigDecimal("0.00");
            Set<Map.Entry<String, DatasBuyStep1.StoreCart>> entrySet = storeCartList.entrySet();
            for (Map.Entry<String, DatasBuyStep1.StoreCart> entry : entrySet) {
                DatasBuyStep1.StoreCart storeCart = entry.getValue();
                // Stores without a mansong rule add nothing; otherwise discount must be a decimal
                // string, or the BigDecimal constructor throws.
                if (storeCart.storeMansongRuleList != null) {
                    sum = sum.add(new BigDecimal(storeCart.storeMansongRuleList.discount));
                }
            }
            return sum;
        }

        private BigDecimal getStoreGoodsTotal(Map<String, DatasBuyStep1.StoreCart> storeCartList) {
            BigDecimal sum = new BigDecimal("0.00");
            Set<Map.Entry<String, DatasBuyStep1.StoreCart>> entrySet = storeCartList.entrySet();
            for (Map.Entry<String, DatasBuyStep1.StoreCart> entry : entrySet) {
                DatasBuyStep1.StoreCart storeCart = entry.getValue();
                // Every store's storeGoodsTotal is parsed, so each one must be a decimal string.
                sum = sum.add(new BigDecimal(storeCart.storeGoodsTotal));
            }
            return sum;
        }

        private BigDecimal getStoreFreightCountByDatasDatasBuyStep1(DatasBuyStep1 datasBuyStep1) {
            BigDecimal sum = new BigDecimal("0.00");
            Map<String, String> listMap = getStoreCartFreightList(datasBuyStep1.storeCartList);
            Set<Map.Entry<String, String>> entrySet = listMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String value = entry.getValue();
                sum = sum.add(new BigDecimal(value));
            }
            return sum;
        }

        private BigDecimal getStoreFreightCountByDatasChangeAddress(DatasChangeAddress datasChangeAddress) {
            BigDecimal sum = new BigDecimal("0.00");
            Map<String, String> listMap = datasChangeAddress.content;
            // A response without content counts as zero freight.
            if (listMap != null) {
                Set<Map.Entry<String, String>> entrySet = listMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    String value = entry.getValue();
                    sum = sum.add(new BigDecimal(value));
                }
            }
            return sum;
        }

        private BigDecimal getStoreVoucherCount(Map<String, Voucher> voucherMap) {
            BigDecimal sum = new BigDecimal("0.00");
            Set<Map.Entry<String, Voucher>> entrySet = voucherMap.entrySet();
            for (Map.Entry<String, Voucher> entry : entrySet) {
                Voucher voucher = entry.getValue();
                if (voucher != null) {
                    sum = sum.add(new BigDecimal(voucher.voucherPrice));
                }
            }
            return sum;
        }

        /**
         * Builds a map from store key to freight, kept in the cart map's iteration order by the
         * LinkedHashMap.
         */
        private Map<String, String> getStoreCartFreightList(Map<String, DatasBuyStep1.StoreCart> storeCartList) {
            Map<String, String> map = new LinkedHashMap<>();

            Set<Map.Entry<String, DatasBuyStep1.StoreCart>> entrySet = storeCartList.entrySet();
            for (Map.Entry<String, DatasBuyStep1.StoreCart> entry : entrySet) {
                DatasBuyStep1.StoreCart storeCart = entry.getValue();
                BigDecimal freight = new BigDecimal("0.00");
                for (DatasBuyStep1.GoodsItem goodsItem : storeCart.goodsList) {
                    // Premium items and items whose freight is null or empty are skipped; an empty
                    // string would make the BigDecimal constructor throw.
                    if (Boolean.TRUE.equals(goodsItem.premiums) || goodsItem.goodsFreight == null) {
                        continue;
                    }
                    if (goodsItem.goodsFreight.length() == 0) {
                        continue;
                    }
                    // Example: a store with items at freight 3 and 4.5, plus one premium item,
                    // gives 0.00 + 3 + 4.5 = 7.50.
                    freight = freight.add(new BigDecimal(goodsItem.goodsFreight));
                }
                map.put(entry.getKey(), freight.toString());
            }
            return map;
        }

        public String getVoucher() {
            StringBuilder str = new StringBuilder();
            for (Map.Entry<String, Voucher> entry : mVoucherMap.entrySet()) {
                String storeId = entry.getKey();
                Voucher voucher = entry.getValue();
                if (voucher != null) {
                    // Example: vouchers for two stores join as tid|storeId|price with a comma
                    // between the entries. Their order follows HashMap iteration, which is
                    // unspecified.
                    if (str.length() != 0) str.append(',');
                    str.append(voucher.voucherTId).append('|').append(storeId).append('|').append(voucher.voucherPrice);
                }
            }
            return str.toString();
        }
    }

    /**
     * Shows one row per store from the step-1 map. The map stays fixed for the adapter's life,
     * while the freight data can be swapped later, which triggers a redraw.
     */
    class StoreCartAdapter extends BaseAdapter {

        private final Map<String, DatasBuyStep1.StoreCart> storeCartList;
        private DatasChangeAddress datasChangeAddress;
        private BuySetp1StoreCartItem.OnStoreCartInteractionListener mOnStoreCartInteractionListener;

        public void setOnStoreCartInteractionListener(BuySetp1StoreCartItem.OnStoreCartInteractionListener onStoreCartInteractionListener) {
            mOnStoreCartInteractionListener = onStoreCartInteractionListener;
            notifyDataSetChanged();
        }

        public StoreCartAdapter(Map<String, DatasBuyStep1.StoreCart> storeCartList) {
            this.storeCartList = storeCartList;
        }

        @Override
        public int getCount() {
            return storeCartList == null ? 0 : storeCartList.size();
        }

        @Override
        public Map.Entry<String, DatasBuyStep1.StoreCart> getItem(int position) {
            // Copies the entry set into a list on every call so that a position can index it.
            // Positions follow the map's iteration order, which must stay the same between
            // getCount and getView.
            return new ArrayList<Map.Entry<String, DatasBuyStep1.StoreCart>>(storeCartList.entrySet()).get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is cast to BuySetp1StoreCartItem, the only view type this adapter
            // creates.
            BuySetp1StoreCartItem view = (BuySetp1StoreCartItem) convertView;
            if (view == null) {
                view = new BuySetp1StoreCartItem(parent.getContext());
            }
            // The listener is set on every getView call, so a recycled row always reports to the
            // current listener.
            view.setOnStoreCartInteractionListener(mOnStoreCartInteractionListener);

            Map.Entry<String, DatasBuyStep1.StoreCart> entry = getItem(position);
            view.bind(entry.getKey(), entry.getValue());

            // The store's freight is null until a freight response is set, or when content has no
            // entry for that store.
            String value = (datasChangeAddress == null || datasChangeAddress.content == null)
                    ? null : datasChangeAddress.content.get(entry.getKey());
            view.bind(datasChangeAddress == null ? null : value);

            return view;
        }

        public void setDatasChangeAddress(DatasChangeAddress datasChangeAddress) {
            this.datasChangeAddress = datasChangeAddress;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the online option and, when allowed, the offline option, and reports the checked one
     * as a pay name.
     */
    class ViewHolderPay {

        View view;
        Context context;

        @Bind(R.id.radio_group_pay)
        RadioGroup mPayRG;
        @Bind(R.id.radio_pay_online)
        RadioButton mPayOnlineCheckBox;
        @Bind(R.id.radio_pay_off)
        RadioButton mPayOffCheckBox;

        public ViewHolderPay(View view) {
            this.view = view;
            this.context = view.getContext();
            ButterKnife.bind(this, view);
        }

        /**
         * Called on the step-1 load and again after each successful address change. Every call
         * selects online again, so an earlier offline pick is lost.
         */
        public void bind(boolean ifshowOffpay) {
            mPayOffCheckBox.setVisibility(ifshowOffpay ? View.VISIBLE : View.GONE);
            mPayRG.check(mPayOnlineCheckBox.getId());
        }

        public String getPayName() {
            // Returns an empty string when neither button is checked. Only the online constant
            // makes onClickBuyStep2 pass a paySn to the order list.
            return mPayRG.getCheckedRadioButtonId() == mPayOnlineCheckBox.getId() ? DatasBuyStep1.PAY_NAME_ONLINE
                    : mPayRG.getCheckedRadioButtonId() == mPayOffCheckBox.getId() ? DatasBuyStep1.PAY_NAME_OFFLINE : "";
        }
    }

    class ViewHolderInvInfo {

        View view;
        Context context;

        @Bind(R.id.inv_info)
        TextView mInvInfoView;

        public ViewHolderInvInfo(View view) {
            this.view = view;
            this.context = view.getContext();
            ButterKnife.bind(this, view);
        }

        /**
         * Null means no invoice and shows the text for "no invoice needed"; otherwise a non-empty
         * content string is shown in place of the title plus content.
         */
        public void bind(Invoice invoice) {
            if (invoice == null) {
                mInvInfoView.setText("不需要发票");
            } else if (!TextUtils.isEmpty(invoice.content)) {
                mInvInfoView.setText(invoice.content);
            } else {
                mInvInfoView.setText(invoice.invTitle + " " + invoice.invContent);
            }
        }

        @OnClick(R.id.activity_buy_step1_inv_info)
        void onClickInvInfo() {
            // The request code lets onActivityResult send the picked invoice on to changeInvoice.
            InvoiceListActivity.actionForResult((Activity) context, REQUEST_CODE_INVOICE_LIST);
        }
    }

    class ViewHolderAddressInfo {

        View view;
        Context context;

        @Bind(R.id.layout_address_info_null)
        TextView mAddressInfoNullLayout;
        @Bind(R.id.layout_address_info)
        View mAddressInfoLayout;

        @Bind(R.id.true_name)
        TextView mTrueNameTV;
        @Bind(R.id.mob_phone)
        TextView mMobPhoneTV;
        @Bind(R.id.area_info)
        TextView mAreaInfoTV;
        @Bind(R.id.address)
        TextView mAddressTV;
        @Bind(R.id.tel_phone)
        TextView mTelPhoneTV;

        /**
         * Both layouts start hidden, so nothing shows until the step-1 data arrives and either
         * bind(null) runs or an address is applied.
         */
        public ViewHolderAddressInfo(View view) {
            this.view = view;
            this.context = view.getContext();
            ButterKnife.bind(this, view);

            mAddressInfoNullLayout.setVisibility(View.GONE);
            mAddressInfoLayout.setVisibility(View.GONE);
        }

        /**
         * After this call, exactly one of the placeholder and the filled block is visible.
         */
        public void bind(Address address) {
            if (address == null) {
                mAddressInfoNullLayout.setVisibility(View.VISIBLE);
                mAddressInfoLayout.setVisibility(View.GONE);
            } else {
                mAddressInfoNullLayout.setVisibility(View.GONE);
                mAddressInfoLayout.setVisibility(View.VISIBLE);

                mTrueNameTV.setText(address.trueName);
                mMobPhoneTV.setText(address.mobPhone);
                // The area and the street address share one line.
                mAreaInfoTV.setText(address.areaInfo + " " + address.address);
                mTelPhoneTV.setText(address.telPhone);
            }
        }

        @SuppressWarnings("ConstantConditions")
        @OnClick({R.id.layout_address_info_null, R.id.layout_address_info})
        void onClickLayoutAddressInfo() {
            AddressListActivity.actionForResult((Activity) context, REQUEST_CODE_ADDRESS_LIST);
        }
    }
}
