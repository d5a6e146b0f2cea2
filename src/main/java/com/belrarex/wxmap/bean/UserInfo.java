package com.belrarex.wxmap.bean;

/** The visitor's account, as v1/user/visitor returns it. */
public class UserInfo {
    public int id;
    public String nickname;
    public boolean is_vip;
    public String vip_date;
    public int is_attribute;
    public String avatar;
    public String phone;
    public int vip_type;
    public int is_refund_unsign;
}
