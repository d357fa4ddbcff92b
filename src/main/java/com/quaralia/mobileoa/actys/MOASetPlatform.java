/*
 * Lets the user edit the platform address that every request is sent to. The field opens with the
 * current address, and the nav bar's right-hand 保存 text saves the trimmed entry and closes the
 * page, or shows a toast and stays open when the entry is blank.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quaralia.frame.R;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.core.controls.MessageUtil;
import com.quaralia.mobileoa.utils.MOABaseInfo;

/** 平台地址设置 */
public class MOASetPlatform extends MOABaseActivity {

    EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("平台地址");
        setLayout(R.layout.frm_input);
        etInput = (EditText) findViewById(R.id.etInput);
        // Shows the stored address, or the resource default when nothing usable is stored.
        etInput.setText(MOABaseInfo.getPlatformUrl());
        getNbBar().nbRightText.setText("保存");
        getNbBar().nbRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        // Trimming first means an entry of only spaces counts as blank and is refused.
        String url = etInput.getText().toString().trim();
        if (url.equals("")) {
            MessageUtil.showToast(this, "请输入平台地址");
        } else {
            // getPlatformUrl reads this key before its resource default, so the next platform call
            // uses the new address.
            SharedPrefs.setConfigValue(MOABaseInfo.KEY_PLATFORM_URL, url);
            finish();
        }
    }
}
