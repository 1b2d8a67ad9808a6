/*
 * Shows the message center: a pull-to-refresh list of push messages read from the local
 * PushMessage store in pages of 20, with an edit mode for selecting and deleting entries. On start
 * it posts a MessageCountEvent, asks the server for personal messages since the cached
 * MESSAGE_TIMESTAMP, stores each one locally through saveMessages, and reads the local list
 * through loadMessages. A pull-down sets refreshing, so the next loadMessages restarts at offset 0
 * and replaces the list. Load-more clears that flag, so new rows are appended after the current
 * size. The editing and selectAllNext flags drive the title bar's right button, the bottom bar and
 * the select-all label.
 */
package com.selterel.tga.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.selterel.tga.R;
import com.selterel.tga.adapter.PushMessageAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.route.RouteNavigator;
import com.selterel.tga.constant.Constants;
import com.selterel.tga.db.PersonalMessage;
import com.selterel.tga.db.PushMessage;
import com.selterel.tga.event.MessageCountEvent;
import com.selterel.tga.loadmore.ListLoadMoreHelper;
import com.selterel.tga.loadmore.LoadMoreCallbacks;
import com.selterel.tga.logic.UpdateLogic;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.Logger;
import com.qtinject.andjump.api.QtInject;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 消息中心
 *
 */
@QtInject
public class MyMessageActivity extends BaseActivity implements PtrFrameLayout.OnRefreshListener {

    /**
     * Passed to setPageTag at the end of initView.
     */
    private final String tag = MyMessageActivity.class.getSimpleName();

    //显示消息
    private ListView listView;
    /**
     * Backing list shared with PushMessageAdapter. loadMessages creates it lazily, and it is
     * changed in place (clear, addAll, removeAll), so the adapter only needs notifyDataSetChanged
     * to show changes.
     */
    private List<PushMessage> messages;
    private PushMessageAdapter messageAdapter;

    //编辑的操作栏
    private LinearLayout bottomLayout;
    //全选，取消全选
    private Button selectAllButton;
    //删除消息
    private Button deleteButton;

    /**
     * While true, item clicks toggle selection instead of marking the message read and opening its
     * dialog.
     */
    private boolean editing = false;
    /**
     * True means the select-all button's next press selects every row, and false means it clears
     * the selection. Entering edit mode and unselectAll both reset it to true.
     */
    private boolean selectAllNext = true;

    private ListLoadMoreHelper loadMoreHelper;
    private Handler handler;

    private PtrFrameLayout refreshLayout;
    //下拉刷新时从头重新加载
    private boolean refreshing = false;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_all) { //全选
            if (selectAllNext) {
                selectAll();
            } else {
                unselectAll();
            }

        } else if (v.getId() == R.id.delete) {  //删除数据
            // After deleting, unselectAll puts the label and selectAllNext back to "select all"
            // for the next press.
            deleteSelected();
            unselectAll();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        //发送消息事件
        EventBus.getDefault().post(new MessageCountEvent(1));

        //加载个人消息
        loadPersonalMessage();

        // Runs the 200 ms delayed refresh and load-more work posted by onRefresh and loadMore.
        handler = new Handler();

        setContentView(R.layout.activity_my_message);
        // The right button toggles edit mode. loadMessages sets its text to empty or "edit"
        // depending on whether any messages are loaded.
        initTitleBar(getString(R.string.push_message_title), null, null, 0, new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // With no messages there is nothing to edit, so the tap is ignored.
                if (messages == null || messages.size() == 0) {
                    return;
                }

                if (!editing) {
                    enterEditMode();
                } else {
                    exitEditMode();
                }
            }
        });

        //编辑的操作栏
        bottomLayout = (LinearLayout) findViewById(R.id.btn_layout);
        selectAllButton = (Button) findViewById(R.id.select_all);
        selectAllButton.setText(R.string.push_message_select_all);
        deleteButton = (Button) findViewById(R.id.delete);
        deleteButton.setText(R.string.push_message_delete);

        //设置监听器
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview);

        //下拉刷新
        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.refresh_view);
        PluPtrHeaderView header = new PluPtrHeaderView(this);
        header.setSaveUpdateTimeKey("key");
        refreshLayout.setHeaderView(header);
        refreshLayout.setOnRefreshListener(this);

        //加载
        loadMoreHelper = new ListLoadMoreHelper(listView, 20, 0.6f);
        loadMoreHelper.setLoadMoreEnabled(true);
        loadMoreHelper.setLoadMoreListener(new LoadMoreCallbacks.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onNoMore() {
                ToastUtil.showToast(R.string.load_nomore);
            }
        });

        //消息列表的点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logging happens before the fast-click check, so ignored clicks are still logged.
                Logger.debug("MyLog 点击记录：" + messages.get(position).getContent());

                // When Utils.isFastClick(1500L) reports a fast click, the click is dropped
                // entirely.
                if (Utils.isFastClick(1500L)) {
                    return;
                }

                if (editing) {
                    messageAdapter.toggleSelection(position);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    //更改点击状态为已点击
                    messages.get(position).setIsLook(1);
                    PushMessage.saveOrUpdate(messages.get(position));
                    messageAdapter.notifyDataSetChanged();
                    showMessageDialog(messages.get(position));
                }
            }
        });

        // The empty view appears whenever the adapter has no rows, for example when the store
        // returns nothing on first load.
        listView.setEmptyView(findViewById(R.id.empty));

        ImageView emptyIcon = (ImageView) findViewById(R.id.empty_icon);
        emptyIcon.setBackgroundResource(R.drawable.ic_nodata_msg);
        emptyIcon.setVisibility(View.VISIBLE);

        TextView emptyMessage = (TextView) findViewById(R.id.lee_empty_msg);
        emptyMessage.setText(R.string.msg_empty);

        //加载消息
        loadMessages();
        // loadMessages runs synchronously here, so the first list may be read before the server
        // response from loadPersonalMessage has been saved.
        setPageTag(tag);
    }


    //加载个人消息
    protected void loadPersonalMessage() {


        // Sends the timestamp saved from the previous response, or 0 when none is cached. The
        // request is tied to the activity through addSubscription.
        addSubscription(ApiClient.getInstance().getPersonalMessages(App.getInstance().getCache().getAsObject(Constants.MESSAGE_TIMESTAMP, 0), new ApiCallback<String>() {
            @Override
            public void success(String s, Response response) throws Exception {
                super.success(s, response);
                // The refresh header is completed on every success, whether or not a
                // pull-to-refresh started this request.
                if (refreshLayout != null){
                    refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
                }
                Logger.debug("personal message info : " + s);
                PersonalMessage personalMessage = UpdateLogic.parsePersonalMessage(s);
                //保存当前的时间戳
                if (personalMessage != null) {
                    // The new timestamp is cached even when the result list is empty, so the next
                    // request starts from it.
                    App.getInstance().getCache().put(Constants.MESSAGE_TIMESTAMP, personalMessage.getTime());
                }
                if (personalMessage != null && personalMessage.getResult().size()>0){
                    // Fewer than 20 results means no further page. When refreshing, loadMessages
                    // below recomputes hasMore from the local store anyway.
                    loadMoreHelper.setHasMore(personalMessage.getResult().size() >= 20);
                    saveMessages(personalMessage);
                }
                // Only a pull-to-refresh reloads the list here. On first start, initView has
                // already called loadMessages.
                if (refreshing) {
                    loadMessages();
                }

            }

            @Override
            public void failure(int errorCode, Object error) throws Exception {
                super.failure(errorCode, error);
                if (refreshLayout != null){
                    // On failure only the header is completed. Nothing is saved and the list is
                    // left as it is.
                    refreshLayout.refreshComplete(PtrState.REFRESH_FAILURE);
                }
            }
        }));
    }



    /**
     * 保存个人消息
     * @param personalMessage 个人消息类
     */
    public static void saveMessages(PersonalMessage personalMessage){
        // Static, so it needs no activity instance. Each MessageInfo becomes a new unread
        // PushMessage (isLook 0) with creatTime as its receive date, and is written with
        // saveOrUpdate. An empty result writes nothing.
        if (personalMessage != null && personalMessage.getResult().size()>0){
            List<PersonalMessage.MessageInfo> infoList = personalMessage.getResult();
            Logger.debug("msg list reuslt ---- "+infoList.toString());
            String createTime;
            for (int i = 0 ; i < infoList.size() ; i++){
                createTime = infoList.get(i).getCreatTime();
                PushMessage pushMessage = new PushMessage();
                pushMessage.setContent(infoList.get(i).getContent());
                pushMessage.setHrefTarget(infoList.get(i).getHrefTarget());
                pushMessage.setHrefType(infoList.get(i).getHrefType());
                pushMessage.setIsLook(0);
                pushMessage.setReceiveDate(createTime);
                Logger.debug(" current time --- "+ createTime  +", "+ Utils.getTimeFormatText(createTime));
                //存入数据库
                PushMessage.saveOrUpdate(pushMessage);
                Logger.debug("PushMessage info --- "+pushMessage.toString());
            }
        }
    }

    /**
     * 查看消息
     */
    public void showMessageDialog(final PushMessage message) {
        // The message content is the dialog body. Confirm follows the message's link and cancel
        // just closes the dialog.
        MyDialog.DialogBuilder dialogBuilder = new MyDialog.DialogBuilder(context);
        dialogBuilder.setMessage(message.getContent());
        dialogBuilder.setPositiveButton(getString(R.string.msg_confirm),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // hrefType is passed as its string form, together with hrefTarget and the content,
                // then the dialog is dismissed.
                RouteNavigator.navigate(context,
                        String.valueOf(message.getHrefType()),
                        message.getHrefTarget(),message.getContent(),
                        "","",false);
                dialog.dismiss();
            }
        });

        dialogBuilder.setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialogBuilder.create().show();
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        if (messages == null) {
            messages = new ArrayList<>();
        }

        // The offset is 0 on refresh and otherwise the number of rows already shown. For example,
        // with 40 rows loaded, load-more reads stored rows 40 to 59.
        List<PushMessage> newMessages = PushMessage.getListOrderByReceiveTime(refreshing ? 0 : messages.size(), 20, null);
        int loadedSize = 0;

        if (newMessages != null && newMessages.size() > 0) {
            loadedSize = newMessages.size();
            Logger.debug("push message @@@ -- "+newMessages.toString());
            // The old list is cleared only when the refresh actually returned rows, so an empty
            // store read keeps what is shown.
            if (refreshing) {
                messages.clear();
            }
            messages.addAll(newMessages);
        }

        // A full page of 20 means more may exist. For example, a read of 13 rows turns hasMore off
        // and stops further load-more calls.
        loadMoreHelper.setHasMore(loadedSize >= 20);

        // The adapter is created once over the shared list, and later calls only notify it.
        if (messageAdapter == null) {
            messageAdapter = new PushMessageAdapter(messages,context);
            listView.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }

        // An empty right text hides the edit entry when there are no messages.
        if (messages.size() == 0) {
            setRightText("");
        } else {
            setRightText(getString(R.string.push_message_edit));
        }

    }

    @Override
    public void onRefresh() {
        // The work is skipped until the first loadMessages has created the adapter. It then sets
        // refreshing, so the personal message response reloads from offset 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messageAdapter != null) {
                    refreshing = true;
                    loadPersonalMessage();
                }
            }
        }, 200L);
    }

    public void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing refreshing makes loadMessages append from messages.size() instead of
                // replacing the list.
                refreshing = false;
                loadMessages();
            }
        }, 200L);
    }

    private void enterEditMode() {
        setRightText(getString(R.string.push_message_cancel));

        if (messageAdapter != null) {
            messageAdapter.setEditMode(true);
            // Selection starts empty on every entry to edit mode.
            messageAdapter.setSelectedItems(null);
            messageAdapter.notifyDataSetChanged();
        }

        selectAllButton.setText(R.string.push_message_select_all);
        selectAllNext = true;

        bottomLayout.setVisibility(View.VISIBLE);
        editing = true;
    }

    private void exitEditMode() {
        setRightText(getString(R.string.push_message_edit));

        if (messageAdapter != null) {
            messageAdapter.setEditMode(false);
            // An empty list is reloaded directly. Otherwise autoRefresh goes through onRefresh and
            // reloads everything from offset 0.
            if (messages == null || messages.size() == 0) {
                loadMessages();
            } else {
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
            messageAdapter.notifyDataSetChanged();
        }

        bottomLayout.setVisibility(View.GONE);
        editing = false;
    }

    private void selectAll() {
        if (messageAdapter != null) {
            // The selection gets its own copy of the list, so later changes to messages do not
            // alter it.
            messageAdapter.setSelectedItems(new ArrayList<>(messages));
            messageAdapter.notifyDataSetChanged();
        }

        selectAllButton.setText(R.string.push_message_unselect_all);
        selectAllNext = false;
    }

    private void unselectAll() {
        if (messageAdapter != null) {
            messageAdapter.setSelectedItems(null);
            messageAdapter.notifyDataSetChanged();
        }

        selectAllButton.setText(R.string.push_message_select_all);
        selectAllNext = true;
    }

    /**
     * Removes the selected rows from the store, the selection and the shown list, then calls
     * loadMessages. Example with refreshing false: 40 shown and 3 deleted leaves an offset of 37,
     * and since the store also lost 3 rows, that offset reads the rows that were stored at
     * positions 40 to 59.
     */
    private void deleteSelected() {
        if (messageAdapter != null) {
            List<PushMessage> selected = messageAdapter.getSelectedItems();
            if (selected != null && selected.size() > 0) {
                PushMessage.delete(selected);
                messageAdapter.setSelectedItems(null);
                messages.removeAll(selected);
                messageAdapter.notifyDataSetChanged();
            }
        }

        loadMessages();
    }

}
