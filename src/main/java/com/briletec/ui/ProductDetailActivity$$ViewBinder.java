/*
 * Wires ProductDetailActivity to its layout. bind finds fourteen required views in source, casts
 * each one to its field's type and stores it on the target. It then attaches a listener to the
 * apply button, which has no field of its own. unbind nulls the same fourteen fields and does not
 * touch the apply button's listener. A missing id makes bind fail with the description string
 * naming the field.
 */
package com.briletec.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briletec.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // castView casts to the declared field type, so item_icon must be an UltraImageView and
        // the other ids TextViews; a type mismatch fails here, at bind time, instead of at first
        // use.
        target.pIcon = finder.castView(finder.findRequiredView(source, R.id.item_icon, "field 'pIcon'"), R.id.item_icon, "field 'pIcon'");
        target.pnameTv = finder.castView(finder.findRequiredView(source, R.id.item_name, "field 'pnameTv'"), R.id.item_name, "field 'pnameTv'");
        target.pdescTv = finder.castView(finder.findRequiredView(source, R.id.item_desc, "field 'pdescTv'"), R.id.item_desc, "field 'pdescTv'");
        target.prangTv = finder.castView(finder.findRequiredView(source, R.id.item_range_txt, "field 'prangTv'"), R.id.item_range_txt, "field 'prangTv'");
        target.pmonthrateTv = finder.castView(finder.findRequiredView(source, R.id.item_month_rate_txt, "field 'pmonthrateTv'"), R.id.item_month_rate_txt, "field 'pmonthrateTv'");
        target.disposetimeTv = finder.castView(finder.findRequiredView(source, R.id.item_dispose_time_txt, "field 'disposetimeTv'"), R.id.item_dispose_time_txt, "field 'disposetimeTv'");
        target.refundTv = finder.castView(finder.findRequiredView(source, R.id.item_refund_time_txt, "field 'refundTv'"), R.id.item_refund_time_txt, "field 'refundTv'");
        target.ageTv = finder.castView(finder.findRequiredView(source, R.id.item_age_txt, "field 'ageTv'"), R.id.item_age_txt, "field 'ageTv'");
        target.identityTv = finder.castView(finder.findRequiredView(source, R.id.item_identity_txt, "field 'identityTv'"), R.id.item_identity_txt, "field 'identityTv'");
        target.creditTv = finder.castView(finder.findRequiredView(source, R.id.item_credit_txt, "field 'creditTv'"), R.id.item_credit_txt, "field 'creditTv'");
        target.aptitudeTv = finder.castView(finder.findRequiredView(source, R.id.item_aptitude_txt, "field 'aptitudeTv'"), R.id.item_aptitude_txt, "field 'aptitudeTv'");
        // These bnt_ ids are bound as TextView fields used only for text; the clickable apply
        // button is looked up separately below.
        target.materialTxt = finder.castView(finder.findRequiredView(source, R.id.bnt_material_txt, "field 'materialTxt'"), R.id.bnt_material_txt, "field 'materialTxt'");
        target.replenishTxt = finder.castView(finder.findRequiredView(source, R.id.bnt_replenish_txt, "field 'replenishTxt'"), R.id.bnt_replenish_txt, "field 'replenishTxt'");
        target.applyTxt = finder.castView(finder.findRequiredView(source, R.id.apply_txt, "field 'applyTxt'"), R.id.apply_txt, "field 'applyTxt'");
        View view;
        // Only a listener is attached for bnt_apply, matching the activity, which has an @OnClick
        // for this id but no @Bind field.
        view = finder.findRequiredView(source, R.id.bnt_apply, "method 'onClick'");
        view.setOnClickListener(new ProductDetailApplyClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the activity keeps no view references after
        // unbinding.
        target.pIcon = null;
        target.pnameTv = null;
        target.pdescTv = null;
        target.prangTv = null;
        target.pmonthrateTv = null;
        target.disposetimeTv = null;
        target.refundTv = null;
        target.ageTv = null;
        target.identityTv = null;
        target.creditTv = null;
        target.aptitudeTv = null;
        target.materialTxt = null;
        target.replenishTxt = null;
        target.applyTxt = null;
    }
}
