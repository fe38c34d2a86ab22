/*
 * Fills MainActivity's nine view fields from a source view by id and clears them again in unbind.
 * Utils.findRequiredViewAsType fails if an id is missing or a view has the wrong class. The
 * constructor must run before the activity uses its views, and unbind may run only once.
 */
package com.galvolix.videoaudioconverter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvolix.videoaudioconverter.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The field name string is used in the error raised when the id is absent or the view's class
    // does not match.
    target.mMainCodecGroup = Utils.findRequiredViewAsType(source, R.id.main_codecs, "field 'mMainCodecGroup'", RadioGroup.class);
    target.mFirstCodecGroup = Utils.findRequiredViewAsType(source, R.id.first_group_codecs, "field 'mFirstCodecGroup'", RadioGroup.class);
    target.mSecondCodecGroup = Utils.findRequiredViewAsType(source, R.id.second_group_codecs, "field 'mSecondCodecGroup'", RadioGroup.class);
    target.mVideoThumb = Utils.findRequiredViewAsType(source, R.id.video_thumb, "field 'mVideoThumb'", ImageView.class);
    target.mTxtVideoPath = Utils.findRequiredViewAsType(source, R.id.tv_video_path, "field 'mTxtVideoPath'", TextView.class);
    target.mConvert = Utils.findRequiredViewAsType(source, R.id.btn_convert, "field 'mConvert'", LinearLayout.class);
    target.mThumbProgress = Utils.findRequiredViewAsType(source, R.id.pb_thumb, "field 'mThumbProgress'", ProgressBar.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.icon_play, "field 'mPlayIcon'", ImageView.class);
    target.mChangeOutSettings = Utils.findRequiredViewAsType(source, R.id.change_settings_btn, "field 'mChangeOutSettings'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainCodecGroup = null;
    target.mFirstCodecGroup = null;
    target.mSecondCodecGroup = null;
    target.mVideoThumb = null;
    target.mTxtVideoPath = null;
    target.mConvert = null;
    target.mThumbProgress = null;
    target.mPlayIcon = null;
    target.mChangeOutSettings = null;
  }
}
