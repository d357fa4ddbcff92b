/*
 * Wraps the navigation bar views of a page built on frm_base. The constructor finds them in the
 * activity and wires the back icon to finish it; the methods set the title or background, or hide
 * the whole bar.
 */
package com.quaralia.frame.core.app;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.frame.R;

/** 页面顶部导航栏 */
public class BaseNavigationBar {

    public View root;
    public ImageView nbBack, nbRight;
    public TextView nbTitle, nbRightText;

    public BaseNavigationBar(final Activity activity) {
        // The activity's content view must already contain frm_nb, as BaseActivity.onCreate
        // ensures before building this.
        root = activity.findViewById(R.id.frm_nb);
        nbBack = (ImageView) activity.findViewById(R.id.nbBack);
        nbRight = (ImageView) activity.findViewById(R.id.nbRight);
        nbTitle = (TextView) activity.findViewById(R.id.nbTitle);
        nbRightText = (TextView) activity.findViewById(R.id.nbRightText);
        nbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setNBTitle(String title) {
        nbTitle.setText(title);
    }

    public void hide() {
        root.setVisibility(View.GONE);
    }

    public void setNBBackground(int resId) {
        root.setBackgroundResource(resId);
    }
}
