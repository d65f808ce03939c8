/*
 * Hosts one page chosen by a string extra: onCreate compares the intent's type extra with decoded
 * type names and adds the matching fragment, built from the intent's extras, to the container
 * view. A non-empty title extra replaces the default title. The header's back button, right button
 * and right text get listeners built around this activity, and the right text is shown only for
 * the crop page. currentFragment is kept so that permission results can be passed on to the page.
 */
package com.raldevel.bleHeadSetHelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.raldevel.bleHeadSetHelper.R;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CloseActivityListener;
import unnamed.CropImageFragment;
import unnamed.DeviceFragment;
import unnamed.HeadsetSettingsFragment;
import unnamed.IdleTimeoutActivity;
import unnamed.InfoFragment;
import unnamed.RecyclerFragment;
import unnamed.RightButtonListener;
import unnamed.RightTextListener;
import unnamed.StringDecoder;

public class FragmentContainerActivity extends IdleTimeoutActivity {

    /**
     * These keys and type names are set once, in the static block at the end of the class, before
     * any instance exists.
     */
    public static final String typeExtraKey;
    public static final String titleExtraKey;
    public static final String fragmentTypeDevice;
    public static final String fragmentTypeHeadsetSettings;
    public static final String fragmentTypeCrop;
    public static final String fragmentTypeInfo;

    /**
     * Set to the page added in onCreate or, after a restore, to the page found in the container;
     * it stays null when the type matches no page.
     */
    public BaseFragment currentFragment;

    public ImageButton backButton;
    public ImageButton rightButton;
    public TextView titleText;
    public TextView rightText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.a5);
        this.backButton = this.findViewById(R.id.at);
        this.rightButton = this.findViewById(R.id.cm);
        this.titleText = this.findViewById(R.id.a26);
        this.titleText.setText(R.string.ch);
        this.rightText = this.findViewById(R.id.a41);
        this.backButton.setOnClickListener(new CloseActivityListener(this));
        // INVISIBLE rather than GONE, so the button keeps its space in the header layout.
        this.rightButton.setVisibility(View.INVISIBLE);
        this.rightButton.setOnClickListener(new RightButtonListener(this));
        this.rightText.setOnClickListener(new RightTextListener(this));
        String titleFromIntent = this.getIntent().getStringExtra(titleExtraKey);
        if (!TextUtils.isEmpty(titleFromIntent)) {
            titleText.setText(titleFromIntent);
        }

        // A missing or unknown type leaves fragment null, so nothing is added and the container
        // stays empty.
        String type = this.getIntent().getStringExtra(typeExtraKey);
        Bundle extras = this.getIntent().getExtras();
        // The list page's type name is decoded on every create instead of being kept with the
        // other constants in the static block.
        String fragmentTypeList = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        BaseFragment fragment = null;
        // The checks run in a fixed order, and the first type name that is equal decides the page.
        if (TextUtils.equals(type, fragmentTypeList)) {
            fragment = new RecyclerFragment(extras);
        } else if (TextUtils.equals(type, fragmentTypeDevice)) {
            fragment = new DeviceFragment(extras);
        } else if (TextUtils.equals(type, fragmentTypeHeadsetSettings)) {
            fragment = new HeadsetSettingsFragment(extras);
        } else if (TextUtils.equals(type, fragmentTypeInfo)) {
            fragment = new InfoFragment(extras);

        } else if (TextUtils.equals(type, fragmentTypeCrop)) {
            fragment = new CropImageFragment(extras);
            this.rightText.setVisibility(View.VISIBLE);
        }
        if (savedInstanceState != null) {
            // The page was restored with the activity; it is not added a second time.
            this.currentFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentById(R.id.cv);
        } else if (fragment != null) {
            // commit is queued rather than run at once; currentFragment is set right away without
            // waiting for it.
            this.getSupportFragmentManager().beginTransaction().add(R.id.cv, fragment).commit();
            this.currentFragment = fragment;
        }

        AppUtils.setTransparentStatusBar(this);
    }

    // The pages ask for permissions through the activity, so the answer goes on to the page.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (currentFragment != null) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Analytics session tracking resumes before the base class's onResume here, which is the
        // reverse of MainActivity, where super runs first.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    static {
        typeExtraKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        titleExtraKey = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        fragmentTypeDevice = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        fragmentTypeHeadsetSettings = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        fragmentTypeCrop = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        fragmentTypeInfo = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }
}
