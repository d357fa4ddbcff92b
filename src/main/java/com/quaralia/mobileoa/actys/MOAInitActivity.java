/*
 * Startup screen that sends the user on to the next page. onCreate starts the push SDK with the
 * app's push and intent services, then stops devices below Ice Cream Sandwich with a dialog whose
 * only button exits. Otherwise, if the app lock is on and a user is logged in, it asks for the
 * lock pattern under request code 1002 and leaves the next step to onActivityResult. If not, it
 * posts intentPage after a delay. intentPage opens the main screen or the login screen and then
 * finishes this one.
 */
package com.quaralia.mobileoa.actys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quaralia.cz.actys.CZ_Mian_Activity;
import com.quaralia.cz.service.CZIntentService;
import com.quaralia.cz.service.CZPushService;
import com.quaralia.frame.R;
import com.quaralia.frame.core.dialog.DialogUtil;
import com.quaralia.frame.response.AppLockHelper;
import com.quaralia.mobileoa.action.LoginAction;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.igexin.sdk.PushManager;

import haibison.android.lockpattern.LockPatternActivity;

public class MOAInitActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().hide();
        setLayout(R.layout.moa_init);
        // Push setup runs before the version check, so it also happens on devices that are then
        // turned away.
        PushManager.getInstance().initialize(this.getApplicationContext(), CZPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), CZIntentService.class);

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // On these systems no page is opened; the dialog's button, which finishes the
            // activity, is the only way forward.
            AlertDialog.Builder alert = new AlertDialog.Builder(this.getActivity());
            alert.setMessage("当前系统不支持移动办公要求最低版本");
            alert.setTitle("兼容性提示");
            alert.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alert.create().show();
        } else {
            //登录过且启用密码锁
            if (AppLockHelper.isLockEnabled() && LoginAction.isLoggedIn()) {

                //弹出密码输入页
                startActivityForResult(LockPatternActivity.newIntentToComparePattern(
                        getContext(),
                        AppLockHelper.getLockPattern().toCharArray()), 1002);
            } else {
                Handler delayHandler = new Handler();
                // The delay is 0 ms when the config icon setting is on; otherwise it is 2000 ms,
                // so the startup layout stays visible for two seconds.
                delayHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        intentPage();
                    }
                }, MOABaseInfo.isDisplaySetConfigIcon() ? 0 : 2000);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULT_OK for request 1002 means the pattern matched, so routing continues; RESULT_OK
        // for any other request code is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1002:
                    intentPage();
                    break;
                default:
                    break;
            }
            //忘记密码
        } else if (resultCode == 2) {
            // Result code 2 is treated as a forgotten pattern: confirming starts a new login, and
            // declining closes this screen.
            DialogUtil.showConfirmDialog(getActivity(), "是否忘记密码?", "重新登录", false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginAction.reLogin(getActivity());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            //取消登录
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling the lock screen closes this screen without opening any page.
            finish();
        }
    }

    /**
     * Login state is checked when this runs, not when the delay was posted. finish() afterwards
     * keeps Back from returning to the startup screen.
     */
    void intentPage() {
        if (LoginAction.isLoggedIn()) {
            Intent intent = new Intent(getActivity(), CZ_Mian_Activity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), MOALoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

}
