/*
 * When the clear-records dialog is confirmed, wipes the fragment's records and image cache, the
 * cache entries of types 1 to 5 and the stored custom tid, and sets each of the three hint texts
 * to the same string.
 */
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

    @Override
    public final void onAction(CustomDialog dialog, View tag) {
        SettingClearRecordFragment fragment = this.fragment;
        fragment.clearRecords(false);
        fragment.clearImageCache();
        fragment.cacheStats.deleteByType(1);
        fragment.cacheStats.deleteByType(5);
        fragment.cacheStats.deleteByType(2);
        // Each hint is set only after the deletions that come before it, so an exception in an
        // earlier delete leaves the later hints unchanged.
        fragment.binding.collectionHint.setText(2131821241);
        fragment.cacheStats.deleteByType(3);
        fragment.cacheStats.deleteByType(4);
        fragment.binding.playRecordHint.setText(2131821241);
        /** 清除自定义tid */
        fragment.customTidStore.deleteRecode("custom_tid");
        fragment.binding.channelHint.setText(2131821241);
    }
}
