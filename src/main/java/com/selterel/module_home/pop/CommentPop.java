/*
 * Bottom comment popup. showComments sets the title and switches between an empty message and the
 * list, the editor's send action passes the typed text to a listener, and submitComment inserts
 * that text as a new comment at the top. The views are looked up in j0, so both public methods
 * need it to have run first. submitComment also needs showComments to have run, because it changes
 * that same list.
 */
package com.selterel.module_home.pop;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.module_home.R;
import com.selterel.module_home.data.vo.CommentInfo;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.a_2;
import razerdp.util.animation.c_2;
import razerdp.util.animation.h_2;

/**
 * @description: comment use
 */
public class CommentPop extends BasePopupWindow {
    private Context context;
    private List<CommentInfo> comments;
    private int commentCount;
    private LinearLayout commentLayout;
    private RecyclerView commentList;
    private TextView titleView;
    private TextView emptyView;
    private String inputText;
    private EditText inputView;
    private OnCommentSendListener sendListener;

    public CommentPop(Context context) {
        super(context);
        this.context = context;
    }

    public void showComments(List<CommentInfo> comments, int count) {
        this.comments = comments;
        this.commentCount = count;
        titleView.setText("评论" + count);
        // Visibility follows the count argument, not the list size, so a non-empty list passed
        // with count 0 still shows the empty message.
        if (count == 0) {
            emptyView.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
        }
        bindCommentList(comments, commentList);
    }

    public void submitComment() {
        // With a zero count the list is cleared first, which also empties the caller's list
        // because the same reference is kept.
        if (commentCount == 0) {
            comments.clear();
            emptyView.setVisibility(View.GONE);
            commentList.setVisibility(View.VISIBLE);
        }
        CommentInfo info = new CommentInfo();
        info.setContent(inputText);
        info.setNickname("齐天大圣");
        // Inserting at index 0 puts the newest comment first: with 3 comments shown, the new one
        // becomes index 0 and the count becomes 4.
        comments.add(0, info);
        commentCount = comments.size();
        if (commentList.getAdapter() != null) {
            commentList.getAdapter().notifyDataSetChanged();
        }

        a_2.b(commentLayout);
        inputView.setHint("来吐槽一下吧～");
        inputView.setText("");
        // This uses the 全部 prefix while showComments writes 评论, so after a send the title changes
        // from 评论3 to 全部4.
        titleView.setText("全部" + commentCount);
    }

    private void bindCommentList(List<CommentInfo> comments, RecyclerView commentList) {
    }


    public interface OnCommentSendListener {
        void onSend(String msg);
    }

    public void setOnSendListener(OnCommentSendListener listener) {
        this.sendListener = listener;
    }

    @Override
    public View R() {
        return d(R.layout.pop_comment);
    }

    @Override
    protected Animation S() {
        return c_2.a().e(h_2.D).f();
    }

    @Override
    protected Animation W() {
        return c_2.a().e(h_2.z).h();
    }

    @Override
    public void j0(@NonNull View contentView) {
        super.j0(contentView);
        commentLayout = j(R.id.ll_comment);
        commentList = j(R.id.recyclerView);
        titleView = j(R.id.tv_title);
        emptyView = j(R.id.tv_empty);
        inputView = j(R.id.edcomment);
        j(R.id.cl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                f();
            }
        });

        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the send action is consumed. It returns true even when no listener is set,
                // and every other action returns false so default handling goes on.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    if (sendListener != null) {
                        //清空数据
                        inputText = "";
                        //获取数据
                        inputText = inputView.getText().toString();
                        // inputText is stored here and is the text submitComment later uses, so
                        // submitComment must follow this call to post what was typed.
                        sendListener.onSend(inputText);
                    }
                    return true;
                }
                return false;
            }
        });

    }


}
