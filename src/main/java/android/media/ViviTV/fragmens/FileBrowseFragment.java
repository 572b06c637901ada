/*
 * Base for a file browser over a USB device, shown as a vertical RecyclerView list. Subclasses
 * supply listing, parent lookup, root detection and file opening, and this class wires them to the
 * adapter. onCreateView lists the starting directory by calling listFiles2(null) and shows the
 * shared empty list when that returns null. A click on a directory replaces the adapter data with
 * its children and makes it currentDirectory; a click on a file goes to openFile.
 */
package android.media.ViviTV.fragmens;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.BaseRecyclerViewAdapter;
import android.media.ViviTV.adapters.FileListAdapterRv;
import android.media.ViviTV.databinding.FragmentFileBrowseBinding;
import android.media.ViviTV.model.FileItemInfo;
import android.media.ViviTV.model.UsbDeviceInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class FileBrowseFragment extends Fragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    public UsbDeviceInfo usbDevice;
    public FileItemInfo currentDirectory;
    public FragmentFileBrowseBinding binding;
    public FileListAdapterRv adapter;

    public abstract List<FileItemInfo> listFiles2(FileItemInfo currentDirectory);

    public abstract Pair<FileItemInfo, List<FileItemInfo>> getParentDirectory(FileItemInfo currentDirectory);

    /**
     * 当前是否是根目录，默认是根目录
     *
     * @return true：根目录
     */
    public boolean isAtRootDirectory() {
        // Subclasses that track a directory override this; the default always reports the root.
        return true;
    }

    /**
     * deal with a request to open the file
     *
     * @param file file
     */
    public abstract void openFile(FileItemInfo file);

    /**
     * Always returns true, so every item click counts as handled; currentDirectory moves even when
     * no adapter exists yet.
     */
    public boolean onItemSelected(FileItemInfo item) {

        if (item.isDirectory()) {

            List<FileItemInfo> items = listFiles2(item);
            if (adapter != null) {
                adapter.data = items;
                adapter.notifyDataSetChanged();
            }
            currentDirectory = item;
            return true;
        } else {
            // try open this
            openFile(item);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View $view = inflater.inflate(R.layout.fragment_file_browse, null, false);
        int $viewId;
        $viewId = R.id.rvMain;
        RecyclerView rvMain = $view.findViewById($viewId);
        if (rvMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("rvMain"));
        }


        binding = new FragmentFileBrowseBinding((RelativeLayout) $view, rvMain);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with an empty list and gets the real listing just below.
        adapter = new FileListAdapterRv(getActivity(), new ArrayList<>());
        adapter.itemClickListener = this;
        // init
        List<FileItemInfo> data = listFiles2(null);
        // A null listing falls back to the shared empty list, so the adapter never gets null here.
        if (data == null)
            data = emptyList;
        adapter.data = data;
        adapter.notifyDataSetChanged();

        binding.recyclerView.setAdapter(adapter);

        return binding.rootView;
    }

    /**
     * One instance is shared by every fragment of this class, so no code may add to it.
     */
    public final static List<FileItemInfo> emptyList = new ArrayList<>();

    @Override
    public boolean onItemClick(int position, Object dataObj) {

        // Every data object from the adapter must be a FileItemInfo, or the cast throws
        // ClassCastException.
        FileItemInfo item = (FileItemInfo) dataObj;

        return onItemSelected(item);
    }

}
