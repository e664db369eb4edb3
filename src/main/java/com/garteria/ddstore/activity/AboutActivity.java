/*
 * Static screen: onCreate sets the layout, gives the toolbar the activity title with an arrow that
 * finishes, and fills the version text from Utils.getAppVersionName. It keeps no state and makes
 * no request.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.garteria.ddstore.R;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * Any Context can start it; no extras are read.
     */
    public static void action(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.version)).setText("版本 " + Utils.getAppVersionName(this));
    }
}
