package com.selterel.tga.clean.liveroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selterel.livenet.bean.DefinitionList;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.report.Analytics;

import java.util.List;

/**
 * The player's definition button: shows the definition now playing; a tap unfolds the stream's
 * other definitions, and picking one makes it the stream's current definition and tells the
 * listener (which restarts the stream).
 */
public class DefinitionSetButton extends LinearLayout {

    private final TextView currentText;
    private final LinearLayout optionsLayout;
    private DefinitionList definitionList;
    private OnDefinitionSetListener listener;
    private String pageTag;

    public interface OnDefinitionSetListener {
        void onDefinitionSet(DefinitionList.Definition item);
    }

    public DefinitionSetButton(Context context) {
        this(context, null);
    }

    public DefinitionSetButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefinitionSetButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        currentText = new TextView(context);
        addView(currentText);
        optionsLayout = new LinearLayout(context);
        optionsLayout.setOrientation(VERTICAL);
        optionsLayout.setVisibility(GONE);
        addView(optionsLayout);
        currentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionsLayout.getVisibility() == VISIBLE) {
                    collapseDefinitions();
                } else {
                    expandDefinitions();
                }
            }
        });
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public void setOnDefinitionSetListener(OnDefinitionSetListener listener) {
        this.listener = listener;
    }

    public void setDefinitionInfo(DefinitionInfo definitionInfo) {
        definitionList = definitionInfo == null ? null : definitionInfo.getDefinitionList();
        collapseDefinitions();
        DefinitionList.Definition current = getCurrent();
        currentText.setText(current == null ? "" : current.getName());
    }

    private DefinitionList.Definition getCurrent() {
        if (definitionList == null) {
            return null;
        }
        if (definitionList.getCurDefinition() != null) {
            return definitionList.getCurDefinition();
        }
        List<DefinitionList.Definition> definitions = definitionList.getDefinition();
        return definitions == null || definitions.isEmpty() ? null : definitions.get(0);
    }

    private void expandDefinitions() {
        optionsLayout.removeAllViews();
        List<DefinitionList.Definition> definitions = definitionList == null ? null : definitionList.getDefinition();
        if (definitions == null || definitions.isEmpty()) {
            return;
        }
        for (final DefinitionList.Definition definition : definitions) {
            TextView option = new TextView(getContext());
            option.setText(definition.getName());
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(definition);
                }
            });
            optionsLayout.addView(option);
        }
        optionsLayout.setVisibility(VISIBLE);
    }

    private void select(DefinitionList.Definition definition) {
        collapseDefinitions();
        if (definition == getCurrent()) {
            return;
        }
        definitionList.setCurDefinition(definition);
        currentText.setText(definition.getName());
        Analytics.report(pageTag, "definition", definition.getName());
        if (listener != null) {
            listener.onDefinitionSet(definition);
        }
    }

    public void collapseDefinitions() {
        optionsLayout.setVisibility(GONE);
    }

    public void release() {
        listener = null;
        optionsLayout.removeAllViews();
    }
}
