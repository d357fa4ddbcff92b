/*
 * Shows a toast built from the mytoast layout, with the given text, at the top of the screen.
 */
package com.quaralia.cz.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaralia.frame.R;

/**
 * 顶部显示的自定义Toast
 */
public class MyToastUtil {
    //自定义Toast，可自定义文本内容
    public static void toastTop(Context context, String msg) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.mytoast, null);
        TextView tvText = (TextView) view.findViewById(R.id.tv_toasttext);
        tvText.setText(msg);
        toast.setView(view);
        // The toast stretches across the screen width and sits 70 pixels below the top edge.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL,
                0,70);
        toast.show();
    }

}
