/*
 * About screen: sets its title and layout, shows the app name with "V" and the version name, and
 * opens the intro page from a button.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.dialog.AppVersionUtil;
import com.quaralia.mobileoa.action.IntroPageHelper;

/**
 * 关于页面
 */
public class MOAAboutActivity extends MOABaseActivity{
	
	@InjectView(R.id.tv_appname)
	TextView tvAppname;

	@OnClick(R.id.btIntroPage)
	public void onClickIntroPage(View v){
		IntroPageHelper.openIntroPage(getActivity());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getNbBar().setNBTitle("关于我们");
		setLayout(R.layout.moa_about_layout);
		// e.g. app name "App" and version "2.0" show "App V2.0"; the layout must already be set so
		// that tvAppname is bound.
		tvAppname.setText(getString(R.string.app_name) + " V" + AppVersionUtil.getVersionName(this));
	}
	
}
