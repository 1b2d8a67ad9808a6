/*
 * Shows a share title picked from text templates or default strings and lets the user step to
 * another one with the change button. setCurrentType must be called before the text can show: it
 * styles the child views, picks the template list for the type and posts a click on the change
 * button. That click runs refreshContent, which needs the builder passed to setMsg. refreshContent
 * fills {%@%} and {%R%} in the chosen template, shows the result as HTML, keeps the raw string for
 * getFinalContent and notifies the listener.
 */
package com.selterel.share.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.common.ShareReporter;
import com.selterel.share.R;
import com.selterel.share.params.PShareParams;
import com.selterel.share.params.ShareTemplateStore;

import java.util.List;
import java.util.Random;

public class ShareContentChangeView extends FrameLayout {

    private View contentView;
    /**
     * 分享样式类型
     */
    private int currentType;
    private ShareTemplateStore templateStore;
    private Random random;
    /**
     * Position in templates. It is random on the first refresh, then steps forward and wraps.
     */
    private int templateIndex = 0;
    private PShareParams.Builder params;
    /**
     * Stays null until loadTemplates maps the current type. While it is null or empty,
     * refreshContent uses defaultContents.
     */
    private List<String> templates;
    private String template;
    /**
     * The last built text, kept as raw HTML source before trimming. A refresh that stops early
     * leaves the previous value here.
     */
    private String finalContent = "";
    private TextView titleView;
    private String[] defaultContents;
    private ImageView shareIcon;
    private TextView changeButton;
    private ContentChangeListener listener;
    private int roomId;

    public ShareContentChangeView(Context context) {
        super(context);
        initView(context);
    }

    public ShareContentChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareContentChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this, so the child views and default strings exist before any
     * public setter runs.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_change_title, this, true);
        shareIcon = (ImageView) contentView.findViewById(R.id.tv_share_to_friend);
        changeButton = (TextView) contentView.findViewById(R.id.tv_change_title);
        titleView = (TextView) contentView.findViewById(R.id.tv_title_content);
        changeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContent();
            }
        });

        loadDefaultContents();
    }

    private void loadDefaultContents() {
        defaultContents = getContext().getResources().getStringArray(R.array.share_content);
    }


    private void refreshContent() {

        // The report is sent on every refresh, including the automatic one from setCurrentType and
        // calls that return early below.
        ShareReporter.report(String.valueOf(roomId), ShareReporter.ReportType.CHANGE_TITLE);

        // With no builder, neither title, finalContent nor the index changes, and the listener is
        // not told.
        if (params == null || titleView == null) return;
        if (templates != null && templates.size() > 0) {
            // The random generator doubles as a first-call flag. For example, with 3 templates the
            // first pick might be 2, and later clicks give 0, 1, 2, 0.
            if (random == null) {
                random = new Random();
                templateIndex = random.nextInt(templates.size());
            } else {
                if (templateIndex < templates.size() - 1) {
                    templateIndex++;
                } else {
                    templateIndex = 0;
                }
            }
            template = templates.get(templateIndex);
            if (!TextUtils.isEmpty(template)) {
                if (params.anchorName != null) {
                    // Both placeholders need non-null values. For example, "{%@%} live: {%R%}"
                    // with anchorName "A" and title "T" becomes "A live: T".
                    String replaced = template.replace("{%@%}", params.anchorName);
                    if (!TextUtils.isEmpty(replaced)) {
                        if (params.title != null) {
                            finalContent = replaced.replace("{%R%}", params.title);
                            if (!TextUtils.isEmpty(finalContent)) {
                                // Only the displayed text is trimmed and parsed as HTML.
                                // getFinalContent returns the untrimmed source.
                                titleView.setText(Html.fromHtml(finalContent.trim()));
                            }
                        }
                    }
                }
            }
        } else {
            // A new generator is made on each call, so the same default string can come up twice
            // in a row.
            if (defaultContents != null) {
                if (params.anchorName != null) {
                    Random random = new Random();
                    // Each default string is a format pattern given one argument, the anchor name.
                    finalContent = String.format(defaultContents[random.nextInt(defaultContents.length)], params.anchorName);
                    if (!TextUtils.isEmpty(finalContent)) {
                        titleView.setText(Html.fromHtml(finalContent.trim()));
                    }
                }
            }
        }

        // Runs even when no text was set, for example when a template was empty or the title was
        // null.
        if (listener != null) {
            listener.onContentChanged();
        }
    }

    /**
     * Type 5 whitens the text. Type 4 also whitens it, hides the icon and gives the button a
     * translucent fill. Type 3 hides the button and title. Types 1 and 2 get a transparent fill
     * with a thin grey border. Other types change nothing.
     */
    private void applyTypeStyle() {
        if (currentType == 5) {
            if (changeButton != null) {
                changeButton.setTextColor(Color.WHITE);
            }
            if (titleView != null) {
                titleView.setTextColor(Color.WHITE);
            }
        }
        else if (currentType == 4) {
            if (shareIcon != null) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                shareIcon.setVisibility(View.INVISIBLE);
            }
            if (changeButton != null) {
                changeButton.setTextColor(Color.WHITE);
                // The button background must be a GradientDrawable or this cast throws. mutate()
                // keeps the colour change off other views that share the same drawable state.
                GradientDrawable drawable = (GradientDrawable) changeButton.getBackground();
                if (drawable != null) {
                    drawable = (GradientDrawable) drawable.mutate();
                    drawable.setColor(Color.parseColor("#33ffffff"));
                    drawable.setStroke(0, 0);
                }
            }
            if (titleView != null) {
                titleView.setTextColor(Color.WHITE);
            }
        }
        //3: 隐藏型
        else if (currentType == 3) {
            if (changeButton != null) {
                changeButton.setVisibility(GONE);
            }
            if (titleView != null) {
                titleView.setVisibility(GONE);
            }
        }
        else if (currentType == 2 || currentType == 1) {
            if (changeButton != null) {
                GradientDrawable drawable = (GradientDrawable) changeButton.getBackground();
                if (drawable != null) {
                    drawable = (GradientDrawable) drawable.mutate();
                    drawable.setColor(Color.TRANSPARENT);
                    drawable.setStroke(1, Color.parseColor("#e8e9ed"));
                }
            }
        }

    }

    /**
     * Has no null checks. The child views always exist because every constructor inflates them.
     */
    public void setContentVisible(boolean visible) {
        changeButton.setVisibility(visible ? VISIBLE : GONE);
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The posted click runs on a later pass of the main loop. A setMsg call made right after this
     * method is therefore in place before refreshContent runs.
     */
    public void setCurrentType(int currentType) {
        this.currentType = currentType;
        applyTypeStyle();
        loadTemplates();

        if (this.currentType != 3) {
            // Type 3 hides the title, so no first text is generated for it.
            changeButton.post(new Runnable() {
                @Override
                public void run() {
                    changeButton.performClick();
                }
            });
        }
    }

    /**
     * A null argument keeps the earlier builder.
     */
    public void setMsg(PShareParams.Builder params) {
        if (params != null) {
            this.params = params;
        }
    }

    /**
     * Turns the empty initial value into null, so callers can tell that no text has been built
     * yet.
     */
    public String getFinalContent() {
        return !TextUtils.isEmpty(finalContent) ? finalContent : null;
    }

    // 按分享样式类型加载文案模板
    private void loadTemplates() {
        if (templateStore == null) {
            templateStore = ShareTemplateStore.getInstance();
        }

        // Types 5 and 2 share list 2, and types 4 and 1 share list 1. Types 6, 7, 25, 26 and 27
        // use their own number. Any other type leaves templates as it was.
        if (currentType == 5 || currentType == 2) {
            templates = templateStore.getTemplates(2);
        }
        else if (currentType == 4 || currentType == 1) {
            templates = templateStore.getTemplates(1);
        }
        else if (currentType == 6) {
            templates = templateStore.getTemplates(6);
        }
        else if (currentType == 7) {
            templates = templateStore.getTemplates(7);
        }
        else if (currentType == 26) {
            templates = templateStore.getTemplates(26);
        }
        else if (currentType == 25) {
            templates = templateStore.getTemplates(25);
        }
        else if (currentType == 27) {
            templates = templateStore.getTemplates(27);
        }
    }

    public void setOnContentChangeListener(ContentChangeListener listener) {
        this.listener = listener;
    }

    public void setRoomId(int id) {
        roomId = id;
    }

    public interface ContentChangeListener {
        void onContentChanged();
    }
}
