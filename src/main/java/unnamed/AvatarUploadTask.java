/*
 * Uploads the image file at filePath to the server's UploadAvatar endpoint on a background thread,
 * sending the fragment's current user name and password as form pairs. On the UI thread, the
 * result chooses between an error toast and a success path. The success path shows a toast, loads
 * the returned URL into the fragment's user image view and stores it on MainApp.activeUser.
 */
package unnamed;

import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.fragmens.UserInfoFragment;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class AvatarUploadTask extends AsyncTask<Void, Void, HttpResult> {
    public final UserInfoFragment fragment;
    public final String filePath;
    public String avatarUrl;

    @Override
    public HttpResult doInBackground(Void... voids) {
        HttpResult result = null;
        try {
            ArrayList<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(new Pair("username", fragment.currentUser.getUserName()));
            pairs.add(new Pair("userpwd", fragment.currentUser.getUserPwd()));
            result = HttpHelper.upload(ServerConfig.getMobileWebUrl() + "UploadAvatar", null, pairs,
                    filePath);
        } catch (Exception e) {
            // Any failure, such as a null currentUser or a network error, leaves result null, and
            // onPostExecute then shows nothing.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onPostExecute(final HttpResult httpResult) {
        if (httpResult != null) {
            avatarUrl = httpResult.getData();
            // Success needs both the success flag and a non-empty URL; a server message is shown
            // if given, else the generic upload error string.
            if (!httpResult.isSuccess() || TextUtils.isEmpty(avatarUrl)) {
                String tips = httpResult.getMessage();
                if (TextUtils.isEmpty(tips)) {
                    tips = fragment.getString(R.string.avatar_upload_error);
                }
                Toast.makeText(fragment.getActivity(), tips, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.avatar_upload_success), Toast.LENGTH_SHORT)
                    .show();
            RequestCreator creator = Picasso.with(fragment.getActivity()).load(avatarUrl);
            // NO_CACHE makes Picasso skip its memory cache for both lookup and storage, so this
            // load fetches the image again.
            creator.memoryPolicy(MemoryPolicy.NO_CACHE);
            creator.placeholder(R.drawable.avatar_background);
            creator.into(fragment.binding.ivUserImg, null);
            MainApp.activeUser.setAvatar(avatarUrl);
        }
    }

    public AvatarUploadTask(UserInfoFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }
}
