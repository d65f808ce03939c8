package com.raldevel.bleHeadSetHelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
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

    public static final String typeExtraKey;
    public static final String titleExtraKey;
    public static final String fragmentTypeA;
    public static final String fragmentTypeB;
    public static final String fragmentTypeC;
    public static final String fragmentTypeD;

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
        this.backButton = (ImageButton) this.findViewById(R.id.at);
        this.rightButton = (ImageButton) this.findViewById(R.id.cm);
        this.titleText = (TextView) this.findViewById(R.id.a26);
        this.titleText.setText(R.string.ch);
        WebView mainWebView = (WebView) this.findViewById(R.id.a3l);
        this.rightText = (TextView) this.findViewById(R.id.a41);
        this.backButton.setOnClickListener(new CloseActivityListener(this));
        this.rightButton.setVisibility(View.INVISIBLE);
        this.rightButton.setOnClickListener(new RightButtonListener(this));
        this.rightText.setOnClickListener(new RightTextListener(this));
        String titleFromIntent = this.getIntent().getStringExtra(titleExtraKey);
        if (!TextUtils.isEmpty(titleFromIntent)) {
            titleText.setText(titleFromIntent);
        }

        String type = this.getIntent().getStringExtra(typeExtraKey);
        Bundle b = this.getIntent().getExtras();
        String dec2 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        BaseFragment fragment = null;
        if (TextUtils.equals(type, dec2)) {
            fragment = new RecyclerFragment(b);
        } else if (TextUtils.equals(type, fragmentTypeA)) {
            fragment = new DeviceFragment(b);
        } else if (TextUtils.equals(type, fragmentTypeB)) {
            fragment = new HeadsetSettingsFragment(b);
        } else if (TextUtils.equals(type, fragmentTypeD)) {
            fragment = new InfoFragment(b);

        } else if (TextUtils.equals(type, fragmentTypeC)) {
            fragment = new CropImageFragment(b);
            this.rightText.setVisibility(View.VISIBLE);
        }
        if (savedInstanceState != null) {
            // The page was restored with the activity; it is not added a second time.
            this.currentFragment = (BaseFragment) this.getSupportFragmentManager().findFragmentById(R.id.cv);
        } else if (fragment != null) {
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
        MobclickAgent.onResume(this);
        super.onResume();
    }

    static {
        String dec6 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        typeExtraKey = dec6;
        String dec7 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        titleExtraKey = dec7;
        String dec8 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        fragmentTypeA = dec8;
        String dec9 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        fragmentTypeB = dec9;
        String dec10 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        fragmentTypeC = dec10;
        String dec11 = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        fragmentTypeD = dec11;
    }
}
