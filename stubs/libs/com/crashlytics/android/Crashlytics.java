// Stand-in for the Crashlytics SDK (not served by any registry): a kit that reports no crashes.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
