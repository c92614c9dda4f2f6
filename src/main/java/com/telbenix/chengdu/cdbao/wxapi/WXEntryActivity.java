package com.telbenix.chengdu.cdbao.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.telbenix.chengdu.cdbao.bean.EventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers here (the SDK's convention: <package>.wxapi.WXEntryActivity). The SendAuth code of
 * an accepted login goes on to LoginActivity as EventBean(6, code); then this screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** Placeholder: the code names no WeChat app id; the real one goes here. */
    public static final String WX_APP_ID = "wx_app_id_placeholder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WX_APP_ID, true).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventBean(6, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
