/*
 * Hosts the cart fragment declared in its layout and acts as that fragment's listener. The
 * fragment's toolbar navigation and the up action both close the screen, and the fragment's browse
 * request returns to MainActivity.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.garteria.ddstore.R;
import com.garteria.ddstore.fragment.CartFragment;

public class CartActivity extends AppCompatActivity implements CartFragment.OnCartFragmentInteractionListener {

    public static void action(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        // REORDER_TO_FRONT brings an existing cart screen in the task forward instead of stacking
        // a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        // The fragment comes from the layout, so it exists once setContentView returns, and its
        // toolbar is available here.
        CartFragment cartFragment = (CartFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        Toolbar toolbar = cartFragment.getToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The empty cart's "去逛逛" goes back to the launcher's home tab; the screens above the launcher
     * close.
     */
    @Override
    public void onCartFragmentQuguangguang() {
        Intent intent = new Intent(this, MainActivity.class);
        // SINGLE_TOP makes the existing MainActivity receive the intent through onNewIntent rather
        // than being recreated by CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
