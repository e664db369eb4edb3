/*
 * Shows delivery tracking for one order. onCreate reads the order id from the intent, sets up a
 * vertical RecyclerView and asks the MAPI service for the order's delivery data using the
 * application key. When the response carries no error, the data goes to a DeliverInfoAdapter,
 * which lays it out in two sections: one card with the express name and shipping code, then a
 * header row followed by one row per tracking entry. An item decoration asks the adapter for
 * section bounds to add space under the last row of each section. The pending call is kept so
 * onDestroy can cancel it.
 */
package com.garteria.ddstore.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.DatasMemberOrderSearchDeliver;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDeliverActivity extends AppCompatActivity {
    private static final String TAG = SearchDeliverActivity.class.getCanonicalName();

    /**
     * Intent extra key written by action and read in onCreate.
     */
    private static final String EXTRA_ORDER_ID = "order_id";

    @Bind(android.R.id.list)
    RecyclerView mRecyclerView;

    /**
     * Not bound by ButterKnife; initToolbar assigns it from R.id.toolbar.
     */
    DDWToolbar mToolbar;

    private ProgressDialog mProgressDialog;

    /**
     * Held so onDestroy can cancel the request if it is still running.
     */
    private Call<Result<DatasMemberOrderSearchDeliver>> mCall;

    public static void action(Context context, String orderId) {
        Intent intent = new Intent(context, SearchDeliverActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_deliver);

        ButterKnife.bind(this);

        initToolbar();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Added before any adapter exists; the decoration skips items until bind installs one.
        mRecyclerView.addItemDecoration(new SearchDeliverItemDecoration());

        orderDeliver(getIntent().getStringExtra(EXTRA_ORDER_ID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here covers the activity closing mid-request, because the failure callback of
        // a cancelled call returns before it would dismiss the dialog.
        dismissProgressDialog();

        if(mCall != null) {
            mCall.cancel();
        }
    }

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
        finish();
        return true;
    }

    void showProgressDialog() {
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
    }

    void dismissProgressDialog() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void orderDeliver(String orderId) {
        // The dialog stays up until onResponse or a non-cancelled onFailure dismisses it.
        showProgressDialog();

        String key = TDDApplication.getInstance().getKey();

        mCall = TDDApplication.getInstance().getMAPI().memberOrderSearchDeliver(key, orderId);
        mCall.enqueue(new Callback<Result<DatasMemberOrderSearchDeliver>>() {
            @Override
            public void onResponse(Call<Result<DatasMemberOrderSearchDeliver>> call, Response<Result<DatasMemberOrderSearchDeliver>> response) {
                dismissProgressDialog();

                // Any non-empty text from Utils.getError is shown as a toast and nothing is bound;
                // otherwise the body's datas go to a new adapter.
                String error = Utils.getError(response);
                if(!TextUtils.isEmpty(error)) {
                    Toast.makeText(SearchDeliverActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    bind(response.body().datas);
                }
            }

            @Override
            public void onFailure(Call<Result<DatasMemberOrderSearchDeliver>> call, Throwable t) {
                // onDestroy cancelled the request; the screen is gone
                if(call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();

                // Failures other than cancellation show a fixed toast and leave the list without
                // an adapter.
                Toast.makeText(SearchDeliverActivity.this, "获取订单物流信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bind(DatasMemberOrderSearchDeliver datas) {
        // A null datas gives a list with no rows, because getSectionCount then returns 0.
        mRecyclerView.setAdapter(new DeliverInfoAdapter(datas));
    }

    private class SearchDeliverItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            DeliverInfoAdapter adapter = (DeliverInfoAdapter)parent.getAdapter();

            // Returns before any section lookup while no data has been bound.
            if(adapter == null) return;

            // Example with three tracking entries: section 0 ends at 1 and section 1 ends at 5, so
            // positions 0 and 4 get the bottom spacing.
            int section = adapter.getSectionFromPosition(position);
            int sectionEnd = adapter.getSectionEndPosition(section);

            // The last item of each section gets bottom spacing.
            if(position + 1 == sectionEnd) {
                // Only the bottom offset is set; left, top and right stay zero.
                int spacing = parent.getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small);
                outRect.set(0, 0, 0, spacing);
            }
        }
    }

    /**
     * Flattens two sections into one position range. Section 0 holds one info card, and section 1
     * holds a header plus one row per deliverInfo entry. Every positional query maps a flat
     * position to a section by summing section sizes from the start.
     */
    static class DeliverInfoAdapter extends RecyclerView.Adapter<DeliverInfoAdapter.ViewHolder> {
        private static final int VIEW_TYPE_INFO = 1;
        private static final int VIEW_TYPE_DELIVER_INFO_ITEM = 2;
        /**
         * The three view types returned by getItemViewType and matched in onCreateViewHolder; an
         * unmatched type leaves the holder null.
         */
        private static final int VIEW_TYPE_DELIVER_INFO_HEADER = 3;

        private DatasMemberOrderSearchDeliver datas;

        public DeliverInfoAdapter(DatasMemberOrderSearchDeliver datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = null;

            if(viewType == VIEW_TYPE_INFO) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_search_deliver_item_info, parent, false);
                holder = new InfoItemViewHolder(view);
            } else if(viewType == VIEW_TYPE_DELIVER_INFO_ITEM) {
                View view = View.inflate(parent.getContext(), R.layout.activity_search_deliver_item_deliver_info, null);
                holder = new DeliverInfoItemViewHolder(view);
            } else if(viewType == VIEW_TYPE_DELIVER_INFO_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_search_deliver_header_deliver_info, parent, false);
                holder = new DeliverInfoHeaderViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Example with three entries: position 3 falls in section 1, which starts at 1, so
            // positionInSection is 2 and the row shows entry 1.
            int section = getSectionFromPosition(position);
            int sectionPosition = position - getSectionStartPosition(section);
            onBindViewHolder(holder, section, sectionPosition);
        }

        public void onBindViewHolder(ViewHolder holder, int section, int positionInSection) {

            // In section 1, row 0 is the header, which binds no data, and row k shows entry k - 1.
            if(section == 0) {
                InfoItemViewHolder h = (InfoItemViewHolder) holder;
                h.bind(datas);
            } else if(section == 1) {
                if(positionInSection == 0) {
                    DeliverInfoHeaderViewHolder h = (DeliverInfoHeaderViewHolder ) holder;
                } else {
                    DeliverInfoItemViewHolder h = (DeliverInfoItemViewHolder) holder;
                    h.bind(datas.deliverInfo.get(positionInSection - 1));
                    // The divider shows only on the row for the last entry, e.g. positionInSection
                    // 3 when there are three entries.
                    h.bind(positionInSection - 1 + 1 == datas.deliverInfo.size());
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same position-to-section mapping as onBindViewHolder, so the type chosen
            // here matches the holder cast there.
            int section = getSectionFromPosition(position);
            int sectionPosition = position - getSectionStartPosition(section);
            return getItemViewType(section, sectionPosition);
        }

        public int getItemViewType(int section, int positionInSection) {
            int viewType;
            if(section == 0) {
                viewType = VIEW_TYPE_INFO;
            } else if(section == 1) {
                if(positionInSection == 0) {
                    viewType = VIEW_TYPE_DELIVER_INFO_HEADER;
                } else {
                    viewType = VIEW_TYPE_DELIVER_INFO_ITEM;
                }
            } else {
                // Sections past 1 fall back to the base adapter's type.
                int raw = getRawPosition(section, positionInSection);
                viewType = super.getItemViewType(raw);
            }

            return viewType;
        }

        public int getRawPosition(int section, int positionInSection) {

            int rawPosition = 0;
            for(int i = 0; i < section; i++) {

                if(i == section) {
                    rawPosition += positionInSection;
                    return rawPosition;
                }

                // Adds the size of each earlier section to the running total.
                rawPosition += getSectionItemCount(i);
            }

            return -1;
        }

        @Override
        public int getItemCount() {

            int itemCount = 0;

            // With data, the total is 1 + (entries + 1); with data but a null deliverInfo it is 1;
            // with no data it is 0.
            for(int i = 0; i < getSectionCount(); i++) {
                itemCount += getSectionItemCount(i);
            }

            return itemCount;
        }

        public int getSectionCount() {
            // Two sections whenever data exists and none otherwise, so a null datas makes the list
            // empty.
            return datas == null ? 0 : 2;
        }

        public int getSectionItemCount(int section) {

            int itemCount = 0;

            if(section == 0) {
                itemCount = 1;
            } else if(section == 1) {
                // A null list leaves section 1 empty, so no header row is shown either.
                if (datas.deliverInfo != null) {
                    itemCount = datas.deliverInfo.size() + 1;
                }
            }

            return itemCount;
        }

        /**
         * The start of a section is the sum of the earlier section sizes, so section 1 starts at
         * 1.
         */
        private int getSectionStartPosition(int section) {
            int itemCount = 0;
            for(int i = 0; i < section; i++) {
                itemCount += getSectionItemCount(i);
            }
            return itemCount;
        }

        /**
         * Returns the exclusive end, one past the section's last position; with three entries,
         * section 1 ends at 5.
         */
        private int getSectionEndPosition(int section) {
            int itemCount = 0;
            for(int i = 0; i < section; i++) {
                itemCount += getSectionItemCount(i);
            }
            itemCount += getSectionItemCount(section);
            return itemCount;
        }

        /**
         * Linear scan over sections; a position outside every section, such as
         * RecyclerView.NO_POSITION, gives -1.
         */
        private int getSectionFromPosition(int position) {
            for(int i = 0; i < getSectionCount(); i++) {
                int sectionStart = getSectionStartPosition(i);
                int sectionEnd = getSectionEndPosition(i);
                if(position >= sectionStart && position < sectionEnd) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Common base so one adapter type can hold all three row kinds.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        static class InfoItemViewHolder extends ViewHolder {
            @Bind(R.id.express_name)
            TextView mExpressNameTV;

            @Bind(R.id.shipping_code)
            TextView mShippingCodeTV;

            public InfoItemViewHolder(View itemView) {
                super(itemView);
                // Field lookups happen once per holder, against its own row view.
                ButterKnife.bind(this, itemView);
            }

            public void bind(DatasMemberOrderSearchDeliver datas) {
                mExpressNameTV.setText(datas.expressName);
                mShippingCodeTV.setText(datas.shippingCode);
            }
        }

        static class DeliverInfoHeaderViewHolder extends ViewHolder {

            /**
             * The header row binds no views and takes no data.
             */
            public DeliverInfoHeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        static class DeliverInfoItemViewHolder extends ViewHolder {
            @Bind(android.R.id.text1)
            TextView mTextView1;

            @Bind(android.R.id.text2)
            TextView mTextView2;

            @Bind(R.id.divider_bottom_full)
            View mDividerBottomFull;

            public DeliverInfoItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * The entry text is split on "&nbsp;&nbsp;". The first part goes to text1 and the
             * second to text2, so "a&nbsp;&nbsp;b" shows "a" and "b"; an entry without it leaves text2
             * empty. Further parts are not shown.
             */
            public void bind(String deliverInfo) {
                String strings[] = deliverInfo.split("&nbsp;&nbsp;");
                mTextView1.setText(strings[0]);
                mTextView2.setText(strings.length > 1 ? strings[1] : "");
            }

            public void bind(boolean isLast) {
                // GONE rather than INVISIBLE, so rows other than the last reserve no space for the
                // divider.
                mDividerBottomFull.setVisibility(isLast ? View.VISIBLE : View.GONE);
            }
        }
    }
}
