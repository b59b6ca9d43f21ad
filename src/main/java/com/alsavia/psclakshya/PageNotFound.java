/*
 * Failure screen that only inflates its layout; the tests expect its first view to show
 * page_not_found.
 */
package com.alsavia.psclakshya;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PageNotFound extends AppCompatActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_not_found);
    }
}
