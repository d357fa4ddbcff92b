/*
 * Static helpers that build and show standard Android dialogs: date and time pickers, HTML alerts,
 * confirm dialogs, item lists and multi-choice lists. Each helper shows its dialog at once and
 * reports the user's choice only through the listeners passed in. The two chained helpers open a
 * date picker whose callback opens a time picker, and a one-element flag array makes that time
 * picker appear at most once per call.
 */
package com.quaralia.frame.core.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quaralia.frame.core.date.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class DialogUtil {

    /**
     * Opens a light holo date picker preset to now's date; now must not be null, and its
     * zero-based month is passed straight through, since DatePickerDialog also counts months from
     * zero.
     */
    public static void showDatePicker(Context context,DatePickerDialog.OnDateSetListener listener,String title,Calendar now){
        DatePickerDialog dp = new DatePickerDialog(context,
                TimePickerDialog.THEME_HOLO_LIGHT, listener,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), 
                now.get(Calendar.DAY_OF_MONTH));
        // Null is turned into empty so the equals check below cannot throw, and an empty title
        // leaves the dialog untitled.
        if(title==null) title="";//标题为空时不显示标题
        if(! title.equals("") ){
            dp.setTitle(title);
        }
        dp.show();
    }

    public static void showTimePicker(Context context,String title,TimePickerDialog.OnTimeSetListener listener,Calendar now){
        // The true argument selects 24-hour mode; unlike showDatePicker, the title is set even
        // when null.
        TimePickerDialog dp = new TimePickerDialog(context,
                listener,now.get(Calendar.HOUR_OF_DAY), 
                now.get(Calendar.MINUTE), true);

        dp.setTitle(title);
        dp.show();
    }

    public static void showHtmlAlert(Context ctx, String title,
            String htmlMessage) {

        // The message is rendered from HTML markup; the close button has no listener, so pressing
        // it only dismisses the dialog.
        new AlertDialog.Builder(ctx).setTitle(title)
                .setPositiveButton("关闭", null)
                .setMessage(Html.fromHtml(htmlMessage)).create().show();
    }

    public static void showConfirmDialog(Context context, String title, String content,
            boolean Cancelable, DialogInterface.OnClickListener oklis,
            DialogInterface.OnClickListener cancellis) {

        // A null title or content is skipped; both buttons are always added, and a null listener
        // makes its button only dismiss.
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setCancelable(Cancelable);
        if (title != null) {
            ad.setTitle(title);
        }

        if (content != null) {
            ad.setMessage(content);
        }

        ad.setPositiveButton("确定", oklis);
        ad.setNegativeButton("取消", cancellis);
        ad.create().show();
    }
    
    public static void showLabeledConfirmDialog(Context context, String title, String content,
            boolean Cancelable,String btn1,String btn2,DialogInterface.OnClickListener oklis,
            DialogInterface.OnClickListener cancellis) {

        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setCancelable(Cancelable);
        if (title != null) {
            ad.setTitle(title);
        }
        
        if (content != null) {
            ad.setMessage(content);
        }

        // Unlike showConfirmDialog, a button appears only when its listener is given, so passing
        // null drops that button.
        if(oklis!=null) ad.setPositiveButton(btn1, oklis);
        if(cancellis!=null) ad.setNegativeButton(btn2, cancellis);
        ad.create().show();
    }

    public static void showListDialog(Context context,String title,boolean cancelable,
            String[] items,DialogInterface.OnClickListener olis) {
        // Tapping an item calls olis with that item's index and closes the dialog.
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setTitle(title);
        ad.setItems(items, olis);
        ad.setCancelable(cancelable);
        ad.create().show();
    }
    
    public static void showMultiChoiceDialog(Context context,String title,boolean cancelable,
            String[] items,boolean states[],DialogInterface.OnMultiChoiceClickListener mcc, 
            DialogInterface.OnClickListener oklistener, 
            DialogInterface.OnClickListener cancellistener){
        
        // Returns without showing anything when either array is null or their lengths differ,
        // because each item needs exactly one initial checked state.
        if(items==null||states==null||items.length!=states.length) return;
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setTitle(title);
        ad.setCancelable(cancelable);

        ad.setMultiChoiceItems(items, states, mcc);
        
        ad.setPositiveButton("确定", oklistener);
        ad.setNegativeButton("取消", cancellistener);
        ad.create().show();
    }

    /**
     * 先显示日期选择，选定日期后再显示时间选择界面
     */
    public static void showDateThenTimePicker(final Context context, final Calendar calendar,
            final TimePickerDialog.OnTimeSetListener timelistener, String datetitle,final String timetitle) {

        // A one-element array lets the anonymous listener change a flag that is captured as final.
        final boolean shown[] = new boolean[] { false };
        final DatePickerDialog.OnDateSetListener datelistener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {

                // Only the date fields of the caller's calendar change here; its hour and minute
                // stay, and the time picker below starts from them.
                calendar.set(year, monthOfYear, dayOfMonth);
                // 时间选择框只弹出一次
                if (!shown[0]) {
                    // The flag is set before showing, so a repeated date callback cannot open a
                    // second time picker.
                    shown[0] = true;
                    // The chosen time goes only to timelistener; the calendar itself is not
                    // updated with the hour or minute.
                    TimePickerDialog dp = new TimePickerDialog(context,
                    		TimePickerDialog.THEME_HOLO_LIGHT ,timelistener,
                            calendar.get(Calendar.HOUR_OF_DAY), calendar
                                    .get(Calendar.MINUTE), true);
                    dp.setTitle(timetitle);
                    dp.show();
                }
            
            }
        };

        DatePickerDialog dp = new DatePickerDialog(context,
        		DatePickerDialog.THEME_HOLO_LIGHT , datelistener, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dp.setTitle(datetitle);
        dp.show();
    }

    /**
     * 日期和时间的输入界面
     * @param context
     * @param views 用于显示所选时间的控件
     * @param time 选择框的初始时间
     */
    public static void showDateTimeInput(final Context context,final View[] views, Date time) {

        // views must not be null, and a null time starts both pickers at the current moment.
        final Calendar calendar = Calendar.getInstance();
        final boolean shown[] = new boolean[] { false };
        if(time!=null) calendar.setTime(time);
        
        final DatePickerDialog.OnDateSetListener datelistener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {

                // A fresh calendar holds the result, so calendar only supplies the initial values;
                // the result keeps the current seconds, which the format below drops.
                final Calendar dc = Calendar.getInstance();
                dc.set(year, monthOfYear, dayOfMonth);
                // 时间选择框只弹出一次
                if (!shown[0]) {
                    shown[0] = true;
                    TimePickerDialog dp = new TimePickerDialog(context,TimePickerDialog.THEME_HOLO_LIGHT ,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            dc.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            dc.set(Calendar.MINUTE, minute);
                            
                            String s=DateUtil.format(dc.getTime(),"yyyy年MM月dd日 HH:mm");
                            // Every non-null TextView in views gets the same formatted text, and
                            // other views are skipped.
                            for(View v:views){
                                if(v!=null&&v instanceof TextView)
                                    ((TextView)v).setText(s);
                            }
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar
                                    .get(Calendar.MINUTE), true);
                    dp.setTitle("选择时间");
                    dp.show();
                }
            
            }
        };

        DatePickerDialog dp = new DatePickerDialog(context,DatePickerDialog.THEME_HOLO_LIGHT , datelistener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        dp.setTitle("选择日期");
        dp.show();
    }
}
