/*
 * Sets up the app process at launch: enables multidex, then passes the app name and a description
 * string to CommonsManager.init before any activity runs.
 */
package com.talvitix.photocollage;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.talvitix.photocollage.R;
import com.talvitix.commons.CommonsManager;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        CommonsManager.init(this, "", "public-EV",
                getString(R.string.app_name), getString(R.string.wechat_desc), false);
    }
}
