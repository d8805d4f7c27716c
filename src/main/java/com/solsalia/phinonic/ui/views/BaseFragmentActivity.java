/*
 * Hosts a single fragment whose class name arrives in the launching intent's extras, adding it to
 * the layout's container. The extras also decide whether the action bar shows an up arrow,
 * defaulting to shown, and are passed on as the fragment's arguments. Pressing the up arrow is
 * handled as a back press.
 */
package com.solsalia.phinonic.ui.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.solsalia.phinonic.BaseActivity;
import com.solsalia.phinonic.china.app.R;

public class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_base_fragment);

        // Get the extras passed with the intent
        Bundle intent = getIntent().getExtras();

        if (intent != null) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(
                        intent.getBoolean("solsalia.phinonic.SHOW_BACK_BUTTON",
                                true));
                // The title is cleared only when an action bar exists.
                setTitle("");
            }

            if (intent
                    .containsKey("FRAGMENT_CLASS_NAME")) {
                Fragment fragment = Fragment
                        .instantiate(this, intent
                                .getString("FRAGMENT_CLASS_NAME"));
                // The whole extras bundle becomes the arguments, including the class-name key
                // itself.
                fragment.setArguments(intent);

                // After recreation the fragment manager restores the earlier fragment, so adding
                // again would stack a duplicate; the new instance is then left unused.
                if (savedInstanceState == null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, fragment).commit();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
