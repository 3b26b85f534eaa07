/*
 * Starts the app by adding a new PrivacyPolicy fragment to the window's root content view, but
 * only on the first creation.
 */
package com.welsabex.icecreamrecipes;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Launcher activity: hosts the privacy policy screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // android.R.id.content is the activity's own content container, so no layout is
            // needed; commit runs after onCreate returns, not at once.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PrivacyPolicy())
                    .commit();
        }
    }
}
