/*
 * Loads the emoji table from the app asset named "emoji" and renders emoji codes in text as
 * images. getList parses each line into a map from code to resource name and a list of FaceEntity
 * items with resolved resource ids. getEmojiString and containsEmoji read that map, so they find
 * nothing until getList has filled it. getInstance creates one shared instance on first use, and
 * that instance holds both collections.
 */
package com.selviren.liveroom.face;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.selviren.liveroom.base.utils.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTool {

    private static EmojiTool INSTANCE;

    private List<FaceEntity>   chatEmojis;
    private HashMap<String, String> emojiMap;

    private EmojiTool() {
        chatEmojis = new ArrayList<>();
        emojiMap = new HashMap<>();
        chatEmojis.clear();
    }

    public static EmojiTool getInstance() {
        if (INSTANCE == null)
            INSTANCE = new EmojiTool();
        return INSTANCE;
    }

    /**
     * Reads the asset line by line as UTF-8, in file order. An IOException while opening or
     * reading returns null rather than a partial list.
     */
    public List<String> getEmojiFile(Context applicationContext) {

        List<String> list = null;
        BufferedReader br = null;
        try {
            list = new ArrayList<String>();
            InputStream in = applicationContext.getResources().getAssets().open("emoji");
            br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != br) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Once any entity exists, the cached list is returned without reading the file again. If no
     * line resolved to a resource, the list stays empty and the file is parsed again on the next
     * call.
     */
    public List<FaceEntity> getList(Context applicationContext) {
        if (chatEmojis.size() > 0)
            return chatEmojis;
        List<String> data = getEmojiFile(applicationContext);
        if (data == null) {
            return null;
        }
        // A malformed line, such as one with no comma or no dot, throws and stops the whole loop.
        // Entries added before that line are kept and returned.
        try {
            for (String str : data) {
                // Each line has the form file name, code: "smile.png,[em_1]" maps the code [em_1]
                // to the name smile.
                String[] strList = str.split(",");
                String png = strList[0]
                        .substring(0, strList[0].lastIndexOf("."));
                emojiMap.put(strList[1], png);
                Resources res = applicationContext.getResources();
                String packageName = applicationContext.getPackageName();
                int resId = res.getIdentifier(png, "drawable", packageName);
                // The drawable folder is tried first, then mipmap; an id of 0 means neither has
                // the resource.
                if (resId == 0) {
                    resId = res.getIdentifier(png, "mipmap", packageName);
                }
                if (resId != 0) {
                    FaceEntity entity = new FaceEntity();
                    entity.setResId(resId);
                    entity.setName(strList[1]);
                    chatEmojis.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatEmojis;
    }


    /**
     * Null content gives an empty string, and a null context returns the text without images.
     */
    public SpannableString getEmojiString(Context context, CharSequence content) {
        if (content == null) {
            return new SpannableString("");
        }

        if (context == null) {
            return new SpannableString(content);
        }

        SpannableString spannableContent = new SpannableString(content);
        String reg = "\\[em_(\\d+)\\]";
        Pattern pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        // Each icon is drawn as a square of 20sp converted to pixels.
        int size = Util.sp2px(context, 20);
        while (matcher.find()) {
            // The pattern ignores case, but the map lookup uses the matched text exactly, so
            // [EM_1] finds nothing when the table lists [em_1].
            String key = matcher.group();
            String name = emojiMap.get(key);
            if (!TextUtils.isEmpty(name)) {
                Resources res = context.getResources();
                String packageName = context.getPackageName();
                int resId = res.getIdentifier(name, "drawable", packageName);
                if (resId == 0) {
                    resId = res.getIdentifier(name, "mipmap", packageName);
                }
                if (resId != 0) {
                    Drawable emoji = context.getResources().getDrawable(resId);
                    emoji.setBounds(0, 0, size, size);
                    ImageSpan imageSpan = new ImageSpan(emoji, ImageSpan.ALIGN_BOTTOM);
                    // Start plus the code length equals the match end, so the image span covers
                    // the whole code.
                    int end = matcher.start() + key.length();
                    spannableContent.setSpan(imageSpan, matcher.start(), end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableContent;
    }

    /**
     * Exact lookup in the code map; it returns false until getList has loaded the map.
     */
    public boolean containsEmoji(String key) {
        return emojiMap.containsKey(key);
    }
}
