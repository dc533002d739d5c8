/*
 * Shows a WebView that loads the URL passed to start(), beside a drawer panel with three tabs of
 * details about the session user. onCreate builds the WebView in code, wires the drawer, tab and
 * button listeners, and loads the page; loadUrl sets up the WebView settings and clients only on
 * its first call. Each onResume reloads the user from AppSession, redraws the current tab through
 * showTab, and may show a guide overlay. File-chooser results reach the page through the callback
 * fields that onActivityResult answers. onDestroy detaches and destroys the WebView.
 */
package com.briletec.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.AppSession;
import com.briletec.FormOptions;
import com.briletec.R;
import com.briletec.entity.UserEntity;
import com.briletec.widget.GuideView;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.zw.android.framework.app.AppPreferences;

public class H5Activity extends BaseWithTopBarActivity {

    @Bind(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @Bind(R.id.h5_web_view_container) FrameLayout mWebViewContainer;

    //开始申请贷款页面
    private WebView webView;
    private String url;
    private WebSettings webSettings;
    private H5WebViewClient webViewClient;
    private H5WebChromeClient webChromeClient;

    /**
     * onResume reads the "_guid" flag from this store to decide whether the guide overlay is
     * shown.
     */
    final AppPreferences preferences = AppPreferences.getPreferences();


    /**
     * showTab inflates each tab view on first use and keeps it. Later calls reuse it and refill it
     * with the current user's data.
     */
    LinearLayout userInfoView;

    LinearLayout jobInfoView;

    LinearLayout assetInfoView;


    /**
     * The extras use the key names "_key_url" and "_key_title", which onCreate reads back. When
     * the title is missing, onCreate uses its own default title.
     */
    public static void start(Context context, String url, String title) {
        final Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("_key_url", url);
        intent.putExtra("_key_title", title);
        context.startActivity(intent);
    }

    @Bind(R.id.bnt_open)
    ImageView bntOpen;
    @Bind(R.id.right_drawer)
    LinearLayout rightView;

    @Bind(R.id.tab_1)
    TextView tab1Tv;

    @Bind(R.id.tab_2)
    TextView tab2Tv;

    @Bind(R.id.tab_3)
    TextView tab3Tv;


    @Bind(R.id.tab_content)
    FrameLayout tabContent;

    /**
     * Resource ID of the tab that showTab drew last. onCreate sets it to tab_1, and every onResume
     * redraws it.
     */
    int currentTab;

    /**
     * Refreshed from AppSession in each onResume. When it is null, showTab gives the info rows no
     * click listener.
     */
    UserEntity user;

    /**
     * The chosen tab gets col_master text and the pre underline, and the other two get col_txt_3
     * and the nor underline. Then that tab's cached view is filled from user and added to
     * tabContent. An ID that matches none of the three tabs leaves tabContent empty, but the ID is
     * still stored in currentTab.
     */
    void showTab(int tabId) {
        // The cached tab views are added again on every call, and adding a view that already has a
        // parent throws. So the previous child must be detached first.
        tabContent.removeAllViews();
        //点击复制的 listener
        CopyClickListener listener = new CopyClickListener(this);

        if (tabId == R.id.tab_1) {
            tab1Tv.setTextColor(getResources().getColor(R.color.col_master));
            tab2Tv.setTextColor(getResources().getColor(R.color.col_txt_3));
            tab3Tv.setTextColor(getResources().getColor(R.color.col_txt_3));

            tab1Tv.setBackgroundResource(R.drawable.bg_tab_uline_pre);
            tab2Tv.setBackgroundResource(R.drawable.bg_tab_uline_nor);
            tab3Tv.setBackgroundResource(R.drawable.bg_tab_uline_nor);
            if (userInfoView == null) {
                // No parent is given, so the root's layout attributes are not applied; tabContent
                // assigns default layout params when the view is added.
                userInfoView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_user_info, null);
            }

            if(user!=null){
                TextView tmp;
                tmp = (TextView) userInfoView.findViewById(R.id.info_name);
                tmp.setText(user.getRealName());

                tmp = (TextView) userInfoView.findViewById(R.id.info_cardid);
                tmp.setText(user.getCardId());

                tmp = (TextView) userInfoView.findViewById(R.id.info_city);
                tmp.setText(user.getCityName());

                tmp = (TextView) userInfoView.findViewById(R.id.info_education);
                // Coded fields pass the user's value and the matching FormOptions table to
                // getTxtByCode, and its text is what gets displayed.
                tmp.setText(FormOptions.getTxtByCode(FormOptions.educationLevels, user.getEducation()));

                //为 textview 设置监听
                userInfoView.findViewById(R.id.info_name).setOnClickListener(listener);

                userInfoView.findViewById(R.id.info_cardid).setOnClickListener(listener);

                userInfoView.findViewById(R.id.info_city).setOnClickListener(listener);

                userInfoView.findViewById(R.id.info_education).setOnClickListener(listener);
            }
            else {
                // Without a user only the listeners are removed; the text views are left as they
                // are.
                userInfoView.findViewById(R.id.info_name).setOnClickListener(null);

                userInfoView.findViewById(R.id.info_cardid).setOnClickListener(null);

                userInfoView.findViewById(R.id.info_city).setOnClickListener(null);

                userInfoView.findViewById(R.id.info_education).setOnClickListener(null);
            }

            tabContent.addView(userInfoView);

        } else if (tabId == R.id.tab_2) {
            tab1Tv.setTextColor(getResources().getColor(R.color.col_txt_3));
            tab2Tv.setTextColor(getResources().getColor(R.color.col_master));
            tab3Tv.setTextColor(getResources().getColor(R.color.col_txt_3));

            tab1Tv.setBackgroundResource(R.drawable.bg_tab_uline_nor);
            tab2Tv.setBackgroundResource(R.drawable.bg_tab_uline_pre);
            tab3Tv.setBackgroundResource(R.drawable.bg_tab_uline_nor);

            if (jobInfoView == null) {
                jobInfoView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_user_sf, null);
            }

            if(user!=null) {
                TextView tmp;
                tmp = (TextView) jobInfoView.findViewById(R.id.info_job);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.occupations, user.getJobType()));

                tmp = (TextView) jobInfoView.findViewById(R.id.info_income);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.incomeRanges, user.getIncome()));

                tmp = (TextView) jobInfoView.findViewById(R.id.info_income_type);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.salaryTypes, user.getIncomeType()));

                tmp = (TextView) jobInfoView.findViewById(R.id.info_pledge);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.loanOverdueHistory, user.getSocialSecurity()));

                tmp = (TextView) jobInfoView.findViewById(R.id.info_fund);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.cardOverdueHistory, user.getAccFound()));

                //为 textview 设置监听
                jobInfoView.findViewById(R.id.info_job).setOnClickListener(listener);

                jobInfoView.findViewById(R.id.info_income).setOnClickListener(listener);

                jobInfoView.findViewById(R.id.info_income_type).setOnClickListener(listener);

                jobInfoView.findViewById(R.id.info_pledge).setOnClickListener(listener);

                jobInfoView.findViewById(R.id.info_fund).setOnClickListener(listener);
            }
            else {
                jobInfoView.findViewById(R.id.info_job).setOnClickListener(null);

                jobInfoView.findViewById(R.id.info_income).setOnClickListener(null);

                jobInfoView.findViewById(R.id.info_income_type).setOnClickListener(null);

                jobInfoView.findViewById(R.id.info_pledge).setOnClickListener(null);

                jobInfoView.findViewById(R.id.info_fund).setOnClickListener(null);
            }
            tabContent.addView(jobInfoView);
        } else if (tabId == R.id.tab_3) {
            tab1Tv.setTextColor(getResources().getColor(R.color.col_txt_3));
            tab2Tv.setTextColor(getResources().getColor(R.color.col_txt_3));
            tab3Tv.setTextColor(getResources().getColor(R.color.col_master));

            tab1Tv.setBackgroundResource(R.drawable.bg_tab_uline_nor);
            tab2Tv.setBackgroundResource(R.drawable.bg_tab_uline_nor);
            tab3Tv.setBackgroundResource(R.drawable.bg_tab_uline_pre);
            if (assetInfoView == null) {
                assetInfoView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_user_zc, null);
            }

            if(user!=null) {
                TextView tmp;
                tmp = (TextView) assetInfoView.findViewById(R.id.info_quota);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.assetBalances, user.getQuota()));

                tmp = (TextView) assetInfoView.findViewById(R.id.info_house);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.housingStatuses, user.getHouse()));

                tmp = (TextView) assetInfoView.findViewById(R.id.info_car);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.vehicleStatuses, user.getCar()));

                tmp = (TextView) assetInfoView.findViewById(R.id.info_has);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.yesNoOptions, user.getHasSuccessDebit()));

                tmp = (TextView) assetInfoView.findViewById(R.id.info_insurance);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.lifeInsuranceOptions, user.getInsurance()));

                tmp = (TextView) assetInfoView.findViewById(R.id.info_credit);
                tmp.setText(FormOptions.getTxtByCode(FormOptions.creditRecords, user.getCredit()));

                //为 textview 设置监听
                assetInfoView.findViewById(R.id.info_quota).setOnClickListener(listener);

                assetInfoView.findViewById(R.id.info_house).setOnClickListener(listener);

                assetInfoView.findViewById(R.id.info_car).setOnClickListener(listener);

                assetInfoView.findViewById(R.id.info_insurance).setOnClickListener(listener);

                assetInfoView.findViewById(R.id.info_has).setOnClickListener(listener);

                assetInfoView.findViewById(R.id.info_credit).setOnClickListener(listener);
            }
            else {
                assetInfoView.findViewById(R.id.info_quota).setOnClickListener(null);

                assetInfoView.findViewById(R.id.info_house).setOnClickListener(null);

                assetInfoView.findViewById(R.id.info_car).setOnClickListener(null);

                assetInfoView.findViewById(R.id.info_insurance).setOnClickListener(null);

                assetInfoView.findViewById(R.id.info_has).setOnClickListener(null);

                assetInfoView.findViewById(R.id.info_credit).setOnClickListener(null);
            }

            tabContent.addView(assetInfoView);
        }
        // The ID is stored even when no branch matched, so the next onResume redraws that same ID.
        currentTab = tabId;
    }

    /**
     * Settings and clients are configured only while webSettings is still null, so later calls go
     * straight to loading. When extraHeaders is set, it is sent with the request.
     */
    private void loadUrl(final String url) {
        //设置
        if (webSettings == null) {
            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);

            webSettings.setGeolocationEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // LOAD_NO_CACHE makes each load come from the network instead of the HTTP cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setAllowFileAccess(true);
            webSettings.setAppCacheEnabled(true);

            // Compatibility mode lets an HTTPS page load some HTTP subresources, which Lollipop
            // and later block by default.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                // 5.0以上开启混合模式加载
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Built-in zoom stays on for pinch gestures, but the on-screen zoom buttons are
                // hidden.
                webSettings.setDisplayZoomControls(false);
            }

            // Remote debugging of page content is turned on only for debuggable builds running
            // KitKat or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // Each client is created once, kept in its field, and given this activity.
            if (webViewClient == null) {
                webViewClient = new H5WebViewClient(this);
                webView.setWebViewClient(webViewClient);
            }
            if (webChromeClient == null) {
                webChromeClient = new H5WebChromeClient(this);
                webView.setWebChromeClient(webChromeClient);
            }
        }
        if (extraHeaders != null) {
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Request headers for loadUrl. While this is null, the plain loadUrl(url) overload is used.
     */
    private Map<String, String> extraHeaders;

    /**
     * Pending file-chooser callback on Lollipop and later. onActivityResult answers it once and
     * then clears it.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Becomes the single result when a successful chooser result carries no Intent data.
     */
    String cameraPath;
    /**
     * Single-URI callback used by the pre-Lollipop branches of onActivityResult.
     */
    ValueCallback<Uri> uploadCallback;

    /**
     * Only request code 1 with RESULT_OK counts as a file choice. Any other result goes to the
     * superclass, and a pending filePathCallback is answered with null so the page's file request
     * is not left waiting.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 判断webview返回的代码
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (filePathCallback != null) {
                    Uri[] results = null;
                    if (resultCode == Activity.RESULT_OK) {
                        // When the Intent is null, cameraPath becomes the result if it is set.
                        // Otherwise a non-null data string becomes a one-element array, and an
                        // Intent without a data string leaves results null.
                        if (data == null) {
                            if (cameraPath != null) {
                                results = new Uri[]{Uri.parse(cameraPath)};
                            }
                        } else {
                            String dataString = data.getDataString();
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }
                    // results can still be null here. The field is cleared after delivery so that
                    // a later chooser can register its own callback.
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (uploadCallback != null) {
                    Uri result = data.getData();
                    uploadCallback.onReceiveValue(result);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (uploadCallback != null) {
                    Uri result = data.getData();
                    uploadCallback.onReceiveValue(result);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                if (uploadCallback != null) {
                    Uri result = data.getData();
                    uploadCallback.onReceiveValue(result);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }

    /**
     * Back steps through the WebView history first, and the activity closes only when no earlier
     * page remains.
     */
    @Override
    public void onBackPressed() {
        //是web view 页面，则 web view 后退历史
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_h5_layout);
        // Binding has to come after setContentView, because the binder looks up the views in the
        // inflated layout.
        ButterKnife.bind(this);

        String title = appBundle.findString("_key_title");
        if (title == null) title = "申请贷款";
        setTopTitle(title);
        setBackIcon(R.mipmap.ic_bnt_back);
        hideRightButton();

        // One toggle listener serves both the open button and the close button.
        H5DrawerListener listener = new H5DrawerListener(this);
        mDrawerLayout.addDrawerListener(listener);

        RightViewToggleListener rightViewToggleListener = new RightViewToggleListener(this);
        bntOpen.setOnClickListener(rightViewToggleListener);

        findViewById(R.id.bnt_close).setOnClickListener(rightViewToggleListener);

        //初始化 web view
        webView = new WebView(this);
        // The WebView fills mWebViewContainer at full size. onDestroy removes it from that
        // container before destroying it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        mWebViewContainer.addView(webView);

        webView.setDownloadListener(new H5DownloadListener(this));

        // loadUrl configures the new WebView on this first call, before the page is loaded.
        url = appBundle.findString("_key_url");
        loadUrl(url);

        //为 tab view 设置 点击事件
        H5TabClickListener tabClickListener = new H5TabClickListener(this);
        tab1Tv.setOnClickListener(tabClickListener);
        tab2Tv.setOnClickListener(tabClickListener);
        tab3Tv.setOnClickListener(tabClickListener);

        //默认显示第一个
        currentTab = R.id.tab_1;

        //编辑按钮
        findViewById(R.id.bnt_edit).setOnClickListener(new LoginOrEditClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from the container and emptied before destroy, and the field is
        // then nulled so the destroyed instance is no longer held.
        mWebViewContainer.removeAllViews();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    GuideView guideView;

    @Override
    public void onResume() {
        super.onResume();

        // The user is read before showTab, so the tab shows the current session data each time the
        // screen comes back.
        user = AppSession.get().getUser();

        MobclickAgent.onResume(this);

        //显示tab信息
        showTab(currentTab);

        //指引图
        //初始化状态，已关闭过的不用弹
        if (!preferences.getBoolean("_guid") && (guideView == null || !guideView.isShow())) {
            guideView = new GuideView(activity);
            guideView.setOnClickListener(new GuideDismissClickListener(this));
            guideView.onShow();
        }
    }
}
