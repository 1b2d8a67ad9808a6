package com.selterel.tga.clean.personal.edit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.clean.personal.edit.sign.EditSignData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Editing the signature: at most 100 characters, a live counter, and the text saved trimmed into
 * the data it was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditSignViewTest {

    @Test
    public void signatureIsCappedCountedAndSavedTrimmed() {
        EditSignView view = new EditSignView(RuntimeEnvironment.getApplication());
        EditSignData data = new EditSignData();
        data.setText("hello");
        view.setData(data);

        EditText input = view.findViewById(R.id.et_sign);
        TextView counter = view.findViewById(R.id.tv_sign_num);
        assertEquals("5/100", counter.getText().toString());

        input.setText("  see you in the room  ");
        assertEquals("23/100", counter.getText().toString());
        assertSame(data, view.getData());
        assertEquals("see you in the room", data.getText());

        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            longText.append('a');
        }
        input.setText(longText);
        assertEquals(100, input.length());
        assertEquals("100/100", counter.getText().toString());
    }
}
