/*
 * Small layout that shows a share title, lets the user cycle through title templates, and styles
 * itself by a numeric content type. setCurrentType() restyles the views and picks a title list
 * from TitleProvider. For every type but 3 it then posts a click on the change button, which
 * reports the click for roomId, calls refreshTitle() and notifies the listener. refreshTitle()
 * fills a template's "{%@%}" with the builder's anchor name and "{%R%}" with its title, or formats
 * a random ShareParamsMapper text when no list is loaded. setMsg() must supply the builder first,
 * or refreshTitle() does nothing.
 */
package com.selterel.tga.clean.suipaipush.start;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.view.share.PShareParams;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.tga.clean.view.share.TitleProvider;
import com.selterel.utils.android.StringUtil;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class ShareContentChangeView extends DaggerRelativeLayout {

    @BindView(R.id.tv_share_to_friend)
    TextView tvSharedToFriend;
    @BindView(R.id.tv_change_title)
    TextView tvChangeTitle;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @Inject
    ShareParamsMapper shareParamsMapper;

    private TitleProvider titleProvider;
    private List<String> titles;

    /**
     * Last text shown; getFinalContent() turns this empty start value into null.
     */
    private String finalContent = "";

    private int contentType;

    /**
     * Position in titles. random stays null until the first refreshTitle() with a loaded list, so
     * that first pick is random.
     */
    private int templateIndex = 0;

    private String currentTemplate;
    private PShareParams.Builder shareParamsBuilder;
    private Random random;
    private int roomId;
    @Override
    public ActivityComponent createComponent(ComponentBuilder2 axalActivityComponent) {
        return buildComponent(axalActivityComponent);
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    public interface OnContentChangeListener {
        void onContentChanged();
    }

    private OnContentChangeListener contentChangeListener;

    public ShareContentChangeView(Context context) {
        super(context);
    }

    public ShareContentChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareContentChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePresenter2<BaseView> getPresenter() {
        return (BasePresenter2) presenter;
    }

    public ViewComponent buildComponent(ComponentBuilder2 axalActivityComponent) {
        ViewComponent component = axalActivityComponent.build();
        component.inject(this);
        return component;
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
    }

    @OnClick({R.id.tv_change_title})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_change_title:
                // The report runs before the title changes, so it is sent even when refreshTitle()
                // returns early.
                Analytics.report(StringUtil.toStringOrDefault(roomId, ""), Analytics.ClickEvent.CHANGE_TITLE);
                refreshTitle();
                if (contentChangeListener != null) {
                    contentChangeListener.onContentChanged();
                }
                break;
        }
    }

    public void refreshTitle() {
        if (shareParamsBuilder == null || tvTitleContent == null) {
            return;
        }

        //取本地
        if ((titles != null && titles.size() > 0)) {
            //首次进入加载，随机1条，再进来则切换
            if (random == null) {
                // Example with three titles: if the first pick is 2, later calls go to 0, then 1,
                // then 2 again; an index left past the end of a shorter list also restarts at 0.
                random = new Random();
                templateIndex = random.nextInt(titles.size());
            } else if (templateIndex < titles.size() - 1) {
                templateIndex++;
            } else {
                templateIndex = 0;
            }
            currentTemplate = titles.get(templateIndex);

            // Both placeholders are replaced literally at every occurrence. A null anchor name or
            // title leaves the old text on screen, and the template's HTML markup is rendered by
            // Html.fromHtml.
            if (!TextUtils.isEmpty(currentTemplate) && shareParamsBuilder.anchorName != null) {
                String tmp = currentTemplate.replace("{%@%}", shareParamsBuilder.anchorName);
                if (!TextUtils.isEmpty(tmp) && shareParamsBuilder.title != null) {
                    finalContent = tmp.replace("{%R%}", shareParamsBuilder.title);

                    if (!TextUtils.isEmpty(finalContent)) {
                        tvTitleContent.setText(Html.fromHtml(finalContent.trim()));
                    }
                }
            }

            //没有本地标题时取 ShareParamsMapper 的内容
        } else if (shareParamsMapper != null && shareParamsBuilder.anchorName != null) {
            // The mapper text is a format string whose first specifier receives the anchor name;
            // currentTemplate is not updated on this path, so applyShareContent() still uses any
            // older template.
            finalContent = String.format(shareParamsMapper.getRandomContent(), shareParamsBuilder.anchorName);
            if (!TextUtils.isEmpty(finalContent)) {
                tvTitleContent.setText(Html.fromHtml(finalContent.trim()));
            }
        }

    }


    @Override
    protected int getLayout() {
        return R.layout.layout_share_title_change;
    }


    public void setCurrentType(final int type) {
        contentType = type;
        applyTypeStyle();
        loadTitles();
        //类型3以外，自动点击获取标题
        if (contentType != 3) {
            // Posting defers the click until the view's message queue runs it, after this call
            // returns. The click goes through onClick, so it also reports and notifies the
            // listener. Type 10 hides the button yet still gets this click.
            tvChangeTitle.post(new Runnable() {
                @Override
                public void run() {
                    tvChangeTitle.performClick();
                }
            });
        }
    }

    private void applyTypeStyle() {
        if (contentType == 5) {
            if (tvSharedToFriend != null) {
                tvSharedToFriend.setTextColor(Color.WHITE);
            }
            if (tvChangeTitle != null) {
                tvChangeTitle.setTextColor(Color.WHITE);
            }
            if (tvTitleContent != null) {
                tvTitleContent.setTextColor(Color.WHITE);
            }
        } else if (contentType == 4) {
            if (tvSharedToFriend != null) {
                tvSharedToFriend.setVisibility(INVISIBLE);
            }
            if (tvChangeTitle != null) {
                tvChangeTitle.setTextColor(Color.WHITE);
                // The cast requires the button background to be a GradientDrawable. mutate() gives
                // this view its own copy, so the colour change does not reach other views sharing
                // the same drawable resource.
                GradientDrawable drawable = (GradientDrawable) tvChangeTitle.getBackground();
                if (drawable != null) {
                    drawable = (GradientDrawable) drawable.mutate();
                    drawable.setColor(Color.parseColor("#33ffffff"));
                    drawable.setStroke(0, 0);
                }
            }

            if (tvTitleContent != null) {
                tvTitleContent.setTextColor(Color.WHITE);
            }

        } else if (contentType == 2 || contentType == 1) {
            if (tvChangeTitle != null) {
                GradientDrawable drawable = (GradientDrawable) tvChangeTitle.getBackground();
                if (drawable != null) {
                    drawable = (GradientDrawable) drawable.mutate();
                    drawable.setColor(Color.TRANSPARENT);
                    drawable.setStroke(1, Color.parseColor("#e8e9ed"));
                }
            }
        } else if (contentType == 3 || contentType == 10) {
            if (tvChangeTitle != null) {
                tvChangeTitle.setVisibility(GONE);
            }
            if (tvTitleContent != null) {
                tvTitleContent.setVisibility(GONE);
            }
        }
    }

    private void loadTitles() {
        if (titleProvider == null) {
            titleProvider = TitleProvider.getInstance();
        }
        // Types 5 and 2 share list 2, and 4 and 1 share list 1; 6, 7, 25, 26 and 27 use their own
        // number. Any other type leaves titles as it was, which may be null and sends
        // refreshTitle() to the mapper fallback.
        if (contentType == 5 || contentType == 2) {
            titles = titleProvider.getTitles(2);

        } else if (contentType == 4 || contentType == 1) {
            titles = titleProvider.getTitles(1);

        } else if (contentType == 6) {
            titles = titleProvider.getTitles(6);

        } else if (contentType == 7) {
            titles = titleProvider.getTitles(7);

        } else if (contentType == 26) {
            titles = titleProvider.getTitles(26);

        } else if (contentType == 25) {
            titles = titleProvider.getTitles(25);

        } else if (contentType == 27) {
            titles = titleProvider.getTitles(27);

        }
    }

    public void setMsg(PShareParams.Builder builder) {
        // A null builder is ignored, so an earlier one stays in use.
        if (builder != null) {
            this.shareParamsBuilder = builder;
        }
    }

    public String getFinalContent() {
        return !TextUtils.isEmpty(finalContent) ? finalContent : null;
    }

    /**
     * Rebuilds the text from the last local template, with content in place of the builder title;
     * it needs a prior refreshTitle() that picked a template.
     */
    public void applyShareContent(String content) {
        if (currentTemplate == null || content == null || shareParamsBuilder == null || shareParamsBuilder.anchorName == null) {
            return;
        }

        String tmp = currentTemplate.replace("{%@%}", shareParamsBuilder.anchorName);
        if (tmp != null) {
            finalContent = tmp.replace("{%R%}", content);
            if (!TextUtils.isEmpty(finalContent)) {
                tvTitleContent.setText(Html.fromHtml(finalContent.trim()));
            }
        }
    }

    public void setOnContentChangeListener(OnContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
