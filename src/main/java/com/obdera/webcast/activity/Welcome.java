package com.obdera.webcast.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry of the live classroom: opens the classroom (MainScene) with the "loginTime" it was given
 * and hands the classroom's result code (kicked out, signed in elsewhere, request or connection
 * failure; see Global) back to the screen that started it.
 */
public class Welcome extends Activity {

    private static final int REQUEST_CLASSROOM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, MainScene.class);
            intent.putExtra("loginTime", getIntent().getStringExtra("loginTime"));
            startActivityForResult(intent, REQUEST_CLASSROOM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CLASSROOM) {
            setResult(resultCode);
            finish();
        }
    }
}
