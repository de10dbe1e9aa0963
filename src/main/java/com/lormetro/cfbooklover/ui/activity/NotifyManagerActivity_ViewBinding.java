/*
 * Looks up NotifyManagerActivity's bound views under a root view and sets a click listener on the
 * switch container that calls the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view. unbind clears every field and removes that listener, and it may run only
 * once.
 */
package com.lormetro.cfbooklover.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetro.cfbooklover.R;

public class NotifyManagerActivity_ViewBinding implements Unbinder {
  private NotifyManagerActivity target;

  /**
   * The container view is kept here so unbind can detach the click listener after the target's
   * field has been cleared.
   */
  private View switchContainerView;

  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyManagerActivity_ViewBinding(final NotifyManagerActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_notify_cation_manager_layout, "field 'layout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    View view;
    // findRequiredView is used, not the typed lookup, because the same view is needed twice: cast
    // into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_switch_container_layout, "field 'switchContainer' and method 'onViewClicked'");
    target.switchContainer = Utils.castView(view, R.id.activity_switch_container_layout, "field 'switchContainer'", LinearLayout.class);
    switchContainerView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_switch_container_title, "field 'title'", TextView.class);
    target.activitySettingsAuto = Utils.findRequiredViewAsType(source, R.id.activity_notify_auto, "field 'activitySettingsAuto'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_notify_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    NotifyManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.switchContainer = null;
    target.title = null;
    target.activitySettingsAuto = null;
    target.listView = null;

    // Removing the listener stops the view from keeping a reference to the activity after unbind.
    switchContainerView.setOnClickListener(null);
    switchContainerView = null;
  }
}
