// Stand-in for Android-PickerView 4.1.9's OptionsPickerView (com.contrarywind:Android-PickerView, not
// served): one or two levels of options shown as list dialogs; the chosen positions go to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final String title;
    private final String submitText;
    private final OnOptionsSelectListener listener;
    private List<?> options1;
    private List<? extends List<?>> options2;

    public OptionsPickerView(Context context, String title, String submitText, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.submitText = submitText;
        this.listener = listener;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void show() {
        if (options1 == null) return;
        pick(options1, first -> {
            if (options2 == null || first >= options2.size()) {
                listener.onOptionsSelect(first, 0, 0, null);
                return;
            }
            pick(options2.get(first), second -> listener.onOptionsSelect(first, second, 0, null));
        });
    }

    private void pick(List<?> items, java.util.function.IntConsumer chosen) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object o = items.get(i);
            texts[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(texts, (d, which) -> chosen.accept(which))
                .show();
    }
}
