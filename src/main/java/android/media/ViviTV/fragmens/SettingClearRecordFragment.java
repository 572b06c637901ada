/*
 * Lets the user clear several kinds of stored data from a settings screen: collections, play
 * records, a custom channel list, the user_app table, image cache files and download records.
 * onCreateView inflates the layout, builds the binding and calls setupViews, which loads the
 * record stores, fills each hint with a current count or the free storage space, and wires the
 * click and key listeners. onClick then routes each button to its own clearing step and replaces
 * the matching hint with a fixed string. The image cache and download records are cleared on
 * MainApp.executor. Image cache progress comes back to the UI through the handler's two message
 * codes, and download clearing reports through an AsyncTask's main-thread callbacks.
 */
package android.media.ViviTV.fragmens;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.databinding.SettingClearcacheBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.List;

import unnamed.AppHelper;
import unnamed.CustomDialog;
import unnamed.ClearRecordClickListener;
import unnamed.AppDatabaseHelper;
import unnamed.LiveDataHelper;
import unnamed.VodRecordRepository;
import unnamed.UnusedPlaceholder;
import unnamed.RecordStore;
import unnamed.ProgressSnapshot;
import unnamed.StringUtils;

public class SettingClearRecordFragment extends BaseSlaveFragment implements View.OnClickListener {

    public SettingClearcacheBinding binding;
    public UnusedPlaceholder cacheManager;
    /**
     * Record store for collections and play records, keyed by type. Types 1, 2 and 5 make up the
     * collection count, and types 3 and 4 make up the play record count, both in setupViews and in
     * onClick.
     */
    public VodRecordRepository cacheStats;
    /**
     * Holds the channel list stored under the key "custom_tid", which clearChannel deletes and
     * setupViews counts.
     */
    public LiveDataHelper customTidStore;

    // 291: image cache clearing started, 564: image cache clearing finished
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            TextView targetView;
            int id;
            // Any other message code is ignored. Both cases only swap the picHint text for a
            // resource string.
            switch (message.what) {
                case 291:
                    targetView = binding.picHint;
                    id = 2131821242;
                    targetView.setText(getResources().getString(id));
                    break;
                case 564:
                    targetView = binding.picHint;
                    id = 2131821241;
                    targetView.setText(getResources().getString(id));
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        TextView targetView;
        int id;
        switch (view.getId()) {
            case R.id.btnClearDownloadCache:
                // Clears download records in the background and shows a toast when done, because
                // showToast is true.
                clearRecords(true);
                return;
            case R.id.clearCollection:
                // Deletes the same three types that setupViews adds up for collectionHint. The
                // hint is then set to a fixed string rather than recounted.
                cacheStats.deleteByType(1);
                cacheStats.deleteByType(5);
                cacheStats.deleteByType(2);

                targetView = binding.collectionHint;
                id = 2131821241;

                targetView.setText(id);
                return;
            case R.id.clearPlayRecord:
                // Types 3 and 4 are the two that make up the playRecordHint count.
                cacheStats.deleteByType(3);
                cacheStats.deleteByType(4);

                targetView = binding.playRecordHint;
                id = 2131821241;

                targetView.setText(id);
                return;
            case R.id.clearPic:
                clearImageCache();
                return;
            case R.id.clearChannel:
                customTidStore.deleteRecode("custom_tid");

                targetView = binding.channelHint;
                id = 2131821241;

                targetView.setText(id);
                return;
            case R.id.clearTopapp:
                // Passing null for the where clause deletes every row of user_app. The database is
                // closed before the broadcast is sent, so the rows are already gone when the
                // intent goes out.
                SQLiteDatabase database = new AppDatabaseHelper(getActivity()).getWritableDatabase();
                database.delete("user_app", null, null);
                database.close();
                getActivity().sendBroadcast(new Intent("android.media.ViviTV.v1.app_db_change"));

                targetView = binding.appHint;
                id = 2131821241;

                targetView.setText(id);
                return;
            case R.id.clearAll:
                // Builds a confirmation dialog. Only the positive button gets a listener here, a
                // ClearRecordClickListener bound to this fragment. The dialog can be cancelled
                // with back but not by touching outside it.
                CustomDialog.Builder builder = new CustomDialog.Builder(null);
                builder.context = getActivity();
                builder.title = builder.context.getText(2131820765);
                builder.message = builder.context.getText(2131821148);
                builder.positiveText = builder.context.getText(2131820977);
                builder.positiveListener = new ClearRecordClickListener(this);
                builder.negativeText = builder.context.getText(2131820772);
                CustomDialog create = new CustomDialog(builder.context);
                create.setCancelable(true);
                create.setOnCancelListener(null);
                create.setOnDismissListener(null);
                create.setOnShowListener(builder.showListener);
                create.builder = builder;
                create.setCanceledOnTouchOutside(false);
                create.show();
                return;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // missingId is updated before each lookup, so when a lookup returns null it names the view
        // that was just searched for.
        View inflate = layoutInflater.inflate(2131493214, (ViewGroup) null, false);
        String missingId = "appHint";
        TextView textView = inflate.findViewById(R.id.appHint);
        if (textView != null) {
            missingId = "btnClearDownloadCache";
            Button button = inflate.findViewById(R.id.btnClearDownloadCache);
            if (button != null) {
                missingId = "channelHint";
                TextView textView2 = inflate.findViewById(R.id.channelHint);
                if (textView2 != null) {
                    missingId = "clearAll";
                    Button button2 = inflate.findViewById(R.id.clearAll);
                    if (button2 != null) {
                        missingId = "clearChannel";
                        Button button3 = inflate.findViewById(R.id.clearChannel);
                        if (button3 != null) {
                            missingId = "clearCollection";
                            Button button4 = inflate.findViewById(R.id.clearCollection);
                            if (button4 != null) {
                                missingId = "clearPic";
                                Button button5 = inflate.findViewById(R.id.clearPic);
                                if (button5 != null) {
                                    missingId = "clearPlayRecord";
                                    Button button6 = inflate.findViewById(R.id.clearPlayRecord);
                                    if (button6 != null) {
                                        missingId = "clearTopapp";
                                        Button button7 = inflate.findViewById(R.id.clearTopapp);
                                        if (button7 != null) {
                                            missingId = "collectionHint";
                                            TextView textView3 = inflate.findViewById(R.id.collectionHint);
                                            if (textView3 != null) {
                                                missingId = "imageCacheBg";
                                                RelativeLayout relativeLayout = inflate.findViewById(R.id.imageCacheBg);
                                                if (relativeLayout != null) {
                                                    missingId = "picHint";
                                                    TextView textView4 = inflate.findViewById(R.id.picHint);
                                                    if (textView4 != null) {
                                                        missingId = "playRecordHint";
                                                        TextView textView5 = inflate.findViewById(R.id.playRecordHint);
                                                        if (textView5 != null) {
                                                            missingId = "settingClearDownloadCache";
                                                            TextView textView6 = inflate.findViewById(R.id.settingClearDownloadCache);
                                                            if (textView6 != null) {
                                                                // Reached only when all fourteen child views exist.
                                                                // setupViews depends on the binding, so it must run
                                                                // after this assignment.
                                                                this.binding = new SettingClearcacheBinding((LinearLayout) inflate, textView, button, textView2, button2, button3, button4, button5, button6, button7, textView3, relativeLayout, textView4, textView5, textView6);
                                                                setupViews();
                                                                return this.binding.rootLayout;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any required view is absent, naming the first one missing in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void setupViews() {
        // Each setup step reads binding, so this method must not run before onCreateView has
        // assigned it.
        this.cacheManager = new UnusedPlaceholder();
        this.cacheStats = VodRecordRepository.getInstance(getActivity());
        this.customTidStore = LiveDataHelper.getInstance(getActivity());
        String hint = getString(2131821182);
        // free space of the external storage in MB
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are held as doubles so their product cannot overflow int. For example,
        // 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes, and dividing by 1,048,576
        // gives about 3906 MB.
        double availableBlocks = statFs.getAvailableBlocks();
        double blockSize = statFs.getBlockSize();
        String replace = hint.replace("##d##", String.valueOf((int) (availableBlocks * blockSize / 1048576.0)));
        this.binding.picHint.setText(replace);
        String string = getString(2131821442);
        // The string's "%s" is replaced by the sum of the type 1, 2 and 5 counts, for example 4 +
        // 0 + 3 giving "7".
        this.binding.collectionHint.setText(string.replace("%s", String.valueOf(this.cacheStats.countByType(1) + this.cacheStats.countByType(2) + this.cacheStats.countByType(5))));
        String string2 = getString(2131820965);
        this.binding.playRecordHint.setText(string2.replace("%s", String.valueOf(this.cacheStats.countByType(3) + this.cacheStats.countByType(4))));
        String string3 = getString(2131820710);
        // The channel count is the size of the list stored under "custom_tid".
        this.binding.channelHint.setText(string3.replace("%s", String.valueOf(this.customTidStore.listChannels("custom_tid").size())));
        // btnClearDownloadCache receives clicks but is left out of the key listener list on the
        // next line.
        AppHelper.setOnClickListeners(this, this.binding.clearPic, this.binding.clearCollection, this.binding.clearPlayRecord, this.binding.clearAll, this.binding.clearChannel, this.binding.clearTopapp, this.binding.btnClearDownloadCache);
        AppHelper.setOnKeyListeners((View.OnKeyListener) this.keyListener, this.binding.clearPic, this.binding.clearCollection, this.binding.clearPlayRecord, this.binding.clearAll, this.binding.clearChannel, this.binding.clearTopapp);
        // The image cache row is hidden with View.GONE (8), even though its picHint text was
        // filled in above.
        this.binding.imageCacheBg.setVisibility(8);
    }

    public final void clearImageCache() {
        File externalStorageDirectory;
        // When external storage is not mounted, the prefix is empty and the path becomes just
        // "/ImgCach".
        if (Environment.getExternalStorageState().equals("mounted")) {
            externalStorageDirectory = Environment.getExternalStorageDirectory();
        } else {
            externalStorageDirectory = null;
        }
        String imgCachePath = StringUtils.appendAll(new StringBuilder(),
                externalStorageDirectory != null ? externalStorageDirectory.toString() : "", "/", "ImgCach");
        // listFiles returns null when the path is not a readable directory. In that case, and when
        // the directory is empty, nothing runs, no message is sent and picHint keeps its
        // free-space text.
        final File[] listFiles = new File(imgCachePath).listFiles();

        if (listFiles != null && listFiles.length != 0) {
            MainApp.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Sent before the first deletion so the hint changes while files are still
                    // being removed.
                    handler.sendEmptyMessage(291);
                    for (int i = 0; i < listFiles.length; i++) {
                        // Only direct entries of the directory are deleted, and each delete result
                        // is ignored.
                        listFiles[i].delete();

                        try {
                            // Pauses 2 ms after each file, so 500 files take at least one second
                            // before the finished message.
                            Thread.sleep(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Sent after the loop ends, whether or not each delete succeeded.
                    handler.sendEmptyMessage(564);
                }
            });
        }
    }

    @Override
    public void requestFocusOnChild() {
        // binding is null until onCreateView has run, so focus is only requested once the views
        // exist.
        if (this.binding != null && this.binding.clearAll != null) {
            binding.clearAll.requestFocus();
        }
    }

    /**
     * Deletes download records of types 4, 5 and 3 from MainApp.dataManager.downloader and shows a
     * progress dialog while it runs. A toast is shown afterwards only when showToast is true.
     */
    public final void clearRecords(final boolean showToast) {
        final MaterialDialog progressDialog = AppHelper.buildDialog(getActivity(), 2131821009);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public void onPreExecute() {
                progressDialog.show();
            }

            @Override
            public Boolean doInBackground(Void... voidArr) {
                RecordStore recordStore = MainApp.dataManager.downloader;
                // All three lists are fetched before any deletion starts.
                List<ProgressSnapshot> recordsOfType4 = recordStore.getRecordsByType(4);
                List<ProgressSnapshot> recordsOfType5 = recordStore.getRecordsByType(5);
                List<ProgressSnapshot> recordsOfType3 = recordStore.getRecordsByType(3);
                deleteRecords(recordStore, recordsOfType4);
                deleteRecords(recordStore, recordsOfType5);
                deleteRecords(recordStore, recordsOfType3);
                // The result is always null and onPostExecute does not read it.
                return null;
            }

            private void deleteRecords(RecordStore recordStore, List<ProgressSnapshot> list) {
                // A single try covers the whole loop, so the first failing delete ends the work
                // for that list. The remaining lists are still processed by doInBackground.
                if (!list.isEmpty()) {
                    try {
                        for (ProgressSnapshot next : list) {
                            recordStore.deleteRecord(next.id, true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPostExecute(Boolean bool) {
                try {
                    // IllegalArgumentException is caught here so that cancelling the dialog cannot
                    // end onPostExecute early.
                    progressDialog.cancel();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // getActivity is checked because the fragment may have been detached while the
                // task ran.
                if (showToast && getActivity() != null) {
                    Toast.makeText(getActivity(), 2131820790, 0).show();
                }
            }
        }.executeOnExecutor(MainApp.executor, new Void[0]);
    }
}
