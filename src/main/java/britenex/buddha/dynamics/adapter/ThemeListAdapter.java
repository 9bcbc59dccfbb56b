/*
 * Binds theme rows in a list. The first row shows a tag, the title is wrapped in '#' and can
 * highlight a search keyword, and creator and participant lines follow. Errors in text binding are
 * reported, and the background image is loaded in every case. getItemLayoutId is the hook
 * subclasses override to change the row layout.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ThemeListAdapter extends SuperBaseAdapter<ThemeModel> {

    private Context context ;
    /**
     * highlightSearch is fixed at construction. keyword changes through setKeyword and shows only
     * on rows bound after the change.
     */
    private boolean highlightSearch = false;
    private String keyword = "";
    public ThemeListAdapter(Context context, List<ThemeModel> lstData,boolean highlightSearch) {
        super(context, lstData);
        this.context = context;
        this.highlightSearch = highlightSearch;
    }

    @Override
    protected void convert(BaseViewHolder holder, ThemeModel item, int position) {
        bindThemeItem(holder,item,position);
    }

    @Override
    protected int getItemViewLayoutId(int position, ThemeModel item) {
        // Delegates to getItemLayoutId so subclasses can swap the layout without touching the
        // library override.
        return getItemLayoutId(position,item);
    }

    protected void bindThemeItem(BaseViewHolder holder, ThemeModel item, int position){
        try{

            // Only the row at position 0 shows the tag; every other row hides it explicitly,
            // because row views are reused.
            if(position==0) holder.setVisible(R.id.item_common_list_tag,true);
            else holder.setVisible(R.id.item_common_list_tag,false);

            if(!TextUtils.isEmpty(item.getContents())){
                String tempContents = "#"+item.getContents()+"#";
                if(highlightSearch && !TextUtils.isEmpty(keyword)) {
                    // The keyword is searched in the raw contents, so both offsets move by 1 for
                    // the leading '#'. Example: contents "abc" with keyword "b" gives startIndex 1
                    // and a range of 2 to 3 in "#abc#", which surrounds "b".
                    int startIndex = item.getContents().indexOf(keyword);
                    if (startIndex >= 0) {
                        holder.setText(R.id.item_common_list_title, TextViewUtil.applyColorAndSize(tempContents,
                                startIndex + 1, startIndex + keyword.length() + 1,
                                Utils.spToPx(context, 18f), ContextCompat.getColor(context, R.color.color_ffccad52)));
                    }else {
                        // A keyword that is not found leaves the wrapped title unstyled.
                        holder.setText(R.id.item_common_list_title,tempContents);
                    }
                }else holder.setText(R.id.item_common_list_title,tempContents);
            }
            // The creator line is the theme_creater string with the name appended; an empty name
            // leaves that view as last bound.
            if(!TextUtils.isEmpty(item.getName()))holder.setText(R.id.item_common_list_decription,context.getString(R.string.theme_creater)+item.getName());
            if(!TextUtils.isEmpty(String.valueOf(item.getTotalParticipants())))holder.setText(R.id.item_common_list_tips,item.getTotalParticipants()+context.getString(R.string.theme_participants));
        }catch (Exception ex){
            // Any exception while setting texts is reported, and the remaining texts of that row
            // stay unset. The image load below sits outside the try, so it runs regardless.
            ExCatch.reportException(ex);
        }

        ImageLoadingManage.loadGlideImageSized(context,item.getBgUrl(),holder.getView(R.id.item_common_list_icon)
                , R.drawable.default_theme_bg, R.drawable.default_theme_bg);

    }


    /**
     * Default row layout for every position; subclasses may return another layout per item.
     */
    protected int getItemLayoutId(int position, ThemeModel item){
        return R.layout.item_common_list;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
