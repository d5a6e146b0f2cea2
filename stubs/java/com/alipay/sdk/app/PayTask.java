// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): no Alipay runs here, so
// pay() answers at once with a result string in Alipay's form,
// "resultStatus={6001};memo={...};result={...}", meaning the user cancelled (unpaid), unless a
// test has set the next status with setNextResultStatus (used once), optionally with what the
// user's payment in Alipay does meanwhile (e.g. Alipay telling the server), run inside that pay().
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;
    private static Runnable whilePaying;

    /**
     * The activity is ignored and no payment page opens, unlike Alipay's PayTask, which uses it to
     * show the payment; pay() here returns without waiting for a user.
     */
    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus that the next pay() answers with, e.g. "9000". */
    public static synchronized void setNextResultStatus(String resultStatus) {
        setNextResultStatus(resultStatus, null);
    }

    /** For tests: the same, with what happens while the user pays (run inside the next pay() before it answers). */
    public static synchronized void setNextResultStatus(String resultStatus, Runnable duringPay) {
        nextResultStatus = resultStatus;
        whilePaying = duringPay;
    }

    private static synchronized Runnable takeWhilePaying() {
        Runnable r = whilePaying;
        whilePaying = null;
        return r;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = null;
        return status != null ? status : "6001";
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        Runnable paying = takeWhilePaying();
        if (paying != null) paying.run();
        String status = takeResultStatus();
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户取消" : "支付未完成";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
