/*
 * Reports an interstitial's load, or its error code and message.
 */
package com.ly.mi;

/**
 * Callbacks for MiUtil.showFullScreenChaping.
 */
public interface InterListener {
    void Error(int code, String message);
    void load();
}
