/*
 * Fluent helper that wraps an Intent aimed at a target class. create builds it, the put methods
 * add extras, and start launches it. start picks startActivityForResult or startActivity by
 * requestCode, and finishes the caller when finishAfter is true.
 */
package com.briletec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class IntentBuilder {
    private Intent intent;
    private int requestCode;
    private boolean finishAfter;
    private Context context;

    private IntentBuilder(Context context, Class<?> cls) {
        this.intent = new Intent(context, cls);
        // Integer.MAX_VALUE means no request code is set, so start uses plain startActivity.
        this.requestCode = Integer.MAX_VALUE;
        this.finishAfter = false;
        this.context = context;
    }

    public static IntentBuilder create(Context context, Class<?> cls) {
        return new IntentBuilder(context, cls);
    }

    public IntentBuilder putIntExtra(String name, int value) {
        intent.putExtra(name, value);
        return this;
    }

    public IntentBuilder putSerializableExtra(String name, Serializable value) {
        intent.putExtra(name, value);
        return this;
    }

    public IntentBuilder putStringExtra(String name, String value) {
        intent.putExtra(name, value);
        return this;
    }

    /**
     * The result and finish paths cast context to Activity, so they need an Activity context.
     */
    public void start() {
        if (requestCode != Integer.MAX_VALUE) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        if (finishAfter)
            ((Activity) context).finish();
    }
}
