package com.renberia.moduletest;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Download test screen opened from TestActivity's btDownload; it has no content of its own.
 */
public class DownloadTestActivity extends AppCompatActivity {
}
