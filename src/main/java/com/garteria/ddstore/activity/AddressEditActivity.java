/*
 * Reuses the address-add screen to edit an existing address. A caller starts it for a result with
 * a serialized Address, and onCreate fills the inherited inputs from it and shows the delete
 * control. A toolbar button validates the address and sends its fields to the edit endpoint, while
 * the delete control calls the delete endpoint with the same address id. Either path, when the
 * server reports success, returns RESULT_OK with the address under the "Address" extra and closes
 * the screen. Failures only show a toast and leave the screen open.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.Address;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.ResultCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddressEditActivity extends AddressAddActivity {
    private static final String TAG = AddressEditActivity.class.getCanonicalName();

    /**
     * This is the key of the extra written by actionForResult and read back in onCreate with
     * getSerializableExtra, so the Address travels as a Serializable.
     */
    private static final String EXTRA_ADDRESS = "address";

    /**
     * Holds the pending save request so that a later save can cancel it before replacing it.
     */
    private ResultCallback mAddressEditCallback;

    public static void actionForResult(Activity activity, int requestCode, Address address) {
        Intent intent = new Intent(activity, AddressEditActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();

        // Delete is offered here because this screen always starts from an existing address that
        // has an id.
        mDeleteAddress.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        Address address = (Address) intent.getSerializableExtra(EXTRA_ADDRESS);
        bind(address);
    }

    /**
     * Stores the address in mAddress, which both network calls read, and copies its fields into
     * the inputs. The checkbox is ticked only when isDefault equals the string "1", so null or any
     * other value leaves it unticked.
     */
    private void bind(Address address) {
        mAddress = address;
        mAreaInfoET.setText(address.areaInfo);
        mTrueNameET.setEditText(address.trueName);
        mAddressET.setEditText(address.address);
        mPhoneET.setEditText(address.telPhone);
        mMobPhoneET.setEditText(address.mobPhone);
        mDefaultAddressCheckbox.setChecked("1".equals(address.isDefault));
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.title_activity_address_edit);
        setRightBarButtonItem();
    }

    @OnClick(R.id.delete_address)
    void onClickDeleteAddress() {
        // The success path finishes with RESULT_OK unless the body carries the server's error.
        TDDApplication.getInstance().getMobileService().addressDel(TDDApplication.getInstance().getKey(), mAddress.addressId, new retrofit.Callback<Result<Datas>>() {
            @Override
            public void success(Result<Datas> result, Response response) {
                // A null datas counts as success here, so the screen still closes with RESULT_OK.
                if (result.datas != null && result.datas.hasError()) {
                    Toast.makeText(AddressEditActivity.this, result.datas.error, Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                // The returned extra carries the address this screen was started with, not data
                // from the server's reply.
                intent.putExtra("Address", mAddress);
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(AddressEditActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setRightBarButtonItem() {
        // Inflating with mToolbar as parent but attach set to false gives the button toolbar
        // layout params; setRightBarButtonItem then does the attaching.
        Button editButton = (Button) LayoutInflater.from(this).inflate(R.layout.toolbar_right_button, mToolbar, false);
        editButton.setText("保存");
        mToolbar.setRightBarButtonItem(editButton);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBtnAddressEdit();
            }
        });
    }

    void onClickBtnAddressEdit() {
        Log.d(TAG, "onClickBtnAddressEdit()");
        // When validateAddress returns false, nothing is sent and no progress is shown.
        if (validateAddress()) {
            String key = TDDApplication.getInstance().getKey();
            showProgress();
            // Any earlier save callback is handed to ResultCallback.cancel before being replaced.
            // Each callback checks isCanceled before touching the UI, so only the latest request
            // toasts, dismisses progress or finishes.
            ResultCallback.cancel(mAddressEditCallback);

            mAddressEditCallback = new ResultCallback<Result<Datas>>(this) {
                @Override
                public void success(Result<Datas> result, Response response) {
                    super.success(result, response);
                    if (!isCanceled()) {
                        super.successToast(result, response);
                        dismissProgress();
                        // Only a 200 code whose datas reports success closes the screen. Any other
                        // reply leaves it open after the toast from successToast.
                        if (result.isCode200() && result.datas.isSuccess()) {
                            Intent intent = new Intent();
                            intent.putExtra("Address", mAddress);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    super.failure(retrofitError);
                    if (!isCanceled()) {
                        super.failureToast(retrofitError);
                        dismissProgress();
                    }
                }
            };
            // The request sends the fields held in mAddress, with addressId telling the server
            // which address to change.
            TDDApplication.getInstance().getMobileService().addressEdit(key,
                    mAddress.addressId,
                    mAddress.trueName, mAddress.cityId,
                    mAddress.areaId, mAddress.areaInfo,
                    mAddress.address, mAddress.telPhone,
                    mAddress.mobPhone, mAddressEditCallback);
        }
    }
}
