package android.media.ViviTV.activity;

import android.media.ViviTV.R;
import android.media.ViviTV.adapters.InstalledAppListAdapterRv;
import android.media.ViviTV.databinding.ActivityRecommendAppBinding;
import android.media.ViviTV.model.AppBean;
import android.media.ViviTV.model.RecommendAppInfo;
import android.media.dialog.CommonDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.RecommendDialogListener;
import unnamed.RecommendRefreshListener;

/**
 * The recommended apps (started by the action "recommend_app", which a home tile's
 * ott://recommend_app names): the server's recommended apps in a row, the installed ones in a row
 * below. Picking a recommended app asks whether to download and install it; picking an installed
 * one starts it.
 */
public class RecommendAppActivity extends BaseActivity implements View.OnClickListener {

    public ActivityRecommendAppBinding viewHolder;
    public InstalledAppListAdapterRv recommendAdapter;
    public InstalledAppListAdapterRv installedAdapter;
    /**
     * The recommended app picked last, which the dialog offers.
     */
    public RecommendAppInfo appInfo;
    public CommonDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_recommend_app, null);
        setContentView(root);
        viewHolder = new ActivityRecommendAppBinding(root, (Button) root.findViewById(R.id.button),
                (RatioImageView) root.findViewById(R.id.ratioImageView), (RelativeLayout) root.findViewById(R.id.relativeLayout),
                (RelativeLayout) root.findViewById(R.id.secondRelativeLayout), (RecyclerView) root.findViewById(R.id.recyclerView),
                (RecyclerView) root.findViewById(R.id.secondRecyclerView), (TextView) root.findViewById(R.id.otherTextView),
                (TextView) root.findViewById(R.id.textView));

        recommendAdapter = new InstalledAppListAdapterRv(this, new ArrayList<AppBean>(), true);
        recommendAdapter.loadListener = new RecommendRefreshListener(this, recommendAdapter);
        installedAdapter = new InstalledAppListAdapterRv(this, new ArrayList<AppBean>(), false);
        showList(viewHolder.recyclerView, recommendAdapter);
        showList(viewHolder.secondRecyclerView, installedAdapter);
    }

    public void showList(RecyclerView list, InstalledAppListAdapterRv adapter) {
        adapter.itemClickListener = this;
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.loadMore(true);
    }

    @Override
    public void onClick(View view) {
        RecyclerView list = (RecyclerView) view.getParent();
        int position = list.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (list == viewHolder.recyclerView) {
            appInfo = (RecommendAppInfo) recommendAdapter.getItem(position);
            if (dialog == null) {
                dialog = new CommonDialog();
                dialog.setTitleAndConfirmText(getString(R.string.dlg_title_hint), getString(R.string.app_install));
                dialog.listener = new RecommendDialogListener(this);
            }
            dialog.message = getString(R.string.download_dlg_msg_start_download) + appInfo.getName();
            dialog.show(getSupportFragmentManager(), "Dlg_Download_App_Confirm");
        } else {
            AppUtils.launchApp(this, installedAdapter.getItem(position).getPackageName());
        }
    }
}
