package com.zalredor.wcg.Base;

import android.support.v4.app.Fragment;

/**
 * Common base of the app's fragments.
 */
public class BaseFragement extends Fragment {
}
