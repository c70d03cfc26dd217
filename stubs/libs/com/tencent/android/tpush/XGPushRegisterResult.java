// Stand-in for the Tencent XG push SDK (not served by any registry): a registration result; the
// app uses it as a type only.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
