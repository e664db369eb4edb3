/*
 * Shows the user's invoices from the mobile service in a pull-to-refresh list. From there the user
 * can pick one to return as the activity result, delete one after a confirmation, or add one
 * through a form dialog. Each server call goes through a ResultCallback kept in a field: a new
 * call cancels the pending callback of the same kind, and every callback checks isCanceled before
 * touching views. The adapter always puts a fixed first row ahead of the invoices, so adapter
 * positions are one more than list indexes. Adds and deletes change the adapter's list in place
 * rather than reloading it.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.Invoice;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasInvoiceAdd;
import com.garteria.ddstore.data.datas.DatasInvoiceContentList;
import com.garteria.ddstore.data.datas.DatasInvoiceList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.ResultCallback;
import com.garteria.ddstore.view.DDWToolbar;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 发票列表
 */
public class InvoiceListActivity extends AppCompatActivity {
    private static final String TAG = InvoiceListActivity.class.getSimpleName();

    private InvoiceAdapter mInvoiceAdapter;
    private ProgressDialog mProgressDialog;

    /**
     * These are kept so that a later request of the same kind can cancel the pending one. Only
     * mInvoiceAddCallback is also cancelled in onDestroy.
     */
    ResultCallback mInvoiceListCallback;
    ResultCallback mInvoiceDelCallback;
    ResultCallback mInvoiceAddCallback;

    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(android.R.id.list)
    RecyclerView mListView;

    DDWToolbar mToolbar;

    /**
     * The caller gets the chosen invoice back in onActivityResult, with RESULT_OK and the extra
     * key "Invoice".
     */
    public static void actionForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, InvoiceListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        // Must run after setContentView so the bound ids exist, and before anything touches
        // mSwipeRefreshLayout or mListView.
        ButterKnife.bind(this);

        initToolbar();

        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ddw_colorPrimary, R.color.ddw_colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                invoiceList();
            }
        });
        mListView.setLayoutManager(new LinearLayoutManager(this));
        // Adds the normal spacing above every row, including the fixed first row, and nothing on
        // the other sides.
        mListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, getResources().getDimensionPixelSize(R.dimen.ddw_spacing_normal), 0, 0);
            }
        });

        // Posting defers the first load until the layout is attached. The same invoiceList call
        // serves both this first load and pull-to-refresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                invoiceList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the add call is cancelled here; a pending list, delete or content load is left
        // running.
        ResultCallback.cancel(mInvoiceAddCallback);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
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
        addRightButton();
    }

    private void addRightButton() {
        // Add buttons to right of custom view
        Button rigthButton = (Button) LayoutInflater.from(this).inflate(R.layout.toolbar_right_button, null);
        rigthButton.setText("新增");
        rigthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvoiceAddDialog();
            }
        });
        mToolbar.setRightBarButtonItem(rigthButton);
    }

    /**
     * A pull gesture has already turned refreshing on, so this only switches it on for the first,
     * programmatic load. Both paths end in onRefreshComplete.
     */
    private void initiateRefresh() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void onRefreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    protected void showProgress() {
        // Each call replaces mProgressDialog, so dismissProgress closes only the most recent
        // dialog.
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
    }

    protected void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        if (id == R.id.action_add) {
            showInvoiceAddDialog();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * A null invoice does nothing and shows no progress. The row is removed locally only when the
     * reply has code 200 and datas report success, so a rejected delete leaves the list unchanged.
     * A failure just toasts and closes the progress dialog.
     */
    private void invoiceDel(final Invoice invoice) {
        if (invoice != null) {
            showProgress();
            // Cancelling first means only the latest delete's reply closes the progress dialog or
            // changes the list.
            ResultCallback.cancel(mInvoiceDelCallback);
            String key = TDDApplication.getInstance().getKey();
            mInvoiceDelCallback = new ResultCallback<Result<Datas>>(this) {

                @Override
                public void success(Result<Datas> result, Response response) {
                    super.success(result, response);
                    if (!isCanceled()) {
                        super.successToast(result, response);

                        dismissProgress();

                        if (result.isCode200() && result.datas.isSuccess()) {
                            mInvoiceAdapter.invoiceDel(invoice);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (!isCanceled()) {
                        super.failureToast(error);

                        dismissProgress();
                    }
                }
            };
            TDDApplication.getInstance().getMobileService().invoiceDel(key, invoice.invId, mInvoiceDelCallback);
        }
    }

    /**
     * Cancelling the pending load stops a slower, earlier reply from overwriting newer data. The
     * spinner stops on success and on failure alike. Only a 200 reply without an error rebuilds
     * the adapter.
     */
    private void invoiceList() {
        ResultCallback.cancel(mInvoiceListCallback);
        initiateRefresh();
        String key = TDDApplication.getInstance().getKey();
        mInvoiceListCallback = new ResultCallback<Result<DatasInvoiceList>>(this) {

            @Override
            public void success(Result<DatasInvoiceList> result, Response response) {
                super.success(result, response);
                if (!isCanceled()) {
                    onRefreshComplete();
                    super.successToast(result, response);

                    if (result.isCode200()) {
                        if (!result.datas.hasError()) {
                            bind(result.datas);
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isCanceled()) {
                    onRefreshComplete();
                    super.failureToast(error);
                }
            }
        };
        TDDApplication.getInstance().getMobileService().invoiceList(key, mInvoiceListCallback);
    }

    /**
     * Replaces the adapter instead of updating it, so rows added or deleted since the last load
     * now come from this reply. A null invoiceList is counted by getItemCount as no invoices.
     */
    private void bind(DatasInvoiceList datas) {
        mInvoiceAdapter = new InvoiceAdapter(datas.invoiceList);
        mListView.setAdapter(mInvoiceAdapter);
    }

    /**
     * Also called for the fixed first row, where the invoice is null, so the caller can receive a
     * null "Invoice" extra.
     */
    void onItemClick(Invoice invoice) {
        Intent data = new Intent();
        data.putExtra("Invoice", invoice);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Position 0 is always the fixed row with the no-invoice layout, and position p greater than 0
     * shows invoiceList.get(p - 1). For example, with three invoices getItemCount returns 4, and
     * position 3 shows index 2.
     */
    class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.BaseViewHolder> {

        /**
         * These values only need to differ from each other; they are compared against what
         * getItemViewType returns.
         */
        private final int FIRSTVIEW = 100;
        private final int OTHERVIEW = 200;

        private final List<Invoice> invoiceList;

        public InvoiceAdapter(List<Invoice> invoiceList) {
            this.invoiceList = invoiceList;
        }

        @Override
        public int getItemCount() {
            int count = invoiceList == null ? 0 : invoiceList.size();
            // The extra one is the fixed first row, so a null or empty list still shows exactly
            // one row.
            count++;
            return count;
        }

        public Invoice getItem(int position) {
            return position == 0 ? null : invoiceList.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0. The adapter never turns on stable ids, so RecyclerView does
            // not rely on them.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return (position == 0 ? FIRSTVIEW : OTHERVIEW);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            if (viewType == FIRSTVIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_invoice_list_item_no_invoice, parent, false);
                viewHolder = new ViewHolderNoInvoice(view);
            } else if (viewType == OTHERVIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_invoice_list_item_invoice, parent, false);
                viewHolder = new ViewHolderInvoice(view);
            }
            // Stays null only for a view type that getItemViewType never returns.
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final Invoice invoice = getItem(position);
            if (getItemViewType(position) == FIRSTVIEW) {
                // do nothing
            } else if (getItemViewType(position) == OTHERVIEW) {
                ((ViewHolderInvoice) holder).bind(invoice);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(invoice);
                }
            });
        }

        /**
         * Removes by Invoice.equals and then redraws everything. If the invoice is not found,
         * nothing is removed but the redraw still runs.
         */
        public void invoiceDel(Invoice invoice) {
            invoiceList.remove(invoice);
            notifyDataSetChanged();
        }

        /**
         * Builds the new row from the values the dialog sent plus the id the server returned, so
         * no reload is needed. The title is invTitle only for the company choice; any other choice
         * gets the fixed personal title. The invoice is appended, so it appears at the last
         * adapter position.
         */
        public void invoiceAdd(DatasInvoiceAdd datas, String invTitleSelect, String invTitle, String invContent) {
            Invoice invoice = new Invoice();
            invoice.invId = String.valueOf(datas.invId);
            invoice.invContent = invContent;
            invoice.invTitle = Invoice.INV_TITLE_SELECT_COMPANY.equals(invTitleSelect) ? invTitle : "个人";
            invoiceList.add(invoice);
            notifyDataSetChanged();
        }

        class BaseViewHolder extends RecyclerView.ViewHolder {

            public BaseViewHolder(View itemView) {
                super(itemView);
            }
        }

        class ViewHolderNoInvoice extends BaseViewHolder {
            public ViewHolderNoInvoice(View itemView) {
                super(itemView);
            }
        }

        class ViewHolderInvoice extends BaseViewHolder {
            /**
             * bind sets this every time the holder is reused. The delete dialog therefore acts on
             * the invoice the row shows now, not on the first one bound to it.
             */
            Invoice mInvoice;

            public ViewHolderInvoice(View itemView) {
                super(itemView);
                // Binds the title and content views and routes the overflow button's click to
                // showDeleteInvoiceDialog.
                ButterKnife.bind(this, itemView);
            }

            @Bind(R.id.invTitle)
            TextView mInvTitle;
            @Bind(R.id.invContent)
            TextView mInvContent;

            public void bind(Invoice invoice) {
                mInvoice = invoice;

                mInvTitle.setText(invoice.invTitle);
                mInvContent.setText(invoice.invContent);
            }

            @OnClick(R.id.btn_menu_moreoverflow)
            void showDeleteInvoiceDialog() {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(InvoiceListActivity.this);
                alertDialog.setTitle("提示");
                alertDialog.setMessage("确认删除?");
                alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        InvoiceListActivity.this.invoiceDel(mInvoice);
                    }
                });
                alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Holds the form of the most recently opened add dialog. invoiceAdd reads its values from
     * here, so opening another dialog changes which form is read.
     */
    ViewHolderInvoiceAdd mViewHolderInvoiceAdd;

    /**
     * The content options load asynchronously once show is called, so the spinner stays empty
     * until the reply arrives. Both buttons cancel that load first, and OK then sends the add
     * using the form's current values.
     */
    private void showInvoiceAddDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_invoice_add_dialog, null);
        mViewHolderInvoiceAdd = new ViewHolderInvoiceAdd(view);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新增发票");
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancelling here keeps a late content reply from rebinding the spinner of a
                // dialog that is closing.
                mViewHolderInvoiceAdd.dismiss();

                invoiceAdd();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                mViewHolderInvoiceAdd.dismiss();
            }
        });

        final AlertDialog dialog = builder.create();

        mViewHolderInvoiceAdd.show();
        dialog.show();
    }

    /**
     * Reads the form values once before the call and captures them as finals, because the success
     * path builds the local row from exactly what was sent. A failure shows a fixed toast instead
     * of failureToast.
     */
    private void invoiceAdd() {
        String key = TDDApplication.getInstance().getKey();
        final String invTitleSelect = mViewHolderInvoiceAdd.getInvTitleSelect();
        final String invTitle = mViewHolderInvoiceAdd.getInvTitle();
        final String invContent = mViewHolderInvoiceAdd.getInvContent();
        showProgress();
        ResultCallback.cancel(mInvoiceAddCallback);
        mInvoiceAddCallback = new ResultCallback<Result<DatasInvoiceAdd>>(this) {
            @Override
            public void success(Result<DatasInvoiceAdd> result, Response response) {
                super.success(result, response);
                if (!isCanceled()) {
                    super.successToast(result, response);

                    dismissProgress();

                    if (result.isCode200()) {
                        if (!result.datas.hasError()) {
                            // With no list loaded yet there is no row to add to; the list is loaded.
                            if (mInvoiceAdapter == null) {
                                invoiceList();
                            } else {
                                mInvoiceAdapter.invoiceAdd(result.datas, invTitleSelect, invTitle, invContent);
                            }
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isCanceled()) {
                    dismissProgress();
                    Toast.makeText(InvoiceListActivity.this, "发票添加失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        TDDApplication.getInstance().getMobileService().invoiceAdd(key, invTitleSelect, invTitle, invContent, mInvoiceAddCallback);
    }

    /**
     * Wraps the views of one add dialog: a choice between a personal and a company title, a title
     * field used only for company, and a spinner of content options fetched from the server.
     */
    class ViewHolderInvoiceAdd implements RadioGroup.OnCheckedChangeListener {
        private final Context context;

        @Bind(R.id.inv_title_select)
        RadioGroup mInvTitleSelectRG;
        @Bind(R.id.person)
        RadioButton mPersonRB;
        @Bind(R.id.company)
        RadioButton mCompanyRB;
        @Bind(R.id.inv_title)
        EditText mInvTitleET;
        @Bind(R.id.inv_content)
        Spinner mInvContentSpinner;
        @Bind(R.id.til_inv_title)
        TextInputLayout mInvTitleTil;

        ResultCallback mInvoiceContentListCallback;

        public ViewHolderInvoiceAdd(View view) {
            context = view.getContext();
            ButterKnife.bind(this, view);

            mInvTitleSelectRG.setOnCheckedChangeListener(this);
            // Stays hidden until company is checked; onCheckedChanged toggles it afterwards.
            mInvTitleTil.setVisibility(View.GONE);
        }

        /**
         * Must be called after construction to fill the spinner. A second call cancels the first
         * load before starting a new one.
         */
        public void show() {
            String key = TDDApplication.getInstance().getKey();
            ResultCallback.cancel(mInvoiceContentListCallback);
            mInvoiceContentListCallback = new ResultCallback<Result<DatasInvoiceContentList>>(context) {
                @Override
                public void success(Result<DatasInvoiceContentList> result, Response response) {
                    super.success(result, response);
                    if (!isCanceled()) {
                        // Binds on any successful transport reply, without checking the result
                        // code or an error flag.
                        bind(result.datas);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    super.failure(error);
                    if (!isCanceled()) {
                        Toast.makeText(context, "获取发票内容失败", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            TDDApplication.getInstance().getMobileService().invoiceContentList(key, mInvoiceContentListCallback);
        }

        public void dismiss() {
            ResultCallback.cancel(mInvoiceContentListCallback);
        }

        /**
         * The options appear in the order the server returned them.
         */
        public void bind(DatasInvoiceContentList datas) {
            final List<String> invoiceContentList = datas.invoiceContentList;
            final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, invoiceContentList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mInvContentSpinner.setAdapter(adapter);
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other checked id, such as -1 when the selection is cleared, leaves the title
            // field's visibility as it was.
            if (checkedId == mPersonRB.getId()) {
                mInvTitleTil.setVisibility(View.GONE);
            } else if (checkedId == mCompanyRB.getId()) {
                mInvTitleTil.setVisibility(View.VISIBLE);
            }
        }

        public String getInvTitleSelect() {
            // With neither button checked this returns an empty string. invoiceAdd still sends
            // that, and the adapter then treats it as personal.
            return mInvTitleSelectRG.getCheckedRadioButtonId() == mPersonRB.getId() ? Invoice.INV_TITLE_SELECT_PERSON : mInvTitleSelectRG.getCheckedRadioButtonId() == mCompanyRB.getId() ? Invoice.INV_TITLE_SELECT_COMPANY : "";
        }

        public String getInvTitle() {
            final String invTitleSelect = getInvTitleSelect();
            // Text typed while company was checked is dropped once personal is chosen, since only
            // the company choice returns the field's text.
            return Invoice.INV_TITLE_SELECT_COMPANY.equals(invTitleSelect) ? mInvTitleET.getText().toString() : "";
        }

        public String getInvContent() {
            // Returns null while the spinner has no options, for example before the content load
            // returns or after it fails.
            return (String) mInvContentSpinner.getSelectedItem();
        }
    }
}
