/*
 * Opens the detail screen for a tapped manager and passes the whole entity as a serializable extra
 * under "_obj". Before that it logs an analytics event with the manager's user id and name.
 */
package com.briletec.widget;

import android.view.View;

import com.briletec.IntentBuilder;
import com.briletec.entity.ManagerEntity;
import com.briletec.ui.ManagerDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ManagerClickListener implements View.OnClickListener {
    final Sub2Fragment fragment;
    final ManagerEntity manager;

    ManagerClickListener(Sub2Fragment fragment, ManagerEntity me) {
        this.fragment = fragment;
        this.manager = me;
    }

    @Override
    public void onClick(View v) {
        // Analytics errors are printed and ignored, so navigation still happens.
        try {
            Map<String, String> map = new HashMap<String, String>();
            // The user id is stored under "pid", the same key the product and card events use.
            map.put("pid", String.valueOf(manager.getUserId()));
            map.put("name", manager.getName());
            MobclickAgent.onEvent(fragment.getActivity(), "manager_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentBuilder.create(fragment.getActivity(), ManagerDetailActivity.class)
                .putSerializableExtra("_obj", manager)
                .start();
    }
}
