/*
 * Shows a paged list of pushed messages with a keyword search, and opens each message's detail URL
 * in the web loader. Search resets to page 1 and More moves to the next page. Both start a
 * background request through getMessages, with this activity passed as the task's callback.
 * refresh then merges the returned page into messages, the list the adapter reads. The navigation
 * bar's right text opens MOASettingActivity.
 */
package com.quaralia.cz.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaralia.cz.model.MessageModel;
import com.quaralia.cz.task.CZ_TB_GetTuiSongMsgTask;
import com.quaralia.frame.R;
import com.quaralia.frame.core.task.AsyncCallbacks;
import com.quaralia.frame.response.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.actys.MOASettingActivity;
import com.quaralia.webloader.BaseWebLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 主页：推送消息列表 */
public class CZ_Mian_Activity extends MOABaseActivity implements AsyncCallbacks.RefreshCallback {

    EditText etKeyWord;
    /**
     * Backing list of the adapter: ArrayAdapter keeps this same List, so changes here show after
     * notifyDataSetChanged, and list positions index straight into it.
     */
    List<MessageModel> messages = new ArrayList<MessageModel>();
    ArrayAdapter<MessageModel> adapter;
    /**
     * Page to request next; 1 means the next response replaces the list instead of appending to
     * it.
     */
    int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("交易公告");
        setLayout(R.layout.main);
        etKeyWord = (EditText) findViewById(R.id.etKeyWord);
        getNbBar().nbRightText.setText("设置");
        getNbBar().nbRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MOASettingActivity.class));
            }
        });
        findViewById(R.id.btSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search starts over, so the response for page 1 clears older results.
                pageIndex = 1;
                getMessages();
            }
        });
        findViewById(R.id.btMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is raised before the request, so refresh sees a value above 1 and
                // appends.
                pageIndex++;
                getMessages();
            }
        });
        adapter = new ArrayAdapter<MessageModel>(this, android.R.layout.simple_list_item_2, android.R.id.text1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super inflates simple_list_item_2 and fills text1 from the item's toString; both
                // lines are then overwritten from the model, title above and receive time below.
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).Title);
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).ReceiveTime);
                return view;
            }
        };
        ListView lv = (ListView) findViewById(R.id.lvMessage);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), BaseWebLoader.class);
                // position matches the index in messages because the adapter shows that list in
                // order.
                intent.putExtra("PAGE_URL", messages.get(position).DetailUrl);
                intent.putExtra("PAGE_TITLE", messages.get(position).Title);
                startActivity(intent);
            }
        });
        getMessages();
    }

    /**
     * The keyword is read from the box on each call, so More uses whatever trimmed text is there
     * now.
     */
    void getMessages() {
        CZ_TB_GetTuiSongMsgTask task = new CZ_TB_GetTuiSongMsgTask(0, this);
        task.keyWord = etKeyWord.getText().toString().trim();
        task.currentPageIndex = String.valueOf(pageIndex);
        task.start();
    }

    @Override
    public void refresh(int what, final Object obj) {
        new ResponseHandler(this, (JsonObject) obj, new ResponseHandler.SuccessCallback() {
            @Override
            public void deal() {
                // Example: after Search pageIndex is 1, so a page of 10 replaces the list; after
                // one More it is 2 and the next page goes behind them.
                MessageModel[] page = new Gson().fromJson(
                        ((JsonObject) obj).getAsJsonObject("UserArea").get("MessageList"), MessageModel[].class);
                if (pageIndex == 1) {
                    messages.clear();
                }
                Collections.addAll(messages, page);
                adapter.notifyDataSetChanged();
            }
        }, null, null, null).handleResponse();
    }
}
