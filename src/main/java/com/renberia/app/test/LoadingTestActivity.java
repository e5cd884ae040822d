package com.renberia.app.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renberia.app.R;
import com.renberia.app.widget.BaseLoadingView;

/**
 * Test screen opened by action from TestActivity's "Load Test": shows the app's loading view.
 */
public class LoadingTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_test);
        BaseLoadingView loadingView = findViewById(R.id.baseLoadingView);
        loadingView.showLoading();
    }
}
