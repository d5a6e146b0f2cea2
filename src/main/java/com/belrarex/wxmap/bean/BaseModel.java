package com.belrarex.wxmap.bean;

/**
 * The app backend's response envelope, the base library's {@link com.selvoto.base.bean.BaseModel}
 * with the app's "msg": code 0 is success.
 */
public class BaseModel extends com.selvoto.base.bean.BaseModel {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return isOk();
    }

    public boolean isSuccessYc() {
        return isOk();
    }
}
