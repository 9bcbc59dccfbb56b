/*
 * Binds each UserDynamicListModel in a user's home feed to one row layout of a SuperBaseAdapter
 * list. convert hands the row to bindViews, which runs the time, text, location, share card, photo
 * grid, video and click binders in that order inside one try block, so an exception in any binder
 * is reported through ExCatch and stops every binder after it for that row. The displayMode given
 * to the constructor is read by bindContent and bindLocation. Share cards turn the loosely typed
 * share object into typed beans with a Gson round trip before reading titles, authors and images.
 * Each binder that toggles a view sets its visibility in both branches, so a recycled row does not
 * keep views from an earlier item.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.db.SongDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.Song;
import britenex.buddha.entity.UserDynamicListModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;
import britenex.buddha.view.ninelayout.NineGroupImageView;

import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicUserHomeAdapter extends SuperBaseAdapter {

    Context                 context;
    /**
     * The same list reference that is passed to the base adapter; the constructor replaces the
     * empty initial list.
     */
    private List<UserDynamicListModel> dynamicList = new ArrayList<>();

    /**
     * Any other value, for example 5, hides the location but still shows the topic and keeps it
     * clickable.
     */
    int displayMode = 3;//3 显示位置，4 话题不显示且不可点击

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // The cast sits outside bindViews' try, so the list must hold only UserDynamicListModel or
        // the ClassCastException escapes here.
        bindViews(helper, (UserDynamicListModel) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        // Every row uses the same layout whatever its position or item.
        return getLayoutIdFor(position, (UserDynamicListModel) item);
    }

    public DynamicUserHomeAdapter(Context mContext, List<UserDynamicListModel> list, int displayMode) {
        super(mContext, list);
        this.dynamicList = list;
        this.context = mContext;
        this.displayMode = displayMode;
    }

    /**
     * The calls share one try, so a throw in bindShareItem, for example, keeps bindPhotos,
     * bindVideo and bindClickListeners from running for that row.
     */
    protected void bindViews(BaseViewHolder holder, UserDynamicListModel item, int position) {
        try {
            bindTime(holder, item, position);
            bindContent(holder, item, position);
            bindLocation(holder, item, position);

            bindShare(holder, item, position);
            bindPhotos(holder, item, position);

            bindVideo(holder, item, position);

            bindClickListeners(holder, item, position);
        }catch (Exception e){
            ExCatch.reportException(e);
        }
    }

    /**
     * Both listeners capture this row's item and are replaced on every rebind, so a recycled view
     * opens the item it currently shows, passed under the key "dynamic_id".
     */
    private void bindClickListeners(BaseViewHolder holder, UserDynamicListModel item, int position) {
        //跳转到详情页面
        holder.getView(R.id.item_dynamic_publish_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("dynamic_id", item.getId());
                ActivityUtil.startActivity(context, DynamicDetailActivity.class, bundle);
            }
        });
        holder.getView(R.id.item_dynamic_publish_container_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("dynamic_id", item.getId());
                ActivityUtil.startActivity(context, DynamicDetailActivity.class, bundle);
            }
        });
    }

    private void bindTime(BaseViewHolder holder, UserDynamicListModel item, int position) {
        // The pattern is "dd MM" followed by the localized month word, and DateUtil converts
        // createTime from DATE_FORMAT into it.
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MM" + context.getString(R.string.month), Locale.getDefault());
        String  timeStr   = DateUtil.formatDate(item.getCreateTime(), DateUtil.DATE_FORMAT, dateFormat2);
        String   monthStr = Utils.formatDayMonth(timeStr);
        // Only characters 0 and 1 of the formatted string get the 28sp size, converted to pixels.
        Spannable timeSpan  = TextViewUtil.applySizeSpan(monthStr, 0, 2,Utils.spToPx(context,28.0F));
        holder.setText(R.id.item_dynamic_publish_time, timeSpan);
    }

    private void bindContent(BaseViewHolder holder, UserDynamicListModel item, int position) {
        try{
            // Taps are ignored in mode 4. In that mode theme is also blanked just below, so this
            // span is never attached.
            ThemeClickableSpan themeClick = new ThemeClickableSpan(ContextCompat.getColor(context,R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //其他人个人中心不允许跳转
                    if (displayMode != 4) {
                        context.startActivity(new Intent(context, ThemeHomeActivity.class).putExtra("theme_id", item.getTopicId()));
                    }
                }
            });
            String     theme        = item.getTopicContents();
            if (displayMode == 4) {
                theme = "";
            }
            String     shareContent = "";
            String     contents     = truncateContent(item.getContents(), shareContent);

            // The marker sits between the own text and the shared text. Its length is 5 plus the
            // length of the localized string, which the offsets below depend on.
            String shareT = "  //"+context.getString(R.string.dynamics_push_share)+" ";
            ForegroundColorSpan userSpan = new ForegroundColorSpan( ContextCompat.getColor(context, R.color.color_ff510b03));
            SpannableString ts;
            // This branch runs only when the share object has a non-null from-user name. An empty
            // name takes the inner else, where no user colour is applied.
            if (item.getShareObject() != null && item.getShareObject().getShareFromUserName() != null) {
                shareContent = Utils.nullToEmpty(item.getShareObject().getShareFromContents());

                String shareName = item.getShareObject().getShareFromUserName();

                if (!TextUtils.isEmpty(shareName)) {
                    shareName = shareName + ": ";
                    if (!TextUtils.isEmpty(theme)) {
                        ts= new SpannableString ("#" + theme + "#  " + contents + shareT + shareName + shareContent);
                        FaceConversionUtil.getInstance().addFaceSpans(context, "", ts);
                        // The prefix "#" + theme + "#  " is theme.length() + 4 characters long.
                        // For theme "zen" it is "#zen#  ", so the span covers 0 to 7, including
                        // the two spaces.
                        ts.setSpan(themeClick, 0, theme.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // This is where shareName starts. With theme "zen" (7), contents "hello
                        // " (8) and a marker of 5 + n characters, it is 20 + n, and userSpan
                        // covers the name plus its ": ".
                        int shareLength = (theme.length() + 4 + contents.length() + shareT.length());
                        ts.setSpan(userSpan, shareLength, shareName.length() + shareLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        ts= new SpannableString (contents + shareT + shareName + shareContent);
                        FaceConversionUtil.getInstance().addFaceSpans(context, "", ts);
                        // Without a topic, the name starts right after the contents and the
                        // marker.
                        int shareLength = (shareT.length() + contents.length());
                        ts.setSpan(userSpan, shareLength, shareName.length() + shareLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    if (!TextUtils.isEmpty(theme)) {
                        // With an empty sharer name, only the shared text follows the marker, and
                        // it is left uncoloured.
                        ts= new SpannableString ("#" + theme + "#  " + contents + shareT + shareContent);
                        FaceConversionUtil.getInstance().addFaceSpans(context, "", ts);
                        ts.setSpan(themeClick, 0, theme.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        int shareLength = (theme.length() + 4 + contents.length());
                    } else {
                        ts= new SpannableString (contents + shareT + shareContent);
                        FaceConversionUtil.getInstance().addFaceSpans(context, "", ts);
                        int shareLength = contents.length();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(theme)) {
                    ts = new SpannableString("#" + theme + "#  " + contents);
                    FaceConversionUtil.getInstance().addFaceSpans(context, "", ts);
                    ts.setSpan(themeClick, 0, theme.length() + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    ts = new SpannableString(contents);
                    FaceConversionUtil.getInstance().addFaceSpans(context, "", ts);
                }
            }

            // Visibility depends on the raw own contents, so an item with empty own text hides
            // this view even when a topic or shared text exists. LinkMovementMethod is what lets
            // the ClickableSpan receive taps.
            if (!TextUtils.isEmpty(item.getContents())) {
                ((TextView) holder.getView(R.id.item_dynamic_publish_content)).setMovementMethod(LinkMovementMethod.getInstance());
                holder.setText(R.id.item_dynamic_publish_content, ts);
                holder.setVisible(R.id.item_dynamic_publish_content,true);
            }
            else {
                holder.setVisible(R.id.item_dynamic_publish_content,false);
            }

        }catch (Exception e){
            // Any failure while building the text hides the view rather than leaving a recycled
            // row's old text showing.
            holder.setVisible(R.id.item_dynamic_publish_content,false);
            ExCatch.reportException(e);
        }
    }


    /**
     * Applies a 14dp size, converted to pixels, over the whole label.
     */
    private Spannable buildSpannable(String label) {
        return TextViewUtil.applySizeSpan(label, 0, label.length(),Utils.dpToPx(context,14.0F));
    }

    private void bindPhotos(BaseViewHolder holder, UserDynamicListModel item, int position) {

        //显示图片
        if (item.getMedias() != null && item.getMedias().size()>0&&item.getMedias().get(0).getTypeId()==1) {
            List<MediasItem> items =new ArrayList<>();
            for(int i=0;i<item.getMedias().size();i++){
                MediasItem itemS =new MediasItem();
                itemS.thumbnailPath = item.getMedias().get(i).getFileUrl();
                itemS.mediaType = 1;
                itemS.mediaPath = item.getMedias().get(i).getFileUrl();
                itemS.itemId = i+"";
                items.add(itemS);
            }

            // Each cell loads its file URL through Glide with default and error drawables. A tap
            // collects every URL in the grid list and opens the preview at the tapped index.
            NineGridImageViewAdapter<MediasItemModel> mAdapter = new NineGridImageViewAdapter<MediasItemModel>() {


                @Override
                protected void onDisplayImage(Context context, ImageView imageView, MediasItemModel p) {
                    ImageLoadingManage.loadGlideImageSized(context, p.getFileUrl(), imageView, R.drawable.default_image, R.drawable.photo_error);
                }
                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<MediasItemModel> list) {
                    super.onItemImageClick(context, imageView, index, list);

                    ArrayList<String> strings =new ArrayList<>();
                    for(int i=0;i<list.size();i++){
                        strings.add(list.get(i).getFileUrl());
                    }
                    // The explicit outer reference selects the adapter's context field, because
                    // the method parameter of the same name shadows it.
                    Common.openImagePreview(DynamicUserHomeAdapter.this.context,index,strings,true,false);
                }
            };

            NineGroupImageView   nineGrid    = holder.getView(R.id.item_dynamic_publish_photo_numbers);

            nineGrid.setAdapter(mAdapter);
            // The grid receives the item's MediasItemModel list directly, which the adapter above
            // reads.
            nineGrid.setImagesData(item.getMedias());
            holder.setVisible(R.id.item_dynamic_publish_photo_numbers,true);
        } else {
            holder.setVisible(R.id.item_dynamic_publish_photo_numbers,false);
        }
    }

    private void bindVideo(BaseViewHolder holder, UserDynamicListModel item, int position) {
        // The video shows only for exactly one media with typeId 3. Because the photo grid needs
        // the first media to have typeId 1, the grid and the video never show together.
        if (item.getMedias() != null && item.getMedias().size() == 1&&item.getMedias().get(0).getTypeId()==3) {
            holder.setVisible(R.id.item_dynamic_publish_video_layout,true);
            ImageView
                    videoImageView = holder.getView(R.id.item_dynamic_publish_video_thumbnailPath);
            ImageLoadingManage.loadGlideImageWithResPlaceholder(context, item.getMedias().get(0).getThumbnailUrl(), videoImageView, R.drawable.shape_ffccad52_4444o);

            // The player gets a Serializable MediasItem holding both URLs under "video_data", with
            // "video_choose" set to false.
            holder.getView(R.id.item_dynamic_publish_video_layout).setOnClickListener(v -> {
                Bundle   videoBundle = new Bundle();
                MediasItem video        = new MediasItem();
                video.mediaPath = item.getMedias().get(0).getFileUrl();
                video.thumbnailPath = item.getMedias().get(0).getThumbnailUrl();
                videoBundle.putSerializable("video_data", video);
                videoBundle.putBoolean("video_choose", false);
                ActivityUtil.startActivity(context, VideoPlayActivity2.class, videoBundle);
            });
        } else {
            holder.setVisible(R.id.item_dynamic_publish_video_layout,false);
        }
    }

    private void bindLocation(BaseViewHolder holder, UserDynamicListModel item, int position) {
        //仅模式3显示位置
        if (displayMode == 3) {
            // A non-null but empty address still shows the label, with empty text.
            if (item.getAddress() != null) {
                holder.setText(R.id.item_dynamic_publish_location,item.getAddress());
                holder.setVisible(R.id.item_dynamic_publish_location,true);
            } else {
                holder.setVisible(R.id.item_dynamic_publish_location,false);

            }
        } else {
            holder.setVisible(R.id.item_dynamic_publish_location,false);
        }
    }

    protected int getLayoutIdFor(int i, UserDynamicListModel userDynamicListModel) {

        // Both arguments are ignored, and the single row layout is returned.
        return R.layout.item_user_dynamic_home_list;
    }

    /**
     * Keeps at most 25 characters and adds "..." when the text is cut. Three trailing spaces are
     * always appended; they separate the contents from the share marker. A null contents throws,
     * and bindContent catches it, so the row's text is hidden.
     */
    private String truncateContent(String contents, String shareContent) {
        if (contents.length() > 25) {
            return contents.substring(0,25)+"...   ";
        }
        return contents+"   ";
    }

    private void bindShare(BaseViewHolder holder, UserDynamicListModel item, int position) {
        // A typeId of 0 means a plain post with no share card. Any other type shows the card and
        // fills it through bindShareItem.
        if (isShareable(item)) {
            holder.setVisible(R.id.item_dynamic_share_content_layout,true);
            if (isUserDynamicType(item)) {
                holder.setVisible(R.id.item_dynamic_share_type_name,false);
            } else {
                holder.setVisible(R.id.item_dynamic_share_type_name,true);
            }
            // The type name text is set even for TYPE_OTHER_DYNAMIC, where the view stays hidden.
            holder.setText(R.id.item_dynamic_share_type_name,DynamicsConstant.getTypeName(context, item.getTypeId()));
            bindShareItem(holder, item);
        } else {
            holder.setVisible(R.id.item_dynamic_share_content_layout,false);
            holder.setVisible(R.id.item_dynamic_share_type_name,false);
        }
    }



    private boolean isShareable(UserDynamicListModel item) {
        return item.getTypeId() != 0;
    }

    private boolean isUserDynamicType(UserDynamicListModel item) {
        return item.getTypeId() == DynamicsConstant.TYPE_OTHER_DYNAMIC;
    }


    public void bindShareItem(BaseViewHolder holder, UserDynamicListModel item) {
        String title = "";
        String author = "";
        String imgUrl = "";
        // This drawable id is used as the card image only when no image URL is found and it is
        // non-zero.
        int    type    = DynamicsConstant.getTypeResource(context, item.getTypeId());
        // Every case except TYPE_TALK_CIRCLE dereferences getShareObject(), which must be non-null
        // for those types. A typeId matching no case keeps an empty title, author and image.
        switch (item.getTypeId()) {
            case DynamicsConstant.TYPE_MASTER_MUSIC:
                // The Gson parse only decides whether to proceed. Title and singer are read from
                // the raw obj cast to Map, so obj must be a Map with String values, or the
                // ClassCastException reaches bindViews.
                Song song = parseObject(item.getShareObject().getObj(), Song.class);
                if (song != null) {
                    title = (String) ((Map) item.getShareObject().getObj()).get("Title");
                    author = (String) ((Map) item.getShareObject().getObj()).get("Singer");
                }
                break;
            case DynamicsConstant.TYPE_MASTER_BOOK:
                BookBean bookBean = parseObject(item.getShareObject().getObj(), BookBean.class);
                if (bookBean != null) {
                    title = (String) ((Map) item.getShareObject().getObj()).get("Title");
                    author = (String) ((Map) item.getShareObject().getObj()).get("Author");
                }
                break;
            case DynamicsConstant.TYPE_NEWS:
                NewsBean newsBean = parseObject(item.getShareObject().getObj(), NewsBean.class);
                if (newsBean != null) {
                    title = newsBean.getTitle();
                    imgUrl = newsBean.getLogoUrl();
                }
                break;
            case DynamicsConstant.TYPE_DAPTH:
                // Title and picture come from the parsed bean, but the author is read from the raw
                // map.
                DayPush dayPush = parseObject(item.getShareObject().getObj(), DayPush.class);
                if (dayPush != null) {
                    title = dayPush.getTitle();
                    imgUrl = dayPush.getPicUrls();
                    author = (String) ((Map) item.getShareObject().getObj()).get("Author");
                }
                break;
            case DynamicsConstant.TYPE_TALK_CIRCLE:
                break;
            case DynamicsConstant.TYPE_OTHER_DYNAMIC:
                UserDynamicListModel dynamic = parseObject(item.getShareObject().getObj(), UserDynamicListModel.class);
                if (dynamic != null) {
                    title = dynamic.getContents();
                    author = dynamic.getName();
                }
                break;
        }

        // Author and title are set for every type, so empty strings clear values left in a
        // recycled row.
        holder.setText(R.id.item_dynamic_share_item_auther, author);
        SpannableString shareName = new SpannableString(title);
        FaceConversionUtil.getInstance().addFaceSpans(context, "", shareName);
        holder.setText(R.id.item_dynamic_share_item_name, shareName);
        // Image choice runs in order: a non-empty imgUrl is appended to a fixed media host and
        // loaded with the logo as placeholder; otherwise the type drawable is used; otherwise
        // dynamic_circle.
        if (!TextUtils.isEmpty(imgUrl)) {
            String hiImgUrl = "http://mediacdn.example/" + imgUrl;
            ImageView shareTypeImageView =  holder.getView(R.id.item_dynamic_share_type_image);
            ImageLoadingManage.loadGlideImageWithResPlaceholder(context, hiImgUrl,   shareTypeImageView, R.drawable.logo);
        } else if (type != 0) {
            ((ImageView)holder.getView(R.id.item_dynamic_share_type_image)).setImageResource(type);
        } else {
            ((ImageView)holder.getView(R.id.item_dynamic_share_type_image)).setImageResource(R.drawable.dynamic_circle);
        }
    }


    /**
     * Converts a generic object, such as a Map from an earlier Gson parse, into clazz by
     * serializing it to JSON and parsing it back. A null obj becomes "null", which parses to null,
     * so callers skip the case. A new Gson is created on each call.
     */
    public <T> T parseObject(Object obj, Class<T> clazz) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        return gson.fromJson(json, clazz);
    }

    /**
     * Reads six keys from the JSON string. A missing key throws JSONException after the earlier
     * setters have run, and the partly filled Song is still returned. When SongDao finds a local
     * record with the same id and URL, its download-finished flag is copied and the start/stop
     * flag is set to true.
     */
    private Song parseSong(String json) {
        Song song = new Song();
        JSONObject songJob = null;
        try {
            songJob = new JSONObject(json);
            song.setName(songJob.getString("Title"));
            song.setMusic_id(songJob.getInt("Id"));
            song.setSize(songJob.getInt("Size"));
            song.setNetUrl(songJob.getString("Url"));
            song.setArtist(songJob.getString("Singer"));
            song.setLyricPath(songJob.getString("SongWordsUrl"));
            Song isSong = new SongDao(context).getSongByMusicIdAndUrl(song.getMusic_id(), song.getNetUrl());
            if(isSong!=null){
                song.setDownFinish  (isSong.isDownFinish());
                song.setIsStartorStopDownload   (true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return song;
    }


    /**
     * o must be a Map, and the value under key must be a String or null, otherwise the casts throw
     * ClassCastException.
     */
    public String getMapValue(Object o, String key) {
        Map <String,Object> map= ((Map<String,Object>) o);
        return (String) map.get(key);

    }

}
