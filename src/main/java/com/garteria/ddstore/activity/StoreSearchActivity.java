/*
 * Collects a keyword to search one store's goods, either typed into the toolbar field and
 * confirmed with the right button, or chosen from a history list. The history is a list of strings
 * stored in ACache under one fixed key, so every store shares it. handleKeyword puts the chosen
 * keyword first in that list, removes its earlier copy, caps the list at 100 entries and saves it.
 * It then opens StoreGoodsListActivity with the store id and keyword and closes this screen.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.DDWToolbar;

import java.util.ArrayList;
import java.util.List;

import org.afinal.simplecache.ACache;

public class StoreSearchActivity extends AppCompatActivity {
    /**
     * Intent extra key for the store id, written by action and read in onCreate.
     */
    private static final String STORE_GOODS_SEARCH_STORE_ID = "StoreId";
    private static final String STORE_GOODS_SEARCH_KEY_KEYWORD_LIST = "KeywordList";

    @Bind(android.R.id.list)
    ListView mListView;

    @Bind(R.id.keyword)
    EditText mKeywordET;

    DDWToolbar mToolbar;
    private String mStoreId;
    private List<String> mKeywordList;

    public static void action(Context context, String storeID) {
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra(STORE_GOODS_SEARCH_STORE_ID, storeID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        ButterKnife.bind(this);
        mStoreId = getIntent().getStringExtra(STORE_GOODS_SEARCH_STORE_ID);
        initToolbar();
        // Null when no history has been saved; the adapter and handleKeyword both accept a null
        // list.
        mKeywordList = (ArrayList<String>) ACache.get(this).getAsObject(STORE_GOODS_SEARCH_KEY_KEYWORD_LIST);
        mListView.setAdapter(new KeywordAdapter(mKeywordList));

    }

    @OnItemClick(android.R.id.list)
    void onItemClick(AdapterView<?> parent,
                     View view,
                     int position,
                     long id) {
        // The adapter's getItem returns the keyword string at this row.
        String keyword = (String) parent.getItemAtPosition(position);
        handleKeyword(keyword);
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(null);

        View customView = findViewById(R.id.layoutToolbar_custom_view);
        ((ViewGroup) customView.getParent()).removeView(customView);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightBarButtonItem();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mToolbar.addCenterView(customView, params);
    }

    private void setRightBarButtonItem() {
        TextView rightButton = new TextView(this);
        rightButton.setBackgroundDrawable (getResources().getDrawable(R.drawable.ddw_toolbar_btn_search));
        mToolbar.setRightBarButtonItem(rightButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String keyword = mKeywordET.getText().toString();
                // An empty field gives a prompt instead of a search.
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(StoreSearchActivity.this, "请输入要搜索的商品", Toast.LENGTH_SHORT).show();
                } else {
                    handleKeyword(keyword);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Example: history [b, a, c] and keyword a gives [b, c] after the remove, then [a, b, c]. With
     * 100 entries and a keyword not in the list, the last and oldest entry is dropped, so the size
     * stays at 100.
     */
    private void handleKeyword(String keyword) {
        List<String> list = mKeywordList;
        // A fresh list is used only for saving, because this screen finishes right after.
        if (list == null) {
            list = new ArrayList<String>();
        }
        list.remove(keyword);
        if (list.size() >= 100) {
            list.remove(list.size() - 1);
        }
        list.add(0, keyword);
        // Cast to ArrayList so the list can be stored as a serializable object.
        ACache.get(this).put(STORE_GOODS_SEARCH_KEY_KEYWORD_LIST, (ArrayList<String>) list);

        StoreGoodsListActivity.action(this, mStoreId, keyword);
        // Finishing here means Back from the results does not return to this search screen.
        finish();
    }

    class KeywordAdapter extends BaseAdapter {
        private List<String> keywordList;

        public KeywordAdapter(List<String> keywordList) {
            this.keywordList = keywordList;
        }

        @Override
        public int getCount() {
            // A null history shows no rows.
            return keywordList == null ? 0 : keywordList.size();
        }

        @Override
        public String getItem(int position) {
            return keywordList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row layout is inflated only when there is no view to reuse; its holder is kept in
            // the view's tag for later reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_search_keyword_history_item, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.bind(getItem(position));
            return convertView;
        }

        class ViewHolder {
            final TextView mKeywordTV;

            public ViewHolder(View view) {
                mKeywordTV = view.findViewById(R.id.keyword);
            }

            public void bind(String keyword) {
                mKeywordTV.setText(keyword);
            }
        }
    }

}
