/*
 * Login screen. The user enters an id and a password and logs in with the button or the keyboard's
 * GO action. login checks that both fields are filled, prepares the pre-login state, resets IM
 * login when enabled, shows loading and calls checkLogin, which runs LoginTask with the normalized
 * id. LoginRefresh gets the response, hides loading and passes it to ResponseHandler. On success
 * the id, the hashed password and the login state are saved, the main screen opens and this one
 * finishes. When the password field gains focus, the entered id is checked. The register link and
 * the platform icon open other screens.
 */
package com.quaralia.mobileoa.actys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.login.PreLoginHelper;
import com.quaralia.cz.actys.CZ_Mian_Activity;
import com.quaralia.cz.utils.MyToastUtil;
import com.quaralia.frame.R;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.core.dialog.NetworkNotifier;
import com.quaralia.frame.core.dialog.AppVersionUtil;
import com.quaralia.frame.core.security.PasswordHasher;
import com.quaralia.frame.core.task.BaseRequestTask;
import com.quaralia.frame.response.AppLockHelper;
import com.quaralia.frame.response.ResponseHandler;
import com.quaralia.mobileim.login.IMLoginHelper;
import com.quaralia.mobileoa.action.IntroPageHelper;
import com.quaralia.mobileoa.action.LoginStateSaver;
import com.quaralia.mobileoa.action.MOAUserInfoAction;
import com.quaralia.mobileoa.task.LoginTask;
import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.webloader.BaseWebLoader;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 登录界面
 */
public class MOALoginActivity extends MOABaseActivity {
    ImageLoader imageLoader;
    @InjectView(R.id.etLoginId)
    EditText etLoginId;
    @InjectView(R.id.etPsw)
    EditText etPassword;
    @InjectView(R.id.ivSetPlatform)
    ImageView ivSetPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.moa_login);
        imageLoader = ImageLoader.getInstance();
        //隐藏导航
        getNbBar().hide();
        displaySetIcon();
        // 绑定密码框焦点事件
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Runs whenever the password field gains focus, e.g. when the user moves from
                    // the id field to the password field, and passes the trimmed id.
                    new MOAUserInfoAction(MOALoginActivity.this).checkLoginId(etLoginId.getText().toString().trim());
                }
            }
        });
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the GO action starts login; returning false leaves the event unconsumed, so
                // default editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                }
                return false;
            }
        });
        loadIntroPage();
    }

    /**
     * * 判断是否显示设置按钮
     */
    public void displaySetIcon() {
        // GONE also removes the icon's space from the layout, not just its image.
        if (MOABaseInfo.isDisplaySetConfigIcon()) {
            ivSetPlatform.setVisibility(View.VISIBLE);
        } else {
            ivSetPlatform.setVisibility(View.GONE);
        }
    }

    /**
     * 进行登录
     */
    @OnClick(R.id.btLogin)
    public void login() {
        // The raw text is checked here, so an id made only of spaces passes and becomes empty
        // after the trim in checkLogin.
        if (TextUtils.isEmpty(etLoginId.getText()) || TextUtils.isEmpty(etPassword.getText())) {
            MyToastUtil.toastTop(this.getContext(), "请输入用户名和密码");
        } else {
            PreLoginHelper.prepare();
            // IM login state is reset only when isWxxEnable returns exactly 1.
            if (MOABaseInfo.isWxxEnable() == 1) {
                IMLoginHelper.reset();
            }
            showLoading();
            checkLogin();
        }
    }


    /**
     * 验证用户信息
     */
    void checkLogin() {
        LoginTask loginTask = new LoginTask();
        // The id is trimmed and lower-cased, e.g. " Admin " is sent as "admin"; the password is
        // sent exactly as typed.
        loginTask.loginId = etLoginId.getText().toString().trim().toLowerCase();
        loginTask.password = etPassword.getText().toString();
        // The task's result comes back through LoginRefresh.refresh.
        loginTask.refreshHandler = new LoginRefresh();
        loginTask.start();
    }


    public void displayPhoto(String userphoto) {
        if (TextUtils.isEmpty(userphoto)) {
        }
    }

    /**
     * 进入引导页
     */
    public void loadIntroPage() {
        if (IntroPageHelper.shouldShowIntro()) {
            IntroPageHelper.openIntroPage(getActivity());
            IntroPageHelper.markIntroShown();
        }
    }

    /**
     * 登录请求的结果处理
     */
    class LoginRefresh implements BaseRequestTask.DataRefreshListener {
        @Override
        public void refresh(final Object obj) {
            // Loading is hidden before the response is handled, so it closes on every outcome.
            hideLoading();
            // 处理返回结果（required）
            new ResponseHandler(getBaseActivity(), (JsonObject) obj, new ResponseHandler.SuccessCallback() {

                @Override
                public void deal() {
                    // Saves the id in the same normalized form used for the request, and only when
                    // it is non-empty.
                    if (!TextUtils.isEmpty(etLoginId.getText().toString().trim().toLowerCase())) {
                        SharedPrefs.setConfigValue("MOA_KEY_LoginId", etLoginId.getText().toString().trim().toLowerCase());
                    }
                    if (!TextUtils.isEmpty(etPassword.getText().toString())) {
                        // Only the hash from PasswordHasher is stored, never the typed password.
                        SharedPrefs.setConfigValue("MOA_KEY_PSW", PasswordHasher.hash(etPassword.getText().toString()));
                    }

                    // obj must be a JsonObject containing UserArea.UserGuid, which LoginStateSaver
                    // reads.
                    LoginStateSaver.saveLoginState(obj, etLoginId.getText().toString().trim().toLowerCase(),
                            etPassword.getText().toString());

                    Intent intent = new Intent(getContext(), CZ_Mian_Activity.class);
                    startActivity(intent);
                    //关闭登录页面
                    finish();
                    // finish() only schedules closing, so the lock reset and the version check
                    // below still run.
                    AppLockHelper.resetLockState();
                    AppVersionUtil.checkNewVersion(getContext());
                }
            }, null, new ResponseHandler.NetErrorCallback() {

                @Override
                public void deal() {
                    // A network error shows a timeout notice and leaves the user on the login
                    // screen.
                    NetworkNotifier.show(getActivity(), "网络连接超时");
                }
            }, null).handleResponse();
        }
    }

    @OnClick(R.id.tv_register)
    public void onViewClicked() {
        // Opens a web page in BaseWebLoader titled "注册" for registration.
        Intent intent = new Intent(this, BaseWebLoader.class);
        intent.putExtra("PAGE_URL", "http://portal.example/app/register?flag=app");
        intent.putExtra("PAGE_TITLE", "注册");
        startActivity(intent);
    }

    @OnClick(R.id.ivSetPlatform)
    public void go2platformSet() {
        //启动一个界面， 专门设置平台地址
        Intent intent = new Intent(this, MOASetPlatform.class);
        // Opens MOASetPlatform, where the platform address is set; this screen stays open
        // underneath.
        startActivity(intent);

    }
}
