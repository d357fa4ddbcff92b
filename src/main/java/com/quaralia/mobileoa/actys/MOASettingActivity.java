/*
 * Shows the settings rows built by SettingItemFactory, each with an item's title and tips, and
 * runs that item's own click action when its row is tapped. updateCache can run again later to
 * rebuild both the items and the adapter. clearWebViewCache and clearCookies empty the app's
 * WebView cache and its cookie store.
 */
package com.quaralia.mobileoa.actys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.action.SettingItemFactory;
import com.quaralia.mobileoa.model.SetItem;

import java.util.List;

/** 设置 */
public class MOASettingActivity extends MOABaseActivity {

    ListView lv;
    List<SetItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("设置");
        setLayout(R.layout.moa_list);
        lv = (ListView) findViewById(R.id.lv);
        // The listener reads the items field at tap time, so once updateCache swaps the list, taps
        // reach the new items by position.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                items.get(position).listener.click();
            }
        });
        updateCache();
    }

    /** 重新生成设置项，刷新缓存大小 */
    public void updateCache() {
        items = new SettingItemFactory(this).buildSettingItems();
        // super.getView fills text1 with the item's toString, so both lines are set again from
        // title and tips.
        lv.setAdapter(new ArrayAdapter<SetItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).tips);
                return view;
            }
        });
    }

    public void clearWebViewCache() {
        // clearCache acts on the cache shared by every WebView in the app, so a throwaway instance
        // is enough; true also removes the files on disk.
        new WebView(this).clearCache(true);
    }

    public static void clearCookies(Activity activity) {
        // Works on the process-wide CookieManager, so cookies for every site go, not only those of
        // pages opened from here.
        CookieManager.getInstance().removeAllCookie();
    }
}
