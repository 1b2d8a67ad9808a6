/*
 * Shows a report form for the room whose id arrives in the intent. initView builds one tappable
 * row per entry of reasons; selectReportType keeps a single checked row whose index doubles as its
 * view id. The submit click runs validateInput, which stores the trimmed description in content,
 * and then submitReport. submitReport sends the room id, 1-based reason, user id and description
 * through ApiClient and turns the server's result code into a dialog message.
 */
package com.selterel.tga.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.net.ApiConstants;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.UiTools;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 举报
 * 
 */
public class ReportActivity extends BaseActivity {

    /**
     * Passed to setPageName in initView.
     */
    private final String TAG = ReportActivity.class.getSimpleName();

    /**
     * The order matters: an entry's index is its row view id and is sent as index + 1, and only
     * the last entry requires a description.
     */
    private String[] reasons = new String[]{"色情暴力", "侮辱谩骂","反动政治","广告欺诈",
            "使用外挂","假冒名人","长时间黑屏","其他"};
    private EditText descEditText;

    /**
     * Written by validateInput and read by submitReport, so validation must run before each
     * submit.
     */
    private String content;

    /**
     * -1 means nothing is chosen; otherwise it is an index into reasons and the id of that row's
     * TextView.
     */
    private int selectedReason = -1;

    /**
     * Set from the room-id extra, defaulting to 0 when the extra is absent.
     */
    private int targetId = 0;
    private Button submitButton;

    /**
     * Rows have their own listeners, so only the submit button routes here; the keyboard is closed
     * first in any case.
     */
    @Override
    public void onClick(View c) {
        UiTools.closeKeybord(descEditText, this);

        if(c.getId() == R.id.submitBtn){
            if(validateInput()){
                submitReport();
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its dialog. For example,
     * selectedReason 7 (the last entry) with blank text fails the first check, while index 2 with
     * blank text passes. A 120-character text with nothing selected reports the length limit, not
     * the missing type.
     */
    private boolean validateInput() {
        content = descEditText.getText().toString().trim();
        if(selectedReason == (reasons.length - 1) && (content == null || "".equals(content))){
            DialogUtil.show(activity, "请填写举报理由", 0);
            return false;
        }else if(content.length() > 100){
            DialogUtil.show(activity, "举报理由最长100字", 0);
            return false;
        }else if(selectedReason < 0){
            DialogUtil.show(activity, "请选择举报类型", 0);
            return false;
        }else{
            return true;
        }
    }
    
    @Override
    public void initView(Bundle savedInstanceState) {
        targetId = getIntent().getIntExtra(ApiConstants.EXTRA_ROOM_ID, 0);
        setContentView(R.layout.activity_report);
        setTitleBar(getString(R.string.shoot_stream_report));

        descEditText = (EditText) findViewById(R.id.descEditText);
        addReportTypeViews();
        submitButton = (Button) findViewById(R.id.submitBtn);
        submitButton.setOnClickListener(this);

        setPageName(TAG);
    }

    /**
     * Any response that reaches success finishes the activity, even when the code is an error,
     * while a transport failure leaves the form open so the user can retry. A missing or unlisted
     * result value keeps the default failure text.
     */
    private void submitReport() {
        ApiCallback callback = new ApiCallback() {

            @Override
            public void success(Object obj, Response response) throws Exception {
                String str = (String) obj;
                super.success(str, response);
                JSONObject json = new JSONObject(str);

                String reason = "举报失败";
                if (json != null && json.has("result")) {
                    int code = json.getInt("result");
                    if (code == 1) {
                        reason = "举报成功";
                    } else if (code == -1) {
                        reason = "没有登录";
                    } else if (code == -10) {
                        reason = "参数错误";
                    } else if (code == -11) {
                        reason = "您已被禁言，无法举报";
                    } else if (code == -12) {
                        reason = "请勿短时间内举报同一主播";
                    } else if (code == -13) {
                        reason = "该房间不存在";
                    }
                }

                DialogUtil.show(activity, reason, 0);
                finish();

            }
            @Override
            public void failure(int errorCode, Object err) throws Exception {
                super.failure(errorCode, err);
                DialogUtil.show(activity, "举报失败", 0);
            }
        };

        String userid = LoginHelper.getInstance().getUid();
        if(content != null && content .length() == 0){
            content = "";
        }
        // The reason is sent 1-based: index 0 goes as 1 and the last index, 7, goes as 8.
        ApiClient.getInstance().report(targetId, selectedReason + 1, userid, content, callback);
    }

    /**
     * Copies layout params from the template views tv_text and tv_line, then appends a reason row
     * with id i followed by a divider. The row ids 0 to 7 are what findViewById in
     * selectReportType relies on.
     */
    private void addReportTypeViews() {
        LinearLayout llReportType = (LinearLayout) findViewById(R.id.ll_report_type);
        TextView tvText = (TextView) findViewById(R.id.tv_text);
        TextView tvLine = (TextView) findViewById(R.id.tv_line);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) tvText.getLayoutParams();
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) tvLine.getLayoutParams();

        for(int i=0; i<reasons.length; i++){
            TextView textView = new TextView(this);
            textView.setId(i);
            textView.setLayoutParams(textParams);
            textView.setTextSize(16);
            textView.setText(reasons[i]);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectReportType(v.getId());
                }
            });
            llReportType.addView(textView);

            TextView lineView = new TextView(this);
            lineView.setLayoutParams(lineParams);
            lineView.setBackgroundResource(R.color.line_color);
            llReportType.addView(lineView);
        }
    }

    /**
     * Tapping the selected row again does nothing, so a choice can be changed but not cleared.
     * setCompoundDrawables uses the drawable's own bounds, which is why setBounds is called first.
     */
    private void selectReportType(int id) {
        if(id != selectedReason){
            if(selectedReason != -1){
                TextView lastTextView = (TextView) findViewById(selectedReason);
                lastTextView.setCompoundDrawables(null, null, null, null);
            }

            TextView textView = (TextView) findViewById(id);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.report_yes);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, rightDrawable, null);

            selectedReason = id;
        }
    }
}
