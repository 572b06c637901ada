/*
 * Sends the real name, area code and address to the server's Reg.aspx page in the background, then
 * updates the fragment. doInBackground returns the new UserID on success, "" when the server
 * rejects the request, or null when the request or JSON parsing fails; status and errorMessage
 * carry details to onPostExecute. The submit button stays disabled from onPreExecute until
 * onPostExecute, which shows a toast or saves the id and opens HomeActivity.
 */
package unnamed;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.HomeActivity;
import android.media.ViviTV.fragmens.SettingUserRegisterFragment;
import android.media.ViviTV.model.AreaInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class RegisterUserTask extends AsyncTask<Void, Void, String> {
   public final SettingUserRegisterFragment fragment;
   public final String realName;
   public final AreaInfo area;
   public final String address;
   /**
    * Integer.MIN_VALUE marks that no Status was parsed; onPostExecute reports that case as a
    * network error.
    */
   public int status = Integer.MIN_VALUE;
   public String errorMessage;

   public RegisterUserTask(SettingUserRegisterFragment fragment, String realName, AreaInfo area, String address) {
      this.fragment = fragment;
      this.realName = realName;
      this.area = area;
      this.address = address;
   }

   protected String doInBackground(Void... params) {
      String url = String.format(Locale.CHINA, "%sReg.aspx", ServerConfig.getMobileWebUrl());
      ArrayList fields = new ArrayList();
      fields.add(new Pair("RealName", this.realName));
      fields.add(new Pair("AreaID", this.area.getCode()));
      fields.add(new Pair("Address", this.address));
      HttpResult result = HttpHelper.getWithParams(url, fields);
      String userId = null;
      if (result.isSuccess()) {
         try {
            JSONObject json = new JSONObject(result.getData());
            this.status = json.getInt("Status");
            // Only Status 1 counts as success. Otherwise Msg is read; if Msg is missing, getString
            // throws, leaving userId null and errorMessage unset.
            if (this.status == 1) {
               userId = json.getString("UserID");
            } else {
               this.errorMessage = json.getString("Msg");
               userId = "";
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      return userId;
   }

   /**
    * 注册提交执行后的等待
    */
   protected void onPostExecute(String loginResult) {
      fragment.submitButton.setEnabled(true);
      if (TextUtils.isEmpty(loginResult)) {
         if (!TextUtils.isEmpty(errorMessage)) {
            fragment.toast.setText(errorMessage);
         } else {
            if (status == Integer.MIN_VALUE) {
               fragment.toast.setText(R.string.tips_network_error);
            } else {
               // For example, a reply with Status 3 and no Msg shows the registration-failed text
               // followed by "3".
               fragment.toast.setText(this.fragment.getResources().getString(R.string.register_failed_error) + status);
            }
         }
         fragment.toast.show();
      } else {
         // The id is saved under "userId" before HomeActivity starts, and the registration
         // activity is then finished.
         ConfigStore.savePreference(this.fragment.getActivity(), "userId", loginResult);
         Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
         MainApp.userJustRegistered = true;
         fragment.getActivity().startActivity(intent);
         fragment.getActivity().finish();
         fragment.getActivity().overridePendingTransition(R.anim.home_fade_in, R.anim.home_fade_out);
      }

   }

   /**
    * 注册提交
    */
   protected void onPreExecute() {
      fragment.submitButton.setEnabled(false);
   }
}
