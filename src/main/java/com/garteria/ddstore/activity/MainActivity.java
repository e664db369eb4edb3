package com.garteria.ddstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RadioGroup;

import com.garteria.ddstore.R;
import com.garteria.ddstore.fragment.CartFragment;
import com.garteria.ddstore.fragment.GoodsClassFragment;
import com.garteria.ddstore.fragment.IndexFragment;
import com.garteria.ddstore.fragment.MemberIndexFragment;

/**
 * Launcher: the four tab fragments over a bottom tab bar. A tab's fragment is added the first time
 * the tab is checked and is then shown and hidden, so each fragment keeps its state. Results of
 * activities started from the fragments reach them through FragmentActivity.onActivityResult.
 */
public class MainActivity extends AppCompatActivity implements CartFragment.OnCartFragmentInteractionListener {

    private static final String TAG = MainActivity.class.getCanonicalName();

    private static final int[] TAB_IDS = {R.id.tab_index, R.id.tab_goods_class, R.id.tab_cart, R.id.tab_member};

    RadioGroup mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mTabs = findViewById(R.id.main_tabs);
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // After a restore the tab bar restores its checked button, which shows that tab.
        if (savedInstanceState == null) {
            mTabs.check(R.id.tab_index);
        }
    }

    /**
     * Brought back to the front by the cart screen's "去逛逛", which goes to the home tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mTabs.check(R.id.tab_index);
    }

    private void showTab(int tabId) {
        Log.d(TAG, "showTab() " + getResources().getResourceEntryName(tabId));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int id : TAB_IDS) {
            Fragment fragment = fm.findFragmentByTag(getResources().getResourceEntryName(id));
            if (id != tabId) {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            } else if (fragment == null) {
                ft.add(R.id.main_content, newTabFragment(id), getResources().getResourceEntryName(id));
            } else {
                ft.show(fragment);
            }
        }
        ft.commit();
    }

    private Fragment newTabFragment(int tabId) {
        if (tabId == R.id.tab_goods_class) {
            return new GoodsClassFragment();
        } else if (tabId == R.id.tab_cart) {
            return new CartFragment();
        } else if (tabId == R.id.tab_member) {
            return new MemberIndexFragment();
        }
        return new IndexFragment();
    }

    /**
     * The cart's "去逛逛" goes to the home tab.
     */
    @Override
    public void onCartFragmentQuguangguang() {
        mTabs.check(R.id.tab_index);
    }
}
