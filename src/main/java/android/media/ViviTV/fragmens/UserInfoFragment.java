/*
 * Shows the signed-in user's profile page inside the home screen: it binds the layout, routes each
 * menu row to a screen or action, and lets the user change their avatar. createContentView builds
 * the binding and registers updateReceiver for two broadcasts; onViewCreated then sets up the
 * photo picker, the click handlers and the name and avatar display. The avatar flow runs across
 * three methods. onClick opens the picker, or the login screen when nobody is logged in. The
 * picker's result arrives in onActivityResult with request code 1 for the gallery or 2 for the
 * camera, and is passed to cropAvatar. cropAvatar stores the output path in avatarPath and
 * launches the crop, and its result triggers the upload of that file. The receiver finishes the
 * activity when the update button is pressed, and shows or hides the unread-notice mark according
 * to the message count.
 */
package android.media.ViviTV.fragmens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.FavVideoActivity;
import android.media.ViviTV.activity.ForgetPwdActivity;
import android.media.ViviTV.activity.LoginActivity;
import android.media.ViviTV.activity.PurchaseActivity;
import android.media.ViviTV.activity.PurchaseListActivityPortrait;
import android.media.ViviTV.activity.WebViewCommActivity;
import android.media.ViviTV.databinding.FragmentUserInfoBinding;
import android.media.ViviTV.model.ActiveBean;
import android.media.ViviTV.utils.CircleImageView;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.tordarel.twowayviewlib.adapters.BaseSpannableRecyclerViewAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

import org.lucasr.twowayview.widget.TwoWayView;

import unnamed.AvatarUploadTask;
import unnamed.VodRecordRepository;
import unnamed.LogoutDialogCallback;
import unnamed.CancelDialogListener;
import unnamed.AppHelper;
import unnamed.UpdateChecker2;
import unnamed.PhotoPickerPopup;

// implementing onClickListener to handle clicks on the avatar and the menu items
// implementing PhotoPickerPopup.Host for the avatar photo picker
public class UserInfoFragment extends BaseHomeItemFragment
  implements View.OnClickListener, PhotoPickerPopup.Host {

  // the logged-in user, null when nobody is logged in
  public ActiveBean currentUser;
  // set parent view
  public View rootView;
  // dataBinding
  public FragmentUserInfoBinding binding;
  /**
   * Popup anchored on the avatar view. onActivityResult reads its photoFile for camera results, so
   * it must be created, as onViewCreated does, before a request code 2 result can be handled.
   */
  public PhotoPickerPopup avatarPicker;
  /**
   * Obtained in onViewCreated and used here only by the clear-records row, which calls clearAll.
   */
  public VodRecordRepository accountManager;
  /**
   * Crop output path, written by cropAvatar and read when the crop result comes back; an upload
   * always uses the value from the most recent cropAvatar call.
   */
  public String avatarPath;
  /**
   * Passed as the enter animation to overridePendingTransition, where 0 means no animation.
   */
  private static final int NO_FLAGS = 0;
  /**
   * Request code that keeps crop results apart from the picker's codes 1 and 2 in
   * onActivityResult.
   */
  private static final int SHOULD_PROCESS_AVATAR_CROP_IMAGE = 19347;

  //A method to instantiate the ContentView
  @Override
  public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without a parent and not attached; the root must be a LinearLayout because the
    // binding constructor below casts it.
    View view = inflater.inflate(R.layout.fragment_user_info, null, false);

    // bind the views, failing on the first required view that is missing
    String missingId;
    // Labeled block: each lookup that finds nothing records its name in missingId and breaks out,
    // so the throw after the block runs only on failure, while success returns from inside the
    // block.
    bindViews:
    {
      ImageView arrowNotice = view.findViewById(2131296448);
      if (arrowNotice == null) { missingId = "arrowNotice"; break bindViews; }
      ImageView ivAbout = view.findViewById(2131296834);
      if (ivAbout == null) { missingId = "ivAbout"; break bindViews; }
      ImageView ivCheckUpdate = view.findViewById(2131296854);
      if (ivCheckUpdate == null) { missingId = "ivCheckUpdate"; break bindViews; }
      ImageView ivMyCollection = view.findViewById(2131296902);
      if (ivMyCollection == null) { missingId = "ivMyCollection"; break bindViews; }
      ImageView ivNotice = view.findViewById(2131296906);
      if (ivNotice == null) { missingId = "ivNotice"; break bindViews; }
      ImageView ivOpenVip = view.findViewById(2131296907);
      if (ivOpenVip == null) { missingId = "ivOpenVip"; break bindViews; }
      ImageView ivPlayHistory = view.findViewById(2131296912);
      if (ivPlayHistory == null) { missingId = "ivPlayHistory"; break bindViews; }
      ImageView ivRecharge = view.findViewById(2131296923);
      if (ivRecharge == null) { missingId = "ivRecharge"; break bindViews; }
      ImageView ivRecordClear = view.findViewById(2131296833);
      if (ivRecordClear == null) { missingId = "ivRecordClear"; break bindViews; }
      ImageView ivSwitchAccount = view.findViewById(2131296935);
      if (ivSwitchAccount == null) { missingId = "ivSwitchAccount"; break bindViews; }
      ImageView ivUpdatePwd = view.findViewById(2131296946);
      if (ivUpdatePwd == null) { missingId = "ivUpdatePwd"; break bindViews; }
      CircleImageView ivUserImg = view.findViewById(R.id.iv_user_img);
      if (ivUserImg == null) { missingId = "ivUserImg"; break bindViews; }
      TwoWayView mainTwoWayViewHomeItemFragment = view.findViewById(2131297129);
      if (mainTwoWayViewHomeItemFragment == null) { missingId = "mainTwoWayViewHomeItemFragment"; break bindViews; }
      RelativeLayout rlAboutUs = view.findViewById(R.id.rl_about_us);
      if (rlAboutUs == null) { missingId = "rlAboutUs"; break bindViews; }
      RelativeLayout rlCollection = view.findViewById(R.id.rlCollection);
      if (rlCollection == null) { missingId = "rlCollection"; break bindViews; }
      RelativeLayout rlNoticeWrapper = view.findViewById(2131297397);
      if (rlNoticeWrapper == null) { missingId = "rlNoticeWrapper"; break bindViews; }
      RelativeLayout rlOpenVip = view.findViewById(R.id.rlOpenVip);
      if (rlOpenVip == null) { missingId = "rlOpenVip"; break bindViews; }
      RelativeLayout rlPlayHistory = view.findViewById(R.id.rlPlayHistory);
      if (rlPlayHistory == null) { missingId = "rlPlayHistory"; break bindViews; }
      RelativeLayout rlRecharge = view.findViewById(R.id.rlRecharge);
      if (rlRecharge == null) { missingId = "rlRecharge"; break bindViews; }
      RelativeLayout rlRecordClear = view.findViewById(R.id.rlRecordClear);
      if (rlRecordClear == null) { missingId = "rlRecordClear"; break bindViews; }
      RelativeLayout rlSwitchAccount = view.findViewById(R.id.rl_switch_account);
      if (rlSwitchAccount == null) { missingId = "rlSwitchAccount"; break bindViews; }
      RelativeLayout rlUpdatePwd = view.findViewById(R.id.rl_update_pwd);
      if (rlUpdatePwd == null) { missingId = "rlUpdatePwd"; break bindViews; }
      RelativeLayout rlUpdateVersion = view.findViewById(R.id.rl_update_version);
      if (rlUpdateVersion == null) { missingId = "rlUpdateVersion"; break bindViews; }
      ScrollView svBottom = view.findViewById(2131297655);
      if (svBottom == null) { missingId = "svBottom"; break bindViews; }
      TextView tvHinCollection = view.findViewById(2131297801);
      if (tvHinCollection == null) { missingId = "tvHinCollection"; break bindViews; }
      TextView tvHinNumber = view.findViewById(2131297802);
      if (tvHinNumber == null) { missingId = "tvHinNumber"; break bindViews; }
      TextView tvHinOpenVip = view.findViewById(2131297803);
      if (tvHinOpenVip == null) { missingId = "tvHinOpenVip"; break bindViews; }
      TextView tvHinRecharge = view.findViewById(2131297804);
      if (tvHinRecharge == null) { missingId = "tvHinRecharge"; break bindViews; }
      TextView tvHinUpdate = view.findViewById(2131297805);
      if (tvHinUpdate == null) { missingId = "tvHinUpdate"; break bindViews; }
      TextView tvHinUpdatepwd = view.findViewById(2131297806);
      if (tvHinUpdatepwd == null) { missingId = "tvHinUpdatepwd"; break bindViews; }
      TextView tvNotice = view.findViewById(2131297850);
      if (tvNotice == null) { missingId = "tvNotice"; break bindViews; }
      TextView tvNoticeMark = view.findViewById(2131297851);
      if (tvNoticeMark == null) { missingId = "tvNoticeMark"; break bindViews; }
      TextView tvPlayHistory = view.findViewById(2131297860);
      if (tvPlayHistory == null) { missingId = "tvPlayHistory"; break bindViews; }
      TextView tvUserPhone = view.findViewById(2131297948);
      if (tvUserPhone == null) { missingId = "tvUserPhone"; break bindViews; }

      // Built only after every lookup succeeded, so no view held by the binding is null.
      binding = new FragmentUserInfoBinding((LinearLayout) view, arrowNotice,
        ivAbout, ivCheckUpdate, ivMyCollection, ivNotice, ivOpenVip,
        ivPlayHistory, ivRecharge, ivRecordClear, ivSwitchAccount, ivUpdatePwd,
        ivUserImg, mainTwoWayViewHomeItemFragment, rlAboutUs, rlCollection,
        rlNoticeWrapper, rlOpenVip, rlPlayHistory, rlRecharge,
        rlRecordClear, rlSwitchAccount, rlUpdatePwd, rlUpdateVersion,
        svBottom, tvHinCollection, tvHinNumber, tvHinOpenVip, tvHinRecharge,
        tvHinUpdate, tvHinUpdatepwd, tvNotice, tvNoticeMark, tvPlayHistory,
        tvUserPhone);
      rootView = view;

      // register for updating dialog buttons' event
      IntentFilter intentFilter = new IntentFilter();
      // App-wide broadcast for the update dialog's buttons; this registration is undone in
      // onDestroy.
      intentFilter.addAction("cn.tordarel.ott.ACTION_UPDATE_DIALOG_BTN_CLICKED");
      // requireNonNull throws if the fragment is not attached to an activity at this point.
      Objects.requireNonNull(getActivity()).registerReceiver(updateReceiver, intentFilter);

      IntentFilter localIntentFilter = new IntentFilter();
      localIntentFilter.addAction("cn.tordarel.ottclient.action.ACTION_MSG_COUNT_REFRESHED");
      // The same receiver also listens on the local broadcast manager for message-count refreshes;
      // this registration is undone in onDestroyView.
      LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateReceiver, localIntentFilter);

      return rootView;
    }
    // For example, a layout without the about icon fails with "Missing required view with ID:
    // ivAbout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public void bindAdapter(BaseSpannableRecyclerViewAdapter adapter) {
    // do nothing
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Codes 101 and 102 show a denial toast for storage read and camera permission respectively;
    // only the first grant result is checked.
    switch (requestCode) {
      case 101:
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(getActivity(), getString(R.string.tip_msg_read_external_permission_denied), Toast.LENGTH_SHORT).show();
        }
        throw new NullPointerException();
      case 102:
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(getActivity(), getString(R.string.tip_msg_camera_permission_denied), Toast.LENGTH_SHORT).show();
        }
        throw new NullPointerException();
      default:
        // Request codes other than these two go to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  /**
   * Prepares a square crop of the image at srcPath, writing to one fixed file in the app's
   * external pictures directory, and starts it for SHOULD_PROCESS_AVATAR_CROP_IMAGE. A null path
   * returns at once. If the source file does not exist, intent stays null and nothing is launched,
   * but avatarPath has still been set.
   */
  public final void cropAvatar(String srcPath) {
    if (srcPath == null) {
      return;
    }

    File avatarFile = new File(srcPath);
    boolean canCrop = true;
    Intent intent = null;
    File pictureDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    String prefix = pictureDir.getAbsolutePath();
    // For example, a directory of "/x/Pictures" gives
    // "/x/Pictures/edit_data_head_icon_crop_result.jpg"; every crop reuses this name.
    avatarPath = String.format(Locale.CHINA, "%s%sedit_data_head_icon_crop_result.jpg", prefix, File.separator);
    Context ctx = getActivity();

    if (avatarFile.exists()) {
      try {
        File avatarNewFile = new File(avatarPath);
        // An earlier result is deleted so nothing stale remains; when the file is absent, its
        // directories and an empty file are created instead.
        if (avatarNewFile.exists()) {
          avatarNewFile.delete();
        } else {
          avatarNewFile.getParentFile().mkdirs();
          avatarNewFile.createNewFile();
        }

        intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.putExtra("crop", "true");
        //一下两句进行了裁剪
        intent.putExtra("aspectX", 256);
        intent.putExtra("aspectY", 256);


        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("scale", true);
        // With return-data false, the cropper writes the image to the output URI instead of
        // returning a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        //裁剪的同时输出文件
        intent.putExtra("output", Uri.fromFile(new File(avatarPath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        Uri inputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果7.0及以上的系统使用FileProvider的方式创建一个Uri
          inputUri = FileProvider.getUriForFile(ctx, Objects.requireNonNull(ctx).getPackageName() + ".fileprovider", avatarFile);
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
          inputUri = Uri.fromFile(avatarFile);
        }
        intent.setDataAndType(inputUri, "image/*");

      } catch (Exception e) {
        // Any failure here, such as file creation or a FileProvider path that is not configured,
        // blocks the launch.
        canCrop = false;
        e.printStackTrace();
      }
    }
    // Both checks are needed: intent stays null when the source file is missing.
    if (canCrop && intent != null) {
      startActivityForResult(intent, SHOULD_PROCESS_AVATAR_CROP_IMAGE);
    }

  }

  // bind fields with ui and do other init works
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    // Runs after createContentView, so binding and its views are already set.
    accountManager = VodRecordRepository.getInstance(getActivity());

    avatarPicker = new PhotoPickerPopup(getActivity(), binding.ivUserImg);
    // Registers this fragment as the picker's Host so the picker can call back into it.
    avatarPicker.host = this;

    // setup onClickListener to handle onClick
    setupOnClickListeners();

    // Re-setting the same listener simply replaces the one set by setupOnClickListeners.
    binding.rlSwitchAccount.setOnClickListener(this);

    // The mark stays hidden until a message-count broadcast reports a nonzero count.
    binding.tvNoticeMark.setVisibility(View.INVISIBLE);

    binding.rlNoticeWrapper.setOnClickListener(this);

    binding.rlRecharge.setOnClickListener(this);

    binding.rlOpenVip.setOnClickListener(this);

    // Read only here, so a login or logout elsewhere shows up only when the view is created again.
    currentUser = MainApp.activeUser;
    if (currentUser == null) {
      binding.tvUserPhone.setText(R.string.text_to_login);
    } else {
      String userName = currentUser.getNickname();
      // Falls back to the user name when the nickname is null or empty; for example, nickname ""
      // and user name "abc" shows "abc".
      if (TextUtils.isEmpty(userName)) {
        userName = currentUser.getUserName();
      }
      binding.tvUserPhone.setText(userName);
      // An empty avatar URL loads the default drawable instead.
      if (TextUtils.isEmpty(currentUser.getAvatar())) {
        Picasso.with(getActivity()).load(R.drawable.ic_mine_avatar).into(binding.ivUserImg, null);
      } else {
        Picasso.with(getActivity())
          .load(currentUser.getAvatar())
          .into(binding.ivUserImg, null);
      }
    }
  }


  /**
   * 设置onclick监听
   */
  private void setupOnClickListeners() {
    // 注册头像点击事件
    binding.ivUserImg.setOnClickListener(this);
    // 关于
    binding.rlAboutUs.setOnClickListener(this);
    // 播放记录
    binding.rlPlayHistory.setOnClickListener(this);
    // 清空记录
    binding.rlRecordClear.setOnClickListener(this);
    // 检查更新
    binding.rlUpdateVersion.setOnClickListener(this);
    // 更新密码
    binding.rlUpdatePwd.setOnClickListener(this);
    // 收藏
    binding.rlCollection.setOnClickListener(this);
    // 账号充值
    binding.rlRecharge.setOnClickListener(this);
    // 开通VIP
    binding.rlOpenVip.setOnClickListener(this);
    // 切换账号
    binding.rlSwitchAccount.setOnClickListener(this);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A crop result is uploaded only when the crop succeeded. The upload task gets whatever
    // avatarPath the last cropAvatar call set.
    if (requestCode == SHOULD_PROCESS_AVATAR_CROP_IMAGE) {
      // A cancelled or failed crop uploads nothing and leaves the output file in place.
      if (resultCode == Activity.RESULT_OK) {
        // The upload runs on MainApp.taskExecutor, not on the UI thread.
        new AvatarUploadTask(this, avatarPath).executeOnExecutor(MainApp.taskExecutor);
      }
    } else if (requestCode == 1 && data != null && data.getData() != null) {
      // 从图库选择图片
      if (getActivity() == null) return;
      Context ctx = getActivity();
      Uri uri = data.getData();
      // resolve the picked uri to a file path
      String path = null;
      if (uri != null) {
        String scheme = uri.getScheme();
        // A null or "file" scheme gives the path straight from the URI.
        if (scheme == null || "file".equals(scheme)) {
          path = uri.getPath();
        } else if ("content".equals(scheme)) {
          // For content URIs, the "_data" column is queried. An empty cursor, a missing column or
          // a null cursor leaves path null, and cropAvatar then returns without launching; any
          // other scheme also leaves path null.
          Cursor cursor = ctx.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
          if (cursor != null) {
            if (cursor.moveToFirst()) {
              int columnIndex = cursor.getColumnIndex("_data");
              if (columnIndex > -1) {
                path = cursor.getString(columnIndex);
              }
            }
            cursor.close();
          }
        }
      }
      cropAvatar(path);
    } else if (requestCode == 2) {
      // 来自拍照
      String path = avatarPicker.photoFile.getAbsolutePath();
      if (path == null) return;
      // The camera's output file from the picker is cropped the same way as a gallery image.
      cropAvatar(path);
    }
  }

  /**
   * onClick event handler
   *
   * @param v view been clicked
   */
  @SuppressLint("NonConstantResourceId")
  @Override
  public void onClick(View v) {
    Intent intent;
    // Cases that break fall through to the shared startActivity at the end; cases that return
    // either launch their own screen or do work that needs no screen.
    switch (v.getId()) {
      case R.id.iv_user_img: // 头像点击事件
        if (currentUser == null) { // 未登陆时, 跳转登陆界面
          startActivity(new Intent().setClass(getActivity(), LoginActivity.class));
        } else {
          avatarPicker.showPopup();
        }
        return;
      case R.id.rl_about_us:
        intent = new Intent(getActivity(), WebViewCommActivity.class);
        // The "webType" extra selects the about page in the shared web view screen.
        intent.putExtra("webType", "AboutUs");
        break;
      case R.id.rlCollection:
        intent = new Intent(getActivity(), FavVideoActivity.class);
        // Collection and play history open the same screen, told apart by favType 1 here and 3
        // below.
        intent.putExtra("favType", 1);
        getActivity().startActivity(intent);
        return;
      case R.id.rlOpenVip: {
        Context activity = getActivity();
        intent = new Intent();
        intent.setClass(activity, PurchaseActivity.class);
        // "VipPackage" selects the VIP offer in the purchase screen.
        intent.putExtra("payType", "VipPackage");
        activity.startActivity(intent);
        return;
      }
      case R.id.rlPlayHistory:
        intent = new Intent(getActivity(), FavVideoActivity.class);
        intent.putExtra("favType", 3);
        break;
      case R.id.rlRecharge:
        intent = new Intent();
        intent.setClass(getActivity(), PurchaseListActivityPortrait.class);
        startActivity(intent);
        return;
      case R.id.rlRecordClear:
        // Records are cleared even if the fragment has detached; only the success toast needs a
        // context.
        accountManager.clearAll();
        Context ctx = getActivity();
        if (ctx == null) {
          return;
        }
        AppHelper.showImageToast(ctx, ctx.getString(R.string.clear_success), R.drawable.toast_ok);
        return;
      case R.id.rl_switch_account:
        // 切换账号确认对话框
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        // Switching account asks for confirmation first, with LogoutDialogCallback given this
        // fragment: the negative button logs out, the positive one only closes the dialog.
        builder.title(getResources().getString(R.string.text_switch_account));
        builder.titleColor(getResources().getColor(R.color.app_base_color));
        builder.content(getResources().getString(R.string.alert_body_switch_account));
        builder.contentColor(getResources().getColor(R.color.app_base_color));
        // The positive button is labelled cancel and has focus by default, so confirming by
        // default leaves the dialog without logging out.
        builder.positiveText(R.string.alert_cancel);
        builder.negativeColor(getResources().getColor(R.color.holo_red_dark));
        builder.positiveFocus(true);
        // The negative button carries the quit label in red and is the one wired to logout below.
        builder = builder.negativeText(R.string.alert_quit);
        builder.positiveColor(getResources().getColor(R.color.app_base_color));
        builder.backgroundColor(getResources().getColor(R.color.app_text_alert_btn_color));
        builder.onNegative(new LogoutDialogCallback(this));
        // The dialog can be dismissed by back or by tapping outside, and both paths go to the
        // shared cancel listener.
        builder.cancelListener(CancelDialogListener.INSTANCE);
        builder.cancelable(true);
        builder.canceledOnTouchOutside(true);
        builder.build().show();
        return;
      case R.id.rl_update_pwd:
        intent = new Intent(getContext(), ForgetPwdActivity.class);
        // isLogin true opens the password screen in its logged-in mode.
        intent.putExtra("isLogin", true);
        break;
      case R.id.rl_update_version:   // 检测更新
        UpdateChecker2.checkForUpdate(getActivity(), true);
        return;
      default:
        return;
    }
    // Shared launch for about, play history and password change.
    startActivity(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
  }


  @Override
  public void onDestroy() {
    // Undoes the app-wide registration from createContentView; the local one is undone in
    // onDestroyView.
    getActivity().unregisterReceiver(updateReceiver);
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unregister our custom broadcast receivers
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateReceiver);
  }


  /**
   * broadcast receiver for update dialog button clicks and refreshed msg count
   */
  public BroadcastReceiver updateReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      // One receiver serves both actions registered in createContentView and branches on the
      // action name.
      String action = intent.getAction();
      // 当升级对话框上的按钮被点击时的回调
      if ("cn.tordarel.ott.ACTION_UPDATE_DIALOG_BTN_CLICKED".equals(action)) {
        if (intent.getExtras() == null) {
          return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
          return;
        }
        // Only the "update" button finishes the host activity, with the quit exit animation; other
        // button names are ignored.
        String tag = bundle.getString("btnName");
        if ("update".equals(tag)) {
          getActivity().finish();
          getActivity().overridePendingTransition(NO_FLAGS, R.anim.quit);
        }
      } else if ("cn.tordarel.ottclient.action.ACTION_MSG_COUNT_REFRESHED".equals(action)) {
        // A missing extra counts as 0 and hides the mark; any nonzero value, negative ones
        // included, shows it.
        int count = intent.getIntExtra("count", 0);
        if (count == 0) {
          binding.tvNoticeMark.setVisibility(View.INVISIBLE);
        } else {
          binding.tvNoticeMark.setVisibility(View.VISIBLE);
        }
      }
    }

  };
}
