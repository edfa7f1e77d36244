/*
 * Callbacks MiUtil.showVideo uses to report load, reward and errors.
 */
package com.ly.mi;

public interface VideoListener {
    void ADload();
    void ADreward();
    void ADerror(String message , int code);
}
