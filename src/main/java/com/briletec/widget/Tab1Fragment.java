/*
 * Drives a screen with a city label, a banner, a scrolling hint line, an amount entry and a row of
 * digit circles showing a count. onCreateView binds the views, shows a zero amount and requests
 * the apply count, and onResume restarts banner scrolling and fetches hints while none are held.
 * Picking a city goes through LocationActivity with request code 1001. onActivityResult then
 * stores the chosen city in AppSession, and refreshCity reloads the child Sub2Fragment and posts
 * the city through Api.updateCity. The quick-apply button checks the input, login and verification
 * before opening ApplyActivity.
 */
package com.briletec.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.Address;
import com.briletec.AppSession;
import com.briletec.R;
import com.briletec.IntentBuilder;
import com.briletec.api.Api;
import com.briletec.api.LocationHelper;
import com.briletec.api.ToastErrorListener;
import com.briletec.entity.LocEntity;
import com.briletec.entity.RegionEntity;
import com.briletec.ui.ApplyActivity;
import com.briletec.ui.BaseActivity;
import com.briletec.ui.InfoEditActivity;
import com.briletec.ui.LocationActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zw.android.framework.app.AppBundleUtil;
import org.zw.android.framework.util.PixelUtil;
import org.zw.android.framework.util.StringUtils;

public class Tab1Fragment extends BaseFragment {

    @Bind(R.id.bnt_location)
    TextView locationTv;
    @Bind(R.id.banner_view)
    BannerView bannerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.hint_tv)
    AutoVerticalScrollTextView hintTv;
    @Bind(R.id.money_input)
    EditText moneyEd;
    @Bind(R.id.tv_container)
    LinearLayout layout;

    /**
     * Whether this list is empty decides, in onResume, whether hints are requested again.
     */
    List<String> hintTexts = new ArrayList<>();

    /**
     * Renders amount as one view per character of its locale-formatted text in the tv_container
     * row, replacing whatever was there. For example, 12345 with comma grouping gives "12,345":
     * five 16dp digit circles and one coloured comma, each after the first spaced 2dp from its
     * left neighbour.
     */
    void showAmountDigits(int amount) {
        layout.removeAllViews();
        NumberFormat nf = NumberFormat.getInstance();
        // Ten integer digits cover every int value, so no high-order digits are cut off.
        nf.setMaximumIntegerDigits(10);
        nf.setMinimumIntegerDigits(0);
        String amountText = nf.format(amount);

        TextView tV;
        char ch;
        int wh = PixelUtil.dp2px(16);
        int color = Color.parseColor("#fdb100");
        int pt = PixelUtil.dp2px(2);
        LinearLayout.LayoutParams params ;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int index = 0; index < amountText.length(); index++) {
            // Inflated without a parent, so only the layout params set below decide its size.
            tV = (TextView) inflater.inflate(R.layout.tv_2, null);
            ch = amountText.charAt(index);
            tV.setText(String.valueOf(ch));
            // Every non-digit, the locale's grouping separator, counts as a separator. It keeps its
            // natural size and takes the accent colour. Every digit gets a fixed wh by wh circle.
            if (!Character.isDigit(ch)) {
                tV.setTextColor(color);
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                tV.setTextColor(Color.WHITE);
                tV.setBackgroundResource(R.drawable.bg_circular_3);
                params = new LinearLayout.LayoutParams(wh, wh);
            }
            params.leftMargin = layout.getChildCount() > 0 ? pt : 0;
            layout.addView(tV, params);
        }
    }

    /**
     * A null region is ignored, leaving the label as it was.
     */
    private void showRegion(RegionEntity region) {
        if(region != null){
            locationTv.setText(region.getName());
        }
    }

    /**
     * The result goes to Tab1CountCallback. Unlike loadHints, no task listener is set here.
     */
    private void loadApplyCount() {
        Api.fetchApplyCount()
                .setDataCallback(new Tab1CountCallback(this))
                .execute();
    }

    /**
     * Failures go to a ToastErrorListener and data goes to Tab1HintCallback.
     */
    private void loadHints() {
        Api.fetchLatestApplies()
                .setTaskListener(new ToastErrorListener())
                .setDataCallback(new Tab1HintCallback(this))
                .execute();
    }

    /**
     * Reads the current region from AppSession. When it is null, a toast is shown and nothing else
     * happens.
     */
    public void refreshCity() {
        RegionEntity region = AppSession.get().getCurrentRegion();
        if(region == null){
            showToast("定位失败");
            return;
        }
        // The child in sub_2 is cast to Sub2Fragment, so that slot must hold one.
        Sub2Fragment fragment = (Sub2Fragment) getChildFragmentManager().findFragmentById(
                R.id.sub_2);
        fragment.loadManagers(region);
        showRegion(region);

        // Location updates stop once a region is available.
        LocationHelper.getInstance(getContext()).stop();

        Map<String, String> params = new HashMap<>();
        // cityId takes the region's getBriletec() value. cityValue takes its display name.
        params.put("cityId", region.getBriletec());
        params.put("cityValue", region.getName());

        Api.updateCity(params)
                .setTaskListener(ToastErrorListener.newInstance())
                .setDataCallback(new Tab1EmptyCallback(this))
                .execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled. Request code 1001 pairs with the startActivityForResultTo
        // call in onClick.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // city picked in LocationActivity
            case 1001:
                // The picked city comes back as the "_city" object in the result extras; when it
                // is missing, nothing changes.
                RegionEntity entity = (RegionEntity) AppBundleUtil.attach(data)
                        .findObject("_city");
                if (entity != null) {
                    // Builds a location from the city's coordinates and an Address holding its
                    // name and its code as text, so code 110 becomes "110". It is stored in
                    // AppSession before refreshCity, which reads the current region back from
                    // there.
                    LocEntity lEntity = new LocEntity(entity.getLat(),
                            entity.getLng(),
                            new Address.Builder().city(entity.getName())
                                    .cityCode(String.valueOf(entity.getCode())).build());
                    AppSession.get().setLocation(lEntity);
                    showRegion(entity);
                    refreshCity();
                }
                break;
        }
    }

    @OnClick({R.id.bnt_location, R.id.bnt_quick_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bnt_location:
                // Started for a result with code 1001 so that onActivityResult can pick up the
                // chosen city.
                BaseActivity.startActivityForResultTo(getActivity(),
                        LocationActivity.class, 1001);
                break;
            case R.id.bnt_quick_apply:
                // The text is trimmed, so a field holding only spaces counts as empty and is
                // rejected.
                String number = moneyEd.getText().toString().trim();
                if(StringUtils.isEmpty(number)){
                    showToast("请输入申请金额");
                    break;
                }
                // The host activity is cast to BaseActivity. When checkLoggedIn returns false,
                // nothing more happens here.
                if(((BaseActivity) getActivity()).checkLoggedIn()){
                    if(!AppSession.get().isVerified()){
                        showToast("请先完善资料");
                        BaseActivity.launchActivity(getActivity(), InfoEditActivity.class);
                        break;
                    }

                    // The amount goes to ApplyActivity as the trimmed string under "_num", with no
                    // numeric parsing.
                    IntentBuilder.create(getActivity(), ApplyActivity.class)
                            .putStringExtra("_num", number)
                            .start();
                }

            // The quick-apply case has no break of its own and ends through this default.
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be bound before any field is used. A fresh view starts with a zero amount
        // and reloads the apply count.
        View view = inflater.inflate(R.layout.fg_tab_1, container, false);
        ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(new Tab1RefreshListener(this));
        locationTv.setText("定位中");
        showAmountDigits(0);
        loadApplyCount();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind sets every bound field back to null through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics tracking: this pause call pairs with MobclickAgent.onResume in onResume.
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            // Auto-scroll restarts on every resume while the banner is still bound.
            bannerView.startAutoScroll();
        }
        // Hints are fetched only while hintTexts is empty.
        if(hintTexts.isEmpty()){
            loadHints();
        }
        MobclickAgent.onResume(getActivity());
    }
}
