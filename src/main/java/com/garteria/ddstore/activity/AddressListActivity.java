/*
 * Keeps mAddressList in step with the server: addressList() loads the member's addresses into it,
 * and AddressAdapter renders it as AddressListItem rows that report taps, edits, deletes and
 * default changes back to this activity. Each successful server change, and each RESULT_OK from
 * the add or edit screen, ends in another addressList() call rather than a local edit of the list.
 * mCallAddressList holds the newest load so an older one can be canceled. Whether a tapped row is
 * returned depends on the flag set by actionForResult.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.Address;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasAddressList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.AddressListItem;
import com.garteria.ddstore.view.DDWToolbar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's addresses: edit, delete, set default and add. Started for a result, a tapped row
 * is returned as the Serializable extra "Address".
 */
public class AddressListActivity extends AppCompatActivity implements AddressListItem.OnAddressInteractionListener {
    private static final String TAG = AddressListActivity.class.getCanonicalName();
    private static final int REQUEST_CODE_ADDRESS_ADD = 1;
    private static final int REQUEST_CODE_ADDRESS_EDIT = 2;
    /**
     * Set only by actionForResult; when started through action() it is absent and a row tap does
     * nothing.
     */
    private static final String EXTRA_FOR_RESULT = "for_result";

    /**
     * The adapter's backing list; it is cleared and refilled in place, so the adapter keeps the
     * same reference.
     */
    private List<Address> mAddressList = new ArrayList<>();
    private AddressAdapter mAdapter = new AddressAdapter();
    /**
     * The pending or last list load; onDestroy and each new load cancel it.
     */
    private Call<Result<DatasAddressList>> mCallAddressList;

    public static void action(Context context) {
        context.startActivity(new Intent(context, AddressListActivity.class));
    }

    public static void actionForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated with the toolbar only as layout parent (attach is false), then placed by
        // setRightBarButtonItem.
        Button addButton = (Button) LayoutInflater.from(this).inflate(R.layout.toolbar_right_button, toolbar, false);
        addButton.setText("新增");
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressAddActivity.actionForResult(AddressListActivity.this, REQUEST_CODE_ADDRESS_ADD);
            }
        });
        toolbar.setRightBarButtonItem(addButton);

        ListView listView = findViewById(android.R.id.list);
        // With zero addresses the empty view is shown in place of the list.
        listView.setEmptyView(findViewById(R.id.empty_view));
        listView.setAdapter(mAdapter);

        addressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A canceled call reports through onFailure, which returns early on isCanceled(), so no
        // toast appears after the screen is gone.
        if (mCallAddressList != null) mCallAddressList.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit and delete from the edit screen both answer RESULT_OK, so the list is reloaded.
        if ((requestCode == REQUEST_CODE_ADDRESS_ADD || requestCode == REQUEST_CODE_ADDRESS_EDIT)
                && resultCode == RESULT_OK) {
            addressList();
        }
    }

    private void addressList() {
        // Canceling the previous load means only the newest response refills the list; the older
        // one ends in the isCanceled() branch of onFailure.
        if (mCallAddressList != null) mCallAddressList.cancel();
        mCallAddressList = TDDApplication.getInstance().getMAPI().addressList(TDDApplication.getInstance().getKey());
        mCallAddressList.enqueue(new Callback<Result<DatasAddressList>>() {
            @Override
            public void onResponse(Call<Result<DatasAddressList>> call, Response<Result<DatasAddressList>> response) {
                String error = Utils.getError(response);
                // On an error the rows already shown are left as they are.
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(AddressListActivity.this, error, Toast.LENGTH_SHORT).show();
                    return;
                }
                mAddressList.clear();
                // A null addressList empties the list: three shown rows and a null list leave zero
                // rows and the empty view.
                if (response.body().datas.addressList != null) {
                    mAddressList.addAll(response.body().datas.addressList);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<Result<DatasAddressList>> call, Throwable t) {
                Log.d(TAG, "onFailure() t:" + t);
                // Canceled loads stay silent; only real failures toast.
                if (call.isCanceled()) return;
                Toast.makeText(AddressListActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAddressClick(Address address) {
        // Without the flag a tap has no effect; edit, delete and default stay available from the
        // row.
        if (getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false)) {
            Intent intent = new Intent();
            intent.putExtra("Address", address);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Only user taps reach here: rows are bound with no listener set (see AddressAdapter).
     */
    @Override
    public void onAddressDefaultChanged(Address address, boolean checked) {
        // An unchecked box is ignored, since the server moves the default and the reload clears
        // the old check.
        if (!checked) return;
        TDDApplication.getInstance().getMAPI().addressDefault(TDDApplication.getInstance().getKey(), address.addressId)
                .enqueue(new Callback<Result<Datas>>() {
                    @Override
                    public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                        String error = Utils.getError(response);
                        if (!TextUtils.isEmpty(error)) {
                            Toast.makeText(AddressListActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                        // Reloading also unchecks the previous default, or restores it on error.
                        addressList();
                    }

                    @Override
                    public void onFailure(Call<Result<Datas>> call, Throwable t) {
                        Toast.makeText(AddressListActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                        addressList();
                    }
                });
    }

    @Override
    public void onAddressEdit(Address address) {
        // The edit screen's RESULT_OK triggers the reload in onActivityResult.
        AddressEditActivity.actionForResult(this, REQUEST_CODE_ADDRESS_EDIT, address);
    }

    @Override
    public void onAddressDel(final Address address) {
        // The row is not removed locally; only a response without error reloads the list.
        TDDApplication.getInstance().getMAPI().addressDel(TDDApplication.getInstance().getKey(), address.addressId)
                .enqueue(new Callback<Result<Datas>>() {
                    @Override
                    public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                        String error = Utils.getError(response);
                        if (!TextUtils.isEmpty(error)) {
                            Toast.makeText(AddressListActivity.this, error, Toast.LENGTH_SHORT).show();
                        } else {
                            addressList();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<Datas>> call, Throwable t) {
                        // On failure the list is not reloaded, so the row stays shown.
                        Toast.makeText(AddressListActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAddressList.size();
        }

        @Override
        public Address getItem(int position) {
            return mAddressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound; convertView can be cast because this adapter only ever
            // creates AddressListItem views.
            AddressListItem item = convertView != null ? (AddressListItem) convertView : new AddressListItem(parent.getContext());
            // Captured for the click listener, which is replaced on every bind, so a recycled row
            // never returns its previous address.
            final Address address = getItem(position);
            // bind() fires the default-changed listener when the check state changes, so the
            // listener is set only after binding.
            item.setOnAddressInteractionListener(null);
            item.bind(address);
            item.setOnAddressInteractionListener(AddressListActivity.this);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddressClick(address);
                }
            });
            return item;
        }
    }
}
