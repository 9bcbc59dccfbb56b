/*
 * Defines numeric type codes for shareable content and builds ShareToDynamicItem objects from
 * several models. Each factory fills id, type, author and content from its source. getTypeName and
 * getTypeResource then turn a type code into a label string and a drawable id, both looked up by
 * switch with a fallback for unknown codes.
 */
package britenex.buddha.dynamics.constants;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.Song;

public class DynamicsConstant {
    /**
     * Codes run from 0 to 22 with 1 unused, plus 100. A code outside this set, such as 1, gets the
     * TYPE_AUTHOR label and the dynamic_circle icon through the default branches.
     */
    public static final int TYPE_AUTHOR = 0;
    public static final int TYPE_GX = 2;
    public static final int TYPE_NEWS = 3;
    public static final int TYPE_TALK_CIRCLE = 4;
    public static final int TYPE_WAN_NIAN_LI = 5;
    public static final int TYPE_MESSAGE = 6;
    public static final int TYPE_TEMPLE = 7;
    public static final int TYPE_MASTER_SHANZHISHI = 8;
    public static final int TYPE_MASTER_JUSHI = 9;
    public static final int TYPE_MASTER_MUSIC = 10;
    public static final int TYPE_MASTER_BOOK = 11;
    public static final int TYPE_MASTER_WORK = 12;
    public static final int TYPE_MASTER_NIANFO = 13;
    public static final int TYPE_MASTER_ZUOCHAN = 14;
    public static final int TYPE_MASTER_WISH = 15;
    public static final int TYPE_MASTER_RELEASE = 16;
    public static final int TYPE_MASTER_LIFO_YIGUI = 17;
    public static final int TYPE_MASTER_CHAN_HUI = 18;
    public static final int TYPE_MASTER_WISH_ROOM = 19;
    public static final int TYPE_MASTER_HUI_XIANG = 20;
    public static final int TYPE_MASTER_USER_CENTER = 21;
    public static final int TYPE_DAPTH = 22;
    /**
     * Marks a shared item that is itself another dynamic. Both lookups handle it explicitly: it
     * gets its own label and the icon id 0.
     */
    public static final int TYPE_OTHER_DYNAMIC = 100;
    /**
     * The stored type is always TYPE_OTHER_DYNAMIC, but the label and icon come from the detail's
     * own typeId, so they can describe another type. Example: typeId 10 gives the music label and
     * fo_music_type_icon while type stays 100.
     */
    public static ShareToDynamicItem shareDynamicDetail(Context mContext,DynamicDetailModel dynamicDetailModel){
        ShareToDynamicItem itemData = new ShareToDynamicItem();
        itemData.setId(dynamicDetailModel.getId());
        itemData.setType(TYPE_OTHER_DYNAMIC);
        itemData.setAuthor(dynamicDetailModel.getName());
        itemData.setContent(dynamicDetailModel.getContents());
        itemData.setTypeName(getTypeName(mContext,dynamicDetailModel.getTypeId()));
        itemData.setTypeRes(getTypeResource(mContext,dynamicDetailModel.getTypeId()));
        // Detail, book and generic items leave typeUrl empty. Music, sound and daily-push items
        // set the same fixed literal instead.
        itemData.setTypeUrl("");
        return itemData;
    }
    /**
     * A song is shared under the music type, with the artist as author, the song name as content
     * and music_id as id.
     */
    public static ShareToDynamicItem shareSong(Context mContext,Song song ){
        ShareToDynamicItem itemData = new ShareToDynamicItem();
        itemData.setId(song.getMusic_id());
        itemData.setType(TYPE_MASTER_MUSIC);
        itemData.setAuthor(song.getArtist());
        itemData.setContent(song.getName());
        itemData.setTypeName(getTypeName(mContext,TYPE_MASTER_MUSIC));
        itemData.setTypeRes(getTypeResource(mContext,TYPE_MASTER_MUSIC));
        itemData.setTypeUrl("htttp");
        return itemData;
    }

    /**
     * Same shape as shareSong, but the id, singer and title come from a DtoSanskritSound. The
     * author and content fall back to empty strings when the argument is null.
     */
    public static ShareToDynamicItem shareSanskritSound(Context mContext,DtoSanskritSound song ){
        ShareToDynamicItem itemData = new ShareToDynamicItem();
        itemData.setId(song.getId());
        itemData.setType(TYPE_MASTER_MUSIC);
        itemData.setAuthor(song==null?"":song.getSinger());
        itemData.setContent(song==null?"":song.getTitle());
        itemData.setTypeName(getTypeName(mContext,TYPE_MASTER_MUSIC));
        itemData.setTypeRes(getTypeResource(mContext,TYPE_MASTER_MUSIC));
        itemData.setTypeUrl("htttp");
        return itemData;
    }

    /**
     * Daily-push items carry no author. Their type TYPE_DAPTH maps to its own label, but
     * getTypeResource gives icon id 0.
     */
    public static ShareToDynamicItem shareDayPush(Context mContext,DayPush song ){
        ShareToDynamicItem itemData = new ShareToDynamicItem();
        itemData.setId(song.getId());
        itemData.setType(TYPE_DAPTH);
        itemData.setAuthor("");
        itemData.setContent(song==null?"":song.getTitle());
        itemData.setTypeName(getTypeName(mContext,TYPE_DAPTH));
        itemData.setTypeRes(getTypeResource(mContext,TYPE_DAPTH));
        itemData.setTypeUrl("htttp");
        return itemData;
    }

    /**
     * Books use the scripture book id, no author, and the title as content. The type
     * TYPE_MASTER_BOOK gives fo_book_type_icon.
     */
    public static ShareToDynamicItem shareBook(Context context ,BookBean book){
        ShareToDynamicItem itemData = new ShareToDynamicItem();
        itemData.setId(book.getScriptureBookId());
        itemData.setType(TYPE_MASTER_BOOK);
        itemData.setAuthor("");
        itemData.setContent(book==null?"":book.getTitle());
        itemData.setTypeName(getTypeName(context,TYPE_MASTER_BOOK));
        itemData.setTypeRes(getTypeResource(context,TYPE_MASTER_BOOK));
        itemData.setTypeUrl("");
        return itemData;
    }

    /**
     * Generic factory: the caller supplies id, content and type code, and only the label and icon
     * are derived. Author and typeUrl stay empty.
     */
    public static ShareToDynamicItem createShareItem(Context mContext,int id,String content,int type){
        ShareToDynamicItem itemData = new ShareToDynamicItem();
        itemData.setId(id);
        itemData.setType(type);
        itemData.setAuthor("");
        itemData.setContent(content);
        itemData.setTypeName(getTypeName(mContext,type));
        itemData.setTypeRes(getTypeResource(mContext,type));
        itemData.setTypeUrl("");
        return itemData;
    }

    /**
     * Maps each known code to its string resource; the Context is needed to resolve it. Example:
     * 22 gives dynamic_share_type_dapth, while 1 or any other unlisted code falls to the author
     * string.
     */
    public static String getTypeName(Context mContext,int type){
        String rTypeName = "";
        switch (type) {
            case TYPE_AUTHOR:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_auther);
                break;
            case TYPE_GX:
                rTypeName = mContext.getString(R.string.dynamic_share_type_gx);
                break;
            case TYPE_NEWS:
                rTypeName = mContext.getString(R.string.dynamic_share_type_news);
                break;
            case TYPE_TALK_CIRCLE:
                rTypeName = mContext.getString(R.string.dynamic_share_type_talk_circle);
                break;
            case TYPE_WAN_NIAN_LI:
                rTypeName = mContext.getString(R.string.dynamic_share_type_wan_nian_li);
                break;
            case TYPE_MESSAGE:
                rTypeName = mContext.getString(R.string.dynamic_share_type_message);
                break;
            case TYPE_TEMPLE:
                rTypeName = mContext.getString(R.string.dynamic_share_type_temple);
                break;
            case TYPE_MASTER_SHANZHISHI:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_shanzhishi);
                break;
            case TYPE_MASTER_JUSHI:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_jushi);
                break;
            case TYPE_MASTER_MUSIC:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_music);
                break;
            case TYPE_MASTER_BOOK:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_book);
                break;
            case TYPE_MASTER_WORK:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_work);
                break;
            case TYPE_MASTER_NIANFO:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_nianfo);
                break;
            case TYPE_MASTER_ZUOCHAN:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_zuochan);
                break;
            case TYPE_MASTER_WISH:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_wish);
                break;
            case TYPE_MASTER_RELEASE:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_release);
                break;
            case TYPE_MASTER_LIFO_YIGUI:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_lifo_yigui);
                break;
            case TYPE_MASTER_CHAN_HUI:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_chan_hui);
                break;
            case TYPE_MASTER_WISH_ROOM:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_wish_room);
                break;
            case TYPE_MASTER_HUI_XIANG:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_hui_xiang);
                break;
            case TYPE_MASTER_USER_CENTER:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_user_center);
                break;
            case TYPE_OTHER_DYNAMIC:
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_other_dynamic);
                break;
            case  TYPE_DAPTH:
                rTypeName=mContext.getString(R.string.dynamic_share_type_dapth);
                break;
            default:
                // The default repeats the TYPE_AUTHOR string, so unknown codes cannot be told
                // apart from authors by label.
                rTypeName = mContext.getString(R.string.dynamic_share_type_master_auther);
                break;
        }
        return rTypeName;
    }

    /**
     * Starts from dynamic_circle, which unlisted codes keep. Music and book get dedicated icons,
     * and four types get 0.
     */
    public static int getTypeResource(Context mContext,int type){
        int rResource = R.drawable.dynamic_circle;
        switch (type) {
            case TYPE_AUTHOR:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_GX:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_NEWS:
                // 0 is never a valid Android resource id, so TYPE_NEWS, TYPE_TALK_CIRCLE,
                // TYPE_DAPTH and TYPE_OTHER_DYNAMIC yield no drawable id at all.
                rResource = 0;
                break;
            case TYPE_TALK_CIRCLE:
                rResource = 0;
                break;
            case TYPE_WAN_NIAN_LI:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MESSAGE:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_TEMPLE:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_SHANZHISHI:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_JUSHI:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_MUSIC:
                // Music, including Sanskrit sounds shared through shareSanskritSound, gets
                // fo_music_type_icon.
                rResource = R.drawable.fo_music_type_icon;
                break;
            case TYPE_MASTER_BOOK:
                rResource = R.drawable.fo_book_type_icon;
                break;
            case TYPE_MASTER_WORK:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_NIANFO:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_ZUOCHAN:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_WISH:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_RELEASE:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_LIFO_YIGUI:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_CHAN_HUI:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_WISH_ROOM:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_HUI_XIANG:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_MASTER_USER_CENTER:
                rResource = R.drawable.dynamic_circle;
                break;
            case TYPE_DAPTH:
                rResource = 0;
                break;
            case TYPE_OTHER_DYNAMIC:
                rResource = 0;
                break;
            // Unlisted codes leave rResource at its initial dynamic_circle, matching getTypeName's
            // fallback to the author label.
            default:
                break;
        }
        return rResource;
    }
}
