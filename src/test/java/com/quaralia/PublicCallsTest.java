/*
 * Tries one rule at a time of the shared helpers that jobs rely on: the response handler's
 * branches, date and time pickers, alert and choice dialogs, tag text helpers, the top toast and
 * theme lookup. Each test starts a FrmInputActivity only to give these calls a live activity.
 */
package com.quaralia;

import android.app.*;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quaralia.cz.utils.MyToastUtil;
import com.quaralia.frame.R;
import com.quaralia.frame.actys.FrmInputActivity;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.core.dialog.DialogUtil;
import com.quaralia.frame.core.text.TagUtil;
import com.quaralia.frame.response.ResponseHandler;
import com.quaralia.frame.theme.ThemeManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the public calls the jobs rest on, tried through an activity. */
public class PublicCallsTest extends AppTestBase {

    private static String handle(FrmInputActivity activity, String response) {
        // Records which callback ran (success, the business message text, net or fail); an empty
        // result means none ran.
        StringBuilder calls = new StringBuilder();
        // This parser is lenient, so the tests can write single quotes and unquoted names; a null
        // response is passed as null.
        new ResponseHandler(activity, response == null ? null : JsonParser.parseString(response).getAsJsonObject(),
                () -> calls.append("success"), result -> calls.append(result), () -> calls.append("net"),
                () -> calls.append("fail")).handleResponse();
        return calls.toString();
    }

    @Test
    public void responseHandlerBranches() {
        FrmInputActivity activity = start(FrmInputActivity.class);
        // No response calls the network callback, ReturnInfo Code 0 calls fail, and ReturnInfo 1
        // with BusinessInfo 0 passes on the business Description.
        assertEquals("net", handle(activity, null));
        assertEquals("fail", handle(activity, "{ReturnInfo:{Code:'0',Description:'未知'}}"));
        assertEquals("被拒绝", handle(activity, "{ReturnInfo:{Code:'1'},BusinessInfo:{Code:'0',Description:'被拒绝'}}"));
        // Code 2 at either level calls nothing.
        assertEquals("", handle(activity, "{ReturnInfo:{Code:'2'}}") + handle(activity, "{ReturnInfo:{Code:'1'},BusinessInfo:{Code:'2'}}"));

        // Without callbacks, the handler falls back to its own display: a missing response shows
        // the status area with the network message, a full success hides it again, and a
        // ReturnInfo failure shows its Description as a top toast.
        new ResponseHandler(activity, null, null, null, null, null).handleResponse();
        assertEquals("网络不给力啊", text(activity, R.id.frm_status_text));
        assertEquals("success", handle(activity, "{ReturnInfo:{Code:'1'},BusinessInfo:{Code:'1'}}"));
        assertFalse(activity.findViewById(R.id.frm_status).isShown());
        new ResponseHandler(activity, JsonParser.parseString("{ReturnInfo:{Code:'0',Description:'未知'}}").getAsJsonObject(),
                null, null, null, null).handleResponse();
        assertEquals("未知", topToast());
    }

    private static Calendar march5() {
        // A fixed moment, so each picker's starting values are known; Calendar months are
        // zero-based, so its month reads as 2.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, 5, 8, 30);
        return calendar;
    }

    private static Dialog pick(int year, int hour) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Fills whichever picker is on top, giving a date dialog the given year, month 0 and day
        // 2, or a time dialog the given hour and minute 5, and then presses its positive button.
        if (latest instanceof DatePickerDialog) {
            ((DatePickerDialog) latest).updateDate(year, 0, 2);
        } else {
            ((TimePickerDialog) latest).updateTime(hour, 5);
        }
        ((DialogInterface.OnClickListener) latest).onClick(latest, BUTTON_POSITIVE);
        return latest;
    }

    @Test
    public void pickersStartFromTheMomentAndTheDateComesFirst() {
        FrmInputActivity activity = start(FrmInputActivity.class);
        DialogUtil.showDatePicker(activity, null, "日期", march5());
        // Each picker opens at the moment passed in.
        assertEquals(2, shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog()).getMonthOfYear());
        DialogUtil.showTimePicker(activity, "时间", null, march5());
        assertEquals(30, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getMinute());

        Calendar calendar = march5();
        DialogUtil.showDateThenTimePicker(activity, calendar, null, "日期", "时间");
        // Confirming the date writes the year into the caller's calendar and opens the time
        // dialog.
        Dialog date = pick(2027, 0);
        assertEquals(2027, calendar.get(Calendar.YEAR));
        Dialog time = ShadowDialog.getLatestDialog();
        ((DialogInterface.OnClickListener) date).onClick(date, BUTTON_POSITIVE);
        assertSame(time, ShadowDialog.getLatestDialog());

        TextView first = new TextView(activity), second = new TextView(activity);
        // Null and non-text entries are skipped, and every TextView gets the result.
        DialogUtil.showDateTimeInput(activity, new View[]{first, null, new View(activity), second}, march5().getTime());
        pick(2027, 0);
        pick(0, 9);
        // Month 0 prints as 01, day 2 as 02, and hour 9 with minute 5 as 09:05.
        assertEquals("2027年01月02日 09:05", first.getText().toString());
        assertEquals("2027年01月02日 09:05", second.getText().toString());
    }

    @Test
    public void alertsConfirmsListsAndChoices() {
        FrmInputActivity activity = start(FrmInputActivity.class);
        DialogUtil.showHtmlAlert(activity, "提示", "<b>粗体</b>文字");
        // The HTML alert shows its text with the tags rendered away.
        assertEquals("粗体文字", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        DialogUtil.showLabeledConfirmDialog(activity, "标题", "内容", true, "好", "不", (d, w) -> { }, null);
        AlertDialog labeled = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("好", labeled.getButton(BUTTON_POSITIVE).getText().toString());
        // The custom labels replace the button texts, and the negative button is not shown.
        assertFalse(labeled.getButton(BUTTON_NEGATIVE).isShown());

        DialogUtil.showListDialog(activity, "选择", true, new String[]{"甲", "乙"}, null);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("乙", shadowOf(list).getItems()[1].toString());
        // A checked array shorter than the items shows no dialog, so the list dialog is still the
        // latest; a matching array does show the multi-choice dialog.
        DialogUtil.showMultiChoiceDialog(activity, "多选", true, new String[]{"甲", "乙"}, new boolean[]{true}, null, null, null);
        assertSame(list, ShadowAlertDialog.getLatestAlertDialog());
        DialogUtil.showMultiChoiceDialog(activity, "多选", true, new String[]{"甲", "乙"}, new boolean[]{true, false}, null, null, null);
        assertEquals("多选", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void tagsAreExtractedWrappedAndBlocked() {
        // extractDigits keeps only the digits, in order, and null gives an empty string.
        assertEquals("122", TagUtil.extractDigits("a1b22"));
        assertEquals("", TagUtil.extractDigits(null));
        // getTagValue and getTagBlock take the first matching tag, giving either its inner text or
        // the whole block, and return an empty string when the tag is missing or the text is null.
        assertEquals("xy", TagUtil.getTagValue("abc<a>xy</a>z<a>q</a>", "a"));
        assertEquals("", TagUtil.getTagValue("abc", "a"));
        // wrapWithTag treats null content as empty.
        assertEquals("<a></a>", TagUtil.wrapWithTag(null, "a"));
        assertEquals("<a>xy</a>", TagUtil.getTagBlock("abc<a>xy</a>z", "a"));
        assertEquals("", TagUtil.getTagBlock(null, "a"));
    }

    @Test
    public void topToastAndThemes() {
        MyToastUtil.toastTop(start(FrmInputActivity.class), "顶部");
        assertEquals("顶部", topToast());
        // The top toast is pinned to the top and spans the full width.
        assertEquals(Gravity.TOP | Gravity.FILL_HORIZONTAL, ShadowToast.getLatestToast().getGravity());

        loginAs("U");
        assertFalse(ThemeManager.isThemeId(""));
        // Theme choices are kept under a per-user key, and an id with no matching theme still
        // reads as the default theme.
        SharedPrefs.put(ThemeManager.getThemeKey(), "theme_gone");
        assertEquals("theme_default_blue", ThemeManager.getCurrentTheme().id);
        ThemeManager.ensureDefaultTheme();
        // ensureDefaultTheme leaves an id that is already stored in place.
        assertTrue(ThemeManager.isThemeId("theme_gone"));
        FrmInputActivity activity = start(FrmInputActivity.class);
        // A new page's nav bar then takes a plain colour rather than an image.
        assertEquals(0xffdd342c, ((ColorDrawable) activity.getNbBar().root.getBackground()).getColor());
    }
}
