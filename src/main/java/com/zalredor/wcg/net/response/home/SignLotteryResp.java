/*
 * Holds a draw result under data and content: draw counts and flags, award details, and a message.
 */
package com.zalredor.wcg.net.response.home;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class SignLotteryResp extends BaseResp implements Serializable{

    public SignLotteryDataResp data;
    public class SignLotteryDataResp extends BaseResultResp implements Serializable
    {
		public SignLotteryContentResp content;
        public class SignLotteryContentResp implements Serializable
        {
			public String draw_num;
            /**
             * All three boolean fields stay false when never set, so a missing value reads the
             * same as an explicit false.
             */
            public boolean more_chance;
            public String rs_type;

            public String award_img;
            public String award_name;
            public String draw;
            public boolean award;

            public boolean real;
            public String msg;


        }
    }
}
