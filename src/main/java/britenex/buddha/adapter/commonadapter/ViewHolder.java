/*
 * Row holder that caches child views by id and offers chained setters for text, images, colours,
 * visibility, progress, rating, tags and listeners. A holder built by obtain stores itself as its
 * row view's tag, so obtain can later take an existing view and recover its holder instead of
 * inflating again. Each setter looks up the child through getView, which searches the row once per
 * id and keeps the result.
 */
package britenex.buddha.adapter.commonadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class ViewHolder extends RecyclerView.ViewHolder
{
    private Context context;
    /**
     * Id-to-view cache filled lazily by getView; only the four-argument constructor creates it, so
     * the setters need a holder built that way.
     */
    private SparseArray<View> views;
    /**
     * Hides the inherited itemView field; after the four-argument constructor both refer to the
     * same row view.
     */
    private View itemView;
    private int position;
    private int layoutId;

    public ViewHolder(View itemView) {
        super(itemView);
    }


    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.itemView = itemView ;

        this.position = position;
        this.views = new SparseArray<View>();

        // The tag is how obtain finds this holder again from a recycled convertView.
        this.itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with attachToRoot false gives the row the parent's layout params without
            // adding it to the parent.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, itemView, parent, position);
            holder.layoutId = layoutId;
        } else {
            // Reuse keeps the holder's earlier layoutId; only the position is updated.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public <T extends View> T getView(int viewId)
    {
        View view = views.get(viewId);
        // A null lookup result is stored as null, so a missing id is searched again on the next
        // call.
        if (view == null)
        {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a child of another type fails with ClassCastException where the caller
        // assigns it.
        return (T) view;
    }

   public View getConvertView()
   {
   return itemView;
   }

    public ViewHolder setText(int viewId, String value)
    {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId)
    {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap)
    {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable)
    {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color)
    {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId)
    {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor)
    {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes)
    {
        TextView view = getView(viewId);
        // Takes a color resource id; setTextColor takes the color value itself.
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    @SuppressLint("NewApi")
    public ViewHolder setViewAlpha(int viewId, float alpha){
        // From API 11 the view's alpha is set directly; earlier devices imitate it with a
        // zero-length AlphaAnimation that keeps its end state through setFillAfter.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
            getView(viewId).setAlpha(alpha);
        else{
            AlphaAnimation alphaAnimation =new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            getView(viewId).startAnimation(alphaAnimation);
        }

        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible)
    {
        View view = getView(viewId);
        // Hidden means GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder linkify(int viewId)
    {
        TextView view = getView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public ViewHolder setTypeface(Typeface typeface, int... viewIds)
    {
        for (int viewId : viewIds)
        {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // OR-ing keeps the existing paint flags and adds subpixel text positioning.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public ViewHolder setProgress(int viewId, int progress)
    {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setProgressWithMax(int viewId, int progress, int max)
    {
        ProgressBar view = getView(viewId);
        // Max comes first because ProgressBar clamps progress to the current max: with an old max
        // of 100, setting 300 before a new max of 500 would store 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public ViewHolder setMax(int viewId, int max)
    {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public ViewHolder setRating(int viewId, float rating)
    {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    public ViewHolder setRatingWithMax(int viewId, float rating, int max)
    {
        RatingBar view = getView(viewId);
        // Sets the max before the rating so the rating is applied against the new max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public ViewHolder setTag(int viewId, Object tag)
    {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public ViewHolder setKeyedTag(int viewId, int key, Object tag)
    {
        View view = getView(viewId);
        // Android requires the key to be an id resource; otherwise setTag throws
        // IllegalArgumentException.
        view.setTag(key, tag);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked)
    {
        // The view must implement Checkable, such as a CheckBox, or the cast throws.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * 关于事件的
     */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener)
    {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener)
    {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener)
    {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    public int getLayoutId()
    {
        // Zero for a holder made directly through a constructor; obtain sets it when it inflates a
        // fresh row.
        return layoutId;
    }

}
