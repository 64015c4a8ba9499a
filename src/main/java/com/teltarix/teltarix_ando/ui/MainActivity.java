/*
 * Hosts a right-side drawer menu and swaps the fragment shown in content_frame as drawer items are
 * tapped, starting with NewsFragment. The logout button's label follows whether WsManager reports
 * CONNECT_SUCCESS. That label is refreshed on each resume and on the login and logout broadcasts
 * caught by a receiver registered in initData and released in onDestroy. Opening the spot-price
 * page without a live connection sends the user to LoginActivity and sets startFragmentTag to 100,
 * so the next onResume shows that page if the connection then succeeds. A logout broadcast clears
 * session, market and purchase state, restarts this activity in a fresh task and opens
 * LoginActivity.
 */
package com.teltarix.teltarix_ando.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.base.BaseActivity;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.WsStatus;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.context.MarketContext;
import com.teltarix.teltarix_ando.context.PurchaseContext;
import com.teltarix.teltarix_ando.ui.about.AboutFragment;
import com.teltarix.teltarix_ando.ui.login.LoginActivity;
import com.teltarix.teltarix_ando.ui.login.RegisterFragment;
import com.teltarix.teltarix_ando.ui.news.NewsFragment;
import com.teltarix.teltarix_ando.ui.spotprice.SpotpriceFragment;

public class MainActivity extends BaseActivity {

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.btn_logout)
    Button logoutBtn;

    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void initView() {
        // Reuses the News drawer handler so the first page shown is NewsFragment.
        rightItem1();
    }
    /**
     * Set to 100 only by rightItem2 when it detours through login, and reset by showFragment; the
     * default 0 means no page is pending.
     */
    private int startFragmentTag;

    @Override
    protected void initData() {
        registerReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void  onResume(){
        super.onResume();
        // Resolving the pending page here is what completes a spot-price request after the user
        // comes back from LoginActivity.
        showFragment();
        // Label 11 when the socket is connected, label 10 otherwise; the ACTION_LOGIN branch of
        // the receiver repeats the same rule.
        if(WsManager.getInstance().getStatus() == WsStatus.CONNECT_SUCCESS){
            logoutBtn.setText(R.string.main_right_item_11);
        }else{
            logoutBtn.setText(R.string.main_right_item_10);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // broadcastReceiver is only assigned in registerReceiver, so it stays null if that never
        // ran.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows the hint.
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit. For example, a press at t=10000 stores 10000; a
            // second press at 11500 gives 1500 < 2000, which finishes the activity and ends the
            // process. A second press at 12500 gives 2500, so it only shows the hint again and
            // stores a new time.
            if ((System.currentTimeMillis() - mExitTime) < 2000) {
                this.finish();
                System.exit(0);
            } else {
                toast("再按一次退出程序");

                mExitTime = System.currentTimeMillis();

            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerReceiver() {
         broadcastReceiver = new BroadcastReceiver () {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // On logout the label is reset and all session state is cleared before the
                // restart, so the new MainActivity starts without market or purchase data.
                if("com.teltarix.teltarix_ando.ACTION_LOGOUT".equals(action)){
                    logoutBtn.setText(R.string.main_right_item_10);
                    AppApplication.getInstance().logout();
                    MarketContext.destroy();
                    PurchaseContext.destroy();

                    Intent mainIntente = new Intent (MainActivity.this, MainActivity.class);
                    // NEW_TASK|CLEAR_TASK clears the existing task, this instance included, so the
                    // fresh MainActivity becomes the task's root.
                    mainIntente.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MainActivity.this.startActivity(mainIntente);

                    // Started after the restart so that the login screen sits above the new
                    // MainActivity.
                    Intent intente = new Intent (MainActivity.this, LoginActivity.class);
                    MainActivity.this.startActivity(intente);
                }else if("com.teltarix.teltarix_ando.ACTION_LOGIN".equals(action)){
                    if(WsManager.getInstance().getStatus() == WsStatus.CONNECT_SUCCESS){
                        logoutBtn.setText(R.string.main_right_item_11);
                    }else{
                        logoutBtn.setText(R.string.main_right_item_10);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.setPriority(500);
        filter.addAction("com.teltarix.teltarix_ando.ACTION_LOGOUT");
        filter.addAction("com.teltarix.teltarix_ando.ACTION_LOGIN");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void showFragment() {
        // Acts only on the marker left by rightItem2 and clears it first, so later resumes don't
        // repeat the switch; if the connection still failed, the request is dropped and nothing
        // changes.
        if(startFragmentTag == 100){
            startFragmentTag = 0;
            if(WsManager.getInstance().getStatus() == WsStatus.CONNECT_SUCCESS){
                SpotpriceFragment fragment = new SpotpriceFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            }
        }

    }

    @OnClick(R.id.right_item_1_ll)
    void rightItem1(){
        drawerLayout.closeDrawer(Gravity.RIGHT);
        Fragment nowFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Tapping the item of the page already shown only closes the drawer and keeps the current
        // fragment instance; the other drawer handlers follow the same pattern.
        if(nowFragment != null && nowFragment instanceof NewsFragment){
            return;
        }
        NewsFragment fragment = new NewsFragment();
        //把fragment填充到framelayout
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @OnClick(R.id.right_item_2_ll)
    void rightItem2(){
        drawerLayout.closeDrawer(Gravity.RIGHT);
        Fragment nowFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if(nowFragment != null && nowFragment instanceof SpotpriceFragment){
            return;
        }
        // Spot prices need a live connection; otherwise the user logs in first and onResume
        // finishes the switch.
        if(WsManager.getInstance().getStatus() == WsStatus.CONNECT_SUCCESS){
            SpotpriceFragment fragment = new SpotpriceFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }else{
            startFragmentTag = 100;
            Intent intent = new Intent (this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.right_item_3_ll)
    void rightItem3(){
    }

    @OnClick(R.id.right_item_5_ll)
    void rightItem5(){
    }

    @OnClick(R.id.right_item_7_ll)
    void rightItem7(){
        drawerLayout.closeDrawer(Gravity.RIGHT);
        Fragment nowFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if(nowFragment != null && nowFragment instanceof RegisterFragment){
            return;
        }
        RegisterFragment fragment = new RegisterFragment();
        //把fragment填充到framelayout
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @OnClick(R.id.right_item_8_ll)
    void rightItem8(){
    }

    @OnClick(R.id.right_item_9_ll)
    void rightItem9(){
        drawerLayout.closeDrawer(Gravity.RIGHT);
        Fragment nowFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if(nowFragment != null && nowFragment instanceof AboutFragment){
            return;
        }
        AboutFragment fragment = new AboutFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @OnClick(R.id.btn_logout)
    void btn_logout(){
        drawerLayout.closeDrawer(Gravity.RIGHT);
        // When logged in, only the socket is closed here and the label is left for onResume or a
        // broadcast to update; when logged out, the button opens LoginActivity instead.
        if(AppApplication.getInstance().isLogin()){
            WsManager.getInstance().disconnect();
        }else{
            Intent  intent = new Intent (this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
