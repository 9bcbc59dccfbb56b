/*
 * Carries one comment on a dynamic with its thumb count, the current user's thumb state and its
 * nested replies. It also has public flags and a title that a list view sets to decide how the
 * item is drawn; the class extends BaseUserModel and is Serializable.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论模型
 */
public class DynamicCommentItemModel extends BaseUserModel implements Serializable{
    private String Contents;
    private String CreateTime;
    private int DynamicId;
    private int Id;
    private int IsMy;//是否为本人 0表示否，1表示是
    private int TotalThumbs;
    private int IsThumb;//是否赞过 0表示否，1表示是

    public int getIsThumb() {
        return IsThumb;
    }

    public void setIsThumb(int isThumb) {
        IsThumb = isThumb;
    }

    public int getTotalThumbs() {
        return TotalThumbs;
    }

    public void setTotalThumbs(int totalThumbs) {
        TotalThumbs = totalThumbs;
    }

    /**
     * Starts as an empty list, so callers can iterate or add without a null check; setReplys
     * replaces the list object itself, and passing null puts a null back.
     */
    private List<DynamicReplyItemModel> Replys=new ArrayList<>();

    public List<DynamicReplyItemModel> getReplys() {
        return Replys;
    }

    public void setReplys(List<DynamicReplyItemModel> replys) {
        Replys = replys;
    }

    /**
     * These three public fields are view state rather than server data: they have no accessors,
     * are written directly, and are included in Java serialization because none is transient.
     */
    public boolean showMoreHotComment=false;//是否显示更多热门评论(即是不是分割线item类型)
    public boolean showAllReply=false;//是否显示全部回复

    public String title;//可展开栏目标题栏,若为热门评论显示热门评论或者更多热门评论
    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(int dynamicId) {
        DynamicId = dynamicId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsMy() {
        return IsMy;
    }

    public void setIsMy(int isMy) {
        IsMy = isMy;
    }
}
