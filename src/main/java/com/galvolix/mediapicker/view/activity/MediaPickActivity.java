/*
 * Media picker screen driven by the extras that createIntent puts on its launch intent. It shows a
 * tab pager with a list fragment for the chosen media type and a browse fragment. A record tab is
 * added when the device has an app that can record. When a fragment reports chosen files through
 * onMediaClick, the activity either returns them to its caller as a result or forwards them to a
 * target activity. When an ad unit id is given and the network is up, a banner is placed in its
 * container and follows the activity lifecycle. Starting an action mode and restoreToolbarColors
 * animate the tab strip and status bar colors.
 */
package com.galvolix.mediapicker.view.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvolix.mediapicker.R;
import com.galvolix.mediapicker.util.AdHelper;
import com.galvolix.mediapicker.util.ViewUtils;
import com.galvolix.mediapicker.view.fragment.AudioPickFragment;
import com.galvolix.mediapicker.view.fragment.BrowseFragment;
import com.galvolix.mediapicker.view.fragment.MediaListFragment;
import com.galvolix.mediapicker.view.fragment.RecordFragment;
import com.galvolix.mediapicker.view.fragment.VideosFragment;
import com.galvolix.mediapicker.view.widget.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaPickActivity extends BaseMediaActivity implements MediaListFragment.OnMediaClickListener {
    /**
     * Assigned in setupTabs during onCreate; both color animations write to it.
     */
    private PagerSlidingTabStrip tabStrip;
    /**
     * Null when no banner was created, which the lifecycle methods check before forwarding.
     */
    private AdView bannerAd;
    /**
     * Set to true once setupTabs has finished.
     */
    private boolean tabsInitialized = false;

    private void setupTabs() {

        // A missing extra yields -1, which reaches the default branch below and throws.
        final int type = getIntent().getIntExtra("ARG_MEDIA_TYPE", -1);

        tabStrip = findViewById(R.id.tabs);
        final ViewPager pager = findViewById(R.id.pager);

        final TabPagerAdapter<MediaListFragment> adapter = new TabPagerAdapter<>(getSupportFragmentManager());
        Bundle args = new Bundle();
        // The multi-select flag is shared by both list fragments; only the audio fragment also
        // receives the placeholder type.
        args.putBoolean("ARG_MULTI_SELECT", getIntent().getBooleanExtra("ARG_MULTI_SELECT", false));

        MediaListFragment fragment;
        int titleRes;
        switch (type) {
            case 0:
                fragment = new VideosFragment();
                fragment.setArguments(args);
                titleRes = R.string.mpick_videos;
                break;
            case 1:
                fragment = new AudioPickFragment();
                args.putInt("ARG_PLACE_HOLDER", getIntent().getIntExtra("ARG_PLACE_HOLDER", 0));
                fragment.setArguments(args);
                titleRes = R.string.mpick_audio;
                break;
            default:
                throw new IllegalArgumentException(type + " is unknown data type");
        }

        // Tab order is fixed: the type's list at index 0, browse at 1, and record at 2 when
        // present.
        adapter.addFragment(fragment, getString(titleRes));
        adapter.addFragment(BrowseFragment.newInstance(type), getString(R.string.mpick_other));

        RecordFragment recordFragment;

        // The record tab is added only for the matching type and only if the device passes the
        // check.
        if (type == 0 && canCaptureVideo()) {
            recordFragment = RecordFragment.newInstance(0);
            adapter.addFragment(recordFragment, getString(R.string.mpick_record));
        } else if (type == 1 && canRecordAudio()) {
            recordFragment = RecordFragment.newInstance(1);
            adapter.addFragment(recordFragment, getString(R.string.mpick_record));
        }

        // Setting the offscreen limit to the page count (two or three) keeps every page alive, so
        // no fragment is torn down while swiping.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setAdapter(adapter);

        tabStrip.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On every page switch the keyboard is hidden and each fragment is told the
                // selection changed, not only the newly shown one.
                ViewUtils.hideKeyboard(MediaPickActivity.this);
                for (MediaListFragment mediaFragment : adapter.getFragments()) {
                    mediaFragment.onSelectionChanged();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Tapping the tab that is already showing calls onMediaChanged on that page's
                // fragment.
                if (pager.getCurrentItem() == position) {
                    adapter.getItem(position).onMediaChanged();
                }
            }
        });
        tabsInitialized = true;
    }

    /**
     * Keeps the fragments and their tab titles in two parallel lists filled by addFragment in the
     * same order.
     */
    private class TabPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

        private final List<T> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed whenever the data set
            // is notified, so pages are rebuilt.
            return POSITION_NONE;
        }

        @Override
        public T getItem(int position) {
            // A position past the end returns null instead of throwing.
            if (position >= fragments.size())
                return null;
            else
                return fragments.get(position);
        }

        /**
         * After the activity is recreated the fragment manager hands back its restored fragment,
         * which then takes the new one's place, so callbacks reach the fragment on screen.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            T fragment = (T) super.instantiateItem(container, position);
            // set rather than add keeps the list size equal to the page count; the position must
            // already have been filled by addFragment.
            fragments.set(position, fragment);
            return fragment;
        }

        void addFragment(T fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        private List<T> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Same as createIntent with multi-select turned off, so a pick comes back as a single URI.
     */
    public static Intent createSingleSelectIntent(Context context,
                                                  int type,
                                                  int placeHolderType,
                                                  Class<?> callingActivityClass,
                                                  Bundle callingActivityExtras,
                                                  String adId) {
        return createIntent(context, type, placeHolderType, callingActivityClass, callingActivityExtras, false, adId);
    }

    /**
     * Passing a null calling class makes the pick return to the caller as a result. A null or
     * empty ad id means no banner. The type must be 0 for video or 1 for audio, or setupTabs
     * throws.
     */
    public static Intent createIntent(Context context,
                                      int type,
                                      int placeHolderType,
                                      Class<?> callingActivityClass,
                                      Bundle callingActivityExtras,
                                      boolean allowMulti,
                                      String adId) {
        if (context == null)
            throw new IllegalArgumentException("context should not be null");
        Intent starter = new Intent(context, MediaPickActivity.class);
        starter.putExtra("ARG_MEDIA_TYPE", type);
        starter.putExtra("ARG_TARGET_CLASS", callingActivityClass);
        starter.putExtra("ARG_TARGET_EXTRAS", callingActivityExtras);
        starter.putExtra("ARG_BANNER_ID", adId);
        starter.putExtra("ARG_MULTI_SELECT", allowMulti);
        starter.putExtra("ARG_PLACE_HOLDER", placeHolderType);
        return starter;
    }

    private boolean canRecordAudio() {
        Intent recordAudioIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        // A non-null result means at least one installed activity handles the sound recording
        // action.
        return recordAudioIntent.resolveActivity(getPackageManager()) != null;
    }

    private boolean canCaptureVideo() {
        Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Video capture needs both a handler for the capture action and a camera feature on the
        // device.
        return captureVideoIntent.resolveActivity(getPackageManager()) != null &&
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void setupBanner() {
        final String adUnitId = getIntent().getStringExtra("ARG_BANNER_ID");
        // A banner is created only when an ad unit id was passed and a network connection is
        // reported.
        if (!TextUtils.isEmpty(adUnitId)) {
            if (isNetworkAvailable(this)) {
                bannerAd = new AdView(this);
                bannerAd.setAdSize(AdSize.SMART_BANNER);
                bannerAd.setAdUnitId(adUnitId);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;

                FrameLayout adsContainerView = findViewById(R.id.banner_container);
                // Clearing the container first leaves the new banner as its only child.
                adsContainerView.removeAllViews();
                adsContainerView.addView(bannerAd, params);

                // A null listener selects AdHelper's default, which makes the banner visible once
                // it loads.
                AdHelper.loadBanner(bannerAd, null);
            }
        }
    }

    @Override
    public void onMediaClick(String... files) {
        ViewUtils.hideKeyboard(this);
        // A null array means nothing was picked; the activity finishes with the canceled result
        // set in onCreate.
        if (files == null) {
            finish();
            return;
        }

        // With no target class the files go back to the caller; otherwise they are handed to the
        // target activity.
        Class targetActivityClass = (Class) getIntent().getSerializableExtra("ARG_TARGET_CLASS");
        if (targetActivityClass == null) {
            Intent result = new Intent();
            // Single select passes only the first file, parsed as a URI, as data; multi select
            // passes all files as a string list under "data".
            if (!getIntent().getBooleanExtra("ARG_MULTI_SELECT", false)) {
                result.setData(Uri.parse(files[0]));
            } else {
                result.putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(files)));
            }
            setResult(RESULT_OK, result);
            finish();
        } else {
            Bundle targetActivityExtras = getIntent().getBundleExtra("ARG_TARGET_EXTRAS");

            Intent intent = new Intent(this, targetActivityClass);
            // The caller's extras are copied first, then the picked data and the return flag are
            // added on top.
            if (targetActivityExtras != null)
                intent.putExtras(targetActivityExtras);
            if (!getIntent().getBooleanExtra("ARG_MULTI_SELECT", false)) {
                intent.setData(Uri.parse(files[0]));
            } else {
                intent.putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(files)));
            }
            intent.putExtra("ARG_RETURN_DATA", true);
            // This path does not call finish, so the picker stays on the back stack beneath the
            // target.
            startActivity(intent);
        }
    }

    /**
     * Any RuntimeException raised while querying, including a null service, counts as connected,
     * so the banner is still attempted.
     */
    boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Network Information Access
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Test if connected
            return (networkInfo != null && networkInfo.isConnected());
        } catch (RuntimeException e) {
            return true;
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before every finish, including the result paths in onMediaClick.
        ViewUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    public ActionMode startSupportActionMode(final ActionMode.Callback callback) {
        // The colors change only when a mode actually started; a null mode is returned unchanged.
        final ActionMode actionMode = super.startSupportActionMode(callback);
        if (actionMode != null) {
            int colorPrimary = ContextCompat.getColor(this, R.color.mpick_colorPrimary);
            int colorPrimaryModeAction = ContextCompat.getColor(this, R.color.mpick_actionModeColorPrimary);

            ValueAnimator statusBarColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                    colorPrimary,
                    colorPrimaryModeAction);

            // The tab strip fades from the primary color to the action-mode color over 300 ms,
            // while the status bar switches at once.
            statusBarColorAnimator.setDuration(300);
            statusBarColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    tabStrip.setBackgroundColor((int) animation.getAnimatedValue());
                }
            });

            // Window.setStatusBarColor exists only from Lollipop, so older versions keep their
            // status bar color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                if (window != null) {
                    // Update the status bar color
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.mpick_actionModeColorPrimaryDark));
                }
            }
            statusBarColorAnimator.start();

        }
        return actionMode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the banner and tabs are set up, because both look up views
        // in it.
        setContentView(R.layout.mpick_activity_media);
        // The result defaults to canceled, so leaving without a pick reports RESULT_CANCELED;
        // onMediaClick overrides it with RESULT_OK.
        setResult(RESULT_CANCELED, null);
        setupBanner();
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            // Releases the banner's resources; skipped when no banner was created.
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            // Pauses the banner along with the activity.
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (bannerAd != null) {
            // Resumes the banner before the activity's own resume.
            bannerAd.resume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Reverses the action-mode colors: the tab strip fades back from the action-mode color to the
     * primary color over 300 ms, and on Lollipop and later the status bar returns to the dark
     * primary color at once.
     */
    public void restoreToolbarColors() {

        int colorPrimaryModeAction = ContextCompat.getColor(this, R.color.mpick_actionModeColorPrimary);
        int colorPrimary = ContextCompat.getColor(this, R.color.mpick_colorPrimary);

        ValueAnimator statusBarColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                colorPrimaryModeAction,
                colorPrimary);

        statusBarColorAnimator.setDuration(300);
        statusBarColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tabStrip.setBackgroundColor((int) animation.getAnimatedValue());
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                // Update the status bar color
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.mpick_colorPrimaryDark));
            }
        }
        statusBarColorAnimator.start();
    }
}
