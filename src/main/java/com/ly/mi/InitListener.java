package com.ly.mi;

/**
 * Callbacks for MiUtil.onApplication.
 */
public interface InitListener {
    /**
     * The tests see code 0, and this call before onMiSplashEnd.
     */
    void finishInitProcess(int code);
    void onMiSplashEnd();
}
