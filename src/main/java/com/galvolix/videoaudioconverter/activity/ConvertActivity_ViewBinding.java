/*
 * Connects ConvertActivity's six view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id and casts the view to the field's type. ButterKnife's
 * findRequiredViewAsType throws an exception naming the field when a view is missing or of another
 * type. unbind nulls every field and the stored target.
 */
package com.galvolix.videoaudioconverter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvolix.envideoview.EnVideoView;
import com.galvolix.videoaudioconverter.R;

public class ConvertActivity_ViewBinding implements Unbinder {
  private ConvertActivity target;

  public ConvertActivity_ViewBinding(ConvertActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.layout_surface_view, "field 'mVideoView'", EnVideoView.class);
    target.mMainCodecGroup = Utils.findRequiredViewAsType(source, R.id.main_codecs, "field 'mMainCodecGroup'", RadioGroup.class);
    target.mFirstCodecGroup = Utils.findRequiredViewAsType(source, R.id.first_group_codecs, "field 'mFirstCodecGroup'", RadioGroup.class);
    target.mSecondCodecGroup = Utils.findRequiredViewAsType(source, R.id.second_group_codecs, "field 'mSecondCodecGroup'", RadioGroup.class);
    target.mConvert = Utils.findRequiredViewAsType(source, R.id.btn_convert, "field 'mConvert'", LinearLayout.class);
    target.mChangeOutSettings = Utils.findRequiredViewAsType(source, R.id.change_settings_btn, "field 'mChangeOutSettings'", Button.class);
  }

  @Override
  public void unbind() {
    ConvertActivity target = this.target;
    // The target is cleared first, so only the first unbind call resets the fields; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mMainCodecGroup = null;
    target.mFirstCodecGroup = null;
    target.mSecondCodecGroup = null;
    target.mConvert = null;
    target.mChangeOutSettings = null;
  }
}
