/*
 * First step of password recovery: it shows a verification-code image and checks the entered
 * username and code with the server. Loading the image is a two-call chain. A hash is fetched once
 * and kept in mNcHash, then each refresh requests a new image for that hash and hands its bytes to
 * Glide with caching off. Resume and image taps both go through refreshSecCode, which skips the
 * hash call once a hash is held. On a successful check the hosting FindPasswordActivity pushes the
 * second step for the same username, and all pending calls are cancelled when the fragment is
 * destroyed.
 */
package com.garteria.ddstore.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasFindPasswordNcHash;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindPasswordStep1Fragment extends Fragment {

    private static final String TAG = FindPasswordStep1Fragment.class.getCanonicalName();

    /**
     * Hash from the first call, passed to every image request; while it is empty, refreshSecCode
     * fetches it first.
     */
    private String mNcHash;

    /**
     * Kept so onDestroy can cancel them; each holds only the latest call of its kind.
     */
    private Call<Result<DatasFindPasswordNcHash>> mCallNcHash;
    private Call<ResponseBody> mCallMakeCode;
    private Call<Result<Datas>> mCallCheckSecCode;

    /**
     * Remembers the last dialog shown so dismissProgressDialog can close it; each new show
     * replaces the reference.
     */
    private ProgressDialog mProgressDialog;

    @Bind(R.id.username)
    EditText mUsernameET;
    @Bind(R.id.seccode)
    EditText mSeccodeET;
    @Bind(R.id.button)
    Button mButton;
    @Bind(R.id.image_seccode)
    ImageView mSecCodeIV;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    public FindPasswordStep1Fragment newInstance() {
        FindPasswordStep1Fragment fragment = new FindPasswordStep1Fragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_password_step1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bound fields stay null until this runs, and onResume comes after it, so
        // refreshSecCode can safely touch the views.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this step shows a new image; with the hash
        // already held only the image call is made.
        refreshSecCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled call reaches onFailure with isCanceled true, which the callbacks below use
        // to skip any UI work.
        if (mCallMakeCode != null) {
            mCallMakeCode.cancel();
        }
        if (mCallNcHash != null) {
            mCallNcHash.cancel();
        }
        if (mCallCheckSecCode != null) {
            mCallCheckSecCode.cancel();
        }
    }

    private void showProgressDialog() {
        mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.dialog_loading));
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @OnClick(R.id.image_seccode)
    void onClickImageSecCode() {
        Log.d(TAG, "onClickImageSecCode()");

        refreshSecCode();
    }

    /**
     * Example: on the first resume mNcHash is null, so findPasswordNcHash runs and then calls
     * secCodeMakeCode itself; a later tap with the hash set goes straight to secCodeMakeCode.
     */
    private void refreshSecCode() {
        if (TextUtils.isEmpty(mNcHash)) {
            findPasswordNcHash();
        } else {
            secCodeMakeCode();
        }
    }

    @OnClick(R.id.button)
    void onClickButton() {
        findPasswordCheckSecCode();
    }

    private void findPasswordNcHash() {
        // Shown here and hidden by a hash error or by the image request's callbacks at the end of
        // the chain.
        mProgressBar.setVisibility(View.VISIBLE);

        mCallNcHash = TDDApplication.getInstance().getMAPI().findPasswordNcHash();
        mCallNcHash.enqueue(new Callback<Result<DatasFindPasswordNcHash>>() {
            @Override
            public void onResponse(Call<Result<DatasFindPasswordNcHash>> call, Response<Result<DatasFindPasswordNcHash>> response) {
                // A non-empty message from Utils.getError ends the chain here, so the body is read
                // only when nothing was reported.
                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    return;
                }

                Result<DatasFindPasswordNcHash> result = response.body();
                // Storing the hash before requesting the image means later refreshes skip this
                // call.
                mNcHash = result.datas.nchash;
                secCodeMakeCode();
            }

            @Override
            public void onFailure(Call<Result<DatasFindPasswordNcHash>> call, Throwable t) {
                // Cancelled in onDestroy; the fragment may be detached by now
                if (call.isCanceled()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "加载验证码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void secCodeMakeCode() {
        // Cancelling the previous image call first stops an older, slower reply from replacing a
        // newer image; its onFailure sees the cancel and returns quietly.
        if (mCallMakeCode != null) {
            mCallMakeCode.cancel();
        }

        // Clears the previous code so it is not shown while the new image loads.
        mSecCodeIV.setImageBitmap(null);
        mProgressBar.setVisibility(View.VISIBLE);

        mCallMakeCode = TDDApplication.getInstance().getMAPI().seccodeMakeCode(mNcHash);
        mCallMakeCode.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "验证码获取失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // bytes() reads the whole body into memory and can throw the IOException
                    // caught below; with disk and memory caching off, each load shows the bytes
                    // just received rather than a cached image.
                    Glide.with(FindPasswordStep1Fragment.this).load(response.body().bytes())
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).listener(new RequestListener<byte[], GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, byte[] model, Target<GlideDrawable> target, boolean isFirstResource) {
                            mProgressBar.setVisibility(View.GONE);
                            // Returning false leaves Glide's normal handling in place; both
                            // listener methods only hide the progress bar.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, byte[] model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            mProgressBar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(mSecCodeIV);
                } catch (IOException e) {
                    e.printStackTrace();
                    // When the body can't be read Glide never starts, so its listener won't hide
                    // the bar and it must be hidden here.
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancelled by a newer image request, which reports its own result, or in onDestroy
                if (call.isCanceled()) {
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a blocking dialog and sends the username and code; both callbacks dismiss it, except
     * after a cancel.
     */
    private void findPasswordCheckSecCode() {
        showProgressDialog();

        // Final so the callback can hand it to the next step; it is the text as typed, not
        // trimmed.
        final String username = mUsernameET.getText().toString();
        String captcha = mSeccodeET.getText().toString();

        mCallCheckSecCode = TDDApplication.getInstance().getMAPI().findPasswordCheckSeccode(username, captcha);
        mCallCheckSecCode.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                dismissProgressDialog();

                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The cast requires the host to be FindPasswordActivity; the next step is pushed
                // with the username captured above.
                FindPasswordActivity findPasswordActivity = (FindPasswordActivity) getActivity();
                findPasswordActivity.addFragmentToStack(FindPasswordStep2Fragment.newInstance(username));
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                // Cancelled in onDestroy; the fragment may be detached by now
                if (call.isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
