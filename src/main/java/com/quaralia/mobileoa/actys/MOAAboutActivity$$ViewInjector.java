/*
 * ButterKnife injector for MOAAboutActivity: binds tv_appname to tvAppname and sends clicks on
 * btIntroPage to onClickIntroPage; reset clears the text view field.
 */
package com.quaralia.mobileoa.actys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MOAAboutActivity$$ViewInjector<T extends com.quaralia.mobileoa.actys.MOAAboutActivity>
		implements
			ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		target.tvAppname = (TextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_appname,
						"field 'tvAppname'"), R.id.tv_appname, "field 'tvAppname'");
		View view = (View) finder.findRequiredView(source, R.id.btIntroPage,
				"method 'onClickIntroPage'");
		// DebouncingOnClickListener ignores further clicks until the main thread's queue has run
		// once more, so a fast double tap triggers one call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClickIntroPage(clicked);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.tvAppname = null;
	}
}
