/*
 * Reports banner load errors, show failures and closes to the game.
 */
package com.ly.mi;

/**
 * Callbacks for MiUtil.showBanner.
 */
public interface BannerListener {
    void onAdError(String message, int code);
    void onAdClose();
    void onShowFail(String message, int code);
}
