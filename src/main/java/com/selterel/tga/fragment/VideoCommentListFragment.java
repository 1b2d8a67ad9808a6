/*
 * Shows a paged list of comments for one media item and lets a logged-in user post a comment or a
 * reply to one. Pages come from ApiClient.getComments. The first page is requested in
 * onActivityCreated, and pull-down refresh or pull-up load-more re-run loadComments after a 200 ms
 * delay on the fragment's Handler. Posting goes through sendComment, which checks login, length
 * and the optional "@name " prefix set by replyTo, then calls ApiClient.sendComment. onCommentSent
 * puts the new comment at the top of the shared comments list and clears both this fragment's
 * input and the one inside the activity's comment mask. The loading and posting paths share the
 * comments list and the adapter, and whichever reaches it first creates the adapter.
 */
package com.selterel.tga.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.CommentInfo;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.adapter.CommentAdapter;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.video.VideoActivity;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.view.ClearEditText;
import com.selterel.tga.view.MyDialog;
import com.selterel.tga.view.preload.PreloadManager;
import com.selterel.tga.view.pulltorefreshlayout.PullToRefreshLayout;
import com.selterel.tga.view.pulltorefreshlayout.pullableview.PullableListView;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.android.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Acts as its own click, scroll and refresh listener, so every such callback in the view is routed
 * through the methods below.
 */
public class VideoCommentListFragment extends TabHolderListFragment
        implements AbsListView.OnScrollListener, PullToRefreshLayout.OnRefreshListener {

    private final String tag = VideoCommentListFragment.class.getSimpleName();
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Raw list of CommentInfo objects backing the adapter. Every mutation is followed by
     * notifyDataSetChanged or by creating the adapter, or the ListView would show stale rows.
     */
    private List comments = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Tab index of this fragment, forwarded to scrollTabHolder so scroll events can be told apart
     * per tab.
     */
    private int position;
    /**
     * Becomes true after the first successful comment load; it only gates the initial request in
     * onActivityCreated.
     */
    private Boolean loaded = false;
    private Handler handler;
    private ClearEditText commentInput;
    private Button commentButton;
    private SimpleDraweeView faceView;
    /**
     * Reply target set by replyTo and reset by onCommentSent; an empty replyUserName means no
     * reply prefix is expected in the input.
     */
    private String replyId = "";
    private String replyUserName = "";
    private String mediaId;
    private String roomId;
    /**
     * Zero-based index of the next page to fetch; it advances only after a non-empty response.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private RelativeLayout commentLayout;
    private long lastTime = 0L;

    /**
     * The bundle is read back in initViews, and loadComments also reads mediaId straight from it.
     */
    public static VideoCommentListFragment newInstance(int position, String mediaId, String roomId) {
        VideoCommentListFragment f = new VideoCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("mediaId", mediaId);
        bundle.putString("roomId", roomId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the avatar only does something when logged out: it offers the login dialog.
            // A logged-in tap falls through to break.
            case R.id.btn_face: {
                if (!LoginHelper.isLogin()) {
                    showLoginDialog();
                }
            }
            break;
            case R.id.comment_btn: {
                sendComment();
            }
            break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View rootView) {

        initLoadingView();
        // These arguments are only present when the fragment was built through newInstance.
        position = getArguments().getInt("position");
        mediaId = getArguments().getString("mediaId");
        roomId = getArguments().getString("roomId");
        commentLayout = (RelativeLayout) rootView.findViewById(R.id.comment_layout);
        faceView = (SimpleDraweeView) rootView.findViewById(R.id.btn_face);
        commentInput = (ClearEditText) rootView.findViewById(R.id.et_text);
        commentButton = (Button) rootView.findViewById(R.id.comment_btn);
        commentButton.setOnClickListener(this);
        faceView.setOnClickListener(this);
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key on a hardware keyboard. That key event is consumed
                // and sends only on key down. Otherwise returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_NULL && event != null) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        sendComment();
                    }
                    return true;
                }
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    sendComment();
                }
                return false;
            }
        });
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        setPageTag(tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list view and handler are created here; onRefresh and onLoadMore post to this
        // handler, so they depend on this having run.
        listView = (PullableListView) getListView();
        handler = new Handler();

        showLoading();
        // Fields survive on the same instance, so once a load has succeeded a recreated view does
        // not fetch page 0 again here.
        if (!loaded) {
            pageIndex = 0;
            loadComments(0);
        }
    }

    private void sendComment() {
        if (!LoginHelper.isLogin()) {
            showLoginDialog();
        } else {
            // Local replyId shadows the field and stays null unless the text still contains the
            // reply prefix. A user who deletes "@name " therefore posts a plain comment even
            // though the field is still set.
            String replyId = null;
            String content = commentInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                DialogUtil.showMessage(context, getString(R.string.comment_hint));
                return;
            } else if (!TextUtils.isEmpty(content) && content.length() > 135) {
                DialogUtil.showToast(context, "评论内容过长，请编辑输入", Toast.LENGTH_SHORT);
                return;
            }

            if (!"".equals(getReplyPrefix())) {
                // replace removes every occurrence of the prefix, not only the leading one. With
                // replyUserName "Bob", "@Bob hi" becomes " hi" (length 3 < 7), so the reply id is
                // used.
                String replyText = content.replace(getReplyPrefix(), "");
                if (content.length() > replyText.length()) {
                    replyId = this.replyId;
                }
                content = replyText;
            }
            // Trimming after stripping means input that was only the prefix plus spaces is
            // rejected just below.
            content = content.trim();
            if (content == null || "".equals(content) || content.length() == 0) {
                DialogUtil.showToast(context, "评论内容不能为空", Toast.LENGTH_SHORT);
                return;
            }
            // On failure only a toast is shown; the input text and reply state are left as they
            // were, so the user can send again.
            ApiCallback callback = new ApiCallback() {

                @Override
                public void success(Object data, Response response) throws Exception {
                    this.handleSuccess((CommentInfo) data, response);
                }

                public void handleSuccess(CommentInfo rsp, Response response) throws Exception {
                    super.success(rsp, response);
                    onCommentSent(rsp);
                }

                @Override
                public void failure(int errorType, Object errorMessage) throws Exception {
                    super.failure(errorType, errorMessage);
                    DialogUtil.showToast(context, "评论发表失败！", Toast.LENGTH_SHORT);
                }
            };
            // replyId here is the local value, null unless the prefix check above matched.
            ApiClient.getInstance().sendComment(mediaId, roomId, replyId,
                    content,
                    callback);
        }
    }

    /**
     * Both buttons dismiss the dialog; only the positive one also opens the login screen.
     */
    public void showLoginDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(context);
        builder.setMessage((CharSequence) "你尚未登录，是否现在登录？");
        builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginNavigator.toLogin(context);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void onCommentSent(CommentInfo rsp) {
        boolean success = false;
        // isSuccess returns a Boolean that can be null; null is treated the same as failure.
        if (rsp.isSuccess() != null) {
            success = rsp.isSuccess();
        }
        // Reply state is cleared even on failure. The "@name " text stays in the input, but
        // getReplyPrefix now returns "", so a retry posts that text as part of a plain comment.
        replyId = "";
        replyUserName = "";
        if (!success) {
            String errInfo = rsp.getErrorInfo();
            // An error text containing "Date" gets a fixed message instead of the server's text;
            // other errors are shown with an exclamation mark appended.
            if (errInfo.contains("Date")) {                                                         //被禁言
                StringUtil.getBetween(errInfo, "/", "Date");
                DialogUtil.showToast(context, "您已被禁言！", Toast.LENGTH_SHORT);
            } else {
                DialogUtil.showToast(context, errInfo + "！", Toast.LENGTH_SHORT);
            }
        } else {
            DialogUtil.showToast(context, "评论发表成功！", Toast.LENGTH_SHORT);
            if (rsp != null) {
                // Inserting at index 0 shows the new comment first. If no load has created the
                // adapter yet, it is created here around the same list.
                comments.add(0, rsp);
                if (adapter == null) {
                    adapter = new CommentAdapter(context, comments);
                    setListAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Assumes the host activity is a VideoActivity whose commentMask holds a second
                // comment input. The keyboard is hidden for both inputs, both are cleared and
                // unfocused, and the mask is hidden.
                View mask = ((VideoActivity) VideoCommentListFragment.this.getActivity()).commentMask;
                ClearEditText et = (ClearEditText) mask.findViewById(R.id.comment_input);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
                commentInput.setText(""); // 清空内容
                commentInput.clearFocus();
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                mask.setVisibility(View.GONE);// 发送评论后gone掉mask
                et.setText(""); // 清空内容
                et.clearFocus();

                // Scrolls back to the top so the comment just inserted at index 0 is visible.
                listView.setSelection(0);
            }
        }
    }

    public void replyTo(String replyId, String replyUserName) {
        this.replyId = replyId;
        this.replyUserName = replyUserName;
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        commentInput.setText(getReplyPrefix());
        commentInput.setSelection(commentInput.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private String getReplyPrefix() {
        // For replyUserName "Ann" this gives "@Ann "; an empty name gives "".
        return "".equals(replyUserName) ? "" : "@" + replyUserName + " ";
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Passes this tab's position along with the scroll values so the holder knows which tab
        // scrolled.
        if (this.scrollTabHolder != null) {
            this.scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    // loadType: 0 initial load, 1 pull-down refresh, 2 load more
    private void loadComments(int loadType) {
        // A refresh restarts at page 0, so the response replaces the list instead of being
        // appended. The initial load resets pageIndex in onActivityCreated instead.
        if (loadType == 1) {
            pageIndex = 0;
        }
        ApiCallback callback = new ApiCallback() {

            @Override
            public void success(Object data, Response response) throws Exception {
                this.handleSuccess((ArrayList) data, response);
            }

            public void handleSuccess(ArrayList<CommentInfo> rsp, Response response) throws Exception {
                super.success(rsp, response);
                VideoCommentListFragment.this.hideLoading();

                // Finish codes passed to the layout: 2 for an empty load-more, 0 for an empty
                // refresh or any non-empty page, and 1 on failure (below). An empty initial load
                // calls neither.
                if (rsp == null || rsp.size() == 0) {
                    if (loadType == 2) {
                        refreshLayout.finishLoading(2);
                    } else if (loadType == 1) {
                        refreshLayout.finishLoading(0);
                    }
                } else {
                    refreshLayout.finishLoading(0);
                }
                // pageIndex is above 0 only after a non-empty page has gone through the else
                // branch, which creates the adapter, so adapter is non-null when appending here.
                if (VideoCommentListFragment.this.pageIndex > 0 && rsp != null) {
                    comments.addAll(rsp);
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page-0 response keeps the current rows, such as comments the user
                    // has just posted.
                    if (rsp != null && rsp.size() > 0) {
                        comments.clear();
                        comments.addAll(rsp);
                    }

                    if (adapter == null) {
                        VideoCommentListFragment.this.adapter = new CommentAdapter(context, comments);
                        setListAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Installed once, together with the adapter: Fresco's image pipeline
                        // pauses during a fling and resumes when scrolling stops. Other scroll
                        // states leave it unchanged.
                        VideoCommentListFragment.this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                switch (scrollState) {
                                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                        Fresco.getImagePipeline().resume();
                                        break;
                                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                                        Fresco.getImagePipeline().pause();
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                            }
                        });
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // The page advances only after a non-empty response, so an empty page is asked for
                // again on the next load-more.
                if (rsp != null && rsp.size() > 0) {
                    // Example: two non-empty pages move pageIndex from 0 to 2, so the next
                    // load-more asks for page 2.
                    VideoCommentListFragment.this.pageIndex++;
                }
                VideoCommentListFragment.this.loaded = true;
            }

            @Override
            public void failure(int errorType, Object errorMessage) throws Exception {
                super.failure(errorType, errorMessage);
                VideoCommentListFragment.this.hideLoading();

                // On failure pageIndex and the list are unchanged, so a retry asks for the same
                // page again.
                refreshLayout.finishLoading(1);
            }
        };
        // pageIndex is read when the request is built, before any callback changes it.
        ApiClient.getInstance().getComments(getArguments().getString("mediaId"), pageIndex, pageSize, callback);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        ScreenUtil screenUtil = ScreenUtil.getInstance();
        if (LoginHelper.isLogin()) {
            // Only for logged-in users the avatar is loaded at 39 dp square; an empty avatar URL
            // is passed as null.
            ResizeOptions resizeOptions = new ResizeOptions(screenUtil.dp2px(39.0F), screenUtil.dp2px(39.0F));
            ImageLoader2.loadImage(this.faceView, ViewUtils.isEmpty(LoginHelper.getUserInfo().getAvatar()) ? null : LoginHelper.getUserInfo().getAvatar(), resizeOptions);
        }
        super.onResume();
        // Runs after super.onResume, so preloading starts on every resume.
        preloadManager();
    }

    private void preloadManager() {
        // PreloadManager.preload runs on a new plain thread each time, and getActivity() is read
        // on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PreloadManager.getInstance().preload(getActivity());
            }
        }).start();
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // Waits 200 ms on the fragment's handler before reloading page 0 as a refresh (loadType
        // 1).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadComments(1);
            }
        }, 200);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Same 200 ms delay, then fetches the page at the current pageIndex as a load-more
        // (loadType 2).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadComments(2);
            }
        }, 200);
    }
}
