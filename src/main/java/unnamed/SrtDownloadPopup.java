/*
 * Popup that lists subtitle search results and downloads a chosen subtitle into the app cache. The
 * constructor fills the list and schedules an automatic dismissal on the handler: after 60 seconds
 * with results, after 1 second without. downloadSubtitle fetches the file on MainApp's executor,
 * then posts downloadRunnable to the handler. That step either passes a plain file on directly or
 * unpacks a zip and collects its subtitle files. applySubtitleList hands the paths to the
 * VodPlayFragment, applying the first at once in silent mode or opening the subtitle settings
 * otherwise; silent mode also hides error toasts.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.fragmens.VodPlayFragment;
import android.media.ViviTV.fragmens.VodPlayFragmentListener;
import android.media.ViviTV.model.ShooterSRTBean;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class SrtDownloadPopup extends PopupWindow {

    public interface SubtitleCallback {
    }

    /**
     * Read only in the constructor, so changing it later does not move the scheduled dismissal.
     */
    public int timeoutMs = 60000;

    /**
     * Still false while the constructor runs, since only downloadSubtitle sets it.
     */
    public boolean silent = false;

    public ArrayList<ShooterSRTBean> srtList;

    public Context context;

    public ListView listView;

    public Button confirmButton;

    public Handler handler;

    public SrtListAdapter adapter;

    public String title;

    /**
     * Must be set before downloadSubtitle runs; its URL names the file and supplies the download.
     */
    public ShooterSRTBean subtitle;

    public File srtFile;

    public String srtPath;

    /**
     * Extraction target for zip downloads, removed before each extraction.
     */
    public String srtDirPath;

    public SubtitleCallback callback;

    public LoadingDialog loadingDialog;

    /**
     * The handler must not be null; both dismissals and the download step are posted to it.
     */
    public SrtDownloadPopup(final Context context, ArrayList<ShooterSRTBean> list,
                            Handler handler, String title, SubtitleCallback callback) {
        this.context = context;
        this.handler = handler;
        this.title = title;
        this.srtList = list;
        this.callback = callback;
        setBackgroundDrawable(context.getResources()
            .getDrawable(android.R.color.transparent));
        setFocusable(true);
        setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater =
            (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(2131493208, null);
        confirmButton = (Button) layout.findViewById(2131297492);
        listView = (ListView) layout.findViewById(2131297493);
        
        loadingDialog = new LoadingDialog(this.context);
        String s = this.context.getString(2131821009);
        loadingDialog.messageView.setText(s);
        
        setContentView(layout);
        // dismissRunnable is already set here because field initializers run before the
        // constructor body; removing it first keeps only one dismissal pending.
        if (this.srtList != null && this.srtList.size() > 0) {
 
             adapter = new SrtListAdapter(this.context, srtList);
            Log.d("info", srtList.toString());
            listView.setAdapter(adapter);
            this.handler.removeCallbacks(dismissRunnable);
            this.handler.postDelayed(dismissRunnable, timeoutMs);
        } else {
            if (!silent) {
                IconToast.makeWithText(this.context,
                    this.context.getString(2131821135),
                    3000).show();
            }
            this.handler.removeCallbacks(dismissRunnable);
            this.handler.postDelayed(dismissRunnable, 1000);
        }
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    public Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            // A download step still waiting on the handler is dropped, so no extraction or
            // subtitle hand-off follows a timeout.
            handler.removeCallbacks(downloadRunnable);
            dismiss();
        }
    };

    public void downloadSubtitle(final boolean silent) {
        this.silent = silent;
        // The callback must be a VodPlayFragmentListener; this cast sits outside the try, so a
        // mismatch escapes as ClassCastException.
        VodPlayFragment fragment = ((VodPlayFragmentListener) callback).fragment;
        fragment.autoPlaySrt = silent;
        try {
            // Cleared first so an early return does not leave the previous download's path.
            srtPath = null;
            String srtName = URLUtil.guessFileName(subtitle.getSrtUrl(), null, null);
            if (TextUtils.isEmpty(srtName)) {
                if (!this.silent) {
                    IconToast.makeWithResId(context, 2131820704, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Example: the name a.zip gives cache/srt/a.zip, and zips are unpacked into
            // cache/srt/srtFile.
            srtPath = context.getCacheDir().getPath() + "/srt/" + srtName;
            srtDirPath = context.getCacheDir().getPath() + "/srt/srtFile";

            Log.i("info","path="+srtPath);

            srtFile = new File(srtPath);
            if (!srtFile.getParentFile().exists()) {
                srtFile.getParentFile().mkdirs();
            }
            // Any existing file of the same name is deleted and an empty one is created before the
            // download writes it.
            if (srtFile.exists()) {
                srtFile.delete();
            }
            srtFile.createNewFile();

            new AsyncLoader<>(new AsyncLoader.Supplier2() {
                @Override
                public Object load() {
                    try {
                        String srtUrl =  subtitle.getSrtUrl();
                        String tempPath = srtPath;

                        // True only when a stream was opened and copied in full; any exception
                        // yields false, which leads to the error toast.
                        boolean result = false;
                        try {
                            InputStream is = HttpHelper.openStream(srtUrl);
                            if (is != null) {
                                File file = new File(tempPath);
                                FileUtils.copyInputStreamToFile(is, file);

                                result = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return Boolean.FALSE;
                }
            }, new AsyncLoader.Callback() {
                @Override
                public void onResult(Object o) {
                    Boolean obj = (Boolean) o;
                	 // The loading dialog is dismissed on both outcomes.
                	 loadingDialog.dismiss();
                    if (obj) {
                        try {
                            // Going through the handler lets dismissRunnable's removeCallbacks
                            // drop this step before it runs.
                            handler.post(downloadRunnable);
                        } catch (Exception e) {
                        	if (!SrtDownloadPopup.this.silent) {
                            	IconToast.makeWithResId(
                            			context, 2131820889, Toast.LENGTH_SHORT).show();
                            }

                            e.printStackTrace();
                            
                        }
                    } else {
                    	if (!SrtDownloadPopup.this.silent) {
                    	IconToast.makeWithResId(context,
                            2131820704, Toast.LENGTH_SHORT).show();
                    	}
                    }
                }
            }).executeOnExecutor(MainApp.executor, new Void[0]);
            
        } catch (Exception e) {
        	// Failures creating the cache file or starting the load end here, toasting unless
        	// silent.
        	if (!this.silent) {
        	IconToast.makeWithResId(context,
                2131820889, Toast.LENGTH_SHORT).show();
        	}
            e.printStackTrace();
        }
    }

    // Unpacks a downloaded archive if needed and hands the subtitle files over.
    public Runnable downloadRunnable = new Runnable() {

        @Override
        public void run() {
        	 // Any earlier extraction directory is removed first so files from a previous zip are
        	 // not picked up.
        	 File srtDirFile = new File(srtDirPath);
        	 if(srtDirFile.isDirectory()) {
        		 try {          		 
        		    	FileUtils2.deleteRecursively(srtDirPath);
        		    	File srt = new File(srtDirPath.toString());
        		    	srt.delete();
        		    
        		    } catch (Exception e) {
        		    	e.printStackTrace();
        		    } 
        	 
        	 } 
            try {

                // Only the .zip suffix, checked case-insensitively, selects extraction: "a.SRT"
                // goes straight to the fragment as a one-item list.
                if (!srtPath.toLowerCase(Locale.CHINA).endsWith(".zip")) {
                    dismiss();
                    ArrayList<String> srts = new ArrayList();
 
                    srts.add(srtPath);
 
                    applySubtitleList(SrtDownloadPopup.this, srts);
                    return;
                }
 
                AppHelper.extractZip(srtPath, srtDirPath);
                ArrayList<String> files = FileUtils2
                    .findSubtitleFiles(srtDirPath);
                                
                Log.i("info", "files="+files.size()+","+files.toString());

                if (files.size() > 0 && !files.isEmpty()) {  	
                    dismiss();
                    applySubtitleList(SrtDownloadPopup.this, files);
 
                } else {
                    // When no subtitle files are found, the popup stays open and a failure event
                    // with an empty message is posted.
                    EventNotifier.post(false, "");
                    if (!silent) {
                        IconToast.makeWithText(context,
                            context.getString(2131821363),
                            3000).show();
                    }
                }

            } catch (Exception e) {
            	// Extraction or search failures land here.
            	if (!silent) {
            	IconToast.makeWithResId(context,
                    2131820889, Toast.LENGTH_SHORT).show();
            	}
                e.printStackTrace();
            }
        }
    };

    /**
     * Does nothing without a callback; otherwise the list replaces the fragment's pending paths.
     */
    public static void applySubtitleList(SrtDownloadPopup popup, ArrayList<String> list) {
        if (popup.callback != null) {
            VodPlayFragment fragment = ((VodPlayFragmentListener) popup.callback).fragment;
            fragment.pendingPaths = list;
            // In silent mode the first path becomes the fragment's subtitle and is parsed on the
            // executor; an empty list applies nothing.
            if (popup.silent) {
                if (list.size() != 0) {
                    fragment.applySrtStyle();
                    fragment.srtPath = fragment.pendingPaths.get(0);
                    MainApp.executor.execute(fragment.srtParseTask);
                }
            } else {
                fragment.showSrtSettings(list);
            }
            // The success event is posted in both modes, with the list size placed between two
            // strings, even when a silent empty list applied nothing.
            EventNotifier.post(true,
                popup.context.getString(2131821312)
                    + list.size()
                    + popup.context.getString(2131821364));
        }
    }
    
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y)
	{
		// The title is put on the confirm button each time the popup is shown.
		confirmButton.setText(title);
		super.showAtLocation(parent, gravity, x, y);
	}

}
