// Stand-in for the Umeng share SDK (not served by any registry): the activity WeChat calls back
// after a share; with no WeChat here, it does nothing of its own.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
