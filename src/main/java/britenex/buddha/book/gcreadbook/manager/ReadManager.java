/*
 * Stores the reader's settings in one private SharedPreferences file: background tag, day flag,
 * speaker, screen brightness and font size, plus a begin position, an end position and a
 * percentage string for each book. Per-book keys are formed by appending the book id. Each getter
 * or setter maps a fixed key onto the typed get/put helpers at the bottom. Those helpers reopen
 * the file from the Context passed in on each call, so instances from getInstance and from the
 * public constructor see the same data. Writes commit before returning.
 */
package britenex.buddha.book.gcreadbook.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class ReadManager {
    private Context mContext;
    /**
     * Volatile so the double-checked locking in getInstance never gives another thread a reference
     * to a half-built object.
     */
    private static volatile ReadManager instance;
    /**
     * Name of the preferences file; every key in this class lives in it.
     */
    String SP_READ_CONFIG = "read_config";//配置文件


    public ReadManager(Context context) {
        mContext = context;
    }
    /**
     * The first call builds the shared instance from the application context, so no Activity is
     * held, and the context given on any later call is ignored. The second null check inside the
     * lock stops two threads that both passed the first check from each building one.
     */
    public static ReadManager getInstance(Context context){
        if(instance==null){
            synchronized (ReadManager.class){
                if(instance==null){
                    instance = new ReadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    //--------------------------------------------------------------------------

    /**
     *  背景样式
     * @param context
     * @return
     */
    public int getBackgroundTag(Context context,int defaultTag){
        return getInt(context,"read_background",defaultTag);
    }

    public void  setBackgroundTag(Context context,int tag){
        putInt(context,"read_background",tag);
    }


    //-------------------------------------------------------------------------------------
    /**
     * 是否白天
     * @param context
     * @return
     */
    public boolean isDayStatus(Context context){
        // Reports true until a value has been stored.
        return getBoolean(context,"read_is_day_statue",true);
    }


    public void setDayStatus(Context context,boolean isDay){
        putBoolean(context,"read_is_day_statue",isDay);
    }

    //-------------------------------------------------------------------------------------
    /**
     *  朗读人
     * @param context
     * @return
     */
    public int getSpeaker(Context context,int defaultSpeaker){
        return getInt(context,"read_speaker",defaultSpeaker);
    }

    public void setSpeaker(Context context,int speakerTag){
        putInt(context,"read_speaker",speakerTag);
    }



//-------------------------------------------------------------------------------------
    public int getBeginPosition(Context context,int bookid){
        // The book id is appended to the key, so book 12 uses "read_position_begin12", and a book
        // with no stored position reads 0. The end position below follows the same scheme with its
        // own prefix.
        return getInt(context,"read_position_begin"+bookid,0);
    }

    public void setBeginPosition(Context context,int bookid,int position){
        putInt(context,"read_position_begin"+bookid,position);
    }


    //-------------------------------------------------------------------------------------
    /**
     * 最后阅读的
     * @param context
     * @return
     */
    public int getEndPosition(Context context,int bookid){
        return getInt(context,"read_position_end"+bookid,0);
    }

    public void setEndPosition(Context context,int bookid,int position){
        putInt(context,"read_position_end"+bookid,position);
    }


    //-------------------------------------------------------------------------------------
    /**
     * 屏幕亮度——bright
     * @param context
     * @return
     */
    public int getSecreenBright(Context context,int defaultBright){
        return getInt(context,"read_bright",defaultBright);
    }

    public void setSecreenBright(Context context,int bright){
        putInt(context,"read_bright",bright);
    }


    //-------------------------------------------------------------------------------------
    /**
     * 字体大小
     * @param context
     * @return
     */
    public int getFontSize(Context context,int defaultSize){
        return getInt(context,"read_fontSizeContent",defaultSize);
    }

    public void setFontSize(Context context,int fontsize){
        putInt(context,"read_fontSizeContent",fontsize);
    }

    //-------------------------------------------------------------------------------------
    /**
     * 百分比
     * @param context
     * @return
     */
    public String getReadBookPersent(Context context,int bookId,String defaultPersent){
        // Stored as a string under "read_book_length" plus the book id; defaultPersent comes back
        // when the book has none.
        return getString(context,"read_book_length"+bookId,defaultPersent);
    }

    public void setReadBookPersent(Context context,int bookId,String persent){
        putString(context,"read_book_length"+bookId,persent);
    }
    //-------------------------------------------------------------------------------------

    /**
     *  阅读配置的SharedPreferences
     * @param context
     * @return
     */
    private SharedPreferences getSp(Context context) {
        // MODE_PRIVATE limits the file to this app; it is looked up again on every read and write.
        return context.getSharedPreferences(SP_READ_CONFIG,
                Context.MODE_PRIVATE);
    }


    public void putInt(Context context, String key, int value) {
        // commit writes on the calling thread before returning; its success flag is not passed on.
        getSp(context).edit().putInt(key, value).commit();
    }

    public int getInt(Context context, String key, int value) {
        // The third argument is the fallback for a missing key; a key stored with another type
        // makes getInt throw ClassCastException.
        return  getSp(context).getInt(key,value);
    }


    public boolean getBoolean(Context context, String key, boolean value) {
        return  getSp(context).getBoolean(key,value);
    }

    public void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }


    public void putString(Context context, String key, String value) {
        // A null value removes the key, so a later getString returns its fallback.
        getSp(context).edit().putString(key, value).commit();
    }

    public String getString(Context context, String key, String value) {
        return  getSp(context).getString(key,value);
    }

    //-------------------------------------------------------------------------------------



}
