/*
 * Binds MOALoginActivity's views and click handlers to its layout. inject looks up the login id
 * field, the password field and the platform icon as required views. It wires the icon, the login
 * button and the register text to go2platformSet, login and onViewClicked through debouncing
 * listeners. reset clears the three field references but leaves the listeners on the views.
 */
package com.quaralia.mobileoa.actys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MOALoginActivity$$ViewInjector<T extends com.quaralia.mobileoa.actys.MOALoginActivity>
		implements
			ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.etLoginId = (EditText) finder.castView(
				(View) finder.findRequiredView(source, R.id.etLoginId,
						"field 'etLoginId'"), R.id.etLoginId, "field 'etLoginId'");
		target.etPassword = (EditText) finder.castView(
				(View) finder.findRequiredView(source, R.id.etPsw,
						"field 'etPassword'"), R.id.etPsw, "field 'etPassword'");
		View view = (View) finder.findRequiredView(source, R.id.ivSetPlatform,
				"field 'ivSetPlatform' and method 'go2platformSet'");
		target.ivSetPlatform = (ImageView) finder.castView(view, R.id.ivSetPlatform,
				"field 'ivSetPlatform'");
		// Debouncing listeners drop a tap that follows another at once, so a quick double tap does
		// not run the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.go2platformSet();
			}
		});
		// The login button and the register text have no field, so only their click listeners are
		// set.
		view = (View) finder.findRequiredView(source, R.id.btLogin, "method 'login'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.login();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_register,
				"method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.etLoginId = null;
		target.etPassword = null;
		target.ivSetPlatform = null;
	}
}
