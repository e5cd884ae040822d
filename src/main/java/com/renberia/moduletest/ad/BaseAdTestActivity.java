/*
 * Builds the ad test screen in code with no layout resource. It is a vertical LinearLayout holding
 * three buttons, in the order launch, info and reward. Each button's click runs one of the
 * abstract start methods that a subclass supplies.
 */
package com.renberia.moduletest.ad;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the ad test screens: one button per ad kind (launch, info, reward), each calling the
 * subclass's start method.
 */
public abstract class BaseAdTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // These are method references on this instance, so a click always reaches the subclass
        // override.
        addButton(root, "Launch AD", this::startLaunchAd);
        addButton(root, "Info AD", this::startInfoAd);
        addButton(root, "Reward AD", this::startRewardAd);
        setContentView(root);
    }

    private void addButton(LinearLayout root, String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        // The button only runs the given action. Each one is appended below the buttons added
        // before it.
        button.setOnClickListener(v -> action.run());
        root.addView(button);
    }

    protected abstract void startRewardAd();

    protected abstract void startLaunchAd();

    protected abstract void startInfoAd();
}
