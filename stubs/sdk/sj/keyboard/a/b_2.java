/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): PageSetAdapter (b = add a page set),
 * the pager adapter of the emoticon panel: every page of every set, each made by its set's page view listener.
 */
package sj.keyboard.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonPageEntity;

public class b_2 extends PagerAdapter {
    private final ArrayList<sj.keyboard.data.b_2> pageSets = new ArrayList<>();

    public void b(sj.keyboard.data.b_2 pageSetEntity) {
        if (pageSetEntity != null) {
            pageSets.add(pageSetEntity);
            notifyDataSetChanged();
        }
    }

    public List<sj.keyboard.data.b_2> getPageSetEntityList() {
        return pageSets;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (sj.keyboard.data.b_2 pageSet : pageSets) {
            count += pageSet.getPageEntityList().size();
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        for (sj.keyboard.data.b_2 pageSet : pageSets) {
            List<EmoticonPageEntity> pages = pageSet.getPageEntityList();
            if (position < pages.size()) {
                View page = pageSet.getInstantiateListener().a(container, position, pages.get(position));
                container.addView(page);
                return page;
            }
            position -= pages.size();
        }
        throw new IndexOutOfBoundsException("no page " + position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
