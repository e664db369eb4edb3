/*
 * Lets the user fill in a new delivery address and submit it to the mobile service. Typed values
 * and the chosen region are gathered into the shared mAddress: the region comes from a dialog of
 * three cascading spinners (province, city, area) that load their lists from the server one level
 * at a time, and the text fields are copied in when the toolbar save button is pressed. A
 * successful submit puts the address, now holding the server's addressId, into the result Intent
 * and finishes. Form labels change color as their fields gain or lose focus.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.Address;
import com.garteria.ddstore.data.Area;
import com.garteria.ddstore.data.datas.DatasAddressAdd;
import com.garteria.ddstore.data.datas.DatasAreaList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.ResultCallback;
import com.garteria.ddstore.view.AddressItemEditTextView;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.widget.SpinnerOption;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements the focus listener of AddressItemEditTextView so that one onFocusChanged method can
 * recolor the label belonging to whichever of the four text fields changed focus.
 */
public class AddressAddActivity extends AppCompatActivity implements AddressItemEditTextView.OnFocusChangeListener {

    static final private String TAG = AddressAddActivity.class.getCanonicalName();
    @Bind(R.id.til_true_name) TextView mTrueNameTil;
    @Bind(R.id.til_area_info) TextView mAreaInfoTil;
    @Bind(R.id.til_address) TextView mAddressTil;
    @Bind(R.id.til_tel_phone) TextView mTelPhoneTil;
    @Bind(R.id.til_mob_phone) TextView mMobPhoneTil;
    @Bind(R.id.area_info) EditText mAreaInfoET;
    @Bind(R.id.true_name_et) AddressItemEditTextView mTrueNameET;
    @Bind(R.id.address_et) AddressItemEditTextView mAddressET;
    @Bind(R.id.phone_et) AddressItemEditTextView mPhoneET;
    @Bind(R.id.mob_phone_et) AddressItemEditTextView mMobPhoneET;
    @Bind(R.id.delete_address) TextView mDeleteAddress;
    @Bind(R.id.default_address) CheckBox mDefaultAddressCheckbox;
    /**
     * Looked up by hand in initToolbar rather than bound, so it is null until onCreate has run
     * initToolbar.
     */
    DDWToolbar mToolbar;
    /**
     * Filled from two places: the area dialog's OK button sets cityId and areaId, and
     * validateAddress copies the typed fields; the addressId is added once the server confirms the
     * save.
     */
    protected Address mAddress = new Address();
    /**
     * <tt>progressDialog</tt> 提醒对话框
     */
    private ProgressDialog mProgressDialog;
    /**
     * Replaced by a fresh holder each time the area field is clicked; area list responses bind
     * into whatever holder this field points to when they arrive.
     */
    private DialogViewHolder mDialogViewHolder;
    /**
     * <tt>mAddressAddCallback</tt> ResultCallback<Result<DatasAddressAdd>>
     *
     */
    private ResultCallback mAddressAddCallback;

    /**
     * Callers get the saved Address back in onActivityResult under the extra key "Address" with
     * RESULT_OK, matched by the requestCode they passed here.
     */
    public static void actionForResult(final Activity activity, final int requestCode) {
        final Intent intent = new Intent(activity, AddressAddActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before ButterKnife.bind looks up views,
        // and the bound fields must be set before the toolbar and focus listeners use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add_v2);
        ButterKnife.bind(this);
        initToolbar();
        setEditTextView();
    }

    /**
     * toolbar
     *
     */
    private void initToolbar() {
        // Relies on the generic findViewById, so the result is assigned to DDWToolbar with no
        // explicit cast.
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getTitle());

        // Must come after mToolbar is assigned, because the button is inflated against the toolbar
        // and attached to it.
        setRightBarButtonItem();

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void setRightBarButtonItem() {
        // Inflating with the toolbar as parent but attachToRoot false gives the button the
        // toolbar's layout params without adding it; setRightBarButtonItem then places it.
        final Button mEditButton = (Button) LayoutInflater.from(this).inflate(R.layout.toolbar_right_button, mToolbar, false);
        // This button is the only trigger of onClickBtnAddressAdd in this class.
        mEditButton.setText("\u4fdd\u5b58");
        mToolbar.setRightBarButtonItem(mEditButton);
        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBtnAddressAdd();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown, so onOptionsItemSelected below is not
        // reached through a menu created here.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 选择地区
     *
     */
    @OnClick(R.id.area_info) void onClickBtnAreaInfo() {
        // Inflated with a null parent because the dialog takes the view through setView; a new
        // holder is made on every click, so spinners start empty each time.
        mDialogViewHolder = new DialogViewHolder(LayoutInflater.from(this)
                .inflate(R.layout.activity_address_add_area_info_dialog, null));
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("\u8bf7\u9009\u62e9\u5730\u533a");
        builder.setView(mDialogViewHolder.getView());

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The map always holds all three keys, but a value is null when that spinner has
                // no selection, for example when the chosen province has no cities.
                LinkedHashMap<String, Area> areaInfoMap = mDialogViewHolder.getAreaInfo();

                final Area mProvince = areaInfoMap.get(DialogViewHolder.PROVINCE_KEY);
                final Area mCity = areaInfoMap.get(DialogViewHolder.CITY_KEY);
                final Area mArea = areaInfoMap.get(DialogViewHolder.AREA_KEY);

                // Null names are dropped, so province P, city C and no area give "P C", and a
                // province alone gives just "P" with no trailing space.
                final String areaInfo = Joiner.on(' ').skipNulls().join(
                        mProvince != null ? mProvince.areaName : null,
                        mCity != null ? mCity.areaName : null,
                        mArea != null ? mArea.areaName : null);

                mAreaInfoET.setText(areaInfo);

                // An empty string marks a missing level; the province id itself is never stored in
                // mAddress, only its name inside the joined area text.
                mAddress.cityId = mCity != null ? mCity.areaId : "";
                mAddress.areaId = mArea != null ? mArea.areaId : "";
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });

        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();

        // Loading starts after the dialog is shown, with an empty parent id meaning the top level;
        // the response fills the province spinner and starts the cascade.
        loadAreaList("", DialogViewHolder.SPINNER_TYPE_PROVINCE);
    }

    /**
     * Asynchronous: the service call returns at once and the callback later binds the list into
     * the current mDialogViewHolder at the spinner level given by type.
     */
    private void loadAreaList(final String areaID, final int type) {
        String key = TDDApplication.getInstance().getKey();
        TDDApplication.getInstance().getMobileService().areaList(key, areaID,
                new Callback<Result<DatasAreaList>>() {

                    @Override
                    public void success(Result<DatasAreaList> result, Response response) {
                        mDialogViewHolder.bind(result.datas, type);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure only a toast is shown; the spinner for that level keeps
                        // whatever adapter it had, often the empty one set when its parent
                        // changed.
                        Toast.makeText(AddressAddActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Drives the cascade for the area dialog: loading provinces sets a spinner adapter, a
     * selection on a spinner clears the levels below it and asks loadAreaList for the next level,
     * and the answer comes back through bind. Being an inner class, it reaches loadAreaList and
     * TAG of the enclosing activity directly.
     */
    class DialogViewHolder implements AdapterView.OnItemSelectedListener {
        /**
         * These values tell bind which spinner a loaded list belongs to; any other value leaves
         * every spinner unchanged.
         */
        public static final int SPINNER_TYPE_PROVINCE = 1;
        public static final int SPINNER_TYPE_CITY = 2;
        public static final int SPINNER_TYPE_AREA = 3;

        /**
         * Keys of the map that getAreaInfo returns, read back by the OK button handler.
         */
        final static String PROVINCE_KEY = "province";
        final static String CITY_KEY = "city";
        final static String AREA_KEY = "area";

        final View view;
        final Context context;

        @Bind(R.id.text_province) TextView mProvinceTV;
        @Bind(R.id.text_city) TextView mCityTV;
        @Bind(R.id.text_area) TextView mAreaTV;
        @Bind(R.id.province) Spinner mProvinceSpinner;
        @Bind(R.id.city) Spinner mCitySpinner;
        @Bind(R.id.area) Spinner mAreaSpinner;

        public DialogViewHolder(View view) {
            this.view = view;
            this.context = view.getContext();

            ButterKnife.bind(this, view);
            // All three spinners share this one listener, and onItemSelected tells them apart by
            // comparing the parent with each field.
            mProvinceSpinner.setOnItemSelectedListener(this);
            mCitySpinner.setOnItemSelectedListener(this);
            mAreaSpinner.setOnItemSelectedListener(this);
        }

        public View getView() {
            return view;
        }

        /**
         * 获取地区数据
         *
         * @return Map<String ,Area>
         */
        public LinkedHashMap<String, Area> getAreaInfo() {
            // getSelectedItem gives null when a spinner's adapter is empty, which is why each
            // option is checked for null before its value is cast to Area.
            final SpinnerOption spinnerOptionProvince = (SpinnerOption) mProvinceSpinner
                    .getSelectedItem();
            final SpinnerOption spinnerOptionCity = (SpinnerOption) mCitySpinner
                    .getSelectedItem();
            final SpinnerOption spinnerOptionArea = (SpinnerOption) mAreaSpinner
                    .getSelectedItem();

            LinkedHashMap<String, Area> map = new LinkedHashMap<>();
            map.put(PROVINCE_KEY, spinnerOptionProvince != null ? (Area) spinnerOptionProvince.value : null);
            map.put(CITY_KEY, spinnerOptionCity != null ? (Area) spinnerOptionCity.value : null);
            map.put(AREA_KEY, spinnerOptionArea != null ? (Area) spinnerOptionArea.value : null);

            return map;
        }

        public void bind(DatasAreaList datas, final int type) {
            Log.d(TAG, "bind()");

            // 判断是否有下级city, area
            boolean isEmpty = datas.areaList.size() == 0;

            // 每个地区一个选项
            ArrayList<SpinnerOption> values = new ArrayList<>();
            // Each option keeps the whole Area as its value and the name as its shown text, so a
            // selection later yields both the areaId and the areaName.
            for (Area area : datas.areaList) {
                values.add(new SpinnerOption(area, area.areaName));
            }
            final ArrayAdapter<SpinnerOption> adapter = new ArrayAdapter<>(
                    context, android.R.layout.simple_spinner_item, values);
            adapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);

            switch (type) {
                case SPINNER_TYPE_PROVINCE:
                    mProvinceSpinner.setAdapter(adapter);
                    break;
                case SPINNER_TYPE_CITY:
                    mCitySpinner.setAdapter(adapter);
                    // No cities hides both the city and area rows; with cities, only the city row
                    // is shown, and the area row waits for the area list of the selected city.
                    if (isEmpty) {
                        mCityTV.setVisibility(View.GONE);
                        mCitySpinner.setVisibility(View.GONE);
                        mAreaTV.setVisibility(View.GONE);
                        mAreaSpinner.setVisibility(View.GONE);
                    } else {
                        mCityTV.setVisibility(View.VISIBLE);
                        mCitySpinner.setVisibility(View.VISIBLE);
                    }
                    break;
                case SPINNER_TYPE_AREA:
                    mAreaSpinner.setAdapter(adapter);
                    if (isEmpty) {
                        mAreaTV.setVisibility(View.GONE);
                        mAreaSpinner.setVisibility(View.GONE);
                    } else {
                        mAreaTV.setVisibility(View.VISIBLE);
                        mAreaSpinner.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Android usually reports the first item as selected once an adapter with items is set, so
         * binding provinces selects the first province, loads its cities, and so on down the
         * levels with no taps.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
            Log.d(TAG, "onItemSelected()");
            final SpinnerOption spinnerOption = (SpinnerOption) parent.getItemAtPosition(position);
            // Safe only while every adapter holds SpinnerOption items whose value is an Area, as
            // bind and the empty adapters below guarantee.
            final Area area = (Area) spinnerOption.value;
            Log.d(TAG, "onItemSelected() area:" + area);

            if (parent == mProvinceSpinner) {
                Log.d(TAG, "onItemSelected() parent:mProvinceSpinner");

                // 重置city,area
                mCitySpinner.setAdapter(new ArrayAdapter(
                        context, android.R.layout.simple_spinner_item, new ArrayList<SpinnerOption>()));
                mAreaSpinner.setAdapter(new ArrayAdapter(
                        context, android.R.layout.simple_spinner_item, new ArrayList<SpinnerOption>()));

                loadAreaList(area.areaId, SPINNER_TYPE_CITY);
            } else if (parent == mCitySpinner) {
                Log.d(TAG, "onItemSelected() parent:mCitySpinner");
                // 重置area
                mAreaSpinner.setAdapter(new ArrayAdapter(
                        context, android.R.layout.simple_spinner_item, new ArrayList<SpinnerOption>()));

                // A city change clears only the area level; the province selection and its city
                // list stay as they are.
                loadAreaList(area.areaId, SPINNER_TYPE_AREA);
            } else if (parent == mAreaSpinner) {
                Log.d(TAG, "onItemSelected() parent:mAreaSpinner");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            Log.d(TAG, "onNothingSelected()");
            // do nothing
        }
    }

    /**
     * progressDialog show
     */
    protected void showProgress() {
        // Each call stores the new dialog in mProgressDialog, so only the most recent one is
        // dismissed by dismissProgress.
        mProgressDialog =  ProgressDialog.show(this, null, getString(R.string.dialog_loading));
    }

    /**
     * progressDialog dismiss
     */
    protected void dismissProgress() {
        // Guards against a null reference when no request has shown a dialog yet, and against
        // dismissing one that is already gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * 添加收货地址
     *
     */
    void onClickBtnAddressAdd() {
        Log.d(TAG, "onClickBtnAddressAdd()");
        // Fills mAddress from the form first; only a true result leads to the network call.
        if (validateAddress()) {
            String key = TDDApplication.getInstance().getKey();

            // 提醒对话框 显示
            showProgress();
            // Done before the new callback is stored, so a response for an earlier tap meets
            // isCanceled() and returns early instead of dismissing the dialog or finishing.
            ResultCallback.cancel(mAddressAddCallback);

            mAddressAddCallback = new ResultCallback<Result<DatasAddressAdd>>(this) {
                @Override
                public void success(Result<DatasAddressAdd> result, Response response) {
                    // The parent success runs before the cancel check, and the toast only after
                    // it, so a cancelled callback shows nothing.
                    super.success(result, response);
                    if (isCanceled()) {
                        return;
                    }
                    super.successToast(result, response);
                    // 提醒对话框 隐藏
                    dismissProgress();

                    // code should be == 200
                    if (result.isCode200() && !result.datas.hasError()) {
                        Intent data = new Intent();
                        // The id from the server completes mAddress, so the caller receives the
                        // stored address and not just what was typed.
                        mAddress.addressId = result.datas.addressId;

                        data.putExtra("Address", mAddress);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }


                }

                @Override
                public void failure(RetrofitError e) {
                    super.failure(e);
                    if (isCanceled()) {
                        return;
                    }
                    super.failureToast(e);
                    // 提醒对话框 隐藏
                    dismissProgress();
                }
            };

            // The fields go in this positional order, so the argument list must follow the service
            // method's parameter order, including areaInfo before the street address.
            TDDApplication.getInstance().getMobileService()
                    .addressAdd(key, mAddress.trueName, mAddress.cityId, mAddress.areaId,
                            mAddress.areaInfo, mAddress.address, mAddress.telPhone,
                            mAddress.mobPhone, mAddressAddCallback);
        }
    }

    /**
     * Copies the area text and the four typed fields into mAddress and returns true in every case;
     * cityId and areaId are not touched here and keep whatever the area dialog last set.
     */
    protected boolean validateAddress() {
        // TODO: 检查是否合法数据，并显示windows

        mAddress.areaInfo = mAreaInfoET.getText().toString();
        mAddress.trueName = mTrueNameET.getEditText();
        mAddress.address = mAddressET.getEditText();
        mAddress.telPhone = mPhoneET.getEditText();
        mAddress.mobPhone = mMobPhoneET.getEditText();
        return true;
    }

    private void setEditTextView() {
        // Only these four AddressItemEditTextView fields report focus changes; the area field is a
        // plain EditText and its label keeps its color.
        mTrueNameET.setOnFocusIsChangeListener(this);
        mAddressET.setOnFocusIsChangeListener(this);
        mPhoneET.setOnFocusIsChangeListener(this);
        mMobPhoneET.setOnFocusIsChangeListener(this);
    }
    private void setTextViewColor(TextView textView, boolean isFocusable) {
        // The primary color marks the field being edited and the secondary text color the rest, so
        // one label at a time is normally highlighted.
        if (isFocusable) {
            textView.setTextColor(getResources().getColor(R.color.ddw_colorPrimary));
        } else {
            textView.setTextColor(getResources().getColor(R.color.ddw_textColorSecendary));
        }
    }

    @Override
    public void onFocusChanged(AddressItemEditTextView addressItemEditTextView, boolean isFocusable) {
        // Each field is matched by identity to its own label, so tel phone and mob phone keep
        // separate labels; a view that matches none is ignored.
        if (addressItemEditTextView == mTrueNameET) {
            setTextViewColor(mTrueNameTil, isFocusable);
        } else if (addressItemEditTextView == mAddressET) {
            setTextViewColor(mAddressTil, isFocusable);
        } else if (addressItemEditTextView == mPhoneET) {
            setTextViewColor(mTelPhoneTil, isFocusable);
        } else if (addressItemEditTextView == mMobPhoneET) {
            setTextViewColor(mMobPhoneTil, isFocusable);
        }
    }

}
