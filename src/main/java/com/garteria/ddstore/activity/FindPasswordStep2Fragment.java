/*
 * Second step of password recovery: it shows the username passed in from step one and checks the
 * code the user enters for it. A 60-second countdown keeps the resend button disabled. It starts
 * each time the view is created and again after each resend request answered without error.
 * Submitting sends the username and code, and on success the hosting FindPasswordActivity pushes
 * the third step for the same username. Pending calls are cancelled on destroy, and the optional
 * listener is set on attach and cleared on detach.
 */
package com.garteria.ddstore.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Constants;
import com.garteria.ddstore.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindPasswordStep2Fragment extends Fragment {

    private static final String TAG = FindPasswordStep2Fragment.class.getCanonicalName();
    /**
     * Bundle key shared by newInstance for writing and onCreate for reading the username.
     */
    private static final String ARG_USERNAME = "username";

    private String mUsername;

    private Call<Result<Datas>> mCallSendAgain;
    private Call<Result<Datas>> mCallCheckVCode;

    private OnFragmentInteractionListener mListener;
    private ProgressDialog mProgressDialog;

    /**
     * Runs for 60000 ms with a tick every 500 ms. Each tick disables the button and shows
     * millisUntilFinished divided by Constants.MILLIS_SECOND, with integer division dropping the
     * remainder. Ticking twice per second keeps the shown number from skipping a value.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(60000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSendAgainBtn.setEnabled(false);
            mSendAgainBtn.setText(String.format("重新获取 (%d秒)", millisUntilFinished / Constants.MILLIS_SECOND));
        }

        @Override
        public void onFinish() {
            mSendAgainBtn.setEnabled(true);
            mSendAgainBtn.setText("重新获取");
        }
    };

    @Bind(R.id.username)
    TextView mUsernameTV;
    @Bind(R.id.vcode)
    EditText mVCodeET;
    @Bind(R.id.btn_send_again)
    Button mSendAgainBtn;

    /**
     * The username goes into the arguments Bundle rather than a field, because arguments are
     * restored when the system re-creates the fragment.
     */
    public static FindPasswordStep2Fragment newInstance(String username) {
        FindPasswordStep2Fragment fragment = new FindPasswordStep2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_USERNAME, username);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mUsername stays null when no arguments were set.
        if (getArguments() != null) {
            mUsername = getArguments().getString(ARG_USERNAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_password_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        mUsernameTV.setText(mUsername);
        // The resend lockout begins as soon as this step's view appears.
        mCountDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated starts the countdown again when the view comes back.
        mCountDownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled call reports through onFailure, which returns early for it.
        if (mCallSendAgain != null) {
            mCallSendAgain.cancel();
        }
        if (mCallCheckVCode != null) {
            mCallCheckVCode.cancel();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface is accepted, and mListener then stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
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
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @OnClick(R.id.btn_send_again)
    void onClickBtnSendAgain() {
        findPasswordSendAgain();
    }

    @OnClick(R.id.button)
    void onClickButton() {
        findPasswordVCode();
    }

    /**
     * The countdown restarts only after a reply without error. A failed request leaves the button
     * enabled so the user can try again.
     */
    private void findPasswordSendAgain() {
        showProgressDialog();

        mCallSendAgain = TDDApplication.getInstance().getMAPI().findPasswordSendAgain(mUsername);
        mCallSendAgain.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                dismissProgressDialog();

                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(getContext(), "获取验证码失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                mCountDownTimer.start();
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                // Cancelled in onDestroy; the fragment may be detached by now
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                Toast.makeText(getContext(), "获取验证码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the stored username with the entered code behind a blocking dialog, which both
     * callbacks dismiss except after a cancel.
     */
    private void findPasswordVCode() {
        showProgressDialog();

        // Uses the username from the arguments, not the label's text.
        final String username = mUsername;
        String vcode = mVCodeET.getText().toString();

        mCallCheckVCode = TDDApplication.getInstance().getMAPI().findPasswordCheckVcode(username, vcode);
        mCallCheckVCode.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                dismissProgressDialog();

                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The cast requires a FindPasswordActivity host; step three is pushed with this
                // fragment's username.
                FindPasswordActivity findPasswordActivity = (FindPasswordActivity) getActivity();
                findPasswordActivity.addFragmentToStack(FindPasswordStep3Fragment.newInstance(mUsername));
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                // Cancelled in onDestroy; the fragment may be detached by now
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                Toast.makeText(getContext(), "访问失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Optional callback for the hosting activity; picked up in onAttach if implemented.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
