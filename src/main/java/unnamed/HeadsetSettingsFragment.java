/*
 * Settings page for a headset pop-up: onViewCreated finds every view, fills text, switches,
 * preview videos and a blurred background from AppPrefs, and then attaches listeners that write
 * each change back to AppPrefs and refresh the matching previews. Picking a background takes three
 * steps. First a storage permission is checked or requested with getPermissionCode. Then an image
 * picker starts with getFilePickCode. Finally a second page opens for result with code 103, and
 * the path it returns goes to applyBackgroundPath. Popup style changes go through the static
 * showPopupStylePicker and confirmPopupStyle dialogs, whose listeners receive this fragment, and
 * onResume loads a feed ad into adContainer at most once per 120 seconds. Every view field is null
 * until onViewCreated runs, so the methods that touch views depend on it having run first.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.raldevel.bleHeadSetHelper.R;
import com.raldevel.bleHeadSetHelper.view.SwitchBlock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class HeadsetSettingsFragment extends BaseFragment {
    /**
     * Log tag for the picker result branch in onActivityResult.
     */
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Indexed by style value in bindPopupStyleLabel, applyPopupStyle and confirmPopupStyle, each
     * behind a bounds check, and by option position in showPopupStylePicker, where position and
     * style value are the same number.
     */
    public static final String[] labels = {};
    /**
     * This and the other view fields below are assigned in onViewCreated and stay null before it.
     */
    public TextView popupStyleText;
    public ImageView placeholderImage;
    public ImageView secondaryPlaceholder;
    public VideoView primaryVideo;
    public VideoView secondaryVideo;
    public TextView fullPreviewName;
    public View nameRow;
    public TextView nameValue;
    public TextView displayTimeText;
    public View displayTimeRow;
    public SwitchBlock backgroundPickerSwitch;
    public ViewGroup adContainer;
    /**
     * Holds whichever of the name or display-time dialogs was opened last; each save handler
     * dismisses it through this field and then sets it to null.
     */
    public Dialog inputDialog;
    /**
     * The one-time overlay permission prompt built in onCreate.
     */
    public Dialog overlayDialog;
    public SwitchBlock reminderSwitch;
    public SwitchBlock hiddenSwitch;
    public SwitchBlock videoSwitch;
    public SwitchBlock headsetPictureSwitch;
    public View backgroundView;
    public TextView widePreviewName;
    public View widePreview;
    public TextView simplePreviewName;
    public View simplePreview;
    public SwitchBlock clearSwitch;
    /**
     * Time in milliseconds of the last feed ad request; 0 means none yet, so the first onResume
     * after onCreateView passes the 120000 ms check.
     */
    public AtomicLong lastAdShownTime;
    /**
     * Set only to true in this file, so the video switch asks for the full-screen ad at most once
     * for this fragment object.
     */
    public boolean adShown = false;

    // The system re-creates a restored page through this constructor.
    public HeadsetSettingsFragment() {
        this(null);
    }

    public HeadsetSettingsFragment(Bundle arguments) {
        super(arguments);
        // Starting at 0 makes now minus the stored time larger than 120000 on the first onResume,
        // so an ad loads right away.
        lastAdShownTime = new AtomicLong(0);
    }

    // request code for picking the background image
    public static int getFilePickCode() {
        // The background switch and onRequestPermissionsResult start the picker with this value,
        // and onActivityResult matches on it, so all three stay in step.
        return 0x66;
    }

    // request code for the storage permission
    public static int getPermissionCode() {
        // Passed to AdUtils.requestPermissions by the background switch and matched in
        // onRequestPermissionsResult.
        return 0x65;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == getFilePickCode()) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            try {
                // fileDir and fileName are only logged; the path handed on is the picked file's
                // own absolute path.
                String fileDir = getActivity().getFilesDir() +
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                // Any exception from resolving the Uri or opening the next page is caught below
                // and only logged, so the background stays as it was.
                String realPath = UriPathResolver.getPath(getActivity(), uri);
                File file = new File(realPath);
                Log.i(TAG, file.getAbsolutePath() + "");
                String fileName = fileDir + file.getName();
                Log.i(TAG, fileName + " ");
                Bundle arguments = new Bundle();
                arguments.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), file.getAbsolutePath());
                // Code 103 ties this request to the second branch below.
                AppUtils.openFragmentContainerForResult(this,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        getString(R.string.c6),
                        arguments,
                        103);
                return;
            } catch (Exception ex) {
                // Falls back to a fixed text when the exception has no message, so the log call
                // never gets a null message.
                Log.e(TAG, ex.getMessage() != null ? ex.getMessage() : StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        if (requestCode == 103) {
            if (data == null) {
                return;
            }
            final String filePath = data.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty or missing path leaves the current background untouched.
            if (!TextUtils.isEmpty(filePath)) {
                applyBackgroundPath(filePath);
            }
        }
        return;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prompt appears only when access is allowed and overlay permission is missing. The
        // flag read here defaults to true.
        if (AccessController.InstanceHolder.INSTANCE.isAllowed()) {
            if (!Settings.canDrawOverlays(getActivity())) {
                boolean firstPopup = AppPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                if (firstPopup) {
                    MessageDialog.Builder builder = new MessageDialog.Builder(getActivity());
                    builder.wrapContent = true;
                    builder.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                    builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.setPositiveButton(R.string.e8, new OverlayPermissionClickListener(this));
                    builder.setNegativeButton(R.string.ay, new OverlayCancelListener(this));
                    overlayDialog = builder.create();
                    overlayDialog.show();
                    // The flag is written false right after show, so the prompt does not come back
                    // even if the user closes it without choosing a button.
                    AppPrefs.putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.az, container, false);
        // Resetting the timer here means the onResume that follows a new view loads an ad into the
        // newly found adContainer without waiting 120 seconds.
        lastAdShownTime.set(0);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since the background switch requests a single
        // permission. On grant, the picker opens at once, so the pick carries on without another
        // tap.
        if (requestCode == getPermissionCode() && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            startActivityForResult(intent, getFilePickCode());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AccessController.InstanceHolder.INSTANCE.isAllowed()) {
            long now = System.currentTimeMillis();
            // Example: with an ad at 1000 ms, a resume at 100000 gives 99000, which is not above
            // 120000, so nothing loads. A resume at 122000 gives 121000, so an ad loads and the
            // time is stored again.
            if (now - lastAdShownTime.get() > 120000) {
                lastAdShownTime.set(System.currentTimeMillis());
                AccessController.InstanceHolder.INSTANCE.identifier.loadFeedAd(AccessController.InstanceHolder.INSTANCE.lookup(ActionInfo.SETTINGS_PAGE), getActivity(), adContainer, Action.SplashSize.STANDARD);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        reminderSwitch = view.findViewById(R.id.dg);
        hiddenSwitch = view.findViewById(R.id.df);
        videoSwitch = view.findViewById(R.id.yr);
        adContainer = view.findViewById(R.id.a4);

        displayTimeRow = view.findViewById(R.id.c9);
        displayTimeText = view.findViewById(R.id.cb);
        backgroundPickerSwitch = view.findViewById(R.id.dq);
        headsetPictureSwitch = view.findViewById(R.id.dr);
        clearSwitch = view.findViewById(R.id.d6);

        nameRow = view.findViewById(R.id.c8);
        nameValue = view.findViewById(R.id.name_value);
        fullPreviewName = view.findViewById(R.id.dn);

        primaryVideo = view.findViewById(R.id.ds);
        secondaryVideo = view.findViewById(R.id.db);
        placeholderImage = view.findViewById(R.id.dj);
        secondaryPlaceholder = view.findViewById(R.id.dk);

        backgroundView = view.findViewById(R.id.ys);
        widePreview = view.findViewById(R.id.xm);
        widePreviewName = view.findViewById(R.id.xi);
        simplePreview = view.findViewById(R.id.y0);
        simplePreviewName = view.findViewById(R.id.y1);

        // The simple preview's name is set separately, in updatePopupStyleViews; an empty saved
        // name leaves the layout's own text in these two views.
        String savedName = AppPrefs.getDisplayName();
        if (!TextUtils.isEmpty(savedName)) {
            fullPreviewName.setText(savedName);
            widePreviewName.setText(savedName);
        }
        // applyBackgroundPath clears the stored path if the file no longer decodes, so a stale
        // path is not tried again on the next view.
        String bgPath = AppPrefs.getBackgroundPath();
        if (!TextUtils.isEmpty(bgPath)) {
            applyBackgroundPath(bgPath);
        }

        // Three states. With the picture off, the placeholders are INVISIBLE, keeping their space,
        // and the videos are GONE. With the picture on and video off, the placeholders show and
        // the videos are GONE. With both on, the videos play and their prepare listeners hide the
        // placeholders 100 ms later.
        boolean headsetPictureEnabled = AppPrefs.isHeadsetPictureEnabled();
        if (headsetPictureEnabled) {
            boolean videoEnabled = AppPrefs.isVideoEnabled();
            if (videoEnabled) {
                playSecondaryVideo();
                playPrimaryVideo();
            } else {
                placeholderImage.setVisibility(View.VISIBLE);
                secondaryPlaceholder.setVisibility(View.VISIBLE);
                secondaryVideo.setVisibility(View.GONE);
                primaryVideo.setVisibility(View.GONE);
            }
        } else {
            placeholderImage.setVisibility(View.INVISIBLE);
            secondaryPlaceholder.setVisibility(View.INVISIBLE);
            secondaryVideo.setVisibility(View.GONE);
            primaryVideo.setVisibility(View.GONE);
        }

        // Must come after backgroundView, widePreview, simplePreview and backgroundPickerSwitch
        // are found, because updatePopupStyleViews sets their visibility.
        int popupStyle = AppPrefs.getPopupStyle();
        updatePopupStyleViews(popupStyle);

        View popupStyleRow = view.findViewById(R.id.yt);
        popupStyleText = view.findViewById(R.id.yv);
        bindPopupStyleLabel(popupStyleText);
        popupStyleRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPopupStylePicker(HeadsetSettingsFragment.this);
            }
        });
        // Set even when the name is empty, unlike the previews above, so the row matches the
        // stored value exactly.
        nameValue.setText(AppPrefs.getDisplayName());
        // Opens a text dialog for the display name. A save stores the name, updates this row and
        // both previews, hides the keyboard and closes the dialog.
        nameRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final DismissAwareDialog nameDialog = new DismissAwareDialog(HeadsetSettingsFragment.this.getActivity(), R.style.et);
                HeadsetSettingsFragment.this.inputDialog = nameDialog;
                nameDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogContent = LayoutInflater.from(HeadsetSettingsFragment.this.getActivity()).inflate(R.layout.aq, null);
                final EditText nameInput = dialogContent.findViewById(R.id.e6);
                nameInput.setInputType(InputType.TYPE_CLASS_TEXT);

                // The title id comes from another library's R class; the same string is used for
                // both the title and the summary.
                TextView titleText = dialogContent.findViewById(com.kwad.sdk.R.id.title);
                titleText.setVisibility(View.VISIBLE);
                TextView summaryText = dialogContent.findViewById(R.id.by);
                titleText.setText(HeadsetSettingsFragment.this.getString(R.string.ew));
                summaryText.setText(HeadsetSettingsFragment.this.getString(R.string.ew));
                // Posted through displayTimeRow's handler and run after this click handler
                // returns, which is after show(). It fills in the saved name with the cursor at
                // the end, focuses the field and forces the soft keyboard open.
                displayTimeRow.postDelayed(new Runnable() {
                    public void run() {
                        String savedName = AppPrefs.getDisplayName();
                        if (!TextUtils.isEmpty(savedName)) {
                            nameInput.setText(savedName);
                            nameInput.setSelection(savedName.length());
                        }
                        nameInput.setFocusable(true);
                        nameInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) HeadsetSettingsFragment.this.getActivity().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        imm.showSoftInput(nameInput, InputMethodManager.SHOW_FORCED);
                    }
                }, 200);
                dialogContent.findViewById(R.id.b1).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            String inputName = nameInput.getText().toString();
                            // Example: 31 characters shows a toast and leaves the dialog open,
                            // while 30 are saved. Empty input passes this check and is saved.
                            if (inputName != null && inputName.length() > 30) {
                                Toast.makeText(HeadsetSettingsFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            AppPrefs.setDisplayName(inputName);
                            HeadsetSettingsFragment.this.nameValue.setText(inputName);
                            HeadsetSettingsFragment.this.fullPreviewName.setText(inputName);
                            HeadsetSettingsFragment.this.widePreviewName.setText(inputName);
                            // Clears focus and hides the keyboard before dismissing; a failure to
                            // hide it is only printed, so the dialog still closes.
                            nameInput.setFocusable(false);
                            nameInput.clearFocus();

                            try {
                                InputMethodManager imm = (InputMethodManager) HeadsetSettingsFragment.this.getActivity().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (HeadsetSettingsFragment.this.inputDialog != null) {
                                HeadsetSettingsFragment.this.inputDialog.dismiss();
                                HeadsetSettingsFragment.this.inputDialog = null;
                            }

                        } catch (Exception ex) {
                            Toast.makeText(HeadsetSettingsFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                nameDialog.setContentView(dialogContent);
                // Hides the keyboard when the dialog reports that it was dismissed.
                nameDialog.dismissCallback = new DismissAwareDialog.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        try {
                            InputMethodManager imm = (InputMethodManager) HeadsetSettingsFragment.this.getActivity().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                nameDialog.show();
            }
        });

        // Tapping clear hides this switch and calls applyBackgroundPath(null), which restores the
        // default drawable and removes the stored path.
        clearSwitch.setItemWithSubtitle(
                getString(R.string.f5),
                getString(R.string.f4),
                true,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        clearSwitch.setVisibility(View.GONE);
                        applyBackgroundPath(null);
                    }
                }
        );
        // Shown only while a background path is stored; applyBackgroundPath makes it visible again
        // after a successful decode.
        String bgPathForClear = AppPrefs.getBackgroundPath();
        if (!TextUtils.isEmpty(bgPathForClear)) {
            clearSwitch.setVisibility(View.VISIBLE);
        } else {
            clearSwitch.setVisibility(View.GONE);
        }

        // Opens a dialog for the display time in seconds. It works like the name dialog but parses
        // and range-checks the input before storing it.
        displayTimeRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final DismissAwareDialog displayTimeDialog = new DismissAwareDialog(HeadsetSettingsFragment.this.getActivity());
                HeadsetSettingsFragment.this.inputDialog = displayTimeDialog;
                displayTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                displayTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogContent = LayoutInflater.from(HeadsetSettingsFragment.this.getActivity()).inflate(R.layout.aq, null);
                final EditText displayTimeInput = dialogContent.findViewById(R.id.e6);
                // Prefills the current value after show(), with the cursor at the end, and forces
                // the keyboard.
                displayTimeRow.postDelayed(new Runnable() {
                    public void run() {
                        int currentSeconds = AppPrefs.getDisplayTimeoutSeconds();
                        String secondsText = String.valueOf(currentSeconds);
                        displayTimeInput.setText(secondsText);
                        displayTimeInput.setSelection(secondsText.length());
                        displayTimeInput.setFocusable(true);
                        displayTimeInput.requestFocus();
                        InputMethodManager imm = (InputMethodManager) HeadsetSettingsFragment.this.getActivity().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        imm.showSoftInput(displayTimeInput, InputMethodManager.SHOW_FORCED);
                    }
                }, 200);
                dialogContent.findViewById(R.id.b1).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            String inputVal = displayTimeInput.getText().toString();
                            // No numeric input type is set, so non-digits can reach parseInt. Its
                            // NumberFormatException lands in the catch below, which shows a toast
                            // and keeps the dialog open.
                            int seconds = Integer.parseInt(inputVal);
                            // The accepted range is 3 to 15 inclusive. For example, 2 and 16 each
                            // give a toast and nothing is saved, while 3 and 15 are stored.
                            if (seconds < 3) {
                                Toast.makeText(HeadsetSettingsFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (seconds > 15) {
                                Toast.makeText(HeadsetSettingsFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            AppPrefs.setDisplayTimeoutSeconds(seconds);
                            // The row shows the value just stored, not the raw input, so "07" is
                            // displayed as 7.
                            HeadsetSettingsFragment.this.displayTimeText.setText(String.valueOf(seconds));
                            displayTimeInput.setFocusable(false);
                            displayTimeInput.clearFocus();

                            try {
                                InputMethodManager imm = (InputMethodManager) HeadsetSettingsFragment.this.getActivity().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                imm.hideSoftInputFromWindow(displayTimeInput.getWindowToken(), 0);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (HeadsetSettingsFragment.this.inputDialog != null) {
                                HeadsetSettingsFragment.this.inputDialog.dismiss();
                                HeadsetSettingsFragment.this.inputDialog = null;
                            }

                        } catch (Exception ex) {
                            Toast.makeText(HeadsetSettingsFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                displayTimeDialog.setContentView(dialogContent);
                displayTimeDialog.dismissCallback = new DismissAwareDialog.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        try {
                            InputMethodManager imm = (InputMethodManager) HeadsetSettingsFragment.this.getActivity().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            imm.hideSoftInputFromWindow(displayTimeInput.getWindowToken(), 0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                displayTimeDialog.show();
            }
        });
        // Initial row text; it is later updated only by a successful save in the dialog above.
        int seconds = AppPrefs.getDisplayTimeoutSeconds();
        displayTimeText.setText(String.valueOf(seconds));

        reminderSwitch.setSwitchItem(
                getString(R.string.f1),
                getString(R.string.f0),
                getString(R.string.f2),
                AppPrefs.isFloatingWindowEnabled(),
                (buttonView, checked) -> {
                    // The preference is stored before the permission check, so it stays on even
                    // without overlay permission. Only turning it on while permission is missing
                    // shows the toast and runs OpenPackageRunnable one second later.
                    AppPrefs.setFloatingWindowEnabled(checked);
                    if (!Settings.canDrawOverlays(HeadsetSettingsFragment.this.getActivity())) {
                        if (checked) {
                            Toast.makeText(HeadsetSettingsFragment.this.getActivity(), R.string.fn, Toast.LENGTH_LONG).show();
                            reminderSwitch.postDelayed(new OpenPackageRunnable(HeadsetSettingsFragment.this), 1000L);
                        }
                    }
                }
        );
        // This switch is hidden and never configured here.
        hiddenSwitch.setVisibility(View.GONE);

        videoSwitch.setSwitchItem(
                getString(R.string.f6),
                getString(R.string.f7),
                getString(R.string.f8),
                AppPrefs.isVideoEnabled(),
                (buttonView, checked) -> {
                    // The stored value changes in every case, but the previews react only while
                    // the headset picture is on. Otherwise they stay hidden until that switch is
                    // turned on.
                    AppPrefs.setVideoEnabled(checked);
                    if (AppPrefs.isHeadsetPictureEnabled()) {
                        if (checked) {
                            // The videos become visible now; the placeholders go away only through
                            // the prepare listeners, 100 ms after each video is ready.
                            secondaryVideo.setVisibility(View.VISIBLE);
                            primaryVideo.setVisibility(View.VISIBLE);
                            playPrimaryVideo();
                            playSecondaryVideo();
                        } else {
                            placeholderImage.setVisibility(View.VISIBLE);
                            secondaryPlaceholder.setVisibility(View.VISIBLE);
                            secondaryVideo.setVisibility(View.GONE);
                            primaryVideo.setVisibility(View.GONE);
                        }
                    }
                    // adShown is set before loading, so later toggles skip this block whatever the
                    // outcome of the load.
                    if (AccessController.InstanceHolder.INSTANCE.isAllowed() && !adShown && AccessController.InstanceHolder.INSTANCE.isReady()) {
                        adShown = true;
                        AccessController.InstanceHolder.INSTANCE.identifier.loadFullScreenAd(ActionInfo.VIDEO_TOGGLE, getActivity());
                    }
                }
        );

        backgroundPickerSwitch.setItem(
                getString(R.string.f3),
                AppPrefs.isVideoEnabled(),
                new View.OnClickListener() {
                    // Without the permission, this requests it and returns, and
                    // onRequestPermissionsResult then opens the picker. With the permission, it
                    // opens the picker directly, and the result lands in onActivityResult.
                    public void onClick(View v) {
                        int permStatus = ContextCompat.checkSelfPermission(HeadsetSettingsFragment.this.getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        boolean granted = permStatus == PackageManager.PERMISSION_GRANTED;
                        if (!granted) {
                            List<String> permsToRequest = new ArrayList<>();
                            permsToRequest.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AdUtils.requestPermissions(HeadsetSettingsFragment.this.getActivity(), permsToRequest, HeadsetSettingsFragment.getPermissionCode());
                            return;
                        }
                        Intent pickIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        pickIntent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        HeadsetSettingsFragment.this.startActivityForResult(pickIntent, getFilePickCode());
                    }
                });

        headsetPictureSwitch.setSwitchItem(
                getString(R.string.f9),
                getString(R.string.f_),
                getString(R.string.fa),
                AppPrefs.isHeadsetPictureEnabled(),
                (buttonView, checked) -> {
                    // Stores the choice and then sets the same three visibility states as
                    // onViewCreated. With video on, the placeholders are hidden at once before the
                    // videos start, instead of after preparation.
                    AppPrefs.setHeadsetPictureEnabled(checked);
                    if (checked) {
                        boolean videoEnabled = AppPrefs.isVideoEnabled();
                        if (videoEnabled) {
                            placeholderImage.setVisibility(View.GONE);
                            secondaryPlaceholder.setVisibility(View.GONE);
                            playPrimaryVideo();
                            playSecondaryVideo();
                        } else {
                            placeholderImage.setVisibility(View.VISIBLE);
                            secondaryPlaceholder.setVisibility(View.VISIBLE);
                            secondaryVideo.setVisibility(View.GONE);
                            primaryVideo.setVisibility(View.GONE);
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the layout space reserved while the
                        // picture is off.
                        placeholderImage.setVisibility(View.INVISIBLE);
                        secondaryPlaceholder.setVisibility(View.INVISIBLE);
                        secondaryVideo.setVisibility(View.GONE);
                        primaryVideo.setVisibility(View.GONE);
                    }
                }
        );

        // Called last, after all views and listeners are set up.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null or empty path restores the default drawable and clears the stored path; it does not
     * touch clearSwitch, which callers hide themselves. A non-empty path is stored before
     * decoding. If decoding fails, the stored path is reset to null, and the view keeps whatever
     * background it already had.
     */
    public final void applyBackgroundPath(String path) {
        if (TextUtils.isEmpty(path)) {
            backgroundView.setBackgroundResource(R.drawable.b0);
            AppPrefs.setBackgroundPath(null);
        } else {
            AppPrefs.setBackgroundPath(path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                // A successful decode is blurred with radius 24 before being set as the
                // background.
                bitmap = BitmapBlur.blur(bitmap, 24f);
                backgroundView.setBackground(new BitmapDrawable(bitmap));
                clearSwitch.setVisibility(View.VISIBLE);
            } else {
                AppPrefs.setBackgroundPath(null);
            }
        }
    }

    /**
     * A null view is ignored, and a stored style outside the labels range leaves the text as it
     * was.
     */
    public final void bindPopupStyleLabel(TextView textView) {
        if (textView == null) {
            return;
        }
        // Reads the style from AppPrefs rather than taking it as an argument, so callers must
        // store a new style before calling this.
        int index = AppPrefs.getPopupStyle();
        if (index >= 0 && index < labels.length) {
            textView.setText(labels[index]);
        }
    }

    /**
     * Builds the video Uri from two decoded pieces around the app's package name and plays it in a
     * loop. A MediaController is attached but set GONE, so no controls show. The placeholder is
     * hidden 100 ms after preparation, and the view is made visible at once. getActivity() must be
     * non-null.
     */
    public final void playPrimaryVideo() {
        Uri videoUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getActivity().getApplication().getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "");
        primaryVideo.setVideoURI(videoUri);
        MediaController mediaController = new MediaController(getActivity());
        primaryVideo.setMediaController(mediaController);
        mediaController.setVisibility(View.GONE);
        primaryVideo.start();
        // The listener is set after start(); on prepare it turns on looping, starts playback and
        // schedules the placeholder to hide.
        primaryVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                primaryVideo.postDelayed(new Runnable() {
                    public void run() {
                        placeholderImage.setVisibility(View.GONE);
                    }
                }, 100);
                mp.start();
            }
        });
        primaryVideo.setVisibility(View.VISIBLE);
    }

    /**
     * Static and given the fragment; it returns early when the fragment is detached. It builds one
     * row per style, each with a live preview, a label and a check mark on the current style. Each
     * row's click goes to DialogChoiceClickListener along with the dialog and the support flags.
     */
    public static void showPopupStylePicker(HeadsetSettingsFragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        int[] styleOptions = {0, 1, 2};
        // needSupport[i] is true when style i is not supported. Such rows get an extra suffix on
        // their label, and the flag goes to the click listener.
        boolean[] needSupport = new boolean[styleOptions.length];
        for (int i = 0; i < styleOptions.length; i++) {
            needSupport[i] = !AppPrefs.isPopupStyleSupported(styleOptions[i]);
        }
        int currentStyle = AppPrefs.getPopupStyle();
        // Defaults to the first row when the stored style matches none of the options. For
        // example, a stored 2 selects row 2, while a stored 7 selects row 0.
        int selectedIndex = 0;
        for (int i = 0; i < styleOptions.length; i++) {
            if (styleOptions[i] == currentStyle) {
                selectedIndex = i;
            }
        }
        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.as);
        // Transparent background with a 0.4 dim and full width, so the layout's own shape shows
        // over a darkened page.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.4f);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup container = dialog.findViewById(R.id.a3v);
        TextView title = dialog.findViewById(R.id.a3u);
        title.setText(R.string.fe);
        for (int i = 0; i < styleOptions.length; i++) {
            View item = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.b6, container, false);
            FrameLayout previewHolder = item.findViewById(R.id.a3x);
            int optionStyle = styleOptions[i];
            View preview;
            // Style 1 and style 2 each use their own preview layout. Style 0 uses a third layout
            // wrapped in a FrameLayout that is 260 dp wide.
            if (optionStyle == 1) {
                preview = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.an, null);
            } else if (optionStyle == 2) {
                preview = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.ao, null);
            } else {
                preview = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.ap, null);
                float density = fragment.getResources().getDisplayMetrics().density;
                // Converts 260 dp to pixels; for example, a density of 2.0 gives 520 and a density
                // of 2.75 gives 715.
                int width = (int) (260 * density);
                FrameLayout wrapper = new FrameLayout(fragment.getActivity());
                wrapper.addView(preview, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
                preview = wrapper;
            }
            TextView nameLabel = preview.findViewById(R.id.dn);
            // Null checks are needed here because not every preview layout contains each id.
            if (nameLabel != null) {
                nameLabel.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (optionStyle == 1) {
                TextView labelView = preview.findViewById(R.id.da);
                if (labelView != null) {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ImageView content = preview.findViewById(R.id.d9);
                if (content != null) {
                    content.setImageResource(R.drawable.hn);
                }
            } else if (optionStyle == 2) {
                TextView content = preview.findViewById(R.id.xx);
                if (content != null) {
                    content.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                // the preview card shows static icons in place of the videos
                int[] hiddenIds = {R.id.ds, R.id.db, R.id.a4, R.id.bf};
                for (int id : hiddenIds) {
                    View target = preview.findViewById(id);
                    if (target != null) {
                        target.setVisibility(View.GONE);
                    }
                }
                // The icons that stand in for the hidden videos and placeholders are made visible.
                int[] shownIds = {R.id.dj, R.id.dk, R.id.di, R.id.bh};
                for (int id : shownIds) {
                    View target = preview.findViewById(id);
                    if (target != null) {
                        target.setVisibility(View.VISIBLE);
                    }
                }
                ImageView content = preview.findViewById(R.id.d9);
                if (content != null) {
                    content.setImageResource(R.drawable.hn);
                }
                TextView labelView = preview.findViewById(R.id.da);
                if (labelView != null) {
                    labelView.setVisibility(View.VISIBLE);
                    labelView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                ImageView widgetIcon2 = preview.findViewById(R.id.dd);
                if (widgetIcon2 != null) {
                    widgetIcon2.setImageResource(R.drawable.hn);
                }
                TextView widgetLabel2 = preview.findViewById(R.id.de);
                if (widgetLabel2 != null) {
                    widgetLabel2.setVisibility(View.VISIBLE);
                    widgetLabel2.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            previewHolder.addView(preview);
            ((TextView) item.findViewById(R.id.a3w)).setText(labels[i] + (needSupport[i] ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
            // INVISIBLE keeps the check mark's space in unselected rows, so all rows line up.
            item.findViewById(R.id.a3t).setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            item.setOnClickListener(new DialogChoiceClickListener(fragment, dialog, needSupport, i, styleOptions));
            container.addView(item);
            // A divider goes between rows but not after the last, so three options give two
            // dividers. Its height is density times 0.5, cast to int: a density of 2.0 gives 1 px,
            // while 1.5 gives 0 px.
            if (i < styleOptions.length - 1) {
                View divider = new View(fragment.getActivity());
                container.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (fragment.getResources().getDisplayMetrics().density * 0.5f)));
                divider.setBackgroundColor(0xFFEEEEEE);
            }
        }
        // The close view dismisses the dialog through DialogDismissClickListener.
        dialog.findViewById(R.id.a3s).setOnClickListener(new DialogDismissClickListener(fragment, dialog));
        dialog.show();
    }

    /**
     * Any style other than 1 or 2 shows the background view and picker switch and hides both
     * previews. Style 1 shows only the wide preview, and style 2 shows only the simple one. For
     * example, 1 hides the background and picker and shows the wide preview.
     */
    public final void updatePopupStyleViews(int style) {
        boolean disabled;
        disabled = style == 1 || style == 2;
        backgroundView.setVisibility(disabled ? View.GONE : View.VISIBLE);
        widePreview.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
        simplePreview.setVisibility(style == 2 ? View.VISIBLE : View.GONE);
        backgroundPickerSwitch.setVisibility(disabled ? View.GONE : View.VISIBLE);
        String savedName = AppPrefs.getDisplayName();
        // The simple preview gets the saved name here, because onViewCreated fills only the full
        // and wide previews.
        if (!TextUtils.isEmpty(savedName) && simplePreviewName != null) {
            simplePreviewName.setText(savedName);
        }
    }

    /**
     * Same steps as playPrimaryVideo, applied to the secondary video and its placeholder.
     */
    public final void playSecondaryVideo() {
        Uri videoUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
                + getActivity().getApplication().getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + "");
        secondaryVideo.setVideoURI(videoUri);
        MediaController mediaController = new MediaController(getActivity());
        secondaryVideo.setMediaController(mediaController);
        mediaController.setVisibility(View.GONE);
        secondaryVideo.start();
        secondaryVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                secondaryVideo.postDelayed(new Runnable() {
                    public void run() {
                        secondaryPlaceholder.setVisibility(View.GONE);
                    }
                }, 100);
                mp.start();
            }
        });
        secondaryVideo.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the style first, because bindPopupStyleLabel reads it back from AppPrefs. Then it
     * refreshes the previews, and it shows a toast with the label only when the style is in range.
     */
    public final void applyPopupStyle(int style) {
        AppPrefs.setPopupStyle(style);
        bindPopupStyleLabel(popupStyleText);
        updatePopupStyleViews(style);
        if (style >= 0 && style < labels.length) {
            Toast.makeText(getActivity(), StringDecoder.decode(new byte[]{}, new byte[]{}) + labels[style], Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static confirmation before a style change. An out-of-range style gets a decoded fallback
     * title. The positive button hands fragment and style to PopupStyleConfirmListener. The
     * negative button has no listener, so it only closes the dialog.
     */
    public static void confirmPopupStyle(HeadsetSettingsFragment fragment, int style) {
        if (fragment.getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        String titleText;
        if (style < 0 || style >= labels.length) {
            titleText = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            titleText = labels[style];
        }
        builder.setTitle(titleText)
                .setMessage(fragment.getString(R.string.ff))
                .setPositiveButton(R.string.e8, new PopupStyleConfirmListener(fragment, style))
                .setNegativeButton(R.string.b5, null)
                .show();
    }
}
