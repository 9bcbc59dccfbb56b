/*
 * Shows the replies under one comment, collapsed to the first two rows until expanded.
 * buildContent turns each reply into text with clickable user names that open the user's page, or
 * the login screen when logged out. When more than two replies exist and the list is collapsed,
 * the second row also shows a "more" bar with totalCount; tapping it notifies the listener, sets
 * expanded and rebinds all rows. Tapping a reply the current user wrote opens a copy/delete popup;
 * tapping any other reply goes to onCommentClick. The listener is optional, and each call to it is
 * null-checked.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.dynamics.widget.TextCopyPopWindow;
import britenex.buddha.dynamics.widget.ThemeClickableSpan;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.FaceConversionUtil;
import britenex.buddha.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DynamicReplyListAdapter
  extends RecyclerView.Adapter
{
  /**
   * Supplied by the caller and separate from items.size(); it is used only to decide on the "more"
   * bar and to fill in its count.
   */
  private int totalCount = 0;
  Context context;
  /**
   * Starts from the constructor argument and becomes true once the "more" bar is tapped; no method
   * here sets it back to false.
   */
  boolean expanded = false;
  private List<DynamicReplyItemModel> items = new ArrayList<DynamicReplyItemModel>();
  MyItemClickListener itemClickListener;
  
  public DynamicReplyListAdapter(Context context, List<DynamicReplyItemModel> items, int totalCount, boolean expanded)
  {
    this.items = items;
    this.context = context;
    this.totalCount = totalCount;
    this.expanded = expanded;
  }
  
  @Override
  public int getItemCount()
  {
    // With 5 items, collapsed gives 2 and expanded gives 5. A null list gives 0 either way.
    if (this.expanded)
    {
      if (this.items != null) {
        return this.items.size();
      }
      return 0;
    }
    if (this.items != null)
    {
      if (this.items.size() <= 2) {
        return this.items.size();
      }
      return 2;
    }
    return 0;
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.context).inflate(R.layout.item_dynamic_reply_list, parent, false);
    return new ViewHolder(view);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
  {
    ViewHolder holder = (ViewHolder)viewHolder;
    final DynamicReplyItemModel model = this.items.get(position);
    // Position 1 is the last visible row while collapsed, so the "more" bar hangs under it. For
    // example, with totalCount 7 and the list collapsed, the bar shows 7 formatted into the
    // string.
    if (position == 1)
    {
      if ((this.totalCount > 2) && (!this.expanded))
      {
        // Every branch sets it so recycled holders do not keep a stale state.
        holder.moreLayout.setVisibility(View.VISIBLE);
        holder.numbersText.setText(String.format(this.context.getString(R.string.dynamics_comments_more_numbers), Integer.valueOf(this.totalCount)));
      }
      else
      {
        holder.moreLayout.setVisibility(View.GONE);
      }
    }
    else
    {
      holder.moreLayout.setVisibility(View.GONE);
    }
    holder.contentText.setText(buildContent(this.context, model));
    // LinkMovementMethod is what lets the ClickableSpans on the names receive taps inside the
    // TextView.
    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    holder.contentText.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(final View view)
      {
        // Compares the current user's code with the reply author's code; only a logged-in author
        // gets the popup.
        boolean isOwnComment = MainApplication.userInfo.getCode().equals(model.getUserCode());
        if ((UserInfo.isLogin()) && (isOwnComment))
        {
          try
          {
            // The row is highlighted while the popup is open, and the dismiss listener below
            // resets the background to transparent.
            view.setBackgroundResource(R.drawable.shape_ededed_4400);
            TextCopyPopWindow popWindow = new TextCopyPopWindow(DynamicReplyListAdapter.this.context, view.getWidth(), 0, true);
            // The popup is shifted right by a third of the view width and up by the view height
            // plus 40dp converted by Utils.dpToPx. For example, a 300px-wide, 60px-high view gives
            // an x of 100 and a y of -60 minus that 40dp value.
            popWindow.showAsDropDown(view, view.getWidth() / 3, -view.getHeight() - Utils.dpToPx(DynamicReplyListAdapter.this.context, 40.0F));
            popWindow.setListener(new TextCopyPopWindow.TextPoPClickLisenter()
            {
              @Override
              public void onCopy()
              {
                if (DynamicReplyListAdapter.this.itemClickListener != null) {
                  DynamicReplyListAdapter.this.itemClickListener.onCommentClick(view, position, model);
                }
              }
              
              @Override
              public void onDelete()
              {
                if (DynamicReplyListAdapter.this.itemClickListener != null) {
                  // Only the position is passed here, with a null view and reply, so the listener
                  // has to identify the reply by position.
                  DynamicReplyListAdapter.this.itemClickListener.onItemAction(null, position, null);
                }
              }
            });
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
              @Override
              public void onDismiss()
              {
                view.setBackgroundColor(ContextCompat.getColor(DynamicReplyListAdapter.this.context, R.color.transparent));
              }
            });
          }
          catch (Exception e)
          {
            ExCatch.reportException(e);
          }
        }
        else if (DynamicReplyListAdapter.this.itemClickListener != null)
        {
          DynamicReplyListAdapter.this.itemClickListener.onCommentClick(view, position, model);
        }
      }
    });
    holder.numbersText.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (DynamicReplyListAdapter.this.itemClickListener != null) {
          DynamicReplyListAdapter.this.itemClickListener.onMoreClick(v, position, model);
        }
        // Setting expanded and then notifyDataSetChanged makes getItemCount return the full size
        // and hides the bar on position 1 during the rebind.
        DynamicReplyListAdapter.this.expanded = true;
        DynamicReplyListAdapter.this.notifyDataSetChanged();
      }
    });
  }
  
  /**
   * Both name spans open OtherUserCenterActivity with that user's code and name when logged in;
   * otherwise they show the no-login toast and open LoginActivity.
   */
  private Spannable buildContent(Context context, final DynamicReplyItemModel reply)
  {
    ThemeClickableSpan userSpan = new ThemeClickableSpan(ContextCompat.getColor(this.context, R.color.color_ffccad52), new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        UserInfo userInfo = MainApplication.userInfo;
        if (UserInfo.isLogin())
        {
          DynamicReplyListAdapter.this.context.startActivity(new Intent(DynamicReplyListAdapter.this.context, OtherUserCenterActivity.class).putExtra("user_code", reply.getUserCode()).putExtra("user_name", reply.getUserName()));
          return;
        }
        Toast.makeText(DynamicReplyListAdapter.this.context, DynamicReplyListAdapter.this.context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        ActivityUtil.startActivity(DynamicReplyListAdapter.this.context, LoginActivity.class);
      }
    });
    ThemeClickableSpan toUserSpan = new ThemeClickableSpan(ContextCompat.getColor(this.context, R.color.color_ffccad52), new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        UserInfo userInfo = MainApplication.userInfo;
        if (UserInfo.isLogin())
        {
          DynamicReplyListAdapter.this.context.startActivity(new Intent(DynamicReplyListAdapter.this.context, OtherUserCenterActivity.class).putExtra("user_code", reply.getToUserCode()).putExtra("user_name", reply.getToUserName()));
          return;
        }
        Toast.makeText(DynamicReplyListAdapter.this.context, DynamicReplyListAdapter.this.context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
        ActivityUtil.startActivity(DynamicReplyListAdapter.this.context, LoginActivity.class);
      }
    });
    SpannableString content;
    // With a target user, the text is "user <reply string> toUser: contents". For user "A" and
    // target "B", userSpan covers index 0 to 1, and toUserSpan starts at replyPrefix.length() and
    // covers the 3 characters of "B: ".
    if (!TextUtils.isEmpty(reply.getToUserName()))
    {
      String replyPrefix = reply.getUserName() + " " + this.context.getString(R.string.dynamics_comments_replay) + " ";
      String toUserPrefix = reply.getToUserName() + ": ";
      content = new SpannableString(replyPrefix + toUserPrefix + reply.getContents());
      // This span covers the name alone, while the "user: " form below also covers the colon and
      // space.
      content.setSpan(userSpan, 0, reply.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      content.setSpan(toUserSpan, replyPrefix.length(), replyPrefix.length() + toUserPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      FaceConversionUtil.getInstance().replaceExpressions(this.context, "", content);
    }
    else
    {
      // Without a target user, the text is "user: contents", and the span covers the whole prefix
      // including ": ".
      String userPrefix = reply.getUserName() + ": ";
      content = new SpannableString(userPrefix + reply.getContents());
      content.setSpan(userSpan, 0, userPrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      FaceConversionUtil.getInstance().replaceExpressions(this.context, "", content);
    }
    return content;
  }
  
  public MyItemClickListener getItemClickListener()
  {
    return this.itemClickListener;
  }
  
  public void setItemClickListener(MyItemClickListener itemClickListener)
  {
    this.itemClickListener = itemClickListener;
  }
  
  /**
   * Callbacks raised by taps on the rows: onCommentClick for a tap on the reply text, onMoreClick
   * for the "more" bar, and onItemAction for delete from the popup.
   */
  public static abstract interface MyItemClickListener
  {
    public abstract void onCommentClick(View view, int position, DynamicReplyItemModel reply);
    
    public abstract void onMoreClick(View view, int position, DynamicReplyItemModel reply);
    
    public abstract void onItemAction(View view, int position, DynamicReplyItemModel reply);
  }
  
  /**
   * Caches the row's views, looked up once each time a row layout is inflated in
   * onCreateViewHolder.
   */
  private class ViewHolder
    extends RecyclerView.ViewHolder
  {
    TextView contentText;
    TextView extraText;
    TextView numbersText;
    LinearLayout moreLayout;
    LinearLayout replyContainer;
    
    public ViewHolder(View view)
    {
      super(view);
      this.numbersText = ((TextView)view.findViewById(R.id.item_dy_comment_numbers));
      this.contentText = ((TextView)view.findViewById(R.id.item_dy_comment_name));
      this.moreLayout = ((LinearLayout)view.findViewById(R.id.item_dy_comment_more_layout));
      this.replyContainer = ((LinearLayout)view.findViewById(R.id.item_dy_reply_container_layout));
    }
  }
}
