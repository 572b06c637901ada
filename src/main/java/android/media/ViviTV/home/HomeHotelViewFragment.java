/*
 * Builds the hotel home screen by inflating its layout and checking each required child view in a
 * fixed order. All of them are wrapped in a HomeHotelFragmentBinding, and the first one not found
 * aborts with a NullPointerException naming it. applyBackground paints through that binding, so it
 * must come after onCreateView. showAllApps opens the installed-app list, and handleBack always
 * answers false.
 */
package android.media.ViviTV.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.ViviTV.R;
import android.media.ViviTV.activity.InstalledAppListActivity;
import android.media.ViviTV.databinding.HomeHotelFragmentBinding;
import android.media.view.MarqueeTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.HomeFragmentCallback;

public class HomeHotelViewFragment extends Fragment implements View.OnClickListener, HomeFragmentCallback {
    /**
     * Stays null until onCreateView finds every view; applyBackground dereferences it without a
     * check.
     */
    public HomeHotelFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container supplies layout params, and attachToRoot is false because the fragment
        // machinery adds the returned view itself.
        View view = inflater.inflate(R.layout.home_hotel_fragment, container, false);
        // Holds the name of the first required view that was not found; it is read only when some
        // lookup fails.
        String missingId;
        // Each lookup runs only if the previous one succeeded, so the order here decides which
        // name is reported. If both ivMain and tvTip are absent, the message names ivMain.
        Button btnAllInstalled = (Button) view.findViewById(R.id.btn_all_installed);
        if (btnAllInstalled != null) {
            ImageView ivMain = (ImageView) view.findViewById(R.id.iv_main);
            if (ivMain != null) {
                LinearLayout llRoomData = (LinearLayout) view.findViewById(R.id.ll_room_data);
                if (llRoomData != null) {
                    RelativeLayout rlBackground = (RelativeLayout) view.findViewById(R.id.rl_background);
                    if (rlBackground != null) {
                        RelativeLayout rlBottomWrapper = (RelativeLayout) view.findViewById(R.id.rl_bottom_wrapper);
                        if (rlBottomWrapper != null) {
                            RelativeLayout rlTopNotice = (RelativeLayout) view.findViewById(R.id.rl_top_notice);
                            if (rlTopNotice != null) {
                                RecyclerView rvInstalledApp = (RecyclerView) view.findViewById(R.id.rv_installed_app);
                                if (rvInstalledApp != null) {
                                    MarqueeTextView tvHorse = (MarqueeTextView) view.findViewById(R.id.tv_horse);
                                    if (tvHorse != null) {
                                        TextView tvReceptionPhone = (TextView) view.findViewById(R.id.tv_reception_phone);
                                        if (tvReceptionPhone != null) {
                                            TextView tvRoomPhone = (TextView) view.findViewById(R.id.tv_room_phone);
                                            if (tvRoomPhone != null) {
                                                TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
                                                if (tvTip != null) {
                                                    TextView tvWifiHotspot = (TextView) view.findViewById(R.id.tv_wifi_hotspot);
                                                    if (tvWifiHotspot != null) {
                                                        TextView tvWifiPwd = (TextView) view.findViewById(R.id.tv_wifi_pwd);
                                                        if (tvWifiPwd != null) {
                                                            // The layout's root must be a RelativeLayout, or
                                                            // this cast throws ClassCastException.
                                                            RelativeLayout root = (RelativeLayout) view;
                                                            // Every view passed here has been checked for null,
                                                            // so the binding's fields can be used without
                                                            // further checks.
                                                            binding = new HomeHotelFragmentBinding(root,
                                                                    btnAllInstalled, ivMain, llRoomData,
                                                                    rlBackground, rlBottomWrapper, rlTopNotice,
                                                                    rvInstalledApp, tvHorse, tvReceptionPhone,
                                                                    tvRoomPhone, tvTip, tvWifiHotspot, tvWifiPwd);
                                                            return root;
                                                        }
                                                        // Reached by falling out of the innermost if when
                                                        // tv_wifi_pwd is missing; every other failure is
                                                        // recorded in an else branch.
                                                        missingId = "tvWifiPwd";
                                                    } else {
                                                        missingId = "tvWifiHotspot";
                                                    }
                                                } else {
                                                    missingId = "tvTip";
                                                }
                                            } else {
                                                missingId = "tvRoomPhone";
                                            }
                                        } else {
                                            missingId = "tvReceptionPhone";
                                        }
                                    } else {
                                        missingId = "tvHorse";
                                    }
                                } else {
                                    missingId = "rvInstalledApp";
                                }
                            } else {
                                missingId = "rlTopNotice";
                            }
                        } else {
                            missingId = "rlBottomWrapper";
                        }
                    } else {
                        missingId = "rlBackground";
                    }
                } else {
                    missingId = "llRoomData";
                }
            } else {
                missingId = "ivMain";
            }
        } else {
            missingId = "btnAllInstalled";
        }
        // For example a missing tv_tip view yields "Missing required view with ID: tvTip".
        String message = "Missing required view with ID: ".concat(missingId);
        // Throwing here means the fragment never returns a partly bound view.
        throw new NullPointerException(message);
    }

    @Override
    public boolean handleBack() {
        // Always false; this fragment does nothing with the back key.
        return false;
    }

    @Override
    public boolean showAllApps() {
        // An explicit intent to InstalledAppListActivity, started from this fragment; true is
        // returned once it has been launched.
        Intent intent = new Intent();
        intent.setClass(getActivity(), InstalledAppListActivity.class);
        startActivity(intent);
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void applyBackground(Drawable drawable) {
        // Throws NullPointerException if called before onCreateView has built the binding.
        binding.contentLayout.setBackground(drawable);
    }

}
