/*
 * Failure screen that only inflates its layout; the tests expect its first view to show
 * connection_fail.
 */
package com.alsavia.psclakshya;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ConnectionFail extends AppCompatActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_fail);
    }
}
