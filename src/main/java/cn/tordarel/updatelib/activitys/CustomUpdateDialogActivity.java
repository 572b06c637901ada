package cn.tordarel.updatelib.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.ViviTV.databinding.ItvUpdateDialogBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import cn.tordarel.updatelib.R;
import cn.tordarel.updatelib.services.UpdateService;

import java.util.Locale;

/**
 * 升级提示框: asks whether to install the newer version UpdateService found, then shows the
 * download progress. Extras (UpdateDialogRunnable): "isForce" (no "later" button, back does
 * nothing), "l_language" and "l_country" (the app's language for the texts).
 *
 * Each button is broadcast as "cn.tordarel.ott.ACTION_UPDATE_DIALOG_BTN_CLICKED" with "btnName"
 * "update" or "cancel"; the screens that started a check close on "update".
 */
public class CustomUpdateDialogActivity extends Activity implements View.OnClickListener, UpdateService.ProgressListener {

    public ItvUpdateDialogBinding binding;
    public boolean isForce;

    /**
     * After the download the dialog stays until the service is done: the installer started or the
     * package failed its MD5 check. Keeping it up until then keeps the app in the foreground,
     * which Android 10+ asks of a service that starts an activity.
     */
    public final Runnable finishWhenDone = new Runnable() {
        @Override
        public void run() {
            UpdateService service = UpdateService.instance;
            if (service == null || !service.isUpdating) {
                finish();
                return;
            }
            binding.getRoot().postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isForce = intent.getBooleanExtra("isForce", false);
        applyLocale(intent.getStringExtra("l_language"), intent.getStringExtra("l_country"));

        UpdateService service = UpdateService.instance;
        if (service == null || service.updateInfo == null) {
            finish();
            return;
        }
        binding = ItvUpdateDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setFinishOnTouchOutside(false);

        binding.tvContent.setText(service.updateInfo.instruction);
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.btnUpdate.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
        binding.btnCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        binding.btnUpdate.requestFocus();
        service.progressListener = this;
    }

    public void applyLocale(String language, String country) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(language, country == null ? "" : country));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnUpdate) {
            sendButtonClicked("update");
            UpdateService service = UpdateService.instance;
            if (service == null) {
                finish();
                return;
            }
            binding.llButtons.setVisibility(View.GONE);
            binding.layoutProgress.getRoot().setVisibility(View.VISIBLE);
            service.startDownload();
        } else if (v == binding.btnCancel) {
            cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // A forced update cannot be put off; neither can a running download.
        if (isForce || binding.llButtons.getVisibility() != View.VISIBLE) {
            return;
        }
        cancel();
    }

    /**
     * "Later": the offered version is dropped with the service; the next check offers it again.
     */
    public void cancel() {
        sendButtonClicked("cancel");
        UpdateService service = UpdateService.instance;
        if (service != null) {
            service.stopSelf();
        }
        finish();
    }

    public void sendButtonClicked(String btnName) {
        Intent intent = new Intent("cn.tordarel.ott.ACTION_UPDATE_DIALOG_BTN_CLICKED");
        intent.setPackage(getPackageName());
        intent.putExtra("btnName", btnName);
        sendBroadcast(intent);
    }

    /**
     * -1 brings the buttons back (the download failed); from 100 on the dialog waits for the
     * service to finish (finishWhenDone).
     */
    @Override
    public void onProgress(int percent) {
        if (percent < 0) {
            binding.layoutProgress.getRoot().setVisibility(View.GONE);
            binding.llButtons.setVisibility(View.VISIBLE);
            binding.btnUpdate.requestFocus();
            return;
        }
        binding.layoutProgress.pbProgress.setProgress(percent);
        binding.layoutProgress.tvProgress.setText(getString(R.string.update_download_progress, percent));
        if (percent >= 100) {
            binding.getRoot().removeCallbacks(finishWhenDone);
            binding.getRoot().postDelayed(finishWhenDone, 500);
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.getRoot().removeCallbacks(finishWhenDone);
        }
        UpdateService service = UpdateService.instance;
        if (service != null && service.progressListener == this) {
            service.progressListener = null;
        }
        super.onDestroy();
    }
}
