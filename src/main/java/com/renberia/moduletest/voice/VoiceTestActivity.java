package com.renberia.moduletest.voice;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Voice test screen opened from TestActivity's btVoice; it has no content of its own.
 */
public class VoiceTestActivity extends AppCompatActivity {
}
