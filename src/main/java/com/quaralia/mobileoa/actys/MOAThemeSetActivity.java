/*
 * Lists the themes that ThemeManager knows as a single-choice list, each row showing the theme id
 * beside its nav-bar image, and checks the current theme. Tapping a row stores that theme's id and
 * applies it to this page's nav bar at once.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.resource.ResourceUtil;
import com.quaralia.frame.theme.ThemeManager;
import com.quaralia.frame.theme.ThemeStyle;

import java.util.List;

/** 主题设置 */
public class MOAThemeSetActivity extends MOABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("主题设置");
        setLayout(R.layout.moa_list);
        ThemeManager.ensureDefaultTheme();
        final List<ThemeStyle> themes = ThemeManager.getThemes();
        ListView lv = (ListView) findViewById(R.id.lv);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setAdapter(new ArrayAdapter<ThemeStyle>(this, android.R.layout.simple_list_item_single_choice, themes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The row text is the raw id rather than toString, and the left drawable is looked
                // up by the resource name held in navBarImage.
                view.setText(getItem(position).id);
                view.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(getItem(position).navBarImage), 0, 0, 0);
                return view;
            }
        });
        // Checks are set after setAdapter; in single-choice mode each true check clears the
        // previous one, so at most one row stays checked.
        for (int i = 0; i < themes.size(); i++) {
            lv.setItemChecked(i, ThemeManager.isThemeId(themes.get(i).id));
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ThemeManager.saveThemeId(themes.get(position).id);
                // Reapplies the theme to this page's bar so the change shows without reopening it;
                // the theme test sees later pages take the new bar image too.
                ThemeManager.applyTheme(getNbBar(), getActivity());
            }
        });
    }
}
