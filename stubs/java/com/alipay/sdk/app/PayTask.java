// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): no Alipay runs here, so
// pay() answers at once with a result string in Alipay's form,
// "resultStatus={6001};memo={...};result={...}", meaning the user cancelled (unpaid), unless a
// test has set the next status with setNextResultStatus (used once).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus that the next pay() answers with, e.g. "9000". */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = null;
        return status != null ? status : "6001";
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = takeResultStatus();
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户取消" : "支付未完成";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
