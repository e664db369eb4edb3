/*
 * Renders a home screen as a vertical stack of block views built from a list of IndexBlock
 * objects. When the view is created it first shows the list last saved in ACache, then asks the
 * mobile service for a fresh one. A successful reply is written back to the cache and rebuilds the
 * stack, while a failure keeps the old blocks and only stops the spinner. Pull-to-refresh repeats
 * the request, and each new load cancels the previous callback, so only the latest reply is
 * applied. Banner views among the children are paused and resumed with the fragment, and the
 * static action method sends an item type and its data to the matching screen.
 */
package com.garteria.ddstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.activity.BarcodeActivity;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.activity.GoodsListActivity;
import com.garteria.ddstore.activity.SpecialActivity;
import com.garteria.ddstore.activity.UrlActivity;
import com.garteria.ddstore.data.IndexBlock;
import com.garteria.ddstore.data.IndexBlockGoods;
import com.garteria.ddstore.data.IndexBlockHome1;
import com.garteria.ddstore.data.IndexBlockHome2;
import com.garteria.ddstore.data.IndexBlockHome3;
import com.garteria.ddstore.data.IndexBlockHome4;
import com.garteria.ddstore.data.IndexItemType;
import com.garteria.ddstore.data.net.CancelableCallback;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.UpdateHelper;
import com.garteria.ddstore.view.IndexBlockAdvList;
import com.garteria.ddstore.view.ToolbarSearchDummy;

import java.io.Serializable;
import java.util.List;

import org.afinal.simplecache.ACache;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class IndexFragment extends Fragment {

    private static final String TAG = IndexFragment.class.getCanonicalName();

    /**
     * The startup read and the write after each successful load both use this key.
     */
    private static final String ACACHE_KEY_INDEXBLOCK_LIST = "IndexBlockList";

    @Bind(R.id.toolbarSearch)
    ToolbarSearchDummy mToolbarSearchDummy;

    @Bind(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.content)
    LinearLayout mContent;

    /**
     * Callback of the request in flight; each load replaces it and cancels the old one, and
     * onDestroyView cancels it too.
     */
    CancelableCallback mIndexCallback;

    public IndexFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the three @Bind fields, so it must run before any of them is used below.
        ButterKnife.bind(this, view);

        // A user pull triggers the same load path as startup.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadIndex();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.ddw_colorPrimary,
                R.color.ddw_colorAccent
        );

        mToolbarSearchDummy.getQrCodeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BarcodeActivity.startActvityForResult(IndexFragment.this, 0);
            }
        });

        // Runs on a later pass of the main loop, after onViewCreated has returned, so the cached
        // blocks are drawn first and the network request follows.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // If the lookup yields null, bind does nothing and the content stays empty until
                // the load answers.
                ACache aCache = ACache.get(getActivity());
                @SuppressWarnings("unchecked")
                List<IndexBlock> indexBlockList = (List<IndexBlock>) aCache.getAsObject(ACACHE_KEY_INDEXBLOCK_LIST);
                bind(indexBlockList);
                loadIndex();

                // do update
                UpdateHelper apkVersionService = new UpdateHelper(getContext(), null);
                apkVersionService.checkApkVersion();
            }
        });
    }

    /**
     * 请求数据
     */
    private void loadIndex() {
        // At startup the load is started in code, so the spinner is turned on here; after a user
        // pull it is already on.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // Canceling the older callback makes its late reply do nothing, so two overlapping
        // refreshes never both write the cache or rebuild the views.
        CancelableCallback.cancel(mIndexCallback);
        mIndexCallback = new CancelableCallback<Result<List<IndexBlock>>>() {
            @Override
            public void success(Result<List<IndexBlock>> result, Response response) {
                // Only a reply whose result is code 200 updates the cache and the screen; any
                // other code, or a network failure, shows a toast and passes null, which keeps the
                // blocks on screen.
                if (!isCanceled()) // 判断网络请求是否已取消
                    if (result.isCode200()) {
                        // 更新本地数据
                        ACache.get(getActivity()).put(ACACHE_KEY_INDEXBLOCK_LIST, (Serializable) result.datas);
                        onRefreshComplete(result.datas);
                    } else {
                        Toast.makeText(getActivity(), R.string.failure, Toast.LENGTH_SHORT).show();
                        onRefreshComplete(null);
                    }
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isCanceled()) { // 判断网络请求是否已取消
                    Toast.makeText(getActivity(), R.string.failure, Toast.LENGTH_SHORT).show();
                    onRefreshComplete(null);
                }
            }
        };
        // Retrofit runs this callback on the Android main thread, and the view and toast calls
        // inside it depend on that.
        TDDApplication.getInstance().getMobileService()
                .index(mIndexCallback);
    }

    /**
     * With null, bind skips the rebuild, so this only stops the spinner.
     */
    private void onRefreshComplete(List<IndexBlock> result) {
        bind(result);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A null list is ignored; a non-null list, even an empty one, replaces every child.
     */
    public void bind(List<IndexBlock> result) {
        if (result != null) {
            // Banners are paused before removal so the views being dropped stop paging.
            onPauseViews();
            mContent.removeAllViews();
            for (int i = 0; i < result.size(); i++) {
                IndexBlock indexBlock = result.get(i);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Only the first block gets no top margin; for three blocks the layout gets two
                // gaps of the space_16dp size. The index counts every block, so if block 0 has an
                // unknown type, the first view shown still gets the margin.
                if (i != 0) {
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.space_16dp);
                }
                View view = initView(indexBlock);
                // Blocks of types initView does not know give null and are skipped.
                if (view != null)
                    mContent.addView(view, layoutParams);
            }
            // Banners bound after onResume start paging now.
            if (isResumed())
                onResumeViews();
        }
    }

    /**
     * Resumes every banner child; other block views are left alone.
     */
    private void onResumeViews() {
        int childCount = mContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mContent.getChildAt(i);
            if (view instanceof IndexBlockAdvList) {
                IndexBlockAdvList advList = (IndexBlockAdvList) view;
                advList.onResume();
            }
        }
    }

    /**
     * Pauses every banner child so its paging stops.
     */
    private void onPauseViews() {
        int childCount = mContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mContent.getChildAt(i);
            if (view instanceof IndexBlockAdvList) {
                IndexBlockAdvList advList = (IndexBlockAdvList) view;
                advList.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        // Banners page only while the fragment is resumed.
        onResumeViews();
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        // Mirrors onResume so banners stop paging whenever the fragment leaves the foreground.
        onPauseViews();
        super.onPause();
    }

    /**
     * A reply that comes after the view is gone is dropped; a new view loads again.
     */
    @Override
    public void onDestroyView() {
        // Only the field needs cancelling, because loadIndex has already cancelled each earlier
        // callback.
        CancelableCallback.cancel(mIndexCallback);
        super.onDestroyView();
    }

    /**
     * Maps each data block class to the view class with the same simple name, binds the data into
     * it and returns it; the banner and the view classes are fully qualified because the data and
     * view packages share those names. Any other type returns null.
     */
    private View initView(IndexBlock item) {
        View view = null;
        if (item instanceof com.garteria.ddstore.data.IndexBlockAdvList) {
            com.garteria.ddstore.data.IndexBlockAdvList advList = (com.garteria.ddstore.data.IndexBlockAdvList) item;
            IndexBlockAdvList v = new IndexBlockAdvList(getActivity());
            v.bind(advList);
            view = v;
        } else if (item instanceof IndexBlockHome1) {
            IndexBlockHome1 indexBlockHome1 = (IndexBlockHome1) item;
            com.garteria.ddstore.view.IndexBlockHome1 v = new com.garteria.ddstore.view.IndexBlockHome1(getActivity());
            v.bind(indexBlockHome1);
            view = v;
        } else if (item instanceof IndexBlockHome2) {
            IndexBlockHome2 indexBlockHome2 = (IndexBlockHome2) item;
            com.garteria.ddstore.view.IndexBlockHome2 v = new com.garteria.ddstore.view.IndexBlockHome2(getActivity());
            v.bind(indexBlockHome2);
            view = v;
        } else if (item instanceof IndexBlockHome3) {
            IndexBlockHome3 indexBlockHome3 = (IndexBlockHome3) item;
            com.garteria.ddstore.view.IndexBlockHome3 v = new com.garteria.ddstore.view.IndexBlockHome3(getActivity());
            v.bind(indexBlockHome3);
            view = v;
        } else if (item instanceof IndexBlockHome4) {
            IndexBlockHome4 indexBlockHome4 = (IndexBlockHome4) item;
            com.garteria.ddstore.view.IndexBlockHome4 v = new com.garteria.ddstore.view.IndexBlockHome4(getActivity());
            v.bind(indexBlockHome4);
            view = v;
        } else if (item instanceof IndexBlockGoods) {
            IndexBlockGoods indexBlockGoods = (IndexBlockGoods) item;
            com.garteria.ddstore.view.IndexBlockGoods v = new com.garteria.ddstore.view.IndexBlockGoods(getActivity());
            v.bind(indexBlockGoods);
            view = v;
        }
        return view;
    }

    /**
     * Checks the type as keyword, special, goods and then url, and the first match wins; a type
     * that matches none of them opens nothing.
     */
    public static void action(Context context,
                              String giType,
                              String giData) {
        Log.d(TAG, "action() type:" + giType);
        Log.d(TAG, "action() data:" + giData);
        if (IndexItemType.isKeyword(giType)) {
            // For a keyword, giData goes in the last argument and the middle one is null.
            GoodsListActivity.action(context, null, giData);
        } else if (IndexItemType.isSpecial(giType)) {
            SpecialActivity.action(context, giData);
        } else if (IndexItemType.isGoods(giType)) {
            GoodsDetailActivity.action(context, giData);
        } else if (IndexItemType.isUrl(giType)) {
            UrlActivity.action(context, giData);
        }
    }

}
