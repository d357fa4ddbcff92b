/*
 * Feedback form whose navigation bar right text submits the typed content. submit checks the
 * content locally, then posts it with the saved user GUID in a background SimpleTask.
 * onPostExecute hands the JSON reply to ResponseHandler, whose success callback confirms with a
 * toast and closes the page.
 */
package com.quaralia.frame.actys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.config.prefs.SharedPrefs;
import com.quaralia.frame.core.controls.MessageUtil;
import com.quaralia.frame.core.task.SimpleTask;
import com.quaralia.frame.response.ResponseHandler;
import com.quaralia.tb.action.TBCommonAction;

/** 意见反馈 */
public class FrmInputActivity extends BaseActivity {

    EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().setNBTitle("意见反馈");
        setLayout(R.layout.frm_input);
        etInput = (EditText) findViewById(R.id.etInput);
        getNbBar().nbRightText.setText("提交");
        getNbBar().nbRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    void submit() {
        // Trimming means input of only spaces counts as empty and is refused with a toast, without
        // any request.
        final String content = etInput.getText().toString().trim();
        if (content.equals("")) {
            MessageUtil.showToast(this, "请输入反馈内容");
            return;
        }
        new SimpleTask() {
            @Override
            public Object execute() {
                JsonObject postData = new JsonObject();
                // SharedPrefs returns an empty string when no user GUID has been saved.
                postData.addProperty("UserGuid", SharedPrefs.get("MOA_KEY_UserGuid"));
                postData.addProperty("Content", content);
                // Runs on the worker thread; the returned object is what onPostExecute later
                // receives on the main thread.
                return TBCommonAction.request(postData, "TB_AddFeedback");
            }

            @Override
            protected void onPostExecute(Object result) {
                new ResponseHandler(FrmInputActivity.this, (JsonObject) result, new ResponseHandler.SuccessCallback() {
                    @Override
                    public void deal() {
                        MessageUtil.showToast(getContext(), "提交成功");
                        finish();
                    }
                }, null, null, null).handleResponse();
            }
        }.start();
    }
}
