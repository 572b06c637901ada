/*
 * Runs a settings screen with three rows: a play-sound toggle, a language picker and an optional
 * entry for the server address screen. onCreateView builds the binding, records the language in
 * use as lastLanguage and calls setupViews, which fills the labels and wires the listeners. Clicks
 * and DPAD left and right key presses change the sound flag or step through
 * LanguageCode.languages. Each change is written to MainApp's fields and saved under "play_sound"
 * or "langTag". restartOnLanguageChange relaunches the app and kills the process, but only when
 * MainApp.currentLanguage differs from lastLanguage.
 */
package android.media.ViviTV.fragmens;

import android.content.Intent;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.ServerAddressSettingActivity;
import android.media.ViviTV.databinding.SettingOtherBinding;
import android.os.Bundle;
import android.os.Process;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;

import unnamed.AppHelper;
import unnamed.LanguageCode;
import unnamed.FocusChangeListener;
import unnamed.IconToast;

public class SettingOtherFragment extends BaseSlaveFragment implements View.OnClickListener, View.OnKeyListener {

    public SettingOtherBinding binding;
    /**
     * Language id seen when the view was built. restartOnLanguageChange compares against it so a
     * restart happens only after a real change.
     */
    public int lastLanguage = 0;
    /**
     * Created once on the first language switch and reused afterwards.
     */
    public IconToast toast;

    /**
     * Returns false only when no languages are defined. Otherwise it returns true, even when no
     * language is applied.
     */
    public final boolean switchLanguage(boolean isUp) {
        int index = 0;
        if (LanguageCode.count() <= 0) {
            return false;
        }
        int language = MainApp.currentLanguage;
        // When the current id has no entry, currentIndex is -1 and index stays 0, so the first
        // language is chosen.
        int currentIndex = LanguageCode.indexById.get(language, Integer.valueOf(-1)).intValue();
        if (currentIndex >= 0 && currentIndex < LanguageCode.count()) {
            // Moving steps wrap around. With 3 languages and currentIndex 0, isUp gives -1, which
            // wraps to 2. Not isUp from index 2 gives 3, which wraps to 0.
            if (isUp) {
                index = currentIndex - 1;
                if (index < 0) {
                    index = LanguageCode.count() - 1;
                }
            } else {
                index = currentIndex + 1;
                if (index >= LanguageCode.count()) {
                    index = 0;
                }
            }
        }

        int languageId = MainApp.currentLanguage;
        // Starts from the entry for the current id, falling back to defaultLanguage, before being
        // replaced by the entry at index.
        LanguageCode.Language current = MainApp.defaultLanguage;

        if (LanguageCode.languagesById.indexOfKey(languageId) >= 0) {
            SparseArray<LanguageCode.Language> sparseArray = LanguageCode.languagesById;
            current = sparseArray.get(languageId);
        }
        // index is never negative here, so the entry at index is always taken
        if (index >= 0 || index < LanguageCode.languages.length) {
            current = LanguageCode.languages[index];
        }

        if (current != null) {
            binding.languageTv.setText(current.name);
            int id = current.id;
            // The new id is set in memory, applied and saved under "langTag" so it is kept across
            // launches.
            MainApp.currentLanguage = id;
            MainApp.applyLanguage(id);
            MainApp.saveInt("langTag", id);
            if (toast == null) {
                toast = new IconToast(getActivity());
                toast.setDuration(1);
                toast.setIconResource(2131231603);
            }
            toast.setText(2131821432);
            toast.show();
        }
        return true;
    }

    public void restartOnLanguageChange() {
        // Does nothing unless the fragment is attached and not being removed, and the language has
        // changed since the view was built.
        if (getActivity() != null && !isDetached() && !isRemoving() && MainApp.currentLanguage != lastLanguage) {
            lastLanguage = MainApp.currentLanguage;
            // Clears the start_cache flag both in memory and in stored settings before the
            // restart.
            MainApp.startCache = false;
            MainApp.saveBoolean("start_cache", false);
            MainApp.prepareRestart(getActivity().getApplicationContext());
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
            // Adds a flag to the package's launch intent before starting it. The process then
            // exits through System.exit and, after that, killProcess.
            intent.addFlags(67108864);
            startActivity(intent);
            MobclickAgent.onKillProcess(getActivity());
            System.exit(0);
            Process.killProcess(Process.myPid());
        }
    }

    public final void setupViews() {
        // Seven views get click handling: both arrows of each control plus the three rows. Only
        // the three rows get key handling.
        AppHelper.setOnClickListeners(this, this.binding.playSoundLeft, this.binding.playSoundRight, this.binding.languageLeft, this.binding.languageRight, this.binding.llPlaySound, this.binding.llLanguage, this.binding.llSrvAddrSet);
        AppHelper.setOnKeyListeners((View.OnKeyListener) this, this.binding.llPlaySound, this.binding.llLanguage, this.binding.llSrvAddrSet);
        this.binding.playSoundTv.setText(getString(MainApp.playSound ? 2131821355 : 2131821293));

        TextView textView = this.binding.languageTv;
        int language = MainApp.currentLanguage;
        LanguageCode.Language current = MainApp.defaultLanguage;

        // Shows the name for the current id, or the defaultLanguage name when the id is unknown.
        if (LanguageCode.languagesById.indexOfKey(language) >= 0) {
            SparseArray<LanguageCode.Language> sparseArray = LanguageCode.languagesById;
            current = sparseArray.get(language);
        }
        textView.setText(current.name);

        // The server address row is visible only when MainApp.showServerAddressSetting is set, and
        // hidden with View.GONE otherwise.
        this.binding.llSrvAddrSet.setVisibility(MainApp.showServerAddressSetting ? 0 : 8);
        FocusChangeListener focusChangeListener = new FocusChangeListener(this);
        // Only LinearLayout children of rlMain get the shared focus listener.
        for (int i = 0; i < this.binding.rlMain.getChildCount(); i++) {
            View childAt = this.binding.rlMain.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                childAt.setOnFocusChangeListener(focusChangeListener);
            }
        }
    }

    public final void toggleSound() {
        // Flips the flag, updates the label, then stores the value both in MainApp and under
        // "play_sound".
        boolean z = !MainApp.playSound;
        this.binding.playSoundTv.setText(getString(z ? 2131821355 : 2131821293));
        MainApp.playSound = z;
        MainApp.saveBoolean("play_sound", z);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Clicking the row or either arrow toggles sound.
            case R.id.llPlaySound:
            case R.id.playSoundLeft:
            case R.id.playSoundRight:
                toggleSound();
                return;
            case R.id.languageLeft:
                switchLanguage(true);
                return;
            case R.id.languageRight:
            // Clicking the language row steps forward, the same as the right arrow.
            case R.id.llLanguage:
                switchLanguage(false);
                return;
            case R.id.llSrvAddrSet:
                // The flag is checked again here, so a click cannot open the server address screen
                // while the setting is off.
                if (MainApp.showServerAddressSetting) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ServerAddressSettingActivity.class);
                    startActivity(intent);
                }
                return;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Same lookup chain as the other settings screens: missingId names the view being searched
        // for when a lookup fails.
        View inflate = layoutInflater.inflate(2131493216, (ViewGroup) null, false);
        String missingId = "ivSrvAddrSetLeft";
        ImageView imageView = inflate.findViewById(R.id.ivSrvAddrSetLeft);
        if (imageView != null) {
            missingId = "languageLeft";
            ImageView imageView2 = inflate.findViewById(R.id.languageLeft);
            if (imageView2 != null) {
                missingId = "languageRight";
                ImageView imageView3 = inflate.findViewById(R.id.languageRight);
                if (imageView3 != null) {
                    missingId = "languageTv";
                    TextView textView = inflate.findViewById(R.id.languageTv);
                    if (textView != null) {
                        missingId = "llLanguage";
                        LinearLayout linearLayout = inflate.findViewById(R.id.llLanguage);
                        if (linearLayout != null) {
                            missingId = "llPlaySound";
                            LinearLayout linearLayout2 = inflate.findViewById(R.id.llPlaySound);
                            if (linearLayout2 != null) {
                                missingId = "llSrvAddrSet";
                                LinearLayout linearLayout3 = inflate.findViewById(R.id.llSrvAddrSet);
                                if (linearLayout3 != null) {
                                    missingId = "playSoundLeft";
                                    ImageView imageView4 = inflate.findViewById(R.id.playSoundLeft);
                                    if (imageView4 != null) {
                                        missingId = "playSoundRight";
                                        ImageView imageView5 = inflate.findViewById(R.id.playSoundRight);
                                        if (imageView5 != null) {
                                            missingId = "playSoundTv";
                                            TextView textView2 = inflate.findViewById(R.id.playSoundTv);
                                            if (textView2 != null) {
                                                missingId = "rlMain";
                                                RelativeLayout relativeLayout = inflate.findViewById(R.id.rlMain);
                                                if (relativeLayout != null) {
                                                    missingId = "srvAddrSetRight";
                                                    ImageView imageView6 = inflate.findViewById(R.id.srvAddrSetRight);
                                                    if (imageView6 != null) {
                                                        missingId = "tvSrvAddrSet";
                                                        TextView textView3 = inflate.findViewById(R.id.tvSrvAddrSet);
                                                        if (textView3 != null) {
                                                            this.binding = new SettingOtherBinding((ScrollView) inflate, imageView, imageView2, imageView3, textView, linearLayout, linearLayout2, linearLayout3, imageView4, imageView5, textView2, relativeLayout, imageView6, textView3);
                                                            // Must be set before any change so that
                                                            // restartOnLanguageChange sees a difference only
                                                            // after a switch.
                                                            this.lastLanguage = MainApp.currentLanguage;
                                                            setupViews();
                                                            return this.binding.rootScrollView;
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
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // key codes 21 and 22 are DPAD left and right
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // A left key down is consumed here whenever keyHandler is set. In that case it never
        // reaches the language or sound handling below.
        if (i == 21 && keyEvent.getAction() == 0 && this.keyHandler != null) {
            this.keyHandler.onFragmentHidden(this);
            return true;
        }
        int id = view.getId();
        if (id != R.id.llLanguage) {
            // On the sound row, either a left or a right key down toggles sound.
            if (id == R.id.llPlaySound && (i == 21 && keyEvent.getAction() == 0 || i == 22 && keyEvent.getAction() == 0)) {
                toggleSound();
            }
        } else if (i == 21 && keyEvent.getAction() == 0) {
            switchLanguage(true);
        } else if (i == 22 && keyEvent.getAction() == 0) {
            switchLanguage(false);
        }
        // Returns false so the default focus movement still runs after the handling above.
        return false;
    }

    @Override
    public void requestFocusOnChild() {
        if (this.binding != null && this.binding.llPlaySound != null) {
            this.binding.llPlaySound.requestFocus();
        }
    }
}
