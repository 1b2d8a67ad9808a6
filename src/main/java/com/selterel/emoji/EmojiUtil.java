package com.selterel.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat emoji: a text "[name]" in a message stands for a picture. The table (names and
 * pictures) is the app's resource arrays {@code chat_emoji_names} / {@code chat_emoji_icons}.
 */
public class EmojiUtil {

    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static EmojiUtil instance;

    /** name -> picture, in table order; read once */
    private Map<String, Integer> table;

    public static synchronized EmojiUtil getInstance() {
        if (instance == null) {
            instance = new EmojiUtil();
        }
        return instance;
    }

    private synchronized Map<String, Integer> table(Context context) {
        if (table == null) {
            Map<String, Integer> map = new LinkedHashMap<>();
            String[] names = context.getResources().getStringArray(R.array.chat_emoji_names);
            TypedArray icons = context.getResources().obtainTypedArray(R.array.chat_emoji_icons);
            for (int i = 0; i < names.length; i++) {
                map.put(names[i], icons.getResourceId(i, 0));
            }
            icons.recycle();
            table = map;
        }
        return table;
    }

    /**
     * The grid's cells, page by page: each page holds pageSize - 1 emoji (the last page is filled
     * with empty cells) and ends with the delete cell.
     */
    public List<Emotion> getEmotionList(Context context, int pageSize, int deleteResId) {
        List<Emotion> list = new ArrayList<>();
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(table(context).entrySet());
        int perPage = Math.max(1, pageSize - 1);
        for (int start = 0; start < entries.size(); start += perPage) {
            for (int i = start; i < start + perPage; i++) {
                list.add(i < entries.size() ? new Emotion(entries.get(i).getKey(), entries.get(i).getValue())
                        : new Emotion("", 0));
            }
            list.add(new Emotion("[delete]", deleteResId));
        }
        return list;
    }

    /** The emoji text with its picture over it, to insert into an input. */
    public SpannableString getEmojiText(Context context, int resId, String name) {
        SpannableString span = new SpannableString(name);
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, size(context), size(context));
            span.setSpan(new ImageSpan(drawable), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * How many characters one delete takes from the end of the text: the whole emoji text when
     * the text ends with a known one, else one character (0 for an empty text).
     */
    public int getLastEmojiLength(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        if (text.endsWith("]") && table != null) {
            int open = text.lastIndexOf('[');
            if (open >= 0 && table.containsKey(text.substring(open))) {
                return text.length() - open;
            }
        }
        return 1;
    }

    /** The text with a picture over every known emoji text in it. */
    public SpannableString parseEmoji(Context context, CharSequence text) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        Map<String, Integer> map = table(context);
        Matcher m = EMOJI.matcher(span);
        while (m.find()) {
            Integer resId = map.get(m.group());
            Drawable drawable = resId == null ? null : ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                drawable.setBounds(0, 0, size(context), size(context));
                span.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    public SpannableString replaceEmoji(Context context, CharSequence text) {
        return parseEmoji(context, text);
    }

    private static int size(Context context) {
        return (int) (20 * context.getResources().getDisplayMetrics().density);
    }
}
