/*
 * Lists the attributes of one goods item as name and value rows. action() puts a GoodsInfo into
 * the intent as a Serializable extra, and onCreate reads it back and hands its goodsAttr map to
 * GoodsAttrAdapter. Each row shows the attribute's name and its additional property values joined
 * with "; ". Both the toolbar's navigation button and the up action finish the activity.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsAttr;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.view.DDWToolbar;
import com.google.common.base.Joiner;

import java.util.Map;

/**
 * 商品属性页面
 */
public class GoodsAttrActivity extends AppCompatActivity {

    /**
     * Key shared by action(), which writes the extra, and onCreate, which reads it.
     */
    private static final String EXTRA_GOODS_INFO = "goodsInfo";

    DDWToolbar mToolbar;

    GoodsInfo mGoodsInfo;

    @Bind(android.R.id.list)
    ListView mListView;

    public static void action(Context context, GoodsInfo goodsInfo) {
        Intent intent = new Intent(context, GoodsAttrActivity.class);
        intent.putExtra(EXTRA_GOODS_INFO, goodsInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_attr);

        ButterKnife.bind(this);

        initToolbar();

        // This needs the extra that action() sets; if goodsAttr is null, the adapter shows an
        // empty list.
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra(EXTRA_GOODS_INFO);
        final GoodsAttrAdapter adapter = new GoodsAttrAdapter(mGoodsInfo.goodsAttr);
        mListView.setAdapter(adapter);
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
    }

    static class GoodsAttrAdapter extends BaseAdapter {

        private Map<String, GoodsAttr> goodsAttr;

        public GoodsAttrAdapter(Map<String, GoodsAttr> goodsAttr) {
            this.goodsAttr = goodsAttr;
        }

        @Override
        public int getCount() {
            // A null map counts as having no rows.
            return goodsAttr == null ? 0 : goodsAttr.size();
        }

        @Override
        public GoodsAttr getItem(int position) {
            // Copies the entries into a new array on every call and indexes it in the map's
            // iteration order, so position 1 returns the value of the second entry.
            Map.Entry<String, GoodsAttr>[] mapEntries = goodsAttr.entrySet().toArray(new Map.Entry[0]);
            Map.Entry<String, GoodsAttr> mapEntry = mapEntries[position];
            return mapEntry.getValue();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; BaseAdapter does not claim stable ids by default.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row and attaches its holder only when there is no recycled view; a reused
            // view already carries its holder as its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_goods_attr_item, parent, false);
                GoodsAttrAdapter.ViewHolder viewHolder = new GoodsAttrAdapter.ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            GoodsAttrAdapter.ViewHolder viewHolder = (GoodsAttrAdapter.ViewHolder) convertView.getTag();
            viewHolder.bind(getItem(position));
            return convertView;
        }

        static class ViewHolder {
            @Bind(R.id.name)
            TextView mNameTV;

            @Bind(R.id.value)
            TextView mValueTV;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            public void bind(GoodsAttr goodsAttr) {
                mNameTV.setText(goodsAttr.name);
                // Values are joined in the map's iteration order with nulls dropped, so the values
                // "red", null and "blue" become "red; blue".
                String value = Joiner.on("; ")
                        .skipNulls()
                        .join(goodsAttr.getAdditionalProperties().values());
                mValueTV.setText(value);
            }
        }
    }
}
