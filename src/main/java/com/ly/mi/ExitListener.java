package com.ly.mi;

/**
 * Callback for MiUtil.onExitGame. Fires only when the user confirms the exit.
 */
public interface ExitListener {
    void exit();
}
