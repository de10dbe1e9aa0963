/*
 * Looks up MainActivity's six bound views by id under a root view and assigns them to its fields;
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.lormetro.cfbooklover.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.ui.view.CustomScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of a
    // different type, so every field here is non-null after construction.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.activity_main_FrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_FrameLayout, "field 'activity_main_FrameLayout'", CustomScrollViewPager.class);
    target.activity_main_RadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_main_RadioGroup, "field 'activity_main_RadioGroup'", RadioGroup.class);
    target.activity_main_Bookshelf = Utils.findRequiredViewAsType(source, R.id.activity_main_Bookshelf, "field 'activity_main_Bookshelf'", RadioButton.class);
    target.activity_main_Bookstore = Utils.findRequiredViewAsType(source, R.id.activity_main_Bookstore, "field 'activity_main_Bookstore'", RadioButton.class);
    target.activity_main_mine = Utils.findRequiredViewAsType(source, R.id.activity_main_mine, "field 'activity_main_mine'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.activity_main_FrameLayout = null;
    target.activity_main_RadioGroup = null;
    target.activity_main_Bookshelf = null;
    target.activity_main_Bookstore = null;
    target.activity_main_mine = null;
  }
}
