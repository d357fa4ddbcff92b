/*
 * Interprets one server JSON response for an activity. A null response counts as a network
 * failure, ReturnInfo.Code "0" as a request failure, and Code "1" defers to BusinessInfo.Code,
 * where "1" means success and "0" means a business failure. Each outcome runs its callback when
 * one was given. Otherwise it falls back to a top toast or the activity's no-network status.
 * Construct it, then call handleResponse once.
 */
package com.quaralia.frame.response;

import com.quaralia.cz.utils.MyToastUtil;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.theme.ThemeManager;
import com.google.gson.JsonObject;

public class ResponseHandler {

    public ResponseHandler(BaseActivity activity,JsonObject response,SuccessCallback onSuccess,BusinessFailCallback onBusinessFail,NetErrorCallback onNetError,FailCallback onFail){
        this.activity=activity;
        this.response=response;
        this.onSuccess=onSuccess;
        this.onBusinessFail=onBusinessFail;
        this.onNetError=onNetError;
        this.onFail=onFail;
    }

    BaseActivity activity;
    JsonObject response;
    SuccessCallback onSuccess;
    BusinessFailCallback onBusinessFail;
    NetErrorCallback onNetError;
    FailCallback onFail;

    public interface SuccessCallback{
        public void deal();
    }

    public interface BusinessFailCallback{
        public void deal(String result);
    }

    public interface NetErrorCallback{
        public void deal();
    }

    public interface FailCallback{
        public void deal();
    }

    public void showToast(String msg) {
        MyToastUtil.toastTop(activity, msg);
    }

    public void handleResponse(){
        if(response == null) {
            if(onNetError == null)
                activity.showStatus(ThemeManager.getWifiIcon(), ThemeManager.getNoNetworkMessage());
            else onNetError.deal();
        } else {
            // ReturnInfo must be present, and a response without it throws here.
            JsonObject returnInfo = response.get("ReturnInfo").getAsJsonObject();
            String status = returnInfo.get("Code").getAsString();

            if(status.equals("0")) {
                // With no callback, the server's Description is shown in a top toast.
                if(onFail == null)
                    showToast(returnInfo.get("Description").getAsString());
                else onFail.deal();


            } else if(status.equals("1"))  {
                JsonObject businessInfo = response.getAsJsonObject("BusinessInfo");
                String businessCode = businessInfo.get("Code").getAsString();

                if(businessCode.equals("1")) {
                    // The status view is hidden only on business success, even when onSuccess is
                    // null.
                    activity.hideStatus();
                    if(onSuccess != null)
                        onSuccess.deal();
                } else if(businessCode.equals("0")) {
                    String businessDesc = businessInfo.get("Description").getAsString();
                    if(onBusinessFail == null)
                        showToast(businessDesc);
                    else onBusinessFail.deal(businessDesc);
                }
            }
        }
    }
}
