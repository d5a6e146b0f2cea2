// Stand-in for ByteDance's RangersAppLog InitConfig (setters named as the app calls them,
// obfuscated): it only keeps the values.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private boolean o1;
    private int a2;
    private boolean v1;
    private boolean r0;
    private boolean s0;
    private boolean f;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void o1(boolean value) { o1 = value; }

    public void a2(int value) { a2 = value; }

    public void v1(boolean value) { v1 = value; }

    public void R0(boolean value) { r0 = value; }

    public void S0(boolean value) { s0 = value; }

    public void f() { f = true; }
}
