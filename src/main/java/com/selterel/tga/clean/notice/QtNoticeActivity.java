/*
 * Packs NoticeActivity's launch arguments, a NoticeInfo and a titles array, into one Serializable
 * extra and unpacks them on arrival. Callers chain setters from getInstance, which returns a
 * shared singleton holding a fresh ArgsData, then call createIntent or launch. injectInto, called
 * from NoticeActivity.initComponent, reads the extra keyed by NoticeActivity's canonical name.
 * When that extra is absent, it rebuilds ArgsData from plain "noticeInfo" and "titles" extras. It
 * assigns only the fields whose set flags are true.
 */
package com.selterel.tga.clean.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.NoticeInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

/**
 * 快速实现的设计类
 * <pre>
 *     目的：
 *         1.String类型的extrakeys管理
 *         2.intent序列化对象的赋值流程简化管理
 *     使用：
 *          1.从Intent中取值并赋给Activity成员变量
 *            QtNoticeActivity.injectInto(activity)
 *          2.LAUNCH
 *            方式1：context.startActivity(QtNoticeActivity.getInstance().createIntent(context))
 *            方式2：QtNoticeActivity.getInstance().launch(context)
 *          3.从Intent中获取Serializable数据,如果没有则创建并填充原生intent数据
 *              QtNoticeActivity.getArgs(getIntent())
 * </pre>
 *
 */
public class QtNoticeActivity  implements ComponentBinder{
private static final String extraKey=NoticeActivity.class.getCanonicalName();
    private static QtNoticeActivity instance;
    private ArgsData argsData;
    /**
     * Negative, so launch acts as a plain start with no result returned.
     */
    private int requestCode=-1;

    private QtNoticeActivity() {}


    /**
     * @param targetObj :可以是任何类型的对象，只有NoticeActivity会被注入
     * @return 是否注入成功
     */
    @Override
    public boolean inject(Object targetObj) {
       boolean success=false;
        // Any object other than a non-null NoticeActivity is ignored and reported as false.
        if(targetObj!=null && targetObj instanceof NoticeActivity){
            injectInto((NoticeActivity)targetObj);
            success=true;
        }
        return success;
    }

    @Override
    public Class getTargetClass() {
        return NoticeActivity.class;
    }

    /**
     * 从Intent中获取Serializable数据,如果没有则创建并填充原生intent数据
     */
    public  static ArgsData getArgs(Intent intent){
        // A null intent, or one without the serialized extra, goes through buildArgs.
        return (intent!=null && intent.getSerializableExtra(extraKey)!=null)?(ArgsData)intent.getSerializableExtra(extraKey):buildArgs(intent);
    }

    /**
     * 从Intent中获取ArgsData,并且把指定过的属性赋值给Activity成员变量
     */
    public  static void injectInto(NoticeActivity activity){
        if(activity!=null){
            ArgsData args=getArgs(activity.getIntent());
            // An unset field leaves the activity's value alone, so noticeInfo stays null and
            // initData asks the presenter to load notices.
            if(args.isQtNoticeInfo){
                activity.noticeInfo=args.getNoticeInfo();
            }
            if(args.isQtTitles){
                activity.titles=args.getTitles();
            }

        }
    }

    /**
    创建并填充原生intent数据
   */
    private static ArgsData buildArgs(Intent intent) {
        ArgsData args=new ArgsData();
        if(intent!=null){
            try{
                // Each extra is tried separately. A missing or wrongly typed one is swallowed
                // (printed only when DebugFlags.isDebug() is true) and that field stays unmarked,
                // while the other can still be set.
                NoticeInfo data=(NoticeInfo)(BundleReader.readExtra("com.selterel.basedomain.entity.clean.NoticeInfo",intent,"noticeInfo"));
                args.setNoticeInfo(data);
            }catch(Exception e){
                if(DebugFlags.isDebug()){
                    e.printStackTrace();
                }
            }
            try{
                String[] data=(String[])(String[])(BundleReader.readExtra("java.lang.String[]",intent,"titles"));
                args.setTitles(data);
            }catch(Exception e){
                if(DebugFlags.isDebug()){
                    e.printStackTrace();
                }
            }
        }
        return args;
    }


    public static QtNoticeActivity getInstance() {
        if (instance == null) {
            instance = new QtNoticeActivity();
        }
        // Any builder chain must start from this call; values set through an earlier result are
        // dropped.
        instance.argsData = new ArgsData();
        return instance;
    }


    public QtNoticeActivity setNoticeInfo2(NoticeInfo noticeinfo){
        argsData.setNoticeInfo(noticeinfo);
        return this;
    }
    public QtNoticeActivity setTitles2(String[] titles){
        argsData.setTitles(titles);
        return this;
    }


    /**
     * LAUNCH
     * 方式1：context.startActivity(QtNoticeActivity.getInstance().createIntent(context))
     * 直接调用,比如QtNoticeActivity.getInstance().launch(context)
     * @param context 需要启动的上下文
     */
    public Intent createIntent(Context context){
        final Intent starter=new Intent(context,NoticeActivity.class);
        // Stores the whole ArgsData with its flags, so the receiver takes the serialized path.
        starter.putExtra(extraKey,argsData);

        return starter;
    }
    public QtNoticeActivity launch(Context context){
        final Intent intent=createIntent(context);
        // Only an Activity context starts anything; other contexts return without launching.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        return this;
    }
    
    
/**
* Activity需要的参数的序列化
*/
     public static class ArgsData implements Serializable{
        private NoticeInfo noticeInfo;private boolean isQtNoticeInfo;public NoticeInfo getNoticeInfo() {
            return noticeInfo;
        }public ArgsData setNoticeInfo(NoticeInfo noticeInfo) {
            // Reference comparison: passing null to a fresh ArgsData, or the same object again,
            // leaves the flag unchanged, so injectInto would not assign it.
            if(this.noticeInfo!=noticeInfo){
                markNoticeInfoSet(true);
                this.noticeInfo = noticeInfo;
            }
            return this;
        }private ArgsData markNoticeInfoSet(boolean isset){
        // Only ever called with true, so a flag once raised stays raised.
        this.isQtNoticeInfo =isset;
        return this;
        }private String[]  titles;private boolean isQtTitles;public String[]  getTitles() {
            return titles;
        }public ArgsData setTitles(String[]  titles) {
            // Arrays also compare by reference, so a different array with equal contents still
            // counts as a change and marks titles.
            if(this.titles!=titles){
                markTitlesSet(true);
                this.titles = titles;
            }
            return this;
        }private ArgsData markTitlesSet(boolean isset){
        this.isQtTitles =isset;
        return this;
        }
    }
}
