/*
 * Shows the account tab: a header with the user's name, avatar, points, voucher count, message
 * badge and level, entries to orders, addresses, favorites, feedback, vouchers, articles and
 * about, and a logout button. On view creation it binds views, shows member data cached in ACache
 * and makes the avatar a login entry when no key is stored; each onVisible refreshes login state
 * and, with a key, fetches member data, whose success is cached and bound. Login-gated entries
 * start LoginActivity with a request code, and onActivityResult opens the intended screen after
 * RESULT_OK. Login state is read from the key held by TDDApplication.
 */
package com.garteria.ddstore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.activity.AboutActivity;
import com.garteria.ddstore.activity.AddressListActivity;
import com.garteria.ddstore.activity.ArticleListActivity;
import com.garteria.ddstore.activity.FavoriteListActivity;
import com.garteria.ddstore.activity.FeedbackAddActivity;
import com.garteria.ddstore.activity.LoginActivity;
import com.garteria.ddstore.activity.OrderListActivity;
import com.garteria.ddstore.activity.VoucherListActivity;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasMemberIndex;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.bumptech.glide.Glide;

import org.afinal.simplecache.ACache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberIndexFragment extends UserVisibleHintFragment {
    private static final String TAG = MemberIndexFragment.class.getCanonicalName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request codes for LoginActivity started from a login-gated entry; onActivityResult maps each
     * back to the screen that was tapped. The avatar and logout start login with 0, which no case
     * handles.
     */
    private static final int REQUEST_CODE_ADDRESS_LIST = 1;
    private static final int REQUEST_CODE_ORDER_LIST = 2;
    private static final int REQUEST_COOE_FAVORITE_LIST = 3;
    private static final int REQUEST_COOE_VOUCHER_LIST = 4;
    private static final int REQUEST_COOE_FEEDBACK_ADD = 5;

    /* cache key */
    private static final String ACACHE_KEY_DATAS_MEMBER_INDEX = "DatasMemberIndex";

    /**
     * Copied from the arguments in onCreate; both stay null when no arguments were set.
     */
    private String mParam1;
    private String mParam2;

    @Bind(R.id.toolbar)
    DDWToolbar mToolbar;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    // 用户资料区域
    UserViewHolder mUserViewHolder;
    @Bind(R.id.btn_logout)
    TextView mLogoutBtn;

    /**
     * The member-index request still in flight; loadMemberIndex cancels and replaces it, onDestroy
     * cancels it.
     */
    private Call<Result<DatasMemberIndex>> mCallMemberIndex;

    @Bind(R.id.avator_layout)
    RelativeLayout mAvatorLayout;

    /**
     * Both strings go into the argument Bundle so onCreate can read them back, also when the
     * fragment is recreated by the system.
     */
    public static MemberIndexFragment newInstance(String param1, String param2) {
        MemberIndexFragment fragment = new MemberIndexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MemberIndexFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_index, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any @Bind field is used; mToolbar and mAvatorLayout just below are null
        // until then.
        ButterKnife.bind(this, view);
        mToolbar.setTitle("我的账户");
        // Created before bind(datas) below, which writes through mUserViewHolder; the holder binds
        // its own views inside the user header subtree.
        mUserViewHolder = new UserViewHolder(view.findViewById(R.id.fragment_member_index_user));
        // An empty or absent key counts as logged out, so the avatar area becomes a login entry.
        setLoginListener(TextUtils.isEmpty(TDDApplication.getInstance().getKey()));
        // 加载缓存
        DatasMemberIndex datas = (DatasMemberIndex) ACache.get(getActivity())
                .getAsObject(ACACHE_KEY_DATAS_MEMBER_INDEX);
        // 更新顶栏用户信息
        bind(datas);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled call ends in the empty onFailure, so a response arriving after destruction
        // is not bound to the views.
        if (mCallMemberIndex != null) {
            mCallMemberIndex.cancel();
        }
    }

    /**
     * setOnClickListener makes the view clickable again, so the true case ends clickable; in the
     * false case an earlier listener is not removed, and setClickable(false) is what keeps it from
     * firing.
     */
    private void setLoginListener(boolean needsLogin) {
        mAvatorLayout.setClickable(needsLogin);
        if (needsLogin) {
            mAvatorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 0 matches no case in onActivityResult, so a successful login
                    // from the avatar opens no further screen.
                    LoginActivity.actionForResult(MemberIndexFragment.this, 0);
                }
            });
        }
    }

    /********************************************************************************
     * Begin onClick...
     ********************************************************************************/
    @OnClick(R.id.order)
    void onClickOrder() {
        // Same gate as the other member entries: with no key LoginActivity starts with this
        // entry's request code and onActivityResult opens the order list after RESULT_OK; with a
        // key it opens directly.
        String key = TDDApplication.getInstance().getKey();
        if (TextUtils.isEmpty(key)) {
            LoginActivity.actionForResult(this, REQUEST_CODE_ORDER_LIST);
        } else {
            OrderListActivity.actionForResult(getActivity(), null, 0);
        }
    }

    @OnClick(R.id.address)
    void onClickAddress() {
        String key = TDDApplication.getInstance().getKey();
        if (TextUtils.isEmpty(key)) {
            LoginActivity.actionForResult(this, REQUEST_CODE_ADDRESS_LIST);
        } else {
            AddressListActivity.action(getActivity());
        }
    }

    @OnClick(R.id.favorite)
    void onClickFavorite() {
        String key = TDDApplication.getInstance().getKey();
        if (TextUtils.isEmpty(key)) {
            LoginActivity.actionForResult(this, REQUEST_COOE_FAVORITE_LIST);
        } else {
            FavoriteListActivity.action(getActivity());
        }
    }

    @OnClick(R.id.feedback)
    void onClickFeedback() {
        String key = TDDApplication.getInstance().getKey();
        if (TextUtils.isEmpty(key)) {
            LoginActivity.actionForResult(this, REQUEST_COOE_FEEDBACK_ADD);
        } else {
            FeedbackAddActivity.action(getActivity());
        }
    }

    /**
     * No login gate: about and the article list open whatever the key state.
     */
    @OnClick(R.id.aboutus)
    void onClickAboutus() {
        AboutActivity.action(getActivity());
    }

    @OnClick(R.id.voucher_count)
    void onClickVoucherCount() {
        String key = TDDApplication.getInstance().getKey();
        if (TextUtils.isEmpty(key)) {
            LoginActivity.actionForResult(this, REQUEST_COOE_VOUCHER_LIST);
        } else {
            VoucherListActivity.action(getActivity());
        }
    }

    @OnClick(R.id.btn_article_list)
    void onClickBtnArticleList() {
        ArticleListActivity.action(getContext());
    }

    @OnClick(R.id.btn_logout)
    void onClickBtnLogout() {
        // Username and key are read before the stored login data is reset below, because the
        // logout request sends both.
        String username = TDDApplication.getInstance().getUsername();
        String key = TDDApplication.getInstance().getKey();
        Call<Result<Datas>> mCallLogout = TDDApplication.getInstance().getMAPI().logout(key,
                username, "android");
        // Both callbacks are empty: local logout goes on at once without waiting for or checking
        // the server's answer.
        mCallLogout.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
            }
        });
        // 清除key
        ACache.get(getActivity()).remove(ACACHE_KEY_DATAS_MEMBER_INDEX);
        // Reset before updateLogin so that it reads the key after the reset and, with no key,
        // wipes the header through bindData(null).
        TDDApplication.getInstance().setDatasLogin(null, null);

        // Puts the scroll position back at the top before the logged-out header is shown and login
        // opens.
        mScrollView.scrollTo(0, 0);
        updateLogin();

        LoginActivity.actionForResult(this, 0);
    }

    /**
     * Login is derived from a non-empty key; it toggles the header's login button and hides the
     * logout button when logged out, and then clears the header through bindData(null) so no
     * earlier member's data stays visible.
     */
    private void updateLogin() {
        boolean isLogin = !TextUtils.isEmpty(TDDApplication.getInstance().getKey());
        mUserViewHolder.bindLogin(isLogin);
        mLogoutBtn.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (!isLogin) {
            mUserViewHolder.bindData(null);
        }
    }

    @Override
    protected void onVisible() {
        Log.d(TAG, "onVisible()");
        Log.d(TAG, "onVisible() hasKey:" + !TextUtils.isEmpty(TDDApplication.getInstance().getKey()));

        // The key can change between visits, for example after LoginActivity returns, so the
        // avatar listener and header are set again before deciding whether to fetch.
        setLoginListener(TextUtils.isEmpty(TDDApplication.getInstance().getKey()));
        updateLogin();
        String key = TDDApplication.getInstance().getKey();
        if (!TextUtils.isEmpty(key)) {
            // Only fetched with a key, since the request sends that key to memberIndex.
            loadMemberIndex();
        }
    }

    @Override
    protected void onInVisible() {
        Log.d(TAG, "onInVisible()");
        Log.d(TAG, "onInVisible() hasKey:" + !TextUtils.isEmpty(TDDApplication.getInstance().getKey()));
    }

    /********************************************************************************
     * Begin 视图绑定
     ********************************************************************************/
    void bind(DatasMemberIndex datas) {
        // Only non-null data is cached, so bind(null) from an empty cache leaves the cache alone
        // and shows placeholders; the cached copy is what onViewCreated shows before the next
        // fetch finishes.
        if (datas != null) {
            // 缓存用户数据
            ACache.get(getActivity()).put(ACACHE_KEY_DATAS_MEMBER_INDEX, datas);
        }

        // 显示个人资料简要部分的信息及回复状态
        mUserViewHolder.bindData(datas);
        // Runs after bindData so that, without a key, updateLogin's bindData(null) replaces any
        // data just shown and the login button reappears.
        updateLogin();
    }

    private void loadMemberIndex() {
        // Cancels a request still pending so only the latest fetch can bind its result.
        if (mCallMemberIndex != null) {
            mCallMemberIndex.cancel();
        }
        mCallMemberIndex = TDDApplication.getInstance().getMAPI()
                .memberIndex(TDDApplication.getInstance().getKey());
        mCallMemberIndex.enqueue(new Callback<Result<DatasMemberIndex>>() {
            @Override
            public void onResponse(Call<Result<DatasMemberIndex>> call,
                                   Response<Result<DatasMemberIndex>> response) {
                // An error response ends here, so the previously shown or cached data stays. When
                // Utils.isLogin0 holds, the stored login data is reset and the tab shows the
                // logged-out state.
                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    if (Utils.isLogin0(response)) {
                        // key失效, 退出登录状态
                        TDDApplication.getInstance().setDatasLogin(null, null);
                        setLoginListener(true);
                        updateLogin();
                    }
                    return;
                }
                // Reached only when Utils.getError returned no error; datas goes through bind,
                // which caches and shows it.
                Result<DatasMemberIndex> result = response.body();
                bind(result.datas);
            }

            @Override
            public void onFailure(Call<Result<DatasMemberIndex>> call, Throwable t) {
            }
        });
    }

    /********************************************************************************
     * Begin 启动界面回调
     ********************************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK, so a login that ends any other way leaves the user on
        // this tab; request code 0 and other codes only reach super.
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS_LIST: {
                if (resultCode == Activity.RESULT_OK) {
                    AddressListActivity.action(getActivity());
                }
            }
            break;
            case REQUEST_CODE_ORDER_LIST: {
                if (resultCode == Activity.RESULT_OK) {
                    OrderListActivity.actionForResult(getActivity(), null, 0);
                }
            }
            break;
            case REQUEST_COOE_FAVORITE_LIST: {
                if (resultCode == Activity.RESULT_OK) {
                    FavoriteListActivity.action(getActivity());
                }
            }
            break;
            case REQUEST_COOE_VOUCHER_LIST: {
                if (resultCode == Activity.RESULT_OK) {
                    VoucherListActivity.action(getActivity());
                }
            }
            break;
            case REQUEST_COOE_FEEDBACK_ADD: {
                if (resultCode == Activity.RESULT_OK) {
                    FeedbackAddActivity.action(getActivity());
                }
            }
            break;
        }
    }


    /********************************************************************************
     * Begin UserViewHolder
     ********************************************************************************/
    class UserViewHolder {
        /**
         * Root of the header subtree; bindData takes its context for Glide.
         */
        View view;
        @Bind(R.id.username)
        TextView mUserNameTV;
        @Bind(R.id.avator)
        ImageView mAvatorIV;
        @Bind(R.id.point)
        TextView mPointTV;
        @Bind(R.id.btn_login)
        TextView mLoginBtn;
        @Bind(R.id.voucher_count)
        TextView mVoucherCountTV;
        @Bind(R.id.message_num)
        TextView mMessageNumTV;
        @Bind(R.id.level_name)
        TextView mLevelNameTV;

        /**
         * The views are looked up inside the passed header view only, not the whole fragment
         * layout.
         */
        public UserViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * The login button and the user name are never shown together: one is VISIBLE and the
         * other GONE.
         */
        public void bindLogin(boolean isLogin) {
            if (isLogin) {
                mLoginBtn.setVisibility(View.GONE);
                mUserNameTV.setVisibility(View.VISIBLE);
            } else {
                mLoginBtn.setVisibility(View.VISIBLE);
                mUserNameTV.setVisibility(View.GONE);
            }
        }

        public void bindData(DatasMemberIndex datas) {
            // Every field is first reset to placeholders, "-" for points and vouchers and the
            // default avatar, so bindData(null) or a missing memberInfo shows an empty header
            // instead of stale values.
            mUserNameTV.setText(null);
            mPointTV.setText(setSpannable(String.format("可用积分 %s 分", "-"), 1));
            mVoucherCountTV.setText(setSpannable(String.format("代金券 %s 张", "-"), 1));
            mAvatorIV.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_default));
            // Badge and level follow the key at first; with member info both are set again below
            // from messageNum and levelName.
            mMessageNumTV.setVisibility(TextUtils.isEmpty(TDDApplication.getInstance().getKey()) ? View.GONE : View.VISIBLE);
            mLevelNameTV.setVisibility(TextUtils.isEmpty(TDDApplication.getInstance().getKey()) ? View.GONE : View.VISIBLE);
            if (datas != null) {
                DatasMemberIndex.MemberInfo memberInfo = datas.memberInfo;
                if (memberInfo != null) {
                    mUserNameTV.setText(memberInfo.userName);
                    // The highlight length is the length of the inserted value, e.g. point "120"
                    // gives 3, so only the number part is colored.
                    mPointTV.setText(setSpannable(String.format("可用积分 %s 分",
                            memberInfo.point), memberInfo.point.length()));
                    mVoucherCountTV.setText(setSpannable(String.format("代金券 %s 张",
                            String.valueOf(memberInfo.voucherCount)), String.valueOf(memberInfo.voucherCount).length()));
                    mMessageNumTV.setText(memberInfo.messageNum);
                    // A messageNum of "0" hides the badge; any other integer shows it with that
                    // text.
                    mMessageNumTV.setVisibility(Integer.parseInt(memberInfo.messageNum) == 0 ?
                            View.GONE : View.VISIBLE);
                    mLevelNameTV.setText(memberInfo.levelName);
                    mLevelNameTV.setVisibility(TextUtils.isEmpty(memberInfo.levelName) ? View.GONE : View.VISIBLE);
                    // 加载头像
                    Glide.with(view.getContext())
                            .load(memberInfo.avator)
                            .placeholder(R.drawable.ic_avatar_default)
                            .error(R.drawable.ic_avatar_default)
                            .into(mAvatorIV);

                }
            }
        }

        /**
         * @return 数值部分带强调色的SpannableStringBuilder
         */
        private SpannableStringBuilder setSpannable(String spannableData,
                                                    int dataLength) {
            // The span starts dataLength + 2 characters before the end, stepping over the trailing
            // space and unit character, and ends one character before the end. For "可用积分 120 分"
            // (length 10) with dataLength 3 it runs from 5 to 9, covering "120" and the space
            // after it; the placeholder "可用积分 - 分" (length 8) with 1 gets 5 to 7.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                    spannableData);
            spannableStringBuilder.setSpan(
                    // 设置字色
                    new ForegroundColorSpan(getResources().getColor(
                            R.color.ddw_colorAccent)),
                    spannableStringBuilder.length() - dataLength - 2,
                    spannableStringBuilder.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }
    }


}
