/*
 * Shows a contact's name, mobile and login id, read from the userMap map passed in the starting
 * intent.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.widget.TextView;

import com.quaralia.frame.R;

import java.util.HashMap;

/** 联系人详情 */
public class MOAContactsDetailActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("联系人详情");
        setLayout(R.layout.moa_contacts_detail);
        // The extra must be present; a missing key prints as null in the text.
        HashMap<?, ?> user = (HashMap<?, ?>) getIntent().getSerializableExtra("userMap");
        ((TextView) findViewById(R.id.tvDetail)).setText(user.get("DisplayName") + "\n手机：" + user.get("Mobile")
                + "\n账号：" + user.get("LoginId"));
    }
}
