/*
 * Binds each DynamicListModel into an item_dynamic_list row and wires its clicks. convert calls
 * one helper per part: bindThemes for the attached themeModels, bindContent for the topic and
 * text, and bindPhotos and bindVideo for the medias list. It then sets the counts, the thumb icon
 * and the delete button. Clicks leave the adapter by starting activities, posting EventBus
 * messages or calling the single presenter, whose answer comes back through onDianzanResult. No
 * code here changes a row's thumb state or counts.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.ThemeHomeActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.presenter.DZDynamicPresenter;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MediasItemModel;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ninelayout.NineGridImageView;
import britenex.buddha.view.ninelayout.NineGridImageViewAdapter;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a dynamics feed: author, time, "#theme#" and text, photos or a video, the place, and the
 * thumbs and comments counts. listStyle is the feed's type (1 recommended, 2 followed, 3 nearby) or
 * 5 for the user's own list, which offers deleting a row (event 276). A row opens the detail
 * screen; the hot themes the feed attaches to row 0 show above it. A thumb is sent through
 * DZDynamicPresenter and, once the server takes it, posted as event 272 so every list updates.
 */
public class DynamicListAdapter extends SuperBaseAdapter<DynamicListModel> implements DynamicDianzanPView {
    /**
     * Used for images, toasts and starting activities, and handed to the presenter.
     */
    private final Context context;
    /**
     * Only the value 5 is tested here, to decide whether the delete button shows.
     */
    private final int listStyle;
    /**
     * One presenter per adapter. The constructor makes this adapter its view, so results come back
     * here.
     */
    private final DZDynamicPresenter thumbPresenter;

    public DynamicListAdapter(Context context, List<DynamicListModel> data, int listStyle) {
        super(context, data);
        this.context = context;
        this.listStyle = listStyle;
        thumbPresenter = new DZDynamicPresenter(context);
        thumbPresenter.setView(this);
    }

    @Override
    protected int getItemViewLayoutId(int position, DynamicListModel item) {
        // Every row uses the same layout, whatever its position or content.
        return R.layout.item_dynamic_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DynamicListModel item, int position) {
        bindThemes(holder, item);
        ImageLoadingManage.loadDefaultImage(context, item.getFaceImageCode(), holder.getView(R.id.item_dynamic_publish_user_image));
        holder.setText(R.id.item_dynamic_publish_name, Utils.nullToEmpty(item.getName()));
        // Formatted relative to now, so the text is worked out again on every bind.
        holder.setText(R.id.item_dynamic_publish_time, RelativeDateFormat.getRelativeTime(context, item.getCreateTime()));
        bindContent(holder, item);
        bindPhotos(holder, item);
        bindVideo(holder, item);
        // Hidden when the address is null or empty. The text is still set to "" next, so a
        // recycled row shows no earlier address.
        holder.setVisible(R.id.item_dynamic_publish_location, !TextUtils.isEmpty(item.getAddress()));
        holder.setText(R.id.item_dynamic_publish_location, Utils.nullToEmpty(item.getAddress()));
        holder.setText(R.id.item_dynamic_list_thumb, String.valueOf(item.getTotalThumbs()));
        // An isThumb of 1 shows the pressed icon; any other value shows the normal one.
        holder.setImageResource(R.id.item_dynamic_list_thumb_icon, item.getIsThumb() == 1 ? R.drawable.dy_dian_zan_press : R.drawable.dy_dian_zan_normal);
        holder.setText(R.id.item_dynamic_list_comment, String.valueOf(item.getTotalComments()));
        holder.setVisible(R.id.item_dynamic_list_delete, listStyle == 5);

        // One listener serves both the card and the comment count; each opens the detail screen by
        // the dynamic's id.
        View.OnClickListener openDetail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("dynamic_id", item.getId());
                ActivityUtil.startActivityWithBundle(context, DynamicDetailActivity.class, bundle);
            }
        };
        holder.setOnClickListener(R.id.item_dynamic_publish_container_layout, openDetail);
        holder.setOnClickListener(R.id.item_dynamic_list_comment, openDetail);
        holder.setOnClickListener(R.id.item_dynamic_list_thumb_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in gets a toast, and no request is sent.
                if (!UserInfo.isLogin()) {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks for the opposite of the current state: isThumb 1 sends 0, and anything else
                // sends 1. Example: for item 57 already thumbed, the call is (57, 0, 57).
                thumbPresenter.startDynamicDianZan(item.getId(), item.getIsThumb() == 1 ? 0 : 1, item.getId());
            }
        });
        holder.setOnClickListener(R.id.item_dynamic_list_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole item goes with event 276; the adapter removes nothing itself.
                EventBus.getDefault().post(new EventBusMessage(276, item));
            }
        });
    }

    /**
     * The dynamic id came back as the request's type; event 272 flips the thumb in every list
     * showing it.
     */
    @Override
    public void onDianzanResult(boolean isDianzan, boolean isLogin, String errMsg, int id) {
        // On failure a toast shows only when the presenter gave a message; isLogin is not read
        // here.
        if (isDianzan) {
            EventBus.getDefault().post(new EventBusMessage(272, id));
        } else if (!TextUtils.isEmpty(errMsg)) {
            Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    private void bindThemes(BaseViewHolder holder, DynamicListModel item) {
        TextView themesView = holder.getView(R.id.item_dynamic_list_themes);
        // A null or empty list hides the view. Otherwise it is made visible again below, since
        // rows are recycled.
        if (item.themeModels == null || item.themeModels.isEmpty()) {
            themesView.setVisibility(View.GONE);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (final ThemeModel theme : item.themeModels) {
            // Each span covers "#name#" but not the two spaces after it, so the gaps are not
            // clickable. For themes "a" and "bc" the text is "#a#  #bc#  ", with spans over 0–3
            // and 5–9.
            int start = text.length();
            text.append("#").append(theme.getContents()).append("#");
            text.setSpan(new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loop variable is final, so each span opens its own theme's id.
                    context.startActivity(new Intent(context, ThemeHomeActivity.class).putExtra("theme_id", theme.getId()));
                }
            }), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append("  ");
        }
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        themesView.setMovementMethod(LinkMovementMethod.getInstance());
        themesView.setText(text);
        themesView.setVisibility(View.VISIBLE);
    }

    private void bindContent(BaseViewHolder holder, final DynamicListModel item) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.getTopicContents())) {
            // The span ends at the topic length plus 2, covering "#topic#" but not the trailing
            // spaces. Topic "tea" gives "#tea#  " with the span over 0–5.
            text.append("#").append(item.getTopicContents()).append("#  ");
            text.setSpan(new ThemeClickableSpan(ContextCompat.getColor(context, R.color.color_ffccad52), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, ThemeHomeActivity.class).putExtra("theme_id", item.getTopicId()));
                }
            }), 0, item.getTopicContents().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text follows the topic; null contents become "".
        text.append(Utils.nullToEmpty(item.getContents()));
        TextView contentView = holder.getView(R.id.item_dynamic_publish_content);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(text);
        // Hidden when there is neither a topic nor any contents.
        contentView.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void bindPhotos(BaseViewHolder holder, DynamicListModel item) {
        NineGridImageView<MediasItemModel> grid = holder.getView(R.id.item_dynamic_publish_photo_numbers);
        // The grid shows only when the first media has typeId 1, and then the whole medias list
        // goes to it. Every other case hides it.
        if (item.getMedias() != null && item.getMedias().size() > 0 && item.getMedias().get(0).getTypeId() == 1) {
            grid.setAdapter(new NineGridImageViewAdapter<MediasItemModel>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, MediasItemModel media) {
                    ImageLoadingManage.loadGlideImageSized(context, media.getFileUrl(), imageView, R.drawable.default_image, R.drawable.photo_error);
                }

                @Override
                protected void onItemImageClick(Context context, ImageView imageView, int index, List<MediasItemModel> list) {
                    // The pager gets every URL and the tapped index, so it opens at that photo.
                    // The adapter's field is named through DynamicListAdapter.this because the
                    // callback's context parameter shadows it.
                    ArrayList<String> urls = new ArrayList<>();
                    for (MediasItemModel media : list) {
                        urls.add(media.getFileUrl());
                    }
                    Common.openImagePagerWithFlag(DynamicListAdapter.this.context, index, urls, true, false);
                }
            });
            grid.setImagesData(item.getMedias());
            grid.setVisibility(View.VISIBLE);
        } else {
            grid.setVisibility(View.GONE);
        }
    }

    private void bindVideo(BaseViewHolder holder, final DynamicListModel item) {
        // Shows only for exactly one media with typeId 3. Since the grid needs typeId 1 first, a
        // row shows the grid, the video, or neither.
        if (item.getMedias() != null && item.getMedias().size() == 1 && item.getMedias().get(0).getTypeId() == 3) {
            final MediasItemModel media = item.getMedias().get(0);
            holder.setVisible(R.id.item_dynamic_publish_video_layout, true);
            ImageLoadingManage.loadGlideImageWithResPlaceholder(context, media.getThumbnailUrl(),
                    holder.getView(R.id.item_dynamic_publish_video_thumbnailPath), R.drawable.shape_ffccad52_4444o);
            holder.setOnClickListener(R.id.item_dynamic_publish_video_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wraps the remote file and thumbnail URLs in a MediasItem, passed to the
                    // player as the serializable "video_data" extra.
                    MediasItem video = new MediasItem();
                    video.mediaPath = media.getFileUrl();
                    video.thumbnailPath = media.getThumbnailUrl();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("video_data", video);
                    bundle.putBoolean("video_choose", false);
                    ActivityUtil.startActivityWithBundle(context, VideoPlayActivity2.class, bundle);
                }
            });
        } else {
            // Hidden explicitly so a recycled row that held a video doesn't keep showing it.
            holder.setVisible(R.id.item_dynamic_publish_video_layout, false);
        }
    }
}
