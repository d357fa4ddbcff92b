/*
 * Runs each user job end to end. A test starts the first activity of the job, taps and types as a
 * user would, waits for background requests with await, and then checks the next started activity,
 * toasts, dialogs or prefs. server.data holds the users, versions, feedback and messages that the
 * OfficeServer answers from; tests change it to set up a case and read it afterwards to see what
 * the app sent.
 */
package com.quaralia;

import android.app.*;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.*;

import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralia.cz.actys.CZ_Mian_Activity;
import com.quaralia.cz.model.MessageModel;
import com.quaralia.cz.service.CZIntentService;
import com.quaralia.frame.R;
import com.quaralia.frame.actys.FrmInputActivity;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.response.AppLockHelper;
import com.quaralia.frame.theme.ThemeManager;
import com.quaralia.mobileim.actys.IMGroupsMemberActivity;
import com.quaralia.mobileoa.action.MessagePushHelper;
import com.quaralia.mobileoa.actys.*;
import com.quaralia.mobileoa.model.SetItem;
import com.quaralia.mobileoa.utils.MOABaseInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One test a job, each from its start, against the office server stand-in. */
public class JobsTest extends AppTestBase {

    /**
     * Returns the entry at that index of the server's Users array; tests read its ClientId back to
     * see what a login or relogin sent.
     */
    private JsonObject user(int index) {
        return server.data.getAsJsonArray("Users").get(index).getAsJsonObject();
    }

    /**
     * Sets the text directly, so no key or editor events fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void launchStartsPushAndOpensLoginOrMain() throws Exception {
        // setup has already run onCreate, so the push service start can be checked at once; the
        // move to the login page needs awaitStarted.
        MOAInitActivity init = start(MOAInitActivity.class);
        assertTrue(shadowOf(init).getNextStartedService().getComponent().getClassName().endsWith("CZPushService"));
        assertEquals("MOALoginActivity", awaitStarted());
        assertTrue(init.isFinishing());
        // With the login prefs written, the same launch goes to the main page instead.
        loginAs("u-001");
        start(MOAInitActivity.class);
        assertEquals("CZ_Mian_Activity", awaitStarted());
    }

    @Test
    public void appLockOpensMainReloginsOrCloses() throws Exception {
        loginAs("u-001");
        // A known ClientId on the server lets the forgot-password branch show that it gets
        // cleared.
        user(0).addProperty("ClientId", "cid-1");
        AppLockHelper.saveLockPattern("1235");
        MOAInitActivity init = start(MOAInitActivity.class);
        // With a lock pattern saved, launch first asks for the pattern through an activity started
        // for a result; its intent is reused below to deliver each result.
        Intent compare = shadowOf(init).getNextStartedActivityForResult().intent;
        shadowOf(init).receiveResult(compare, RESULT_OK, null);
        assertEquals("CZ_Mian_Activity", awaitStarted());

        init = start(MOAInitActivity.class);
        // Result code 2 leads to the forgot-password question. Confirming it opens the login page
        // and clears the server's ClientId through a request, which is why the test waits.
        shadowOf(init).receiveResult(compare, 2, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否忘记密码?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        assertEquals("MOALoginActivity", awaitStarted());
        await(() -> user(0).get("ClientId").getAsString().isEmpty());

        init = start(MOAInitActivity.class);
        // Cancelling the pattern check closes the entry page.
        shadowOf(init).receiveResult(compare, RESULT_CANCELED, null);
        assertTrue(init.isFinishing());
    }

    private static MOALoginActivity loginPage(String loginId) {
        MOALoginActivity login = start(MOALoginActivity.class);
        // Drops intents started while the page opened, such as the intro page, so later next calls
        // see only what the test caused.
        shadowOf(login).clearNextStartedActivities();
        type(login, R.id.etLoginId, loginId);
        return login;
    }

    @Test
    public void loginWithThePushClientIdOpensMain() throws Exception {
        // The push client id arrives as it would from the push service and is kept for the login
        // call.
        new CZIntentService().onReceiveClientId(RuntimeEnvironment.getApplication(), "cid-9");
        // The pattern is saved before login; the assertions below show that login turns the lock
        // off.
        AppLockHelper.saveLockPattern("12");
        // A newer server version makes login also announce the update in a toast.
        server.data.getAsJsonObject("Version").addProperty("VersionName", "2.0");
        // Spaces around the login id still log in as the first user.
        MOALoginActivity login = loginPage(" ZhangSan ");
        type(login, R.id.etPsw, "123456");
        login.findViewById(R.id.btLogin).performClick();
        assertEquals("CZ_Mian_Activity", awaitStarted());
        assertEquals("u-001", SharedPrefs.get("MOA_KEY_UserGuid"));
        // The typed password must not be stored as plain text in the FrmConfig prefs.
        assertFalse(login.getSharedPreferences("FrmConfig", 0).getAll().containsValue("123456"));
        assertEquals("cid-9", user(0).get("ClientId").getAsString());
        assertFalse(AppLockHelper.isLockEnabled());
        // The version toast comes from a later request, so the test waits for it.
        await(() -> "发现新版本V2.0".equals(toast()));
    }

    @Test
    public void loginRefusedEmptyOrServerDown() throws Exception {
        MOALoginActivity login = loginPage("zhangsan");
        // With no password typed, the app refuses at once with a top toast.
        login.findViewById(R.id.btLogin).performClick();
        assertEquals("请输入用户名和密码", topToast());
        type(login, R.id.etPsw, "wrong");
        ((EditText) login.findViewById(R.id.etPsw)).onEditorAction(2);
        await(() -> "用户名或密码错误".equals(topToast()));
        // With the server stopped, the call fails and the app shows a timeout dialog rather than a
        // toast.
        server.stop();
        login.findViewById(R.id.btLogin).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("网络连接超时", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void platformAddressIsSaved() {
        // The settings icon on the login page starts the address page; next hands its intent to a
        // real start.
        loginPage("").findViewById(R.id.ivSetPlatform).performClick();
        MOASetPlatform set = start(MOASetPlatform.class, next());
        // An entry of only spaces counts as blank after trimming, so the save is refused with a
        // toast.
        type(set, R.id.etInput, " ");
        set.getNbBar().nbRightText.performClick();
        assertEquals("请输入平台地址", toast());
        type(set, R.id.etInput, "http://127.0.0.1:9/moa/");
        set.getNbBar().nbRightText.performClick();
        // The saved address now wins over the resource default.
        assertEquals("http://127.0.0.1:9/moa/", MOABaseInfo.getPlatformUrl());
    }

    @Test
    public void introOnTheFirstLoginPageOnlyThenRegister() {
        // Opening the login page for the first time starts the intro page by itself.
        start(MOALoginActivity.class);
        assertEquals("file:///android_asset/intro.html", next().getStringExtra("PAGE_URL"));
        start(MOALoginActivity.class).findViewById(R.id.tv_register).performClick();
        // A second login page does not repeat the intro, so the register link's page is the only
        // start left, and nothing else follows it.
        assertEquals("http://portal.example/app/register?flag=app", next().getStringExtra("PAGE_URL"));
        assertNull(next());
    }

    @Test
    public void announcementsPageSearchMoreAndOpen() throws Exception {
        loginAs("u-001");
        CZ_Mian_Activity main = start(CZ_Mian_Activity.class);
        ListView lv = list(main, R.id.lvMessage);
        // The first page of messages arrives from the server. More then adds the next batch, and a
        // keyword search replaces the list with its matches.
        await(() -> lv.getCount() == 20);
        main.findViewById(R.id.btMore).performClick();
        await(() -> lv.getCount() == 25);
        type(main, R.id.etKeyWord, "采购");
        main.findViewById(R.id.btSearch).performClick();
        await(() -> lv.getCount() == 15);
        lv.performItemClick(null, 0, 0);
        // Tapping a row opens the web page whose address is that row's DetailUrl.
        assertEquals(((MessageModel) lv.getItemAtPosition(0)).DetailUrl, next().getStringExtra("PAGE_URL"));
        main.getNbBar().nbRightText.performClick();
        assertEquals("MOASettingActivity", awaitStarted());

        // Once the server is down, a search shows the page's status area with the network message.
        server.stop();
        main.findViewById(R.id.btSearch).performClick();
        await(() -> main.findViewById(R.id.frm_status).isShown());
        assertEquals("网络不给力啊", text(main, R.id.frm_status_text));
    }

    private static List<Notification> push(String payload) {
        // Hands the payload to the push service as a transmitted message and returns every
        // notification posted so far, so index i is the i-th push of the test.
        new CZIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(), new GTTransmitMessage(payload.getBytes()));
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification")).getAllNotifications();
    }

    @Test
    public void eachPushMessageOpensItsOwnLinkAsFlagsSay() {
        // Two pushes with different links must stay two notifications, each opening its own
        // PAGE_URL.
        push("{\"LinkUrl\":\"http://portal.example/1\"}");
        List<Notification> shown = push("{\"LinkUrl\":\"http://portal.example/2\"}");
        for (int i = 0; i < 2; i++) {
            assertEquals("新消息", shadowOf(shown.get(i)).getContentTitle().toString());
            assertEquals("http://portal.example/" + (i + 1),
                    shadowOf(shown.get(i).contentIntent).getSavedIntent().getStringExtra("PAGE_URL"));
        }
        // With all push flags on, a notification uses the default sound, vibration and lights
        // together.
        assertEquals(Notification.DEFAULT_ALL, shown.get(0).defaults);
        MessagePushHelper.setPushFlag("MOAConfigKeys_MESSAGEPUSH_SET_VIBA", false);
        // Each flag change shows in the next notification's defaults: turning vibration off leaves
        // sound, and turning sound off with vibration on leaves vibration.
        assertEquals(Notification.DEFAULT_SOUND, push("{}").get(2).defaults);
        MessagePushHelper.setPushFlag("MOAConfigKeys_MESSAGEPUSH_SET_SOUND", false);
        MessagePushHelper.setPushFlag("MOAConfigKeys_MESSAGEPUSH_SET_VIBA", true);
        assertEquals(Notification.DEFAULT_VIBRATE, push("{}").get(3).defaults);
        // With notification off, the push posts nothing, so the count stays at four.
        MessagePushHelper.setPushFlag("MOAConfigKeys_MESSAGEPUSH_SET_NOTIFY", false);
        assertEquals(4, push("{}").size());
    }

    private static String tap(MOASettingActivity settings, int position) {
        list(settings, R.id.lv).performItemClick(null, position, 0);
        Intent next = next();
        // Returns the simple name of the page that a row opened, or null when the tap starts no
        // page.
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static SetItem item(MOASettingActivity settings, int position) {
        return (SetItem) list(settings, R.id.lv).getItemAtPosition(position);
    }

    @Test
    public void settingsListsSixItemsEachOpeningItsPage() {
        MOASettingActivity settings = start(MOASettingActivity.class);
        assertEquals(6, list(settings, R.id.lv).getCount());
        assertEquals("MOAThemeSetActivity", tap(settings, 0));
        assertEquals("MOASecuritySettingActivity", tap(settings, 1));
        assertEquals("FrmInputActivity", tap(settings, 3));
        assertEquals("MOAAboutActivity", tap(settings, 5));
    }

    @Test
    public void themeChoiceIsKeptPerUserAndColoursEveryBar() {
        loginAs("u-001");
        ListView lv = list(start(MOAThemeSetActivity.class), R.id.lv);
        // A logged-in user with no choice yet sees the first theme checked.
        assertEquals(0, lv.getCheckedItemPosition());
        lv.performItemClick(null, 2, 2);
        assertEquals(2, lv.getCheckedItemPosition());
        // A page opened afterwards takes the nav-bar image of the chosen theme.
        MOAAboutActivity about = start(MOAAboutActivity.class);
        assertEquals(R.drawable.nav_bar1, shadowOf(about.getNbBar().root.getBackground()).getCreatedFromResId());
        loginAs("u-002");
        // Another user still has the default theme, so the choice is stored per user.
        assertEquals("theme_default_blue", ThemeManager.getCurrentTheme().id);
    }

    @Test
    public void securitySwitchesTheLockOnWithAPatternOrOff() {
        MOASecuritySettingActivity security = start(MOASecuritySettingActivity.class);
        CheckBox lock = (CheckBox) security.findViewById(R.id.cbLock);
        // Checking the lock box first asks for a new pattern in an activity started for a result.
        lock.performClick();
        Intent create = shadowOf(security).getNextStartedActivityForResult().intent;
        shadowOf(security).receiveResult(create, RESULT_OK,
                new Intent().putExtra("haibison.android.lockpattern.EXTRA_PATTERN", "2468".toCharArray()));
        assertTrue(lock.isChecked());
        assertEquals("2468", AppLockHelper.getLockPattern());
        // A second click unchecks the box and turns the lock off.
        lock.performClick();
        assertFalse(AppLockHelper.isLockEnabled());
    }

    @Test
    public void cacheTipShowsTheImageCacheAndATapClearsIt() throws Exception {
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        // 2048 bytes in the image disk cache show as 2.00KB, since 2048 / 1024 = 2.00.
        Files.write(new File(dir, "image").toPath(), new byte[2048]);
        CookieManager.getInstance().setCookie("http://portal.example/", "session=1");
        MOASettingActivity settings = start(MOASettingActivity.class);
        assertEquals("2.00KB", item(settings, 2).tips);
        // The cache row starts no page. It clears the image cache and cookies, shows a toast and
        // rebuilds the rows, so its tip then reads 0.00B.
        tap(settings, 2);
        assertEquals("清理完成", toast());
        assertNull(CookieManager.getInstance().getCookie("http://portal.example/"));
        assertEquals("0.00B", item(settings, 2).tips);
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() throws Exception {
        FrmInputActivity feedback = start(FrmInputActivity.class);
        // An empty text is refused locally with a toast.
        feedback.getNbBar().nbRightText.performClick();
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.etInput, "很好用");
        feedback.getNbBar().nbRightText.performClick();
        await(() -> "提交成功".equals(toast()));
        // The server keeps the sent text as the first Feedback entry.
        assertEquals("很好用", server.data.getAsJsonArray("Feedback").get(0).getAsJsonObject().get("Content").getAsString());
    }

    @Test
    public void updateSaysLatestOrOffersTheDownload() throws Exception {
        MOASettingActivity settings = start(MOASettingActivity.class);
        // The update row's tip shows the installed version.
        assertEquals("当前版本V1.0", item(settings, 4).tips);
        tap(settings, 4);
        // With the same version on the server, a toast says the app is the latest.
        await(() -> "当前已经是最新版本".equals(toast()));
        server.data.getAsJsonObject("Version").addProperty("VersionName", "2.0");
        tap(settings, 4);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        // peek waits for the download page without taking it, so next can still read its data
        // address.
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals("http://portal.example/app/download/moa.apk", next().getDataString());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensTheIntro() {
        MOAAboutActivity about = start(MOAAboutActivity.class);
        // The app name and the version are joined by a space and a V.
        assertEquals("移动办公 V1.0", text(about, R.id.tv_appname));
        about.findViewById(R.id.btIntroPage).performClick();
        assertEquals("file:///android_asset/intro.html", next().getStringExtra("PAGE_URL"));
    }

    /**
     * Opens the member page for a group and member type given as intent extras, and returns its
     * list.
     */
    private static ListView members(String groupId, String type) {
        return list(start(IMGroupsMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IMGroupsMemberActivity.class).putExtra("groupId", groupId).putExtra("type", type)), R.id.im_lv);
    }

    private static String row(ListView lv, int position) {
        // Builds the row view straight from the adapter, so the check does not depend on the list
        // having laid out its children.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void groupMembersShowCachedThenRefreshedAndATapOpensTheContact() throws Exception {
        ListView lv = members("g-001", "1");
        // The first group has three members on the server, and the first row marks its admin.
        await(() -> lv.getCount() == 3);
        assertEquals("张三(管理员)", row(lv, 0));
        lv.performItemClick(null, 1, 0);
        // Tapping a member opens the contact page, which shows the name, phone and account on
        // separate lines.
        assertEquals("李四\n手机：13800000002\n账号：lisi", text(start(MOAContactsDetailActivity.class, next()), R.id.tvDetail));

        ListView guests = members("g-002", "2");
        await(() -> guests.getCount() == 2);
        // In the second group, type 2, tapping a member without personal data gives a toast and
        // opens nothing.
        guests.performItemClick(null, 1, 0);
        assertEquals("个人信息异常,请先同步数据!", toast());
        assertNull(next());

        server.stop();
        // With the server down, the first group still shows its three cached members at once, and
        // then a toast reports the failed refresh.
        ListView cached = members("g-001", "1");
        assertEquals(3, cached.getCount());
        await(() -> "成员信息刷新失败!".equals(toast()));
    }

    @Test
    public void passwordFocusLooksUpTheLoginId() {
        // Moving focus to the password field with a login id already typed must be granted.
        assertTrue(loginPage("lisi").findViewById(R.id.etPsw).requestFocus());
    }
}
