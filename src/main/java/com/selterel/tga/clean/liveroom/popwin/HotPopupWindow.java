/*
 * Popup listing hot words fetched from HotWordUseCase; tapping one dismisses the popup and sends
 * that word through the LiveMediaController listener as a chat message. showAt sizes and places
 * the window, then starts the fetch, whose callback either creates the adapter or swaps its list
 * in. Sends are limited to one per five seconds using the time kept in lastSendPair, and close
 * releases the use case.
 */
package com.selterel.tga.clean.liveroom.popwin;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selterel.basedomain.biz.HotWordUseCase;
import com.selterel.basedomain.entity.clean.HotWord;
import com.selterel.livecore.live.sendmsg.SendMsgPair;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.dagger.components.ActivityComponent2;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.view.popup.PluPopupWindow;
import com.selterel.utils.android.ScreenUtil;

import java.util.List;

import javax.inject.Inject;

public class HotPopupWindow extends PluPopupWindow {
    private ListView hotListView;
    private HotWordAdapter adapter;
    private LiveMediaController listener;
    /**
     * Holds the time of the last word actually sent; stays null until the first tap.
     */
    private SendMsgPair lastSendPair;
    @Inject
    HotWordUseCase hotWordUseCase;

    @Override
    protected void setupComponent(ActivityComponent2 activityComponent) {
        super.setupComponent(activityComponent);
        // Fills hotWordUseCase, which buildComponent and close both use.
        activityComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hot_popup_window;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    public HotPopupWindow(Context context) {
        super(context);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                HotPopupWindow.this.dismiss();
            }
        });
    }

    @Override
    public void bindViews(View rootView) {
        hotListView = (ListView) rootView.findViewById(R.id.lv_hot);
        hotListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (context == null) return;
                // The popup is dismissed before the time check, so a rejected tap still closes it
                // and then only shows the tip.
                HotPopupWindow.this.dismiss();
                long curTime = System.currentTimeMillis();
                // The first tap always passes. Later taps are measured against the last recorded
                // send: with a send at 0 ms, a tap at 3000 ms shows the tip and sends nothing,
                // while a tap at 5000 ms goes through.
                if (lastSendPair == null) {
                    lastSendPair = new SendMsgPair();
                } else {
                    if (curTime - lastSendPair.getSendTimeMills() < 5000) {
                        DialogUtil.showTip(context, context.getResources().getString(R.string.send_hot_in_time_text));
                        return;
                    }
                }
                HotWord data = (HotWord) adapter.getItem(position);
                // The time is recorded even when no listener is set, so such a tap still starts
                // the five-second wait.
                lastSendPair.setSendTimeMills(curTime);
                String msg = data.name;
                if (listener != null) {
                    listener.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void setData(Object object) {
        super.setData(object);
    }

    public void showAt(View parent, int padding) {
        // The window takes a third of the screen width and the screen height minus 44 dp and 100
        // dp, and is placed 96 dp right and 100 dp down from the top-left corner.
        setWidth(ScreenUtil.getInstance().getScreenWidth() / 3);
        setHeight(ScreenUtil.getInstance().getScreenHeight() - ScreenUtil.getInstance().dip2px(44) - ScreenUtil.getInstance().dip2px(100));
        showAtLocation(parent, Gravity.LEFT | Gravity.TOP, ScreenUtil.getInstance().dip2px(96), ScreenUtil.getInstance().dip2px(100));
        // Words are requested on every showAt, so each opening refreshes the list.
        buildComponent();
    }

    @Override
    public void onContentViewBound(View contentView) {
        super.onContentViewBound(contentView);
    }

    public void setListener(LiveMediaController listener) {
        this.listener = listener;
    }

    private void buildComponent() {
        hotWordUseCase.execute(null, new HotWordUseCase.Callback() {
            @Override
            public void onSuccess(List<HotWord> words) {
                // The first success creates the adapter and binds it to the ListView; later
                // results replace its list and redraw, keeping the same adapter that the click
                // handler reads.
                if (adapter == null) {
                    adapter = new HotWordAdapter(activity, words);
                    hotListView.setAdapter(adapter);
                } else {
                    adapter.words = words;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void close() {
        super.close();
        // Releases the word source once the base close has run.
        hotWordUseCase.release();
    }

    public class HotWordAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        private List<HotWord> words;

        public HotWordAdapter(Context context, List<HotWord> words) {
            this.inflater = LayoutInflater.from(context);
            this.words = words;
        }

        @Override
        public int getCount() {
            // A null list counts as empty; getItem and getView assume a non-null list, which holds
            // because the ListView only asks for counted positions.
            return words != null ? words.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return words.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotWordViewHolder hotViewHolder = null;
            // Rows are recycled: a new row is inflated and its TextView cached in the tag only
            // when convertView is null, otherwise the cached holder is reused.
            if (convertView == null) {
                hotViewHolder = new HotWordViewHolder();
                convertView = inflater.inflate(R.layout.item_hot, null);
                hotViewHolder.text = (TextView) convertView.findViewById(R.id.tv_hot);
                convertView.setTag(hotViewHolder);
            } else {
                hotViewHolder = (HotWordViewHolder) convertView.getTag();
            }
            hotViewHolder.text.setText(words.get(position).name);
            return convertView;
        }

        class HotWordViewHolder {
            public TextView text;
        }
    }
}
