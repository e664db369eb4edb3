/*
 * Lets the user pick a search keyword. The user can type it and press the keyboard search action
 * or the toolbar button, or tap an entry in a history list cached with ACache. Either way,
 * handleKeyword moves the keyword to the front of a copy of the history, saves that copy, opens
 * GoodsListActivity with it and closes this screen. The history is read once in onCreate and shown
 * by an ArrayAdapter over mKeywordList.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.DDWToolbar;

import java.util.ArrayList;

import org.afinal.simplecache.ACache;

/**
 * Keyword search over all goods, with a cached history of keywords. The chosen keyword opens
 * GoodsListActivity.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * ACache key for the history; the value stored under it is an ArrayList of String.
     */
    private static final String SEARCH_KEY_KEYWORD_LIST = "SearchKeywordList";

    private EditText mKeywordET;
    private ArrayList<String> mKeywordList;

    public static void action(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mKeywordET = findViewById(R.id.keyword);
        initToolbar();

        mKeywordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        // The cast holds because handleKeyword only ever stores an ArrayList<String> under this
        // key. A missing entry yields null and an empty history.
        mKeywordList = (ArrayList<String>) ACache.get(this).getAsObject(SEARCH_KEY_KEYWORD_LIST);
        if (mKeywordList == null) {
            mKeywordList = new ArrayList<>();
        }
        ListView listView = findViewById(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.activity_search_keyword_history_item, R.id.keyword, mKeywordList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped history entry goes straight to handleKeyword, without the empty check
                // that search applies.
                handleKeyword((String) parent.getItemAtPosition(position));
            }
        });
    }

    private void initToolbar() {
        DDWToolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared because the centre of the toolbar holds the keyword box instead.
        toolbar.setTitle(null);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView rightButton = new TextView(this);
        rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ddw_toolbar_btn_search));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        toolbar.setRightBarButtonItem(rightButton);

        // The keyword box moves from the layout into the toolbar's centre.
        View customView = findViewById(R.id.layoutToolbar_custom_view);
        ((ViewGroup) customView.getParent()).removeView(customView);
        // An Android view can have only one parent, so the box is detached from the layout before
        // it is added to the toolbar.
        toolbar.addCenterView(customView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    private void search() {
        String keyword = mKeywordET.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入要搜索的商品", Toast.LENGTH_SHORT).show();
        } else {
            handleKeyword(keyword);
        }
    }

    /**
     * Most recent keyword first, no duplicates, at most 100 entries; saved before the goods list
     * opens.
     */
    private void handleKeyword(String keyword) {
        // A copy, so the list shown by the adapter does not change under it.
        ArrayList<String> list = new ArrayList<>(mKeywordList);
        // Removing an equal entry first means a repeated keyword moves to the front instead of
        // appearing twice.
        list.remove(keyword);
        // Dropping the last, oldest entry at 100 keeps the saved list at most 100 long. For
        // example, 100 entries without the keyword become 99, then 100 with the new one in front.
        if (list.size() >= 100) {
            list.remove(list.size() - 1);
        }
        list.add(0, keyword);
        // The history is saved before the goods list opens, so the next visit shows this keyword
        // first.
        ACache.get(this).put(SEARCH_KEY_KEYWORD_LIST, list);

        GoodsListActivity.action(this, null, keyword);
        // Finishing here means back from the goods list skips the search screen.
        finish();
    }
}
