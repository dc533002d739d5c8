package org.zalvoria.img;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.library.res.IdRes;
import com.library.res.LayoutRes;

import java.util.ArrayList;

import org.zalvoria.img.preview.UImagePreviewPager;

/**
 * The preview that PhotoSelector.callPreviewActivity opens: swipes through the paths and, when
 * selectable, checks or unchecks each in PhotoSelector. The count button confirms with RESULT_OK;
 * back leaves with the selection as changed.
 */
public class PhotoPreviewActivity extends PhotoActivity implements View.OnClickListener {

    static final String KEY_PATHS = "_preview_paths";
    static final String KEY_INDEX = "_preview_index";
    static final String KEY_SELECTABLE = "_preview_selectable";

    private ArrayList<String> paths;
    private UImagePreviewPager pager;
    private TextView percentText;
    private TextView countText;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.uoko_lib__activity_photo_preview);
        paths = getIntent().getStringArrayListExtra(KEY_PATHS);
        boolean selectable = getIntent().getBooleanExtra(KEY_SELECTABLE, false);

        pager = (UImagePreviewPager) findViewById(IdRes.ac_preview_pager);
        percentText = (TextView) findViewById(IdRes.tv_percent_app);
        countText = (TextView) findViewById(IdRes.ac_photo_preview_count);
        checkBox = (CheckBox) findViewById(IdRes.ac_photo_preview_cb);
        countText.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // the check box needs a page to act on
        findViewById(IdRes.ac_preview_bottom_layout).setVisibility(selectable && !paths.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(IdRes.btn_back_app).setOnClickListener(this);
        countText.setOnClickListener(this);
        checkBox.setOnClickListener(this);

        pager.setOnImagePageSelectedListener(new UImagePreviewPager.OnImagePageSelectedListener() {
            @Override
            public void onPageSelected(String url, int index) {
                showPage(index);
            }
        });
        pager.loadDatas(paths, getIntent().getIntExtra(KEY_INDEX, 0));
        showPage(pager.getCurrentItem());
    }

    final void showPage(int index) {
        countText.setText(PhotoSelector.size() > 0 ? "完成(" + PhotoSelector.size() + "/" + PhotoSelector.getMaxSelected() + ")" : "完成");
        if (index < paths.size()) {
            percentText.setText((index + 1) + "/" + paths.size());
            checkBox.setChecked(PhotoSelector.contains(paths.get(index)));
        }
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == IdRes.ac_photo_preview_cb) {
            String path = paths.get(pager.getCurrentItem());
            if (!checkBox.isChecked()) {
                PhotoSelector.remove(path);
            } else if (!PhotoSelector.addPhotoItem(path, this)) {
                checkBox.setChecked(false);
            }
            showPage(pager.getCurrentItem());
        } else if (resId == IdRes.ac_photo_preview_count) {
            setResult(RESULT_OK);
            finish();
        } else if (resId == IdRes.btn_back_app) {
            finish();
        }
    }
}
