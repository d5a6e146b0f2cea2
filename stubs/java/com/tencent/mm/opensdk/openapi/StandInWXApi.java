// Stand-in for the WeChat OpenSDK's IWXAPI implementation (no WeChat app runs here). sendReq plays
// WeChat's part at once:
//  - SendAuth.Req: starts <package>.wxapi.WXEntryActivity with an intent that handleIntent turns
//    into a SendAuth.Resp, errCode ERR_OK, a fresh code and the request's state;
//  - PayReq: starts <package>.wxapi.WXPayEntryActivity with an intent that handleIntent turns into
//    a PayResp, errCode ERR_USER_CANCEL (unpaid) unless a test has called setNextPayResult (which may
//    also say what the user's payment in WeChat does meanwhile, e.g. WeChat telling the server).
// Every request sent is recorded (sentRequests) for tests.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class StandInWXApi implements IWXAPI {
    private static final String EXTRA_COMMAND = "standin.wx.command";
    private static final String EXTRA_ERR_CODE = "standin.wx.errCode";
    private static final String EXTRA_CODE = "standin.wx.code";
    private static final String EXTRA_STATE = "standin.wx.state";
    private static final String EXTRA_EXT_DATA = "standin.wx.extData";

    private static final List<BaseReq> sentRequests = new ArrayList<>();
    private static Integer nextPayResult;
    private static Runnable whilePaying;

    private final Context context;

    StandInWXApi(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** For tests: the errCode that the next pay request is answered with (once). */
    public static synchronized void setNextPayResult(Integer errCode) {
        setNextPayResult(errCode, null);
    }

    /** For tests: the same, with what happens while the user pays (run inside the next pay request before WeChat answers). */
    public static synchronized void setNextPayResult(Integer errCode, Runnable duringPay) {
        nextPayResult = errCode;
        whilePaying = duringPay;
    }

    private static synchronized Runnable takeWhilePaying() {
        Runnable r = whilePaying;
        whilePaying = null;
        return r;
    }

    /** For tests: the requests sent so far, oldest first. */
    public static synchronized List<BaseReq> sentRequests() {
        return new ArrayList<>(sentRequests);
    }

    /** For tests. */
    public static synchronized void clearSentRequests() {
        sentRequests.clear();
    }

    private static synchronized int takePayResult() {
        Integer result = nextPayResult;
        nextPayResult = null;
        return result != null ? result : BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    private static synchronized void record(BaseReq req) {
        sentRequests.add(req);
    }

    @Override
    public boolean registerApp(String appId) {
        // Always true and the appId is ignored, whereas the WeChat SDK's registerApp registers the
        // id with the installed WeChat app and can return false, for instance when WeChat is not
        // installed.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // Only a null request is refused here; the WeChat SDK also runs the request's checkArgs
        // and refuses a request that fails it, while no field of a request is checked here.
        if (req == null) {
            return false;
        }
        record(req);
        Intent intent;
        if (req instanceof SendAuth.Req) {
            intent = entryIntent("WXEntryActivity", ConstantsAPI.COMMAND_SENDAUTH, BaseResp.ErrCode.ERR_OK);
            intent.putExtra(EXTRA_CODE, "wx" + UUID.randomUUID().toString().replace("-", ""));
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof PayReq) {
            Runnable paying = takeWhilePaying();
            if (paying != null) paying.run();
            intent = entryIntent("WXPayEntryActivity", ConstantsAPI.COMMAND_PAY_BY_WX, takePayResult());
            intent.putExtra(EXTRA_EXT_DATA, ((PayReq) req).extData);
        } else {
            // Any other request, such as a SendMessageToWX share, is recorded but opens nothing
            // and gives false; the WeChat SDK hands such requests to WeChat.
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    private Intent entryIntent(String activity, int command, int errCode) {
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + ".wxapi." + activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_COMMAND, command);
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        return intent;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
            return false;
        }
        int command = intent.getIntExtra(EXTRA_COMMAND, 0);
        BaseResp resp;
        if (command == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_CODE);
            auth.state = intent.getStringExtra(EXTRA_STATE);
            resp = auth;
        } else if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp pay = new PayResp();
            pay.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            resp = pay;
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }
}
