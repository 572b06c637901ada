/*
 * Shows playback and live-TV settings and lets the user change them by clicking arrows or rows, or
 * by pressing left and right on a focused row. onCreateView inflates and binds the layout, copies
 * the current values from MainApp into fields, and calls refreshViews to write the labels and
 * attach the listeners. onClick and onKey both send each input to the same step methods. Each step
 * method changes its field, rewrites its label and saves the value to preferences, and most also
 * write it to a MainApp static. A broadcast receiver reports the result of a live-data refresh and
 * re-enables the renew row.
 */
package android.media.ViviTV.fragmens;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.databinding.SettingPlayBinding;
import android.media.ViviTV.service.TaskService;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import unnamed.AppHelper;
import unnamed.DismissClickListener;
import unnamed.FocusAnimationListener;
import unnamed.IconToast;
import unnamed.JumpSettingListener;
import unnamed.LiveDataHelper;
import unnamed.ScaleMode;

public class SettingPlayFragment extends BaseSlaveFragment
		implements View.OnClickListener, View.OnKeyListener {
	public static final int INITIAL_STATE = 0;

	/**
	 * Kept as a field so onCreateView can unregister the old receiver before it registers a new
	 * one, and so onDestroy can unregister it.
	 */
	public LiveUpdateReceiver liveUpdateReceiver;

	/**
	 * Ranges from 0 to 6; nextSharpness and previousSharpness wrap at both ends, and
	 * sharpnessLabel has one string for each value.
	 */
	public int sharpness;
	/**
	 * Stepping is left to ScaleMode.next and ScaleMode.previous; the value saved is
	 * scaleMode.value under "scalemod".
	 */
	public ScaleMode scaleMode;
	/**
	 * Treated as a two-state flag: toggleLr writes 1 or 0, and refreshViews shows every nonzero
	 * value with the same label as 1.
	 */
	public int lrMode;
	/**
	 * Two-state like lrMode, handled by toggleUd and saved under "liveud".
	 */
	public int udMode;
	public boolean jumpEnabled;
	public boolean autoPlaySrt;
	/**
	 * Takes the values 1, 2 and 3 in cycleChannelListType; any other value falls into the branch
	 * that resets it to 1.
	 */
	public int channelListType;
	/**
	 * Either 0 or 1; it is saved only to preferences under "auto_play_live" and read back from
	 * there in onCreateView.
	 */
	public int autoPlayLive;
	/**
	 * Ranges from 0 to 3; it wraps in both step methods and is mirrored into MainApp.decodeType.
	 */
	public int decodeType;

	/**
	 * Assigned in onCreateView; every step method and refreshViews dereferences it, so none may
	 * run before the view exists.
	 */
	public SettingPlayBinding binding;

	/**
	 * Wraps forward, for example 2 to 3 and 3 to 0. MainApp.decodeType is set before putInt
	 * because putInt reads the static and not the field.
	 */
	public final void nextDecodeType() {
		if (decodeType < 3) {
			decodeType++;
		} else {
			decodeType = 0;
		}
		this.binding.tvDecodeType.setText(decodeTypeLabel(decodeType));
		MainApp.decodeType = decodeType;
		MainApp.putInt("decodetype", MainApp.decodeType);
	}

	/**
	 * Wraps backward, for example 1 to 0 and 0 to 3, then updates the label, the static and the
	 * preference in the same order as nextDecodeType.
	 */
	public final void previousDecodeType() {
		if (decodeType > 0) {
			decodeType--;
		} else {
			decodeType = 3;
		}
		this.binding.tvDecodeType.setText(decodeTypeLabel(decodeType));
		MainApp.decodeType = decodeType;
		MainApp.putInt("decodetype", MainApp.decodeType);
	}

	/**
	 * Values below 1 go up by one and all others reset to 0, so 0 becomes 1 and 1 becomes 0. With
	 * only two states this works as a toggle.
	 */
	public final void nextAutoPlayLive() {
		int autoPlayLive;
		if (this.autoPlayLive < 1) {
			autoPlayLive = this.autoPlayLive + 1;
		} else {
			autoPlayLive = 0;
		}
		this.autoPlayLive = autoPlayLive;
		this.binding.tvAutolive.setText(autoPlayLiveLabel(this.autoPlayLive));
		MainApp.putInt("auto_play_live", this.autoPlayLive);
	}

	/**
	 * Mirrors nextAutoPlayLive: 1 becomes 0 and 0 becomes 1, and the result is saved under the
	 * same key.
	 */
	public final void previousAutoPlayLive() {
		if (this.autoPlayLive > 0) {
			this.autoPlayLive--;
		} else {
			this.autoPlayLive = 1;
		}
		this.binding.tvAutolive.setText(autoPlayLiveLabel(this.autoPlayLive));
		MainApp.putInt("auto_play_live", this.autoPlayLive);
	}

	/**
	 * The Boolean argument is unboxed when it is assigned, so passing null throws a
	 * NullPointerException before the label or the preference changes.
	 */
	public final void setAutoPlaySrt(Boolean srt) {
		autoPlaySrt = srt;
		this.binding.tvAutoSrt.setText(onOffLabel(srt));
		MainApp.putBoolean("can_autoplay_srt", srt);
	}

	/**
	 * Cycles 1 to 2 to 3 to 1. Only the branch that moves to 2 has conditions attached, and the
	 * label is rewritten after every branch.
	 */
	public final void cycleChannelListType() {
		if (channelListType == 1) {
			channelListType = 2;
			// The move to 2 is saved only when a "login_key" preference exists. Without one, the
			// field and label change but the stored type does not.
			if (MainApp.preferences.getString("login_key", null) != null) {
				MainApp.putInt("channel_list_type", channelListType);
				// If no channel is found for vid 10000, TaskService is asked for an "updatelive"
				// run, using the same intent as the renew row.
				if (LiveDataHelper.getInstance(getActivity()).findChannelByVid(10000) == null) {
					Intent intent1 = new Intent(getActivity(), TaskService.class);
					intent1.putExtra("imsg", "updatelive");
					getActivity().startService(intent1);
				}
			}
		} else if (channelListType == 2) {
			channelListType = 3;
			MainApp.putInt("channel_list_type", 3);
		} else {
			channelListType = 1;
			MainApp.putInt("channel_list_type", 1);
		}
		this.binding.tvDefine.setText(channelListLabel(channelListType));
	}

	/**
	 * The left-arrow image of a stepped setting goes to its previous method, and its right-arrow
	 * image and its row go to next. For on/off settings, both arrows and the row toggle.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == 2131296843 || id == 2131296844 || id == 2131297064) {
			setAutoPlaySrt(!(autoPlaySrt));
		} else if (id == 2131296845) {
			previousAutoPlayLive();
		} else if (id == 2131296846 || id == 2131297063) {
			nextAutoPlayLive();
		} else if (id == 2131296857) {
			previousDecodeType();
		} else if (id == 2131296858 || id == 2131297071) {
			nextDecodeType();
		} else if (id == 2131296859 || id == 2131296860 || id == 2131297072) {
			cycleChannelListType();
		} else if (id == 2131296878 || id == 2131296879 || id == 2131297079) {
			toggleJump();
		} else if (id == 2131296890 || id == 2131296891 || id == 2131297082) {
			toggleLr();
		} else if (id == 2131296926) {
			previousScale();
		} else if (id == 2131296927 || id == 2131297097) {
			nextScale();
		} else if (id == 2131296929) {
			previousSharpness();
		} else if (id == 2131296930 || id == 2131297099) {
			nextSharpness();
		} else if (id == 2131296943 || id == 2131296944 || id == 2131297107) {
			toggleUd();
		} else if (id == 2131297062) {
			// Reads the current state from MainApp.isAutoBoot rather than from a field, then saves
			// the inverse. The label uses the same two strings as onOffLabel.
			boolean autoBoot = !MainApp.isAutoBoot();
			MainApp.putBoolean("auto_boot", autoBoot);
			if (autoBoot) {
				binding.tvAutoBoot.setText(2131821355);
			} else {
				binding.tvAutoBoot.setText(2131821293);
			}
		} else if (id == 2131297093) {
			// Starts a live-data refresh and makes the row unclickable until LiveUpdateReceiver
			// receives success, or a failure with a nonzero code.
			binding.tvRenew.setText(2131821487);
			Intent intent = new Intent(getActivity(), TaskService.class);
			intent.putExtra("imsg", "updatelive");
			getActivity().startService(intent);
			binding.llRenew.setClickable(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent and attachToRoot set to false, so the caller's container
		// adds the returned view itself.
		View root = inflater.inflate(2131493217, null, false);

		//Detect IDs and set
		ImageView ivAutoBootRight = root.findViewById(2131296842);
		// Each view the binding needs is looked up, and a missing one throws at once with its
		// name, so the layout and SettingPlayBinding must stay in step.
		if (ivAutoBootRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivAutoBootRight")
			);
		}
		ImageView ivAutoSrtLeft = root.findViewById(2131296843);
		if (ivAutoSrtLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivAutoSrtLeft")
			);
		}
		ImageView ivAutoSrtRight = root.findViewById(2131296844);
		if (ivAutoSrtRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivAutoSrtRight")
			);
		}
		ImageView ivAutoliveLeft = root.findViewById(2131296845);
		if (ivAutoliveLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivAutoliveLeft")
			);
		}
		ImageView ivAutoliveRight = root.findViewById(2131296846);
		if (ivAutoliveRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivAutoliveRight")
			);
		}
		ImageView ivDecodeTypeLeft = root.findViewById(2131296857);
		if (ivDecodeTypeLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivDecodeTypeLeft")
			);
		}
		ImageView ivDecodeTypeRight = root.findViewById(2131296858);
		if (ivDecodeTypeRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivDecodeTypeRight")
			);
		}
		ImageView ivDefineLeft = root.findViewById(2131296859);
		if (ivDefineLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivDefineLeft")
			);
		}
		ImageView ivDefineRight = root.findViewById(2131296860);
		if (ivDefineRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivDefineRight")
			);
		}
		ImageView ivJumpLeft = root.findViewById(2131296878);
		if (ivJumpLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivJumpLeft")
			);
		}
		ImageView ivJumpRight = root.findViewById(2131296879);
		if (ivJumpRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivJumpRight")
			);
		}
		ImageView ivLrLeft = root.findViewById(2131296890);
		if (ivLrLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivLrLeft")
			);
		}
		ImageView ivLrRight = root.findViewById(2131296891);
		if (ivLrRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivLrRight")
			);
		}
		ImageView ivRenewRight = root.findViewById(2131296925);
		if (ivRenewRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivRenewRight")
			);
		}
		ImageView ivScalorLeft = root.findViewById(2131296926);
		if (ivScalorLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivScalorLeft")
			);
		}
		ImageView ivScalorRight = root.findViewById(2131296927);
		if (ivScalorRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivScalorRight")
			);
		}
		ImageView ivSharpLeft = root.findViewById(2131296929);
		if (ivSharpLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivSharpLeft")
			);
		}
		ImageView ivSharpRight = root.findViewById(2131296930);
		if (ivSharpRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivSharpRight")
			);
		}
		ImageView ivUdLeft = root.findViewById(2131296943);
		if (ivUdLeft == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivUdLeft")
			);
		}
		ImageView ivUdRight = root.findViewById(2131296944);
		if (ivUdRight == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("ivUdRight")
			);
		}
		LinearLayout llAutoBoot = root.findViewById(2131297062);
		if (llAutoBoot == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llAutoBoot")
			);
		}
		LinearLayout llAutoLive = root.findViewById(2131297063);
		if (llAutoLive == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llAutoLive")
			);
		}
		LinearLayout llAutoSrt = root.findViewById(2131297064);
		if (llAutoSrt == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llAutoSrt")
			);
		}
		LinearLayout llDecodeType = root.findViewById(2131297071);
		if (llDecodeType == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llDecodeType")
			);
		}
		LinearLayout llDefine = root.findViewById(2131297072);
		if (llDefine == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llDefine")
			);
		}
		LinearLayout llJump = root.findViewById(2131297079);
		if (llJump == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llJump")
			);
		}
		LinearLayout llLr = root.findViewById(2131297082);
		if (llLr == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llLr")
			);
		}
		LinearLayout llRenew = root.findViewById(2131297093);
		if (llRenew == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llRenew")
			);
		}
		LinearLayout llScalor = root.findViewById(2131297097);
		if (llScalor == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llScalor")
			);
		}
		LinearLayout llSharp = root.findViewById(2131297099);
		if (llSharp == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llSharp")
			);
		}
		LinearLayout llUd = root.findViewById(2131297107);
		if (llUd == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("llUd")
			);
		}
		RelativeLayout rlMainSettingPlay = root.findViewById(2131297391);
		if (rlMainSettingPlay == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("rlMainSettingPlay")
			);
		}
		TextView tvAutoBoot = root.findViewById(2131297746);
		if (tvAutoBoot == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvAutoBoot")
			);
		}
		TextView tvAutoSrt = root.findViewById(2131297747);
		if (tvAutoSrt == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvAutoSrt")
			);
		}
		TextView tvAutolive = root.findViewById(2131297748);
		if (tvAutolive == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvAutolive")
			);
		}
		TextView tvDecodeType = root.findViewById(2131297771);
		if (tvDecodeType == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvDecodeType")
			);
		}
		TextView tvDefine = root.findViewById(2131297772);
		if (tvDefine == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvDefine")
			);
		}
		TextView tvJump = root.findViewById(2131297814);
		if (tvJump == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvJump")
			);
		}
		TextView tvLr = root.findViewById(2131297833);
		if (tvLr == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvLr")
			);
		}
		TextView tvRenew = root.findViewById(2131297875);
		if (tvRenew == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvRenew")
			);
		}
		TextView tvScalor = root.findViewById(2131297878);
		if (tvScalor == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvScalor")
			);
		}
		TextView tvSharp = root.findViewById(2131297885);
		if (tvSharp == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvSharp")
			);
		}
		TextView tvUd = root.findViewById(2131297941);
		if (tvUd == null) {
			throw new NullPointerException(
					"Missing required view with ID: ".concat("tvUd")
			);
		}
		// The layout root must be a RelativeLayout; any other root type fails here with a
		// ClassCastException.
		RelativeLayout rl = (RelativeLayout) root;
		binding = new SettingPlayBinding(
				rl,
				ivAutoBootRight, ivAutoSrtLeft, ivAutoSrtRight, ivAutoliveLeft,
				ivAutoliveRight, ivDecodeTypeLeft, ivDecodeTypeRight, ivDefineLeft,
				ivDefineRight, ivJumpLeft, ivJumpRight, ivLrLeft,
				ivLrRight, ivRenewRight, ivScalorLeft, ivScalorRight, ivSharpLeft, ivSharpRight,
				ivUdLeft, ivUdRight,
				llAutoBoot, llAutoLive, llAutoSrt,
				llDecodeType, llDefine, llJump, llLr,
				llRenew, llScalor, llSharp, llUd, rlMainSettingPlay,
				tvAutoBoot, tvAutoSrt, tvAutolive, tvDecodeType, tvDefine, tvJump, tvLr,
				tvRenew, tvScalor, tvSharp, tvUd
		);

		// Seeds the fields from MainApp statics and preferences. When their keys are absent,
		// subtitles default to true and auto live play to 0.
		this.sharpness = MainApp.sharpness;
		this.scaleMode = MainApp.scaleMode;
		this.lrMode = MainApp.liveLr;
		this.udMode = MainApp.liveUd;
		this.jumpEnabled = MainApp.isVodJump();
		this.autoPlaySrt = MainApp.preferences.getBoolean("can_autoplay_srt", true);
		this.channelListType = MainApp.getChannelListType();
		this.autoPlayLive = MainApp.preferences.getInt("auto_play_live", 0);
		this.decodeType = MainApp.decodeType;
		// Must come after both the binding and the field assignments, because it reads both to
		// write the labels.
		refreshViews();
		// If the view is created again for the same fragment instance, the receiver from the
		// previous pass is unregistered so only one stays registered.
		if (this.liveUpdateReceiver != null) {
			getActivity().unregisterReceiver(this.liveUpdateReceiver);
		}
		this.liveUpdateReceiver = new LiveUpdateReceiver();

		// Listens for both the success and the failure action that LiveUpdateReceiver tells apart.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.media.ViviTV.v1.liveupdate_ACION");
		filter.addAction("android.media.ViviTV.v1.LIVE_DATA_UPDATE_FAILED");
		getActivity().registerReceiver(this.liveUpdateReceiver, filter);
		return rl;
	}

	/**
	 * Gives focus to the decode type row, but only once the binding and that row exist; before
	 * onCreateView it does nothing.
	 */
	@Override
	public void requestFocusOnChild() {
		if (this.binding != null) {
			LinearLayout ll = this.binding.llDecodeType;
			if (ll != null) {
				ll.requestFocus();
			}
		}
	}

	/**
	 * Writes every label from the fields, attaches the click listeners to arrows and rows, and
	 * attaches the key listeners to eight rows only. The jump, renew and auto-boot rows get clicks
	 * but no key handling.
	 */
	public final void refreshViews() {
		this.binding.tvSharp.setText(sharpnessLabel(this.sharpness));
		this.binding.tvScalor.setText(scaleLabel(this.scaleMode));
		// Any nonzero lrMode or udMode selects the same string as 1, which matches the toggles
		// treating nonzero as "on".
		this.binding.tvLr.setText(getString((this.lrMode != 0) ? 2131821306 : 2131820747));
		this.binding.tvUd.setText(getString((this.udMode != 0) ? 2131821465 : 2131821314));
		// The jump row is set to GONE on every refresh, whatever jumpEnabled holds; its label is
		// still updated.
		this.binding.llJump.setVisibility(View.GONE);
		this.binding.tvJump.setText(onOffLabel(jumpEnabled));
		this.binding.tvDefine.setText(channelListLabel(this.channelListType));
		this.binding.tvAutolive.setText(autoPlayLiveLabel(this.autoPlayLive));
		this.binding.tvAutoSrt.setText(onOffLabel(autoPlaySrt));
		this.binding.tvDecodeType.setText(decodeTypeLabel(this.decodeType));
		setClickListeners(this.binding.ivSharpLeft, this.binding.ivSharpRight, this.binding.ivScalorLeft, this.binding.ivScalorRight);
		setClickListeners(this.binding.llSharp, this.binding.llScalor, this.binding.llLr, this.binding.llUd);
		setClickListeners(this.binding.ivLrLeft, this.binding.ivLrRight, this.binding.ivUdLeft, this.binding.ivUdRight);
		setClickListeners(this.binding.ivJumpLeft, this.binding.ivJumpRight, this.binding.ivDefineLeft, this.binding.ivDefineRight);
		setClickListeners(this.binding.llJump, this.binding.llDefine);
		setClickListeners(this.binding.llAutoLive, this.binding.ivAutoliveLeft, this.binding.ivAutoliveRight);
		setClickListeners(this.binding.ivAutoSrtLeft, this.binding.ivAutoSrtRight, this.binding.llAutoSrt, this.binding.llRenew);
		setClickListeners(this.binding.llDecodeType, this.binding.ivDecodeTypeLeft, this.binding.ivDecodeTypeRight, this.binding.llAutoBoot);
		setKeyListeners(this.binding.llSharp, this.binding.llScalor, this.binding.llLr, this.binding.llUd);
		setKeyListeners(this.binding.llAutoLive, this.binding.llDefine, this.binding.llAutoSrt, this.binding.llDecodeType);
		if (MainApp.isAutoBoot()) {
			this.binding.tvAutoBoot.setText(2131821355);
		} else {
			this.binding.tvAutoBoot.setText(2131821293);
		}
		// One listener instance is shared by the direct LinearLayout children of the main
		// container; rows nested deeper get no focus listener.
		FocusAnimationListener focusListener = new FocusAnimationListener(this);

		RelativeLayout container = binding.rlMainSettingPlay;
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof LinearLayout) {
				child.setOnFocusChangeListener(focusListener);
			}
		}

		// The renew, auto live, LR and UD rows are shown only when MainApp.liveEnabled is true.
		this.binding.llRenew.setVisibility(MainApp.liveEnabled ? View.VISIBLE : View.GONE);
		this.binding.llAutoLive.setVisibility(MainApp.liveEnabled ? View.VISIBLE : View.GONE);
		this.binding.llLr.setVisibility(MainApp.liveEnabled ? View.VISIBLE : View.GONE);
		this.binding.llUd.setVisibility(MainApp.liveEnabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * Attaches this fragment as click listener to each argument in order. An empty array does
	 * nothing, and a null element throws.
	 */
	public final void setClickListeners(View... views) {
		if (views.length != 0) {
			int i = 0;
			while (true) {
				View view = views[i];
				view.setOnClickListener(this);
				if (i == (views.length - 1)) {
					return;
				}
				i++;
			}
		}
	}

	/**
	 * Same loop as setClickListeners, but it attaches this fragment as key listener.
	 */
	public final void setKeyListeners(View... views) {
		if (views.length != 0) {
			int i = 0;
			while (true) {
				View view = views[i];
				view.setOnKeyListener(this);
				if (i == (views.length - 1)) {
					return;
				}
				i++;
			}
		}
	}

	/**
	 * Maps each sharpness from 0 to 6 to its own string; any other value gives an empty label.
	 */
	public final String sharpnessLabel(int sharpness) {
		switch (sharpness) {
			case 6: {
				return getString(2131820544);
			}
			case 5: {
				return getString(2131820545);
			}
			case 4: {
				return getString(2131820548);
			}
			case 3: {
				return getString(2131820551);
			}
			case 2: {
				return getString(2131820546);
			}
			case 1: {
				return getString(2131820550);
			}
			case 0: {
				return getString(2131820547);
			}
			default: {
			}
		}
		return "";
	}

	/**
	 * Takes the name from AppHelper.getAspectRatioName, using the hosting activity as context.
	 */
	public final String scaleLabel(ScaleMode scaleMode) {
		return AppHelper.getAspectRatioName(this.getActivity(), scaleMode);
	}

	/**
	 * Returns null for any value other than 0 or 1, unlike the other label methods, which return
	 * an empty string.
	 */
	public final String autoPlayLiveLabel(int mode) {
		switch (mode) {
			case 0: {
				return getString(2131821293);
			}
			case 1: {
				return getString(2131821343);
			}
			default: {
			}
		}
		return null;
	}

	/**
	 * Maps each decode type from 0 to 3 to a string; out-of-range values give an empty label.
	 */
	public final String decodeTypeLabel(int decodeType) {
		switch (decodeType) {
			case 3: {
				return getString(2131821323);
			}
			case 2: {
				return getString(2131821324);
			}
			case 1: {
				return getString(2131821320);
			}
			case 0: {
				return getString(2131821319);
			}
			default:
				break;
		}
		return "";
	}

	/**
	 * Only 3 and 2 have strings of their own; 1 and every other value share the third string.
	 */
	public final String channelListLabel(int channelListType) {
		int stringRes = (channelListType == 3)
				? 2131820628 :
				(channelListType == 2
						? 2131821105 :
						2131821295);
		return getString(stringRes);
	}

	/**
	 * Uses the same string pair as the auto-boot label, and the "off" string is also the label for
	 * auto live mode 0.
	 */
	public final String onOffLabel(boolean isOn) {
		return getString(isOn ? 2131821355 : 2131821293);
	}

	/**
	 * Wraps forward, for example 5 to 6 and 6 to 0, then mirrors the value into MainApp.sharpness
	 * before saving it under "sharpness".
	 */
	public final void nextSharpness() {
		if (this.sharpness < 6) {
			this.sharpness++;
		} else {
			this.sharpness = 0;
		}
		this.binding.tvSharp.setText(sharpnessLabel(this.sharpness));
		MainApp.sharpness = this.sharpness;
		MainApp.putInt("sharpness", MainApp.sharpness);
	}

	/**
	 * Wraps backward, for example 0 to 6, with the same label, static and preference updates as
	 * nextSharpness.
	 */
	public final void previousSharpness() {
		if (this.sharpness > 0) {
			this.sharpness--;
		} else {
			this.sharpness = 6;
		}
		this.binding.tvSharp.setText(sharpnessLabel(this.sharpness));
		MainApp.sharpness = this.sharpness;
		MainApp.putInt("sharpness", MainApp.sharpness);
	}

	/**
	 * The static is assigned first because the saved int is read from MainApp.scaleMode.value.
	 */
	public final void previousScale() {
		this.scaleMode = ScaleMode.previous(this.scaleMode);
		this.binding.tvScalor.setText(scaleLabel(this.scaleMode));
		MainApp.scaleMode = this.scaleMode;
		MainApp.putInt("scalemod", MainApp.scaleMode.value);
	}

	public final void nextScale() {
		this.scaleMode = ScaleMode.next(this.scaleMode);
		this.binding.tvScalor.setText(scaleLabel(this.scaleMode));
		MainApp.scaleMode = this.scaleMode;
		MainApp.putInt("scalemod", MainApp.scaleMode.value);
	}

	/**
	 * Unregisters the receiver that onCreateView registered, before the superclass runs its own
	 * teardown.
	 */
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(this.liveUpdateReceiver);
		super.onDestroy();
	}

	/**
	 * 0 becomes 1 and every other value becomes 0; the label, MainApp.liveUd and "liveud" are then
	 * updated.
	 */
	public final void toggleUd() {
		if (this.udMode == 0) {
			this.udMode = 1;
		} else {
			this.udMode = 0;
		}
		this.binding.tvUd.setText(getString((this.udMode == 0) ? 2131821314 : 2131821465));
		MainApp.liveUd = this.udMode;
		MainApp.putInt("liveud", MainApp.liveUd);
	}

	/**
	 * Same two-state flip as toggleUd, applied to lrMode and saved under "livelr".
	 */
	public final void toggleLr() {
		if (this.lrMode == 0) {
			this.lrMode = 1;
		} else {
			this.lrMode = 0;
		}
		this.binding.tvLr.setText(getString((this.lrMode == 0) ? 2131820747 : 2131821306));
		MainApp.liveLr = this.lrMode;
		MainApp.putInt("livelr", MainApp.liveLr);
	}

	/**
	 * Turning the setting off only flips the flag. Turning it on also opens a dialog whose OK and
	 * cancel buttons are handled by JumpSettingListener and DismissClickListener. The flag is
	 * saved as soon as this method runs, before the dialog is answered.
	 */
	public final void toggleJump() {
		if (jumpEnabled) {
			jumpEnabled = false;
		} else {
			jumpEnabled = true;
			Dialog dialog = new Dialog(getActivity(), 2131886313);
			View rv = LayoutInflater.from(getActivity()).inflate(2131493213, null);
			EditText start = (EditText) rv.findViewById(2131297568);

			EditText end = (EditText) rv.findViewById(2131297567);
			// The stored times are milliseconds shown as whole seconds by integer division: the
			// default 90000 shows "90", and 90500 would also show "90".
			start.setText(MainApp.preferences.getInt("jump_start", 90000) / 1000 + "");
			end.setText(MainApp.preferences.getInt("jump_end", 90000) / 1000 + "");
			Button okBtn = (Button) rv.findViewById(2131296960);
			Button cancelBtn = (Button) rv.findViewById(2131296959);

			JumpSettingListener btnListener = new JumpSettingListener(SettingPlayFragment.this,
					start,
					end,
					dialog);

			okBtn.setOnClickListener(btnListener);

			cancelBtn.setOnClickListener(new DismissClickListener(this, dialog));
			dialog.setContentView(rv);
			dialog.show();
		}
		binding.tvJump.setText(onOffLabel(jumpEnabled));
		MainApp.putBoolean("vod_jump", jumpEnabled);
	}

	/**
	 * For any row, a left key-down with a keyHandler present hides the fragment and consumes the
	 * event. So the left-key branches below run only when keyHandler is null. Every other case
	 * returns false, so the event carries on to normal handling.
	 */
	@Override
	public boolean onKey(View views, int i, KeyEvent event) {
		// 21 = DPAD left, 22 = DPAD right, action 0 = key down
		if (i == 21 && event.getAction() == 0 &&
				keyHandler != null) {
			keyHandler.onFragmentHidden(this);
			return true;
		}
		int id = views.getId();
		// Rows with two states, or with a three-way cycle, react the same way to left and right;
		// stepped rows go back on left and forward on right.
		if (id == 2131297079) {
			if ((i == 21 && event.getAction() == 0)
					|| (i == 22 && event.getAction() == 0)) {
				toggleJump();
			}
		} else if (id == 2131297071) {
			if (i == 21 && event.getAction() == 0) {
				previousDecodeType();
			} else if (i == 22 && event.getAction() == 0) {
				nextDecodeType();
			}
		} else if (id == 2131297072) {
			if ((i == 21 && event.getAction() == 0)
					|| (i == 22 && event.getAction() == 0)) {
				cycleChannelListType();
			}
		} else if (id == 2131297082) {
			if ((i == 21 && event.getAction() == 0)
					|| (i == 22 && event.getAction() == 0)) {
				toggleLr();
			}
		} else if (id == 2131297107) {
			if ((i == 21 && event.getAction() == 0)
					|| (i == 22 && event.getAction() == 0)) {
				toggleUd();
			}
		} else if (id == 2131297099) {
			if (i == 21 && event.getAction() == 0) {
				previousSharpness();
			} else if (i == 22 && event.getAction() == 0) {
				nextSharpness();
			}
		} else if (id == 2131297097) {
			if (i == 21 && event.getAction() == 0) {
				previousScale();
			} else if (i == 22 && event.getAction() == 0) {
				nextScale();
			}
		} else if (id == 2131297064) {
			if (i == 21 && event.getAction() == 0) {
				setAutoPlaySrt(Boolean.TRUE);
			} else if (i == 22 && event.getAction() == 0) {
				setAutoPlaySrt(Boolean.FALSE);
			}
		} else if (id == 2131297063) {
			if (i == 21 && event.getAction() == 0) {
				previousAutoPlayLive();
			} else if (i == 22 && event.getAction() == 0) {
				nextAutoPlayLive();
			}
		}
		return false;
	}

	/**
	 * On success it shows a toast, re-enables the renew row and resets its label. On failure it
	 * does the same only when a nonzero error code is present.
	 */
	public class LiveUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("android.media.ViviTV.v1.liveupdate_ACION")) {
				IconToast toast = new IconToast(getActivity());
				toast.setDuration(1);
				toast.setIconResource(2131231603);
				toast.setText(2131821439);
				toast.show();
				binding.llRenew.setClickable(true);
				binding.tvRenew.setText(2131821478);
				return;
			}
			if ("android.media.ViviTV.v1.LIVE_DATA_UPDATE_FAILED".equals(action)) {
				SettingPlayFragment fragment = SettingPlayFragment.this;
				if (intent.getExtras() != null) {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						// A missing "LiveUpdateErrorCode" reads as 0, which is handled as "no
						// code": no toast, and the renew row stays unclickable.
						int code = bundle.getInt("LiveUpdateErrorCode", 0);
						if (code != 0) {
							IconToast toast = new IconToast(fragment.getActivity());
							toast.setDuration(1);
							toast.setIconResource(2131231601);
							// The numeric error code is appended to the message string; for
							// example, code 5 is shown as the message followed by "5".
							toast.setMessageText(fragment.getString(2131821003) + code);
							toast.show();

							fragment.binding.llRenew.setClickable(true);
							fragment.binding.tvRenew.setText(2131821308);
						}

					}
				}
			}
		}
	}
}
