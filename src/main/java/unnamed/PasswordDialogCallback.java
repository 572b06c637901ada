/*
 * Checks the password typed into a channel-type dialog. A wrong entry closes the dialog and shows
 * an error toast. A right one unlocks the type's tid in the live player, closes the dialog,
 * selects the type in the popup window and makes it the player's current type.
 */
package unnamed;

import android.media.ViviTV.model.persistent.LiveTypeInfo;
import android.media.ViviTV.player.LivePlayer;
import android.view.View;
import android.widget.EditText;

/* 频道弹出式窗口密码对话框回调函数 */
public class PasswordDialogCallback implements CustomDialog.OnButtonClickListener {

    /** 关联的弹出式窗口 */
    public final ChannelPopupWindow owner;
    /** 密码错误指示 */
    public IconToast passwordDialog;

    public PasswordDialogCallback(ChannelPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(CustomDialog dialog, View tag) {
        EditText input = dialog.getInputView();
        // Dialogs without an input field are ignored.
        if(input == null) { return; }

        /** 获取关联的对象 */
        Object obj = dialog.tag;

        // Only a LiveTypeInfo tag is handled; any other tag does nothing and leaves the dialog
        // open.
        if(obj instanceof LiveTypeInfo) {
            LiveTypeInfo type = (LiveTypeInfo) obj;

            // The input is trimmed before comparing; a type with a null password never matches.
            if(!input.getText().toString().trim().equals(type.getPassword())) {
                dialog.cancel();

                // The toast is created on the first failure and reused afterwards.
                if(passwordDialog == null) {
                    passwordDialog = new IconToast(owner.context);
                    passwordDialog.setIconResource(2131231603);
                    passwordDialog.setText(2131821020);
                }

                passwordDialog.show();
            }else {
                if (owner.callback != null) {
                    PlayerWrapper wrapper = (PlayerWrapper) owner.callback;
                    // The tid is recorded before selectTypeInfo runs, and a null tid is not added.
                    if (type.gettId() != null) {
                        LivePlayer player = wrapper.player;
                        player.unlockedTids.add(type.gettId());
                    }
                }

                dialog.cancel();
                owner.selectTypeInfo(type);

                if(owner.callback != null) {
                    LivePlayer player = ((PlayerWrapper)owner.callback).player;
                    player.currentType = type;
                    player.firstPasswordCheck = true;
                }
            }
        }
    }
}
