package android.media.ViviTV.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.media.ViviTV.R;
import android.media.ViviTV.adapters.BaseRecyclerViewAdapter;
import android.media.ViviTV.adapters.UsbDevListAdapterRv;
import android.media.ViviTV.broadcast.UsbReceiver;
import android.media.ViviTV.databinding.ActivityUsbDeviceListBinding;
import android.media.ViviTV.fragmens.FileBrowseFragment;
import android.media.ViviTV.fragmens.FileBrowseFragmentNormal;
import android.media.ViviTV.fragmens.FileBrowseFragmentUsb;
import android.media.ViviTV.model.FileItemInfo;
import android.media.ViviTV.model.UsbDeviceInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mjdev.libaums.UsbMassStorageDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The USB storage list (the USB icon of the home's top bar and the "USB plugged" dialog): the
 * mounted volumes that UsbReceiver tracks, and the USB mass-storage devices seen through the USB
 * host. Picking one opens its files over the list; back climbs up the folders and then closes the
 * files.
 */
public class UsbDeviceListActivity extends BaseActivity
        implements BaseRecyclerViewAdapter.OnItemClickListener<UsbDeviceInfo> {

    /**
     * 1 while the list is in front, 0 otherwise.
     */
    public static int status = 0;

    public static final String ACTION_USB_PERMISSION = "android.media.ViviTV.USB_PERMISSION";

    public ActivityUsbDeviceListBinding binding;
    public TextView emptyText;
    public FrameLayout fileFrame;
    public UsbDevListAdapterRv adapter;
    public List<UsbDeviceInfo> devices = new ArrayList<>();
    public FileBrowseFragment fileFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(16);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(0xff1b1c2a);
        root.setPadding(padding * 2, padding, padding * 2, padding);

        TextView titleText = newText(26);
        titleText.setId(View.generateViewId());
        titleText.setText(R.string.tip_usb_plugged);
        root.addView(titleText, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.BELOW, titleText.getId());
        listParams.topMargin = padding;
        root.addView(recyclerView, listParams);

        emptyText = addEmptyText(root, getText(R.string.hint_should_not_be_empty));

        fileFrame = new FrameLayout(this);
        fileFrame.setId(View.generateViewId());
        fileFrame.setBackgroundColor(0xff1b1c2a);
        fileFrame.setVisibility(View.GONE);
        root.addView(fileFrame, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        binding = new ActivityUsbDeviceListBinding(root, recyclerView, titleText, emptyText);
        setContentView(root);

        adapter = new UsbDevListAdapterRv(this, devices);
        adapter.itemClickListener = this;
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        status = 1;
        loadDevices();
    }

    @Override
    public void onPause() {
        status = 0;
        super.onPause();
    }

    /**
     * Lists the mounted volumes (browsed as files) and the USB mass-storage devices (browsed
     * through the USB host).
     */
    public void loadDevices() {
        devices.clear();
        for (String path : UsbReceiver.instance.mountedPathList) {
            File file = new File(path);
            devices.add(new UsbDeviceInfo().setName(file.getName()).setExtra(file));
        }
        try {
            for (UsbMassStorageDevice device : UsbMassStorageDevice.getMassStorageDevices(this)) {
                String name = device.getUsbDevice().getProductName();
                devices.add(new UsbDeviceInfo().setName(name == null ? device.getUsbDevice().getDeviceName() : name)
                        .setExtra(device));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the device's files. A USB device needs the user's permission first: it is asked
     * for, and the device is picked again once granted.
     */
    @Override
    public boolean onItemClick(int pos, UsbDeviceInfo device) {
        if (device == null) {
            return false;
        }
        FileBrowseFragment fragment;
        if (device.getExtra() instanceof UsbMassStorageDevice) {
            UsbMassStorageDevice massStorage = (UsbMassStorageDevice) device.getExtra();
            UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
            if (!usbManager.hasPermission(massStorage.getUsbDevice())) {
                PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0,
                        new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
                usbManager.requestPermission(massStorage.getUsbDevice(), permissionIntent);
                return true;
            }
            fragment = new FileBrowseFragmentUsb();
        } else {
            fragment = new FileBrowseFragmentNormal();
        }
        fragment.usbDevice = device;
        fileFragment = fragment;
        fileFrame.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(fileFrame.getId(), fragment).commitAllowingStateLoss();
        return true;
    }

    /**
     * Back climbs up the folders of the open files, then closes them, then leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && fileFragment != null) {
            if (!fileFragment.isAtRootDirectory()) {
                Pair<FileItemInfo, List<FileItemInfo>> parent = fileFragment.getParentDirectory(fileFragment.currentDirectory);
                if (parent != null && fileFragment.adapter != null) {
                    fileFragment.currentDirectory = parent.first;
                    fileFragment.adapter.data = parent.second;
                    fileFragment.adapter.notifyDataSetChanged();
                    return true;
                }
            }
            Fragment fragment = fileFragment;
            fileFragment = null;
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            fileFrame.setVisibility(View.GONE);
            binding.recyclerView.requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
