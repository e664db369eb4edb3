/*
 * Lists the member's vouchers for the state chosen in a radio group, fetched from MAPI voucherList
 * with the login key, PAGE_SIZE at a time. reload resets the page to 1, empties the shared list
 * and asks for the first page. voucherList fetches page mCurpage, appends the results and moves to
 * the next page; the load-more button shows only while the server reports hasmore. The first
 * onCreate, a state change and onRestart all go through reload. VoucherAdapter reads mVoucherList
 * directly, so each change to the list is followed by notifyDataSetChanged.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.Voucher;
import com.garteria.ddstore.data.datas.DatasVoucherList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's vouchers of one state at a time (unused, used, expired), ten per page. The
 * toolbar button opens RedeemActivity; the list is reloaded when the user comes back.
 */
public class VoucherListActivity extends AppCompatActivity {
    private static final String TAG = VoucherListActivity.class.getCanonicalName();
    /**
     * Vouchers asked for per request; sent together with mCurpage.
     */
    private static final int PAGE_SIZE = 10;

    private Button mLoadMoreBtn;
    private List<Voucher> mVoucherList = new ArrayList<>();
    private VoucherAdapter mAdapter = new VoucherAdapter();
    /**
     * The first state is loaded until the radio group reports a different choice.
     */
    private String mVoucherState = Voucher.VOUCHER_STATE_1;
    /**
     * 1-based number of the next page to fetch. It advances only after a page arrives without an
     * error.
     */
    private int mCurpage = 1;
    /**
     * The latest list request. voucherList cancels it before starting another, so a response for
     * an old state or page never gets appended.
     */
    private Call<Result<DatasVoucherList>> mCallVoucherList;

    public static void action(Context context) {
        context.startActivity(new Intent(context, VoucherListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_list);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button redeemButton = (Button) LayoutInflater.from(this).inflate(R.layout.toolbar_right_button, toolbar, false);
        redeemButton.setText("兑换");
        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedeemActivity.action(VoucherListActivity.this);
            }
        });
        toolbar.setRightBarButtonItem(redeemButton);

        ((RadioGroup) findViewById(R.id.voucher_state)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than state 2 or state 3 falls back to state 1. Each change starts
                // again from page 1.
                if (checkedId == R.id.voucher_state_2) {
                    mVoucherState = Voucher.VOUCHER_STATE_2;
                } else if (checkedId == R.id.voucher_state_3) {
                    mVoucherState = Voucher.VOUCHER_STATE_3;
                } else {
                    mVoucherState = Voucher.VOUCHER_STATE_1;
                }
                reload();
            }
        });

        mLoadMoreBtn = findViewById(R.id.load_more);
        mLoadMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voucherList();
            }
        });

        ListView listView = findViewById(android.R.id.list);
        listView.setEmptyView(findViewById(R.id.empty_view));
        listView.setAdapter(mAdapter);

        reload();
    }

    /**
     * Back from RedeemActivity (the only screen started here): a redeemed voucher shows up.
     */
    @Override
    protected void onRestart() {
        // onRestart also runs when the user comes back from any other app, so the list reloads
        // then as well.
        super.onRestart();
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight when the screen closes.
        if (mCallVoucherList != null) mCallVoucherList.cancel();
    }

    private void reload() {
        // The page and list are reset before the request, so the response is appended to an empty
        // list.
        mCurpage = 1;
        mVoucherList.clear();
        mAdapter.notifyDataSetChanged();
        voucherList();
    }

    private void voucherList() {
        // A call canceled here reaches onFailure, which returns without a toast.
        if (mCallVoucherList != null) mCallVoucherList.cancel();
        // The button stays hidden while a page loads, so the same page cannot be requested twice.
        mLoadMoreBtn.setVisibility(View.GONE);
        mCallVoucherList = TDDApplication.getInstance().getMAPI().voucherList(TDDApplication.getInstance().getKey(),
                mVoucherState, PAGE_SIZE, mCurpage);
        mCallVoucherList.enqueue(new Callback<Result<DatasVoucherList>>() {
            @Override
            public void onResponse(Call<Result<DatasVoucherList>> call, Response<Result<DatasVoucherList>> response) {
                String error = Utils.getError(response);
                // A non-empty error stops here: nothing is appended, mCurpage stays the same, and
                // the load-more button stays hidden.
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(VoucherListActivity.this, error, Toast.LENGTH_SHORT).show();
                    return;
                }
                Result<DatasVoucherList> result = response.body();
                // A null voucher list still counts as a fetched page, so mCurpage advances anyway.
                if (result.datas.voucherList != null) {
                    mVoucherList.addAll(result.datas.voucherList);
                }
                mAdapter.notifyDataSetChanged();
                // For example, once page 1 arrives mCurpage becomes 2, and the next load-more tap
                // asks for page 2.
                mCurpage++;
                mLoadMoreBtn.setVisibility(result.hasmore ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<Result<DatasVoucherList>> call, Throwable t) {
                Log.d(TAG, "onFailure() t:" + t);
                // Canceled calls come from a newer request or onDestroy, so they show no toast.
                if (call.isCanceled()) return;
                Toast.makeText(VoucherListActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the activity's mVoucherList directly; it holds no copy of its own.
     */
    class VoucherAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mVoucherList.size();
        }

        @Override
        public Voucher getItem(int position) {
            return mVoucherList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, because the list is rebuilt from the server on
            // every reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is; a new one is inflated only when none is
                // passed in.
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            // voucherEndDate is read as seconds since the epoch and multiplied by 1000 for
            // milliseconds; for example, "86400" becomes 86400000. A non-numeric value makes
            // Long.parseLong throw NumberFormatException.
            Voucher voucher = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                    getString(R.string.goods_price, voucher.voucherPrice) + "  " + voucher.voucherTitle);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                    voucher.storeName + "  有效期至 " + DateFormat.format("yyyy-MM-dd", Long.parseLong(voucher.voucherEndDate) * 1000L));
            return convertView;
        }
    }
}
