/*
 * Shows the signed-in user's profile from the shared AppApplication userInfo and refreshes it from
 * the server over the websocket. initData draws whatever is cached. Each onResume sends a query
 * request. onWsSuccess picks out the reply by its recvhandle, parses the body into a new
 * UserInfoModel, stores it back in AppApplication and redraws. Tapping one of seven rows opens
 * UserInfoUpdateActivity with that row's field key as the "name" extra, and the same key is later
 * sent to the server as the field to update.
 */
package com.teltarix.teltarix_ando.ui.spotprice.my;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.baselib.model.UserInfoModel;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class MyFragment extends BaseFragment {

    @BindView(R.id.tv_nickname_roleid)
    TextView tv_nickname_roleid;

    @BindView(R.id.tv_loginname)
    TextView tv_loginname;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    @BindView(R.id.tv_email)
    TextView tv_email;

    @BindView(R.id.tv_fax)
    TextView tv_fax;

    @BindView(R.id.tv_qq)
    TextView tv_qq;

    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    @BindView(R.id.tv_companyaddr)
    TextView tv_companyaddr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        setToolbarTitle(R.string.main_tab_my);
    }

    @Override
    protected void initData() {
        super.initData();
        // Draws from the cached model only; the copy from the server arrives later through
        // onWsSuccess, which calls this same method again.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from UserInfoUpdateActivity after a
        // successful edit, so the edited value is fetched and shown again.
        getUpdatespotuserifno();
    }

    private void refreshData() {
        UserInfoModel userInfoModel = AppApplication.getInstance().userInfo;
        // With no cached user the labels keep their current text, and no field is cleared.
        if (userInfoModel != null) {
            // The role id is passed through UserInfoModel.getRoleName to get a label, shown in
            // full-width brackets after the nickname.
            tv_nickname_roleid.setText(userInfoModel.getNickname() + "（" + UserInfoModel.getRoleName(userInfoModel.getRoleid()) + "）");
            // The login name gets a fixed label prefix, while the other fields are shown as the
            // model returns them.
            tv_loginname.setText("账号：" + userInfoModel.getLoginname());
            tv_nickname.setText(userInfoModel.getNickname());
            tv_mobile.setText(userInfoModel.getMobile());
            tv_email.setText(userInfoModel.getEmail());
            tv_fax.setText(userInfoModel.getFax());
            tv_qq.setText(userInfoModel.getQq());
            tv_wechat.setText(userInfoModel.getWechat());
            tv_companyaddr.setText(userInfoModel.getCompanyaddr());
        }
    }

    private void getUpdatespotuserifno() {
        WsRequest requst = new WsRequest();
        // onWsSuccess only acts on a reply whose recvhandle equals this first head value; the
        // update screen uses a different first value, so each screen handles only its own replies.
        requst.setHead("updatespotuserifno", "updatespotuserifno", null, 1);

        Map<String, Object> body = new HashMap<>();
        // A query carries only the op, with no field name or value, unlike the update request.
        body.put("op", "query");

        requst.addBody(body);
        WsManager.getInstance().sendText(requst);
    }

    @OnClick({R.id.ll_nickname, R.id.ll_mobile, R.id.ll_email, R.id.ll_fax, R.id.ll_qq, R.id.ll_wechat, R.id.ll_companyaddr})
    void onInfoUpdate(View v) {
        // The default applies only if the id matches no case, and each id bound to this method
        // does have a case.
        String name = "nickname";
        switch (v.getId()) {
            case R.id.ll_nickname:
                name = "nickname";
                break;
            case R.id.ll_mobile:
                name = "mobile";
                break;
            case R.id.ll_email:
                name = "email";
                break;
            case R.id.ll_fax:
                name = "fax";
                break;
            case R.id.ll_qq:
                name = "qq";
                break;
            case R.id.ll_wechat:
                name = "wechat";
                break;
            case R.id.ll_companyaddr:
                name = "companyaddr";
                break;
            default:
                break;
        }

        Intent intent = new Intent(mActivity, UserInfoUpdateActivity.class);
        // The key becomes the "name" that UserInfoUpdateActivity reads in initData and sends as
        // the field name of its update request.
        intent.putExtra("name", name);
        startActivity(intent);
    }

    //打开右边抽屉
    @OnClick(R.id.toolbar_right_icon)
    void toolbarRightIcon() {
        ((MainActivity) mActivity).drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        // Failed events are dropped here, so the screen keeps showing the cached data.
        if (!event.getResult()) return;
        WsMessage wsMessage = event.getMessage();

        if (wsMessage.getHead().getRecvhandle().equals("updatespotuserifno")) {
            Gson gson = new Gson();
            UserInfoModel userInfoModel = gson.fromJson(wsMessage.getBodyStr(),UserInfoModel.class);
            // This replaces the shared instance rather than copying fields, so any later reader of
            // AppApplication userInfo sees the server's copy.
            AppApplication.getInstance().userInfo = userInfoModel;
            refreshData();
        }
    }
}
