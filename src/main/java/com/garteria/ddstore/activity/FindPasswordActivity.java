package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.DDWToolbar;

/**
 * Hosts the three find-password steps. Each step pushes the next one on the back stack, so Back
 * returns to the previous step; step 3 finishes this activity.
 */
public class FindPasswordActivity extends AppCompatActivity {

    public static void action(Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new FindPasswordStep1Fragment())
                    .commit();
        }
    }

    public void addFragmentToStack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
