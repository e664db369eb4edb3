/*
 * Runs the last step of password recovery: it shows the username from its arguments and takes a
 * new password twice, with a switch that shows or masks both fields. The button sends the username
 * and both passwords through the application's API object as one request, held in mCallSavePwd. A
 * progress dialog covers the request. If Utils.getError finds no error in the response, the host
 * activity finishes; otherwise the error is shown in a toast. Destroying the fragment cancels any
 * request still in flight.
 */
package com.garteria.ddstore.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码 Step3 Fragment
 */
public class FindPasswordStep3Fragment extends Fragment {

    @Bind(R.id.username)
    TextView mUsernameTV;

    @Bind(R.id.password)
    EditText mPasswordET;

    @Bind(R.id.password_confirm)
    EditText mPasswordConfirmET;

    @Bind(R.id.switch_compat)
    SwitchCompat mSwitchCompat;

    /**
     * Only the most recent request is held, since each press of the button replaces it; stays null
     * until the first press.
     */
    private Call<Result<Datas>> mCallSavePwd;

    /**
     * Each showProgressDialog call replaces this reference, so dismissProgressDialog acts only on
     * the most recent dialog.
     */
    private ProgressDialog mProgressDialog;

    private static final String ARG_USERNAME = "username";

    /**
     * Read from the arguments in onCreate; stays null if the fragment was created without
     * arguments.
     */
    private String mUsername;

    /**
     * Set only when the host context implements the listener interface, and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public FindPasswordStep3Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param username 用户名
     * @return A new instance of fragment FindPasswordStep3Fragment.
     */
    public static FindPasswordStep3Fragment newInstance(String username) {
        // The username goes in the arguments bundle rather than a constructor parameter because
        // the framework keeps arguments when it recreates the fragment through the empty
        // constructor.
        FindPasswordStep3Fragment fragment = new FindPasswordStep3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUsername = getArguments().getString(ARG_USERNAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_find_password_step3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The @Bind fields stay null until this call, so it must come before mUsernameTV is used.
        ButterKnife.bind(this, view);

        mUsernameTV.setText(mUsername);
    }

    @OnClick(R.id.button)
    void onClickButton() {
        findPasswordSavePwd();
    }

    @OnCheckedChanged(R.id.switch_compat)
    void onCheckedChanged(boolean isChecked) {
        // Checked shows both passwords as plain text; unchecked masks them again.
        if (isChecked) {
            mPasswordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mPasswordConfirmET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPasswordConfirmET.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end of each field after its transformation method changes.
        mPasswordET.setSelection(mPasswordET.getText().length());
        mPasswordConfirmET.setSelection(mPasswordConfirmET.getText().length());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the button was never pressed.
        if (mCallSavePwd != null) {
            mCallSavePwd.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void showProgressDialog() {
        mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.dialog_loading));
    }

    private void dismissProgressDialog() {
        // Covers a dismissal that comes before any dialog was shown, or after the dialog has
        // already been closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void findPasswordSavePwd() {
        // The dialog is shown before the request is queued and dismissed in both callbacks, so it
        // never outlives the call, unless onDestroy cancelled the call with its screen.
        showProgressDialog();

        // Both passwords are sent as typed; the client does not compare them, and any error the
        // response carries comes back through Utils.getError.
        String username = mUsername;
        String password = mPasswordET.getText().toString();
        String password_confirm = mPasswordConfirmET.getText().toString();
        mCallSavePwd = TDDApplication.getInstance().getMAPI().findPasswordSavePwd(username, password, password_confirm);
        mCallSavePwd.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                dismissProgressDialog();

                // An empty or null result counts as success.
                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                } else {
                    // Finishes the host activity, not just this fragment.
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                // Cancelled in onDestroy; the fragment may be detached by now
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                // Reached for any failure other than a cancelled call.
                Toast.makeText(getContext(), "访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
