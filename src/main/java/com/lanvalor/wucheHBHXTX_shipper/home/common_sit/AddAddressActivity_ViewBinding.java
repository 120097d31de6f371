/*
 * Binds twelve views from the layout onto fields of the target activity and routes clicks on five
 * of them to the activity's single onClick method. The constructor looks up each view by id, casts
 * it, and stores it in the target; clickable views also get a debouncing listener and a private
 * reference here. A call to unbind reverses this: it nulls the target's fields, detaches the
 * listeners and drops the references. It may run once per instance.
 */
package com.lanvalor.wucheHBHXTX_shipper.home.common_sit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wucheHBHXTX_shipper.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which makes any later unbind call throw.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners. btn_save has no
   * target field, so saveView is its only reference.
   */
  private View sit1View;

  private View sit2View;

  private View location1View;

  private View location2View;

  private View saveView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_name1 = Utils.findRequiredViewAsType(source, R.id.et_name1, "field 'et_name1'", EditText.class);
    target.et_name2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'et_name2'", EditText.class);
    target.et_phone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'et_phone1'", EditText.class);
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent from source. A layout missing any of these views
    // therefore fails at binding time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_sit1, "field 'tv_sit1' and method 'onClick'");
    target.tv_sit1 = Utils.castView(view, R.id.tv_sit1, "field 'tv_sit1'", TextView.class);
    sit1View = view;
    // All five listeners forward to the same target.onClick, so that method must tell views apart
    // by the View it receives. Debouncing drops further taps until the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sit2, "field 'tv_sit2' and method 'onClick'");
    target.tv_sit2 = Utils.castView(view, R.id.tv_sit2, "field 'tv_sit2'", TextView.class);
    sit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_address1 = Utils.findRequiredViewAsType(source, R.id.et_address1, "field 'et_address1'", EditText.class);
    target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_location1, "field 'iv_location1' and method 'onClick'");
    target.iv_location1 = Utils.castView(view, R.id.iv_location1, "field 'iv_location1'", ImageView.class);
    location1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location2, "field 'iv_location2' and method 'onClick'");
    target.iv_location2 = Utils.castView(view, R.id.iv_location2, "field 'iv_location2'", ImageView.class);
    location2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_arrow1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow1, "field 'iv_arrow1'", ImageView.class);
    target.iv_arrow2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow2, "field 'iv_arrow2'", ImageView.class);
    // Bound for clicks only; the activity gets no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name1 = null;
    target.et_name2 = null;
    target.et_phone1 = null;
    target.et_phone2 = null;
    target.tv_sit1 = null;
    target.tv_sit2 = null;
    target.et_address1 = null;
    target.et_address2 = null;
    target.iv_location1 = null;
    target.iv_location2 = null;
    target.iv_arrow1 = null;
    target.iv_arrow2 = null;

    // Each anonymous listener captures target. Detaching them stops the views from keeping the
    // activity reachable.
    sit1View.setOnClickListener(null);
    sit1View = null;
    sit2View.setOnClickListener(null);
    sit2View = null;
    location1View.setOnClickListener(null);
    location1View = null;
    location2View.setOnClickListener(null);
    location2View = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Cleared last, because the null checks and the listener removals above still read it.
    this.target = null;
  }
}
