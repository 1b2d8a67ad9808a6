package com.selterel.module_home.pop;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selterel.module_home.R;
import com.selterel.module_home.data.vo.CommentInfo;
import com.selterel.tga.AppApplication;
import com.selterel.tga.activity.ShadowMMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The comment pop-up: the keyboard's send hands the typed comment to its listener, and adding it puts it on top of
 * the list and counts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class, shadows = ShadowMMKV.class)
public class CommentPopTest {

    @Test
    public void sentCommentGoesToTheListenerAndOnTopOfTheList() {
        CommentPop pop = new CommentPop(RuntimeEnvironment.getApplication());
        List<CommentInfo> comments = new ArrayList<>();
        CommentInfo old = new CommentInfo();
        old.setContent("first");
        comments.add(old);
        pop.showComments(comments, 1);
        List<String> sent = new ArrayList<>();
        pop.setOnSendListener(sent::add);

        EditText input = pop.j(R.id.edcomment);
        input.setText("nice goal");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        pop.submitComment();

        assertEquals(List.of("nice goal"), sent);
        assertEquals("nice goal", comments.get(0).getContent());
        assertEquals("全部2", ((TextView) pop.j(R.id.tv_title)).getText().toString());
    }
}
