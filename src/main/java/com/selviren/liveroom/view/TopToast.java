/*
 * Builds a toast whose view is a white TextView on the app's main base colour, pinned to the top
 * of the screen. makeText creates the instance, installs the TextView from getView as its view,
 * then sets top gravity and the duration, while the constructor only caches the context and its
 * resources.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.selviren.liveroom.R;

import java.lang.reflect.Field;

public class TopToast extends Toast {
    private Context mContext;
    private Resources resources;


    public TopToast(Context context) {
        super(context);

        mContext = context;
        resources = context.getResources();

    }

    /**
     * 此处使用了一种比较取巧的方式，
     * 找到Toast的textView的id,接下来通过我们自己的TextView来进行自定义
     * setView(view);
     * 可以设置为我们自己的view
     */
    private final TextView getView(CharSequence s) {
        //此处也可以通过布局文件来实现，不在赘述
        TextView textView = new TextView(mContext);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(mContext.getResources().getColor(R.color.mainBaseColor));
        textView.setGravity(Gravity.TOP);
        // The id stays 1 if the reflective lookup of the platform's internal "message" id fails,
        // because all three exceptions are swallowed.
        int id = 1;
        try {
            Class<?> aClass = Class.forName("com.android.internal.R$id");
            Field message = aClass.getField("message");
            id = message.getInt(null);
        } catch (IllegalAccessException | NoSuchFieldException | ClassNotFoundException e) {
        }
        textView.setId(id);
        // A null text is shown as an empty string.
        if (s == null) {
            s = "";
        }
        textView.setText(s);
        return textView;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        TopToast result = new TopToast(context);
        result.setView(result.getView(text));
        result.setGravity(Gravity.TOP, 0, 0);
        result.setDuration(duration);
        return result;
    }


}
