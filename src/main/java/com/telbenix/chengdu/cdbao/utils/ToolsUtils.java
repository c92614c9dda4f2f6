/*
 * Static helpers: string storage in one private preferences file, toasts, a time gate against
 * repeated clicks, a space-stripping input filter and a launcher for the image picker. Only the
 * click gate keeps state, a static timestamp shared by every caller.
 */
package com.telbenix.chengdu.cdbao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

public class ToolsUtils {
    private static final String PF_NAME = "cdbao";
    private static final int CLICK_DELAY = 500;
    // Starts one delay back, so the first click goes on.
    private static long lastClickTime = -CLICK_DELAY;

    //读取保存的字符串，未保存时为""
    public static String getpf(Context context, String key) {
        return context.getSharedPreferences(PF_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void savepf(Context context, String key, String value) {
        // apply() writes to disk in the background, while a following getpf already sees the new
        // value.
        context.getSharedPreferences(PF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void showToast(Context context, String txt, int duration) {
        Toast.makeText(context, txt, duration).show();
    }

    /**
     * True when at least CLICK_DELAY ms have passed since the last accepted click; only then is
     * the time taken as the new last click.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A refused click leaves lastClickTime as it was: with the last accepted click at 1000 ms,
        // a call at 1400 is refused and one at 1500 passes.
        if (now - lastClickTime >= CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    //禁止输入空格
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = source.subSequence(start, end).toString();
                // Returning null keeps the typed text; otherwise the spaces are dropped, so
                // pasting "a b" enters "ab".
                return s.contains(" ") ? s.replace(" ", "") : null;
            }
        };
        // setFilters replaces every filter the field had before, such as a length limit.
        editText.setFilters(new InputFilter[]{filter});
    }

    //打开图片选择
    public static void chosePics(Activity activity, int requestCode, int count, boolean crop, boolean showCamera) {
        // The picker is a shared instance, so these settings stay in force for its later users.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(count);
        imagePicker.setCrop(crop);
        imagePicker.setShowCamera(showCamera);
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), requestCode);
    }
}
