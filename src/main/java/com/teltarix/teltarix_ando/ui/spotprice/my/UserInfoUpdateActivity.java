/*
 * Edits one profile field, chosen by the "name" extra, and sends the new text to the server as an
 * update request. initData reads the key and turns it into a label for the toolbar title and the
 * input hint. sendInfo checks the input and the key before building the request. onWsSuccess
 * matches the reply by its "updatespotuserifno_update" handle and parses the body as WsError. An
 * errcode of 0 shows a toast and closes the screen; any other code shows the server's message and
 * leaves the screen open.
 */
package com.teltarix.teltarix_ando.ui.spotprice.my;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.teltarix.baselib.base.BaseActivity;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsError;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;

import java.util.HashMap;
import java.util.Map;

public class UserInfoUpdateActivity extends BaseActivity {
    @BindView(R.id.edit_info)
    EditText edit_info;

    /**
     * Holds one of the seven keys that MyFragment sets, or null if the activity was started
     * without the extra.
     */
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_update;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        // The title is a fixed prefix followed by the field label.
        setToolbarTitle("修改" + getTitle(name));
        edit_info.setHint(getTitle(name));
    }

    /**
     * Expects a non-null key; a key outside the seven gives an empty title and hint.
     */
    private String getTitle(String name) {
        String title = "";
        if (name.equals("nickname")) {
            title = "用户名";
        } else if (name.equals("mobile")) {
            title = "手机号";
        } else if (name.equals("email")) {
            title = "邮箱";
        } else if (name.equals("fax")) {
            title = "传真";
        } else if (name.equals("qq")) {
            title = "QQ";
        } else if (name.equals("wechat")) {
            title = "微信";
        } else if (name.equals("companyaddr")) {
            title = "地址";
        }
        return title;
    }

    @OnClick(R.id.toolbar_right_icon)
    void sendInfo(View v) {
        String value = edit_info.getText().toString();
        // The input is checked before the key, so with both empty only the input prompt is shown.
        if (StringUtils.isEmpty(value)) {
            toast("请输入修改内容");
            return;
        }

        if (StringUtils.isEmpty(name)) {
            toast("无法修改内容");
            return;
        }

        updateUpdatespotuserifno(name, value);
    }

    private void updateUpdatespotuserifno(String name, String value) {
        WsRequest requst = new WsRequest();
        // Using a separate first head value from the query's lets onWsSuccess tell update replies
        // apart from query replies.
        requst.setHead("updatespotuserifno_update", "updatespotuserifno", null, 1);

        Map<String, Object> body = new HashMap<>();
        // The value is sent exactly as typed, with no trimming or format check for mobile, email
        // or the other fields.
        body.put("op", "update");
        body.put("name", name);
        body.put("value", value);

        requst.addBody(body);
        WsManager.getInstance().sendText(requst);
    }

    private void getUpdatespotuserifno() {
        WsRequest requst = new WsRequest();
        requst.setHead("updatespotuserifno", "updatespotuserifno", null, 1);

        Map<String, Object> body = new HashMap<>();
        body.put("op", "query");

        requst.addBody(body);
        WsManager.getInstance().sendText(requst);
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        if (!event.getResult()) return;
        WsMessage wsMessage = event.getMessage();

        if (wsMessage.getHead().getRecvhandle().equals("updatespotuserifno_update")) {
            Gson gson = new Gson();
            // Every update reply body is read as WsError, and an errcode of 0 is the only success
            // case.
            WsError wsError = gson.fromJson(wsMessage.getBodyStr(), WsError.class);
            if (wsError.getErrcode() == 0) {
                toast("修改成功");
                // Finishing returns to MyFragment, whose onResume then queries the server for the
                // updated profile.
                finish();
            }else{
                // On failure the typed text stays in the field, so the user can correct it and
                // send again.
                toast(wsError.getMessage());
            }
        }
    }
}
