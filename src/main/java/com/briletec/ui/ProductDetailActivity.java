/*
 * Shows one product's details and starts an application for it. onCreate reads the product id from
 * appBundle and starts an async fetch. The fetched ProductEntity is held in product, and
 * renderProduct fills the injected views from it. The apply button checks that a product is loaded
 * and the user is logged in, and sends an analytics event. It then either opens InfoEditActivity
 * to complete the profile or calls the apply API, whose result goes to OpenProductLinkCallback.
 */
package com.briletec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.AppSession;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.JsonParser;
import com.briletec.api.ProgressSubscriber;
import com.briletec.entity.ProductEntity;
import com.briletec.entity.UserEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.zalvoria.img.preview.UltraImageView;
import org.zw.android.framework.util.StringUtils;

@SuppressWarnings("unused,FieldCanBeLocal,NonConstantFieldWithUpperCaseName")
public class ProductDetailActivity extends BaseWithTopBarActivity {

    @Bind(R.id.item_icon)
    UltraImageView pIcon;
    @Bind(R.id.item_name)
    TextView pnameTv;
    @Bind(R.id.item_desc)
    TextView pdescTv;
    @Bind(R.id.item_range_txt)
    TextView prangTv;
    @Bind(R.id.item_month_rate_txt)
    TextView pmonthrateTv;
    @Bind(R.id.item_dispose_time_txt)
    TextView disposetimeTv;
    @Bind(R.id.item_refund_time_txt)
    TextView refundTv;
    @Bind(R.id.item_age_txt)
    TextView ageTv;
    @Bind(R.id.item_identity_txt)
    TextView identityTv;
    @Bind(R.id.item_credit_txt)
    TextView creditTv;
    @Bind(R.id.item_aptitude_txt)
    TextView aptitudeTv;
    @Bind(R.id.bnt_material_txt)
    TextView materialTxt;
    @Bind(R.id.bnt_replenish_txt)
    TextView replenishTxt;
    @Bind(R.id.apply_txt)
    TextView applyTxt;
    /**
     * Null until assigned; both onClick and renderProduct check it first.
     */
    ProductEntity product;

    @OnClick(R.id.bnt_apply)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_apply: {
                // A tap before product is set only shows the invalid-product toast.
                if (product == null) {
                    showToast("产品无效");
                    break;
                }
                // checkLoggedIn comes from the base class; when it returns false the apply flow
                // stops here.
                if (!checkLoggedIn()) break;
                /**友盟统计*/
                try {
                    // Inside try so that any exception while building or sending the analytics
                    // event is only printed and the application still goes ahead.
                    Map<String, String> map = new HashMap<>();
                    map.put("pid", String.valueOf(product.getId()));
                    map.put("name", product.getName());
                    map.put("url", product.getLinkUrl());
                    MobclickAgent.onEvent(activity, "apply_click", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The user's real name decides the branch below. A product whose forceInfo is "1"
                // and a user with an empty real name go to InfoEditActivity with _flag 2 and the
                // product as _obj. Every other case applies directly.
                UserEntity user = AppSession.get().getUser();
                //判断是否需完善资料
                if (product.getForceInfo() != null && "1".equals(product.getForceInfo()) && StringUtils.isEmpty(user.getRealName())) {
                    Intent intent = new Intent(activity, InfoEditActivity.class);
                    intent.putExtra("_flag", 2);
                    intent.putExtra("_obj", product);
                    startActivity(intent);
                } else {
                    // ProductDetailApplySubscriber is given the activity and the waiting message
                    // to show during the request; OpenProductLinkCallback receives the apply
                    // result.
                    Api.applyProduct(product.getId()).setTaskListener(new ProductDetailApplySubscriber(this, this, "正在申请，请稍等...")).setDataCallback(new OpenProductLinkCallback(this)).execute();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_detail);
        ButterKnife.bind(this);
        setTopTitle("产品详情");
        setBackIcon(R.mipmap.ic_bnt_back);
        setRightIcon(R.mipmap.ic_bnt_about, new ProductDetailAboutClickListener(this));
        // An id of zero or below counts as invalid: the activity shows a toast and finishes
        // without fetching.
        int pid = appBundle.findInteger("_pid");
        if (pid > 0) {
            // The fetch is asynchronous, so product is still unset when onCreate returns;
            // ProductEntityCallback receives the result.
            Api.fetchProduct(pid).setTaskListener(ProgressSubscriber.createDefault(this)).setDataCallback(new ProductEntityCallback(this)).execute();
        } else {
            showToast("产品ID错误");
            finish();
        }
    }

    /**
     * Does nothing while product is null. Otherwise it rewrites every view, including the title,
     * so calling it again after product changes refreshes the whole screen.
     */
    final void renderProduct() {
        if (product != null) {
            setTopTitle(product.getName());
            // formatCount formats the apply count before the suffix saying how many people have
            // applied.
            applyTxt.setText(JsonParser.formatCount(product.getApplyCount()) + "人已申请");
            pnameTv.setText(product.getName());
            pdescTv.setText(product.getDescription());
            // Lets a long description scroll inside its own TextView.
            pdescTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Coded fields are turned into display text by AppSession.translateParamCodes, keyed
            // by the parameter name, here debitId.
            prangTv.setText(AppSession.get().translateParamCodes("debitId", product.getDebitId()));
            // The rate range is joined as min-max, so values 0.5 and 1.2 show as "0.5-1.2".
            pmonthrateTv.setText(product.getMinRate() + "-" + product.getMaxRate());
            refundTv.setText(AppSession.get().translateParamCodes("paybackId", product.getPaybackId()));
            ageTv.setText("年龄要求: " + product.getMinAge() + "-" + product.getMaxAge() + "周岁");
            creditTv.setText("信用要求: " + AppSession.get().translateParamCodes("creditId", product.getCreditId()));
            identityTv.setText("身份要求: " + AppSession.get().translateParamCodes("identityId", product.getIdentityId()));
            aptitudeTv.setText("资质要求: " + AppSession.get().translateParamCodes("aptitudeIds", product.getAptitudeIds()));
            disposetimeTv.setText("办理时间: " + AppSession.get().translateParamCodes("cycleId", product.getCycleId()));
            materialTxt.setText(product.getNeedData());
            replenishTxt.setText(product.getAddition());
            // The same fallback image is set as placeholder and error image before displayCircle
            // starts the load and draws the image as a circle.
            pIcon.options().withError(R.mipmap.ic_def_img_2).withHolder(R.mipmap.ic_def_img_2);
            pIcon.displayCircle(product.getImage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        /**友盟统计*/
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**友盟统计*/
        MobclickAgent.onResume(this);
    }
}
