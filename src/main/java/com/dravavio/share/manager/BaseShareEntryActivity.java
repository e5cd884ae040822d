/*
 * Activity that inherits the Umeng library's share-callback handling unchanged.
 */
package com.dravavio.share.manager;

import com.umeng.socialize.media.ShareCallbackActivity;

public class BaseShareEntryActivity extends ShareCallbackActivity {
}
