/*
 * Holds three string figures under data and content: overcomePercent, totalincome and
 * yesterdayincome. Because they are Strings, each stays null when unset, so any arithmetic on them
 * needs a null check and parsing first.
 */
package com.zalredor.wcg.net.response.home;

import com.zalredor.wcg.net.response.BaseResp;
import com.zalredor.wcg.net.response.BaseResultResp;

import java.io.Serializable;

public class ShouYiInfoResp  extends BaseResp implements Serializable{

    public ShouYiInfoDataResp data;
    public class ShouYiInfoDataResp  extends BaseResultResp implements Serializable{

        public ShouYiInfoContentResp content;
        public class ShouYiInfoContentResp implements Serializable
        {
			public String overcomePercent;
            public String totalincome;
            public String yesterdayincome;
        }

    }
}
