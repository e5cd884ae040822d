/*
 * Menu screen of the test module. onCreate registers this activity as the click listener of seven
 * buttons, and onClick compares the clicked view's id against each of them. Five buttons open test
 * screens: three by class, two by an implicit action string with the default category. The image
 * button loads sample pictures into the one ImageView.
 */
package com.renberia.moduletest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dravavio.tool.utils.LogUtils;
import com.renberia.moduletest.ad.ADTestActivity;
import com.renberia.moduletest.voice.PlayerTestActivity;
import com.renberia.moduletest.voice.VoiceTestActivity;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shared target of every image load started from onClick.
     */
    private ImageView mIvImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        findViewById(R.id.btADTest).setOnClickListener(this);
        findViewById(R.id.btImage).setOnClickListener(this);
        findViewById(R.id.btApi).setOnClickListener(this);
        findViewById(R.id.btDownload).setOnClickListener(this);
        findViewById(R.id.btLoadTest).setOnClickListener(this);
        findViewById(R.id.btVoice).setOnClickListener(this);
        findViewById(R.id.btPlayer).setOnClickListener(this);

        mIvImage = findViewById(R.id.ivImage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btADTest) {
            startActivity(new Intent(this, ADTestActivity.class));
        }
        if (v.getId() == R.id.btVoice) {
            startActivity(new Intent(this, VoiceTestActivity.class));
        }
        // Implicit intent: the screen is found by this action plus the default category, so its
        // class is not referenced here. Android throws ActivityNotFoundException when nothing
        // matches.
        if (v.getId() == R.id.btApi) {
            Intent intent = new Intent();
            intent.setAction("com.renberia.app.test.ApiTestActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }
        if (v.getId() == R.id.btImage) {
            // Four loads go into one view in a row. Glide cancels the earlier request on a view
            // when a new one starts, so normally only the last image is shown.
            loadImg("https://images.example/images/sample1.jpg",mIvImage);
            loadImg("https://images.example/images/sample2.jpg",mIvImage);
            loadImg("https://images.example/images/sample1.jpg",mIvImage);
            loadImg("https://images.example/images/sample2.jpg",mIvImage);
        }
        if (v.getId() == R.id.btDownload){
            startActivity(new Intent(this, DownloadTestActivity.class));
        }
        if (v.getId() == R.id.btLoadTest){
            Intent intent = new Intent();
            intent.setAction("com.renberia.app.test.LoadingTestActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }
        if (v.getId() == R.id.btPlayer){
            //播放测试
            startActivity(new Intent(this, PlayerTestActivity.class));
        }
    }


    /**
     * The view's current drawable serves as placeholder, so the old picture stays until the new
     * one arrives, and dontAnimate drops the fade between them.
     */
    private void loadImg(String url,ImageView view) {

        LogUtils.i("glide", "url:" + url);
        Glide.with(view.getContext()).load(url)
                .placeholder(view.getDrawable())
                .dontAnimate()
                .into(view);

    }
}
