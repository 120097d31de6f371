/*
 * Binds the views of a settings layout to fields of a DefaultSettingActivity and sends taps on
 * nine views to the activity's single onClick method. unbind later undoes all of it. The
 * constructor finds each view by id in the given root, casts it to the type the field declares,
 * and stores it on the target. For each clickable view it also keeps its own reference, so that
 * unbind can detach the listener. Create the binder on the UI thread after the layout exists, and
 * call unbind at most once, because a second call throws.
 */
package com.lanvalor.wucheHBHXTX_shipper.home.send_goods.default_setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.wucheHBHXTX_shipper.R;

/**
 * The class is generic in T, so a subclass of the activity is bound by the same code. target holds
 * the bound activity and is null once unbind has run.
 */
public class DefaultSettingActivity_ViewBinding<T extends DefaultSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields exist only so unbind can clear click listeners. Each is set in the
   * constructor and nulled in unbind.
   */
  private View viewTvCargoUnit;

  private View viewTvReasonableLossUnit;

  private View viewTvFreightUnit;

  private View viewTvBillingMethod;

  private View viewTvCarType;

  private View viewLlLayout1;

  private View viewTvInsuredAmount;

  private View viewBtnCommit;

  private View viewBtnReset;

  @UiThread
  public DefaultSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. The description string names the field in that error.
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.et_cargoNumber = Utils.findRequiredViewAsType(source, R.id.et_cargoNumber, "field 'et_cargoNumber'", EditText.class);
    // A view that is both a field and a click target is looked up once and then cast separately.
    // The same instance therefore serves as the activity's field, the listener host and the
    // reference kept in viewTvCargoUnit.
    View view = Utils.findRequiredView(source, R.id.tv_cargoUnit, "field 'tv_cargoUnit' and method 'onClick'");
    target.tv_cargoUnit = Utils.castView(view, R.id.tv_cargoUnit, "field 'tv_cargoUnit'", TextView.class);
    viewTvCargoUnit = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // runs its pending re-enable, so a fast double tap reaches onClick once. doClick passes the
    // tapped view, which lets onClick tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_unitPriceOfGoods = Utils.findRequiredViewAsType(source, R.id.et_unitPriceOfGoods, "field 'et_unitPriceOfGoods'", EditText.class);
    target.tv_unitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tv_unitPrice'", TextView.class);
    target.et_reasonableLoss = Utils.findRequiredViewAsType(source, R.id.et_reasonableLoss, "field 'et_reasonableLoss'", EditText.class);
    // view is reused for each lookup. The previous instance is already saved in its own field, so
    // reassigning view loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_reasonableLossUnit, "field 'tv_reasonableLossUnit' and method 'onClick'");
    target.tv_reasonableLossUnit = Utils.castView(view, R.id.tv_reasonableLossUnit, "field 'tv_reasonableLossUnit'", TextView.class);
    viewTvReasonableLossUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_freightUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_freightUnitPrice, "field 'et_freightUnitPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_freightUnit, "field 'tv_freightUnit' and method 'onClick'");
    target.tv_freightUnit = Utils.castView(view, R.id.tv_freightUnit, "field 'tv_freightUnit'", TextView.class);
    viewTvFreightUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sc_switch1 = Utils.findRequiredViewAsType(source, R.id.sc_switch1, "field 'sc_switch1'", SwitchCompat.class);
    target.ll_insured = Utils.findRequiredViewAsType(source, R.id.ll_insured, "field 'll_insured'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_carType, "field 'tv_carType' and method 'onClick'");
    target.tv_carType = Utils.castView(view, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    viewTvCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insuredAmount, "field 'tv_insuredAmount' and method 'onClick'");
    target.tv_insuredAmount = Utils.castView(view, R.id.tv_insuredAmount, "field 'tv_insuredAmount'", TextView.class);
    viewTvInsuredAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_billingMethod, "field 'tv_billingMethod' and method 'onClick'");
    target.tv_billingMethod = Utils.castView(view, R.id.tv_billingMethod, "field 'tv_billingMethod'", TextView.class);
    viewTvBillingMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_highestOfferUnit = Utils.findRequiredViewAsType(source, R.id.tv_highestOfferUnit, "field 'tv_highestOfferUnit'", TextView.class);
    target.sc_switch3 = Utils.findRequiredViewAsType(source, R.id.sc_switch3, "field 'sc_switch3'", SwitchCompat.class);
    target.ll_highestOfferLayout = Utils.findRequiredViewAsType(source, R.id.ll_highestOfferLayout, "field 'll_highestOfferLayout'", LinearLayout.class);
    target.et_highestOffer = Utils.findRequiredViewAsType(source, R.id.et_highestOffer, "field 'et_highestOffer'", EditText.class);
    target.et_coalName = Utils.findRequiredViewAsType(source, R.id.et_coalName, "field 'et_coalName'", EditText.class);
    // ll_layout1 only needs a click listener, so it is kept in viewLlLayout1 and never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_layout1, "method 'onClick'");
    viewLlLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Commit and reset also feed the same onClick, which has to branch on the view id to know
    // which button was pressed.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local means the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    // A null target means unbind has already run. Failing here stops a second call from reaching
    // the already nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references into the view tree.
    target.tv_goodsName = null;
    target.et_cargoNumber = null;
    target.tv_cargoUnit = null;
    target.et_unitPriceOfGoods = null;
    target.tv_unitPrice = null;
    target.et_reasonableLoss = null;
    target.tv_reasonableLossUnit = null;
    target.et_freightUnitPrice = null;
    target.tv_freightUnit = null;
    target.sc_switch1 = null;
    target.ll_insured = null;
    target.tv_carType = null;
    target.tv_insuredAmount = null;
    target.tv_billingMethod = null;
    target.tv_highestOfferUnit = null;
    target.sc_switch3 = null;
    target.ll_highestOfferLayout = null;
    target.et_highestOffer = null;
    target.et_coalName = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // target, before the binder's own reference is dropped.
    viewTvCargoUnit.setOnClickListener(null);
    viewTvCargoUnit = null;
    viewTvReasonableLossUnit.setOnClickListener(null);
    viewTvReasonableLossUnit = null;
    viewTvFreightUnit.setOnClickListener(null);
    viewTvFreightUnit = null;
    viewTvCarType.setOnClickListener(null);
    viewTvCarType = null;
    viewTvInsuredAmount.setOnClickListener(null);
    viewTvInsuredAmount = null;
    viewTvBillingMethod.setOnClickListener(null);
    viewTvBillingMethod = null;
    viewLlLayout1.setOnClickListener(null);
    viewLlLayout1 = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;

    // Clearing target last marks the binder as spent for the check at the top.
    this.target = null;
  }
}
