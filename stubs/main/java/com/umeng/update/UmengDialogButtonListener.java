package com.umeng.update;

/**
 * Stand-in for the Umeng update agent's dialog callback: status is the button the user chose.
 */
public interface UmengDialogButtonListener {
    void onClick(int status);
}
