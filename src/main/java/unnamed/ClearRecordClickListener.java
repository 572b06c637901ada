package unnamed;

import android.media.ViviTV.fragmens.SettingClearRecordFragment;
import android.view.View;

/* 清空记录按钮监听器 */
public final class ClearRecordClickListener implements CustomDialog.OnButtonClickListener {

    /** 关联的Fragment */
    public final SettingClearRecordFragment fragment;

    public ClearRecordClickListener(SettingClearRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clears records, the image cache, record kinds 1 to 5 and the stored custom tid. Each status
     * text is updated after its group is cleared.
     */
    @Override
    public final void onAction(CustomDialog dialog, View tag) {
        SettingClearRecordFragment fragment = this.fragment;
        fragment.clearRecords(false);
        fragment.clearImageCache();
        fragment.recordManager.clear(1);
        fragment.recordManager.clear(5);
        fragment.recordManager.clear(2);
        fragment.binding.historyStatusText.setText(2131821241);
        fragment.recordManager.clear(3);
        fragment.recordManager.clear(4);
        fragment.binding.playStatusText.setText(2131821241);
        /** 清除自定义tid */
        fragment.customTidStore.remove("custom_tid");
        fragment.binding.customTidStatusText.setText(2131821241);
    }
}
