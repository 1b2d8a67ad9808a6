package com.selterel.tga.clean.view.inputview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.selterel.livecore.live.RoomBackend;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The suipai room's bottom bar: its message button opens the input, the input's face button opens
 * the face tab, a face picked there goes into the input as its code (the delete cell takes a whole
 * code away), and send hands the line to the screen and empties the input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuipaiBottomLiveViewTest {

    @Test
    public void pickedFaceIsSentAsItsCode() {
        RoomBackend.initApp();
        FrameLayout root = RoomBackend.screen(FragmentActivity.class);
        FragmentActivity room = (FragmentActivity) root.getContext();
        SuipaiBottomLiveView bar = new SuipaiBottomLiveView(room);
        root.addView(bar);
        List<String> sent = new ArrayList<>();
        bar.setCallBack(new SuipaiBottomLiveView.SuipaiBottomLiveCallback() {
            @Override
            public void onCloseClick() {
            }

            @Override
            public void onShareClick(View view) {
            }

            @Override
            public boolean onSendMessage(boolean isDanmu, String msg) {
                sent.add(msg);
                return true;
            }

            @Override
            public void onGiftClick(View view) {
            }
        });

        click(bar, R.id.imgMsg);
        SuipaiInputView input = bar.findViewById(R.id.spInputView);
        assertEquals(View.VISIBLE, input.getVisibility());
        assertFalse(input.isEmojiShowing());
        click(bar, R.id.imgEmoji);
        assertTrue(input.isEmojiShowing());

        GridView page = (GridView) ((android.view.ViewGroup) bar.findViewById(R.id.myviewpager)).getChildAt(0);
        page.performItemClick(null, 0, 0);
        page.performItemClick(null, 1, 1);
        EditText edit = bar.findViewById(R.id.etInput);
        assertEquals("[微笑][大笑]", edit.getText().toString());
        // the page's last cell deletes the whole code before the cursor
        page.performItemClick(null, page.getCount() - 1, page.getCount() - 1);
        assertEquals("[微笑]", edit.getText().toString());

        click(bar, R.id.tvSend);
        assertEquals(1, sent.size());
        assertEquals("[微笑]", sent.get(0));
        assertEquals("", edit.getText().toString());
    }

    private static void click(View bar, int id) {
        ShadowLooper.idleMainLooper();
        bar.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
