/*
 * ButterKnife injector for IMGroupsMemberActivity: binds the im_lv list to the lv field and
 * forwards its item clicks to the activity's onItemClick; reset clears the field.
 */
package com.quaralia.mobileim.actys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class IMGroupsMemberActivity$$ViewInjector<T extends com.quaralia.mobileim.actys.IMGroupsMemberActivity>
		implements
			ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the given description when the layout lacks im_lv, so the
		// list must be in the inflated layout.
		View view = (View) finder.findRequiredView(source, R.id.im_lv,
				"field 'lv' and method 'onItemClick'");
		target.lv = (ListView) finder.castView(view, R.id.im_lv, "field 'lv'");
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.onItemClick(p0, p1, p2, p3);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.lv = null;
	}
}
