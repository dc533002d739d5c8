/*
 * Shows one credit manager's details. onCreate reads the manager object passed under "_obj";
 * without it the screen shows a toast and finishes. Otherwise bindData fills the name, range,
 * rate, description and circular photo, and showScope lays the business range tags out as wrapping
 * rows sized by each tag's measured width.
 */
package com.briletec.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briletec.R;
import com.briletec.entity.ManagerEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.zalvoria.img.preview.UltraImageView;
import org.zw.android.framework.app.AppConfig;
import org.zw.android.framework.util.PixelUtil;

public class ManagerDetailActivity extends BaseWithTopBarActivity {

    @Bind(R.id.item_icon)
    UltraImageView pIcon;
    @Bind(R.id.item_name)
    TextView pnameTv;
    @Bind(R.id.item_range_txt)
    TextView prangTv;
    @Bind(R.id.item_month_rate_txt)
    TextView pmonthrateTv;
    @Bind(R.id.bnt_service_txt)
    TextView serviceTxt;
    @Bind(R.id.scope_layout)
    LinearLayout scopeLayout;

    ManagerEntity manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_manager_detail);
        ButterKnife.bind(this);

        setTopTitle("信贷经理");
        setBackIcon(R.mipmap.ic_bnt_back);

        setRightIcon(R.mipmap.ic_bnt_about,new ManagerDetailAboutClickListener(this));


        manager= (ManagerEntity) appBundle.findObject("_obj");
        if(manager==null) {
            showToast("无效数据");
            // finish() does not return from onCreate, so the apply button listener below is still
            // attached.
            finish();
        }else{
            bindData();
        }

        findViewById(R.id.bnt_apply).setOnClickListener(new ApplyCallClickListener(this));
    }

    private void bindData(){
            pnameTv.setText(manager.getName());
            prangTv.setText(manager.getDebitRange());
            pmonthrateTv.setText(manager.getRate());
            showScope();
            serviceTxt.setText(manager.getDescription());
            pIcon.options().withError(R.mipmap.ic_def_header_m)
                    .withHolder(R.mipmap.ic_def_header_m);
            pIcon.displayCircle(manager.getPhoto());
    }

    /** Lays the business range tags out in rows, wrapping when a row is full. */
    private void showScope(){
        // Cleared first so a repeat call rebuilds the rows instead of adding to them; a null or
        // empty list leaves the container empty.
        scopeLayout.removeAllViews();
        List<String> ranges=manager.getBizRange();

        if(ranges==null||ranges.size()<1){
            return;
        }
        LayoutInflater inflater = getLayoutInflater();

        // Usable row width is the screen width minus 116dp (8 + 8 + 100); margin is the 8dp gap
        // between tags.
        int totalWidth=AppConfig.SCREEN_WIDTH-PixelUtil.dp2px(8+8+100);
        int margin=PixelUtil.dp2px(8);

        LinearLayout rangeLayout=null;
        int rangeWidth=0;
        for(String range:ranges){
            TextView textiew=(TextView) inflater.inflate(R.layout.range_tv, null);
            textiew.setText(range);

            // UNSPECIFIED lets each tag report its natural width and height, which then become its
            // fixed layout size.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textiew.measure(measureSpec, measureSpec);
            int textWidth=textiew.getMeasuredWidth();
            int textHeight=textiew.getMeasuredHeight();

            // A new row starts when none exists or the space left cannot hold the tag plus a
            // margin; the margin is counted even for a row's first tag. Example with totalWidth
            // 600 and margin 16: tags 250, 250 and 120 give rangeWidth 250, then 516 since 350 >=
            // 266, then a new row because 84 < 136.
            if(rangeLayout==null||(totalWidth-rangeWidth)<(textWidth+margin)){
                rangeLayout=new LinearLayout(activity);
                rangeLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rangeLayoutParams=new LinearLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rows after the first get a 6dp top gap.
                rangeLayoutParams.topMargin=scopeLayout.getChildCount()>0?PixelUtil.dp2px(6):0;
                scopeLayout.addView(rangeLayout,rangeLayoutParams);
                rangeWidth=0;
            }
            LinearLayout.LayoutParams textLayoutParams=new LinearLayout.LayoutParams(textWidth,textHeight);
            // The first tag in a row has no left margin, so rangeWidth grows by its textWidth
            // alone.
            textLayoutParams.leftMargin=rangeLayout.getChildCount()>0?margin:0;
            rangeLayout.addView(textiew,textLayoutParams);
            rangeWidth+=(textLayoutParams.leftMargin+textWidth);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
