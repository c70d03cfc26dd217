/*
 * Runs when the verification-code countdown ends and sets the code button's text color back to
 * forget_pwd, reaching ForgetPwdActivity through the owning ForgetPwdVeriCodeCallback.
 */
package com.zalredor.wcg.ui.login;

import com.zalredor.wcg.R;
import com.zalredor.wcg.tools.TimerFinishListener;

class ResendCodeCallback
    implements TimerFinishListener
{

    @Override
    public void onFinish( )
    {
        owner.activity.verifyCodeButton.setTextColor( owner.activity.getResources( ).getColor( R.color.forget_pwd ) );
    }

    ResendCodeCallback( ForgetPwdVeriCodeCallback callback )
    {
        owner = callback;
    }

    final ForgetPwdVeriCodeCallback owner;
}
