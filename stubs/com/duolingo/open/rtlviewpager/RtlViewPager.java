// Stand-in for Duolingo's RtlViewPager: a ViewPager that shows pages right to left when its layout direction is RTL.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Only the adapter and current item are mirrored here; Duolingo's pager also reverses the
 * positions given to page-change listeners.
 */
public class RtlViewPager extends ViewPager {
    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int flip(int item) {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof Reversed ? adapter.getCount() - 1 - item : item;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The direction is read only when an adapter is set, while Duolingo's pager follows later
        // layout-direction changes.
        boolean rtl = adapter != null && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        super.setAdapter(rtl ? new Reversed(adapter) : adapter);
        if (rtl) super.setCurrentItem(flip(0), false);
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof Reversed ? ((Reversed) adapter).inner : adapter;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(flip(item));
    }

    @Override
    public int getCurrentItem() {
        return flip(super.getCurrentItem());
    }

    private static final class Reversed extends PagerAdapter {
        final PagerAdapter inner;

        Reversed(PagerAdapter inner) {
            this.inner = inner;
        }

        private int at(int position) {
            return inner.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return inner.instantiateItem(container, at(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, at(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            inner.setPrimaryItem(container, at(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            int position = inner.getItemPosition(object);
            return position < 0 ? position : at(position);
        }
    }
}
