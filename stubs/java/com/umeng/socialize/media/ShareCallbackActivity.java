// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the screen a platform app returns to.
package com.umeng.socialize.media;

import android.app.Activity;

public class ShareCallbackActivity extends Activity {
}
