/*
 * Shows a user's special number with a badge icon and a text colour chosen by the record's type,
 * and hides itself when the record carries no number. The layout is inflated once in the
 * constructor; updatePrettyNum can then be called repeatedly with new records.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.record.PrettyNumRecord;

public class PrettyNumView extends RelativeLayout {
    private View rootView;
    private Context mContext;
    private TextView prettyNum;
    private ImageView prettyLogo;

    public PrettyNumView(Context context) {
        this(context, null);
    }

    public PrettyNumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrettyNumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mContext = getContext();
        // Without a Context no layout is inflated, so prettyNum and prettyLogo stay null and
        // updatePrettyNum does nothing.
        if (mContext != null) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.view_pretty_num, this, false);
            prettyLogo = (ImageView) rootView.findViewById(R.id.pretty_logo);
            prettyNum = (TextView) rootView.findViewById(R.id.pretty_num);
            addView(rootView);
        }
    }


    /**
     * A null record changes nothing, so the view keeps whatever it showed before; only an empty or
     * null number hides it.
     */
    public void updatePrettyNum(PrettyNumRecord model) {
        if (model != null && prettyNum != null && prettyLogo!=null) {
               if (TextUtils.isEmpty(model.getNumber())){
                   setVisibility(GONE);
               }else {
                   // Types 2 and 3 share the cool badge and colour; type 1 and every other value,
                   // for example 0 or 7, get the normal badge.
                   switch (model.getType()) {
                       case 1:
                           prettyLogo.setImageResource(R.mipmap.ic_good_number_big);

                           prettyNum.setText(model.getNumber() + "");
                           prettyNum.setTextColor(getResources().getColor(R.color.pretty_normal));
                           // Each branch sets VISIBLE so that a view hidden by an earlier empty
                           // number reappears.
                           setVisibility(VISIBLE);
                           break;
                       case 2:
                       case 3:
                           prettyLogo.setImageResource(R.mipmap.ic_cool_number_big);
                           prettyNum.setText(model.getNumber() + "");
                           prettyNum.setTextColor(getResources().getColor(R.color.pretty_cool));
                           setVisibility(VISIBLE);
                           break;
                       default:
                           prettyLogo.setImageResource(R.mipmap.ic_good_number_big);
                           prettyNum.setText(model.getNumber() + "");
                           prettyNum.setTextColor(getResources().getColor(R.color.pretty_normal));
                           setVisibility(VISIBLE);
                           break;
                   }
               }
        }
    }
}
