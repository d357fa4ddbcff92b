/*
 * Turns the gesture lock on and off with one checkbox. Checking it opens the pattern library to
 * draw a new pattern, and unchecking clears the saved one. onActivityResult saves a drawn pattern
 * and resyncs the box with the stored state.
 */
package com.quaralia.mobileoa.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.quaralia.frame.R;
import com.quaralia.frame.response.AppLockHelper;

import haibison.android.lockpattern.LockPatternActivity;

/** 安全设置：手势密码 */
public class MOASecuritySettingActivity extends MOABaseActivity {

    CheckBox cbLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("安全设置");
        setLayout(R.layout.moa_security);
        cbLock = (CheckBox) findViewById(R.id.cbLock);
        cbLock.setChecked(AppLockHelper.isLockEnabled());
        cbLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbLock.isChecked()) {
                    startActivityForResult(LockPatternActivity.newIntentToCreatePattern(getContext()), 1);
                } else {
                    AppLockHelper.resetLockState();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            AppLockHelper.saveLockPattern(new String(data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN)));
        }
        // Resyncing undoes the tick when creation is cancelled: no pattern is saved, isLockEnabled
        // stays false, and the box goes back to unchecked.
        cbLock.setChecked(AppLockHelper.isLockEnabled());
    }
}
