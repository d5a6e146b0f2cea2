/*
 * Gives every dialog event an empty method, so a listener subclass overrides only the events it
 * handles.
 */
package com.belrarex.wxmap.dialog;

import android.app.AlertDialog;

public class DialogCall {

    public void onJgCodeReceived(String jg_code){

    }

    public void onComplete(){

    }

    public void onDismiss(AlertDialog dialog) {
    };

    public void onCancel() {
    }

    public void onOpen() {
    }

    public void onShow(AlertDialog dialog) {
    }

}
