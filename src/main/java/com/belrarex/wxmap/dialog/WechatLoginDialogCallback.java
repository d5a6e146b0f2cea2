/*
 * onConfirm is called before LoginDialog opens, whether or not the user then agrees.
 */
package com.belrarex.wxmap.dialog;

/**
 * Told by WechatLoginDialog when the user taps the WeChat login button.
 */
public interface WechatLoginDialogCallback {
    void onConfirm();
}
