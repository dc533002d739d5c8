/*
 * Shows a user header and menu rows that open other screens. Each onResume reads the user from
 * AppSession into the user field and switches the header and rows between logged-in and logged-out
 * layouts. onClick maps each row id to its activity. The header opens login only when the user
 * cached at the last resume was null.
 */
package com.briletec.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.AppSession;
import com.briletec.R;
import com.briletec.entity.UserEntity;
import com.briletec.ui.AboutActivity;
import com.briletec.ui.ApplyRecordActivity;
import com.briletec.ui.BaseActivity;
import com.briletec.ui.FeedbackActivity;
import com.briletec.ui.HelpActivity;
import com.briletec.ui.InfoEditActivity;
import com.briletec.ui.LoginActivity;
import com.briletec.ui.SettingActivity;
import com.umeng.analytics.MobclickAgent;

import org.zalvoria.img.preview.UltraImageView;

/**
 * 我的
 */
public class Tab4Fragment extends BaseFragment {

    @Bind(R.id.item_apply)
    TextView itemApply;
    @Bind(R.id.item_info)
    TextView itemInfo;
    @Bind(R.id.item_setting)
    TextView itemSetting;
    @Bind(R.id.item_feedback)
    TextView itemFeedback;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.user_desc)
    TextView userDesc;
    @Bind(R.id.user_icon)
    UltraImageView userIcon;
    @Bind(R.id.user_hint)
    TextView userHint;

    /**
     * Set on each resume. onClick reads it to decide whether the header should start login.
     */
    UserEntity user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_tab_4, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Masks an 11-character number by keeping its first three and last four characters, so
     * "12345678901" becomes "123 **** 8901". Null or any other length yields an empty string.
     */
    private String maskPhone(String v){
        if(v != null && v.length() == 11){
            v = v.substring(0, 3) + " **** " + v.substring(7);
        }else{
            v = "";
        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        user = AppSession.get().getUser();
        // When logged in, the apply, info and setting rows, the phone, the hint and the icon show,
        // and the description hides. Logged out flips each of these. The feedback, about and help
        // rows are left as they are in both cases.
        if (user != null) {
            itemApply.setVisibility(View.VISIBLE);
            itemInfo.setVisibility(View.VISIBLE);
            itemSetting.setVisibility(View.VISIBLE);
            userPhone.setVisibility(View.VISIBLE);
            userDesc.setVisibility(View.GONE);
            userHint.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.VISIBLE);
            userPhone.setText(maskPhone(user.getPhone()));
        } else {
            itemApply.setVisibility(View.GONE);
            itemInfo.setVisibility(View.GONE);
            itemSetting.setVisibility(View.GONE);
            userPhone.setVisibility(View.GONE);
            userHint.setVisibility(View.GONE);
            userDesc.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.GONE);
        }
        MobclickAgent.onResume(getActivity());
    }

    @OnClick({R.id.item_apply, R.id.item_info, R.id.item_feedback, R.id.user_info_layout,
            R.id.item_about, R.id.item_help, R.id.item_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_apply:
                BaseActivity.launchActivity(getContext(), ApplyRecordActivity.class);
                break;
            case R.id.item_info:
                // The info screen opens through a plain Intent on the fragment's context, with
                // "_flag" set to 1.
                Intent intent = new Intent(getContext(), InfoEditActivity.class);
                intent.putExtra("_flag", 1);
                getContext().startActivity(intent);
                break;
            case R.id.item_about:
                BaseActivity.launchActivity(getContext(), AboutActivity.class);
                break;
            case R.id.item_help:
                BaseActivity.launchActivity(getContext(), HelpActivity.class);
                break;
            case R.id.item_setting:
                BaseActivity.launchActivity(getContext(), SettingActivity.class);
                break;
            case R.id.item_feedback:
                // Feedback opens FeedbackActivity on a fixed survey page address.
                FeedbackActivity.start(getContext(), "https://www.diaochapai.com/YOUR_SURVEY_ID");
                break;
            case R.id.user_info_layout:
                // user is refreshed only in onResume, so this check sees the state from the last
                // resume.
                if (user == null) {
                    LoginActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }
}
