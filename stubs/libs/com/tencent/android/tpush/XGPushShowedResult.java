// Stand-in for the Tencent XG push SDK (not served by any registry): a shown notification; the
// app uses it as a type only.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
