/*
 * Signs the user in over the shared WebSocket manager and stores the login info the server sends
 * back. On start it clears any earlier session, the market and purchase contexts and the socket
 * connection, then shows a logo for the installed variant and fills in the saved credentials.
 * Tapping login checks both fields and sends them to the server. The reply arrives later in
 * onWsSuccess, which parses and saves it, stores the account (and the password if the box is
 * ticked), then closes the screen. The username and password fields carry the typed values from
 * login() to that handler.
 */
package com.teltarix.teltarix_ando.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.base.BaseActivity;
import com.teltarix.baselib.model.LoginInfoModel;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.context.MarketContext;
import com.teltarix.teltarix_ando.context.PurchaseContext;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_logog)
    ImageView iv_logog;
    @BindView(R.id.username)
    EditText usernameEt;
    @BindView(R.id.password)
    EditText passwordEt;
    @BindView(R.id.cb_password)
    CheckBox cb_password;

    /**
     * Captured at tap time in login() and read back in onWsSuccess, so the saved credentials are
     * the ones that were sent, even if the text boxes changed while waiting.
     */
    String username;
    String password;
    /**
     * Kept so onDestroy can unregister it; it stays null if initView never ran.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        registerReceiver();
    }

    @Override
    protected void initData() {
        // Teardown runs before the form is filled, so opening this screen always starts logged out
        // with the socket disconnected.
        AppApplication.getInstance().logout();
        MarketContext.destroy();
        PurchaseContext.destroy();
        WsManager.getInstance().systemDisconnect();
        // The logo is chosen from the installed package name; any package not matched by the three
        // checks gets the default logo.
        if (AppUtils.getAppPackageName().equals("com.teltarix.exun_ando")) {
            iv_logog.setImageResource(R.drawable.iv_logo_exun);
        }else  if (AppUtils.getAppPackageName().equals("com.teltarix.dongfang_ando")){
            iv_logog.setImageResource(R.drawable.iv_logo_dongfang);
        }else if(AppUtils.getAppPackageName().equals("com.teltarix.wurui_ando")){
            iv_logog.setImageResource(R.drawable.iv_logo_wurui);
        } else{
            iv_logog.setImageResource(R.drawable.iv_logo_yingan);

        }

        usernameEt.setText(LoginInfoModel.getLoginAccesskey());
        passwordEt.setText(LoginInfoModel.getLoginPassword());
        // Starts masked, matching the unselected state that ib_password_show toggles from.
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Remember-password starts ticked each time the screen opens, so a successful login saves
        // the password unless the user unticks it.
        cb_password.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @OnClick(R.id.iv_back)
    void iv_back() {
        finish();
    }

    @OnClick(R.id.btn_login)
    void login() {
        username = usernameEt.getText().toString();
        password = passwordEt.getText().toString();
        // isSpace counts null, empty and whitespace-only text as missing, so "  " shows a prompt
        // and nothing is sent.
        if (StringUtils.isSpace(username)) {
            toast("请输入账户");
            return;
        }
        if (StringUtils.isSpace(password)) {
            toast("请输入密码");
            return;
        }
        // Only sends the request; the result arrives asynchronously in onWsSuccess.
        WsManager.getInstance().loginSever(username, password);
    }

    @OnClick(R.id.btn_register)
    void btn_register() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ib_password_show)
    void ib_password_show(View view) {
        // The button's selected state drives the mask: selected shows plain text, unselected masks
        // it, and two taps return to masked.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.teltarix.teltarix_ando.ACTION_LOGIN_ERROR".equals(intent.getAction())) ;

            }
        };
        IntentFilter filter = new IntentFilter();
        // Priority 500 sets this receiver's place among receivers of the same ordered broadcast.
        filter.setPriority(500);
        filter.addAction("com.teltarix.teltarix_ando.ACTION_LOGIN_ERROR");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        // The base class sees every event first; only successful replies continue, and among those
        // only the "login" handle is processed.
        if (!event.getResult()) return;

        WsMessage msg = event.getMessage();
        if (msg.getHead().getRecvhandle().equals("login")) {
            // If Gson yields null, nothing is saved and the screen stays open.
            LoginInfoModel info = new Gson().fromJson(msg.getBodyStr(), LoginInfoModel.class);
            if (info != null) {
                LoginInfoModel.save(info);
                AppApplication.getInstance().loginInfo = info;
                // The account is always stored. The password is stored only when the box is
                // ticked; otherwise an empty string overwrites any earlier saved password.
                if (cb_password.isChecked()){
                    LoginInfoModel.saveLoginAccesskeyAndPassword(username,password);
                }else {
                    LoginInfoModel.saveLoginAccesskeyAndPassword(username,"");

                }
                // Reached only after a parsed reply has been saved.
                finish();
            }
        }
    }
}
