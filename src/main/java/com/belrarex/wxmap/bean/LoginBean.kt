package com.belrarex.wxmap.bean

/**
 * Reply of v1/user/wxlogin and v1/user/cancelWxlogin. The app only checks that it is present.
 */
class LoginBean
