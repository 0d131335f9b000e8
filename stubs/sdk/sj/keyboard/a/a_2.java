/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonsAdapter, the grid adapter of one page
 * (a(double) = item height ratio, a(EmoticonDisplayListener)); a_3 is its view holder
 * (a = root view, b = cell background, c = image).
 */
package sj.keyboard.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonPageEntity;

public class a_2<T> extends BaseAdapter {

    public static class a_3 {
        public View a;
        public LinearLayout b;
        public ImageView c;
    }

    private final Context context;
    private final EmoticonPageEntity pageEntity;
    private final sj.keyboard.b.a_2 clickListener;
    private final List<T> data = new ArrayList<>();
    private double itemHeightMaxRatio = 2;
    private sj.keyboard.b.b_2 displayListener;

    @SuppressWarnings("unchecked")
    public a_2(Context context, EmoticonPageEntity pageEntity, sj.keyboard.b.a_2 clickListener) {
        this.context = context;
        this.pageEntity = pageEntity;
        this.clickListener = clickListener;
        if (pageEntity != null && pageEntity.getEmoticonList() != null) {
            data.addAll(pageEntity.getEmoticonList());
        }
    }

    /**
     * The ratio is stored but never applied to a cell's height in this stub; the library uses it
     * to cap each cell's height.
     */
    public void a(double ratio) {
        this.itemHeightMaxRatio = ratio;
    }

    public void a(sj.keyboard.b.b_2 listener) {
        this.displayListener = listener;
    }

    private boolean hasDelButton() {
        return pageEntity != null && pageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST;
    }

    @Override
    public int getCount() {
        return data.size() + (hasDelButton() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        a_3 holder;
        if (convertView == null) {
            holder = new a_3();
            LinearLayout root = new LinearLayout(context);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(context);
            root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.a = root;
            holder.b = root;
            holder.c = image;
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (a_3) convertView.getTag();
        }
        final boolean isDel = hasDelButton() && position == getCount() - 1;
        final Object entity = getItem(position);
        if (displayListener != null) {
            displayListener.a(position, parent, holder, entity, isDel);
        } else if (clickListener != null) {
            holder.a.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.a(entity, 0, isDel);
                }
            });
        }
        return convertView;
    }
}
