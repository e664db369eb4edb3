/*
 * Shows a two-level goods category screen, with a list of top-level classes and a grid of
 * sub-classes for the checked top-level row. The first load starts when the fragment becomes
 * visible and the list has no adapter. goodsClass(null) fetches the top list, checks row 0 and
 * runs the row click handler. That handler either shows the sub-classes cached in
 * goodsClass2ListMap or clears the grid and calls goodsClass(gcId). The grid ends with one extra
 * all cell that opens the goods list for the checked top-level class. onViewCreated binds the
 * views and creates the grid adapter, so it must run before any fetch.
 */
package com.garteria.ddstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.activity.BarcodeActivity;
import com.garteria.ddstore.activity.GoodsListActivity;
import com.garteria.ddstore.activity.SearchActivity;
import com.garteria.ddstore.data.ClassItem;
import com.garteria.ddstore.data.datas.DatasGoodsClass;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.ErrorView;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsClassFragment extends UserVisibleHintFragment {

    private final static String TAG = GoodsClassFragment.class.getCanonicalName();

    @Bind(R.id.toolbar) DDWToolbar mToolbar;
    @Bind(R.id.content) View mGoodsClassContentView;
    @Bind(R.id.goods_class_1_list) ListView mGoodsClass1ListView;
    @Bind(R.id.goods_class_2_list) GridView mGoodsClass2ListView;
    @Bind(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.error_view) ErrorView mErrorView;

    private GoodsClass2Adapter mGoodsClass2Adapter;


    /**
     * Sub-class lists keyed by the top-level gcId. An entry is added only on a response without
     * error.
     * A click whose key maps to a non-null list reuses it instead of fetching again.
     */
    private HashMap<String, List<ClassItem>> goodsClass2ListMap = new HashMap<>();

    /**
     * Fragments need a public no-argument constructor so the platform can recreate them.
     */
    public GoodsClassFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_goods_class, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Every bound field is null until this call, so it has to come before the setup below.
        ButterKnife.bind(this, view);

        // The adapter starts with a null list, so the grid shows nothing, not even the all cell,
        // until changeData gives it a list.
        mGoodsClass2Adapter = new GoodsClass2Adapter();
        mGoodsClass2ListView.setAdapter(mGoodsClass2Adapter);


        mToolbar.setTitle("商品分类");
        // The toolbar buttons are plain TextViews whose background drawable serves as the icon.
        TextView leftButton = new TextView(getContext());
        leftButton.setBackgroundResource(R.drawable.ddw_toolbar_btn_qrcode);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BarcodeActivity.startActvityForResult(GoodsClassFragment.this, 0);
            }
        });
        mToolbar.setLeftBarButtonItem(leftButton);

        TextView rightButton = new TextView(getContext());
        rightButton.setBackgroundResource(R.drawable.ddw_toolbar_btn_search);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.action(getContext());
            }
        });
        mToolbar.setRightBarButtonItem(rightButton);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ddw_colorPrimary, R.color.ddw_colorAccent);
        // Pulling is disabled, so the layout only works as a loading spinner that goodsClass turns
        // on and the callbacks turn off.
        mSwipeRefreshLayout.setEnabled(false);

        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error view retries the top-level fetch.
                goodsClass(null);
            }
        });
    }

    @Override
    protected void onVisible() {
        // The list adapter is set only after a top-level answer without error. Once loaded, later
        // visibility changes fetch nothing, but after a failed first load each return to view
        // retries.
        if (mGoodsClass1ListView.getAdapter() == null)
            goodsClass(null); // 初始化
    }

    @Override
    protected void onInVisible() {
    }

    /**
     * Both callbacks call this first, so the spinner stops whether the request succeeds, fails or
     * returns an error.
     */
    private void onRefreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * A null or empty gcId fetches the top-level classes, and any other id fetches that class's
     * sub-classes. Several sub-class fetches can be in flight at once, and each callback knows its
     * own gcId through the captured final parameter.
     */
    private void goodsClass(final String gcId) {
        if (!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);


        // The content is shown again here so that a retry from the error view hides the error
        // before the answer arrives.
        mGoodsClassContentView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);

        Call<Result<DatasGoodsClass>> callGoodsClass =
                TDDApplication.getInstance().getMAPI().goodsClass(gcId);

        callGoodsClass.enqueue(new Callback<Result<DatasGoodsClass>>() {
            @Override
            public void onResponse(Call<Result<DatasGoodsClass>> call, Response<Result<DatasGoodsClass>> response) {
                onRefreshComplete();

                Result<DatasGoodsClass> result = response.body();
                // An empty error string is taken as success, and only then is result.datas read
                // below.
                String error = Utils.getError(response);

                // An empty string counts as top-level here, just as null does.
                boolean isClassList1 = gcId == null || gcId.length() == 0;

                if (isClassList1) {
                    // An HTTP error or an answer without data swaps the content for the error
                    // view, as a failure does.
                    if (!TextUtils.isEmpty(error)) {
                        mGoodsClassContentView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A new adapter is built for each top-level answer. A non-null adapter is also
                    // what stops onVisible from loading again.
                    mGoodsClass1ListView.setAdapter(new GoodsClass1Adapter(result.datas.classList));
                    if (mGoodsClass1ListView.getCount() > 0) {
                        // setItemChecked does not fire the click listener, so the handler is
                        // called directly. It is given a null view and id 0 because it reads only
                        // the parent and the position.
                        mGoodsClass1ListView.setItemChecked(0, true);
                        onItemClickGoodsClass1(mGoodsClass1ListView, null, 0, 0);
                    }
                } else {
                    // On an error the grid stays as the click handler left it, cleared. A late
                    // answer for a row that is no longer checked is only kept for that row.
                    if (TextUtils.isEmpty(error)) {
                        // The list is cached before the checked-row test, so even a late answer
                        // fills the cache.
                        goodsClass2ListMap.put(gcId, result.datas.classList);
                        // For example, the user taps row A and then row B, and A's answer arrives
                        // last. It is cached under A, and the grid keeps B's state because B is
                        // checked.
                        ClassItem checked = (ClassItem) mGoodsClass1ListView.getItemAtPosition(mGoodsClass1ListView.getCheckedItemPosition());
                        if (gcId.equals(checked.gcId))
                            mGoodsClass2Adapter.changeData(result.datas.classList);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<DatasGoodsClass>> call, Throwable t) {
                onRefreshComplete();

                // A failed sub-class fetch shows no error view and leaves the grid cleared.
                // Nothing is cached, so tapping the row again fetches again.
                boolean isClassList1 = gcId == null || gcId.length() == 0;
                if (isClassList1) {
                    mGoodsClassContentView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }




    /**
     * Holds one fixed list per top-level answer. A null list gives a count of 0.
     */
    class GoodsClass1Adapter extends BaseAdapter {
        class ViewHolder {
            @Bind(R.id.image) ImageView mImageView;
            @Bind(R.id.name) TextView mNameView;

            Context context;

            /**
             * The view's context is kept for the Glide image loads in bind.
             */
            public ViewHolder(View view) {
                context = view.getContext();
                ButterKnife.bind(this, view);
            }

            public void bind(ClassItem item) {
                mNameView.setText(item.gcName);
                Glide.with(context).load(item.image).error(R.drawable.ic_image_default_small).into(mImageView);
            }
        }

        private final List<ClassItem> goodsClassList;

        public GoodsClass1Adapter(List<ClassItem> goodsClassList) {
            this.goodsClassList = goodsClassList;
        }

        @Override
        public int getCount() {
            return goodsClassList == null ? 0 :  goodsClassList.size();
        }

        @Override
        public ClassItem getItem(int position) {
            return goodsClassList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0, so the click handlers rely on position and never on id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled: each newly inflated row gets one holder stored in its tag, and
            // reused rows read it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_goods_class_1, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            holder.bind(getItem(position));
            return  convertView;
        }
    }

    /**
     * The count is the list size plus one for the trailing all cell. For example, 3 items give a
     * count of 4, where positions 0 to 2 bind items and position 3 is the all cell. A null list
     * gives 0, so there is no all cell either.
     */
    class GoodsClass2Adapter extends BaseAdapter {
        class ViewHolder {
            @Bind(R.id.image) ImageView mImageView;
            @Bind(R.id.name) TextView mNameView;
            @Bind(R.id.text) TextView mTextView;

            Context context;

            public ViewHolder(View view) {
                context = view.getContext();
                ButterKnife.bind(this, view);
            }

            public void bind(ClassItem item) {
                mNameView.setText(item.gcName);
                Glide.with(context).load(item.image).error(R.drawable.ic_image_default).into(mImageView);
                // A recycled cell may have been the all cell, so the item views are switched back
                // on.
                setIsAll(false);
            }

            public void setIsAll(boolean isAll) {
                if (isAll) {
                    // INVISIBLE rather than GONE keeps the cell's size the same for both kinds of
                    // cell.
                    mImageView.setVisibility(View.INVISIBLE);
                    mNameView.setVisibility(View.INVISIBLE);
                    mTextView.setVisibility(View.VISIBLE);
                } else {
                    mImageView.setVisibility(View.VISIBLE);
                    mNameView.setVisibility(View.VISIBLE);
                    mTextView.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Null means nothing is loaded for the checked row. The list is shared with the cache map,
         * not copied.
         */
        private List<ClassItem> goodsClassList;

        public GoodsClass2Adapter(List<ClassItem> goodsClassList) {
            this.goodsClassList = goodsClassList;
        }


        public GoodsClass2Adapter() {
        }

        public void changeData(List<ClassItem> goodsClassList) {
            this.goodsClassList = goodsClassList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return goodsClassList == null ? 0 : goodsClassList.size() + 1;
        }

        @Override
        public ClassItem getItem(int position) {
            // Only valid below the list size. The all cell's position is never passed here.
            return goodsClassList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_goods_class_2, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            // Only the last position, where position + 1 equals the count, is the all cell. Every
            // other position binds its item.
            if (position + 1 != getCount()) // 全部分类
                holder.bind(getItem(position));
            else
                holder.setIsAll(true);

            return  convertView;
        }

        /**
         * Empties the grid, all cell included, while a sub-class fetch runs.
         */
        public void clearData() {
            goodsClassList = null;
            notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.goods_class_1_list)
    void onItemClickGoodsClass1(AdapterView<?> parent, View view, int position, long id) {
        // The parent is the top-level list, whether this comes from a real tap or from the direct
        // call after loading.
        ClassItem item = (ClassItem) parent.getItemAtPosition(position);

        Log.d(TAG, "item.gcId:" + item.gcId);
        // A key that maps to null counts as missing, so a null sub-class list from an earlier
        // answer triggers a new fetch.
        if (goodsClass2ListMap.containsKey(item.gcId) && goodsClass2ListMap.get(item.gcId) != null) {
            Log.d(TAG, "goodsClass2ListMap.get(item.gcId):" + goodsClass2ListMap.get(item.gcId));
            mGoodsClass2Adapter.changeData(goodsClass2ListMap.get(item.gcId));
        } else {
            // Clearing first keeps the previous row's sub-classes from showing under the newly
            // checked row while the fetch runs.
            mGoodsClass2Adapter.clearData();
            goodsClass(item.gcId);
        }
    }

    @OnItemClick(R.id.goods_class_2_list)
    void onItemClickGoodsClass2(AdapterView<?> parent, View view, int position, long id) {

        // With 4 cells, a tap on position 3 is the all cell. It opens the goods list for the
        // checked top-level class rather than for a sub-class.
        if (position + 1 == parent.getCount()) { // 全部分类
            ClassItem item = (ClassItem) mGoodsClass1ListView.getItemAtPosition(mGoodsClass1ListView.getCheckedItemPosition());
            GoodsListActivity.action(getContext(), item, null);
        } else {
            ClassItem item = (ClassItem) parent.getItemAtPosition(position);
            GoodsListActivity.action(getContext(), item, null);
        }
    }
}
