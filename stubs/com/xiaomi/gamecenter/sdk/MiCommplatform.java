/* Stand-in for the game-center SDK (a sign-in service, not rebuilt). */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {
    public static final int INIT_DONE = 0;
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAILED = -102;
    public static final int EXIT_CONFIRMED = 10001;
    public static final int EXIT_CANCELLED = 10000;
    private static MiCommplatform instance;
    private MiAppInfo appInfo;
    private boolean userAgreed;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        getInstance().appInfo = appInfo;
        listener.finishInitProcess(new ArrayList<>(), INIT_DONE);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Context context) {
        userAgreed = true;
    }

    /**
     * Answers at once with an empty account; the library runs its sign-in flow before calling
     * back.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null || !userAgreed) {
            listener.finishLoginProcess(LOGIN_FAILED, null);
        } else {
            listener.finishLoginProcess(LOGIN_SUCCESS, new MiAccountInfo());
        }
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(EXIT_CONFIRMED))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(EXIT_CANCELLED))
                .show();
    }
}
