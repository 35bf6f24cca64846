// Stand-in for MaterialViewPager (com.github.florent37:materialviewpager), which no repository reachable here
// serves. A plain column: a support Toolbar, the tab strip of com.jpardogo.materialtabstrip (the one the real
// view returns from getPagerTitleStrip) and a support ViewPager. No collapsing header: the colour of the page's
// HeaderDesign is applied to the toolbar and tabs; its image url is not fetched.
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.github.florent37.materialviewpager.header.HeaderDesign;

public class MaterialViewPager extends LinearLayout {
    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    private final Toolbar toolbar;
    private final PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;
    private Listener listener;

    public MaterialViewPager(Context context) {
        this(context, null);
    }

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toolbar = new Toolbar(context);
        tabStrip = new PagerSlidingTabStrip(context);
        viewPager = new ViewPager(context);
        viewPager.setId(generateViewId());
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                applyHeader(position);
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return tabStrip;
    }

    public void setMaterialViewPagerListener(Listener listener) {
        this.listener = listener;
        applyHeader(viewPager.getCurrentItem());
    }

    private void applyHeader(int page) {
        HeaderDesign design = listener == null ? null : listener.getHeaderDesign(page);
        if (design != null && design.getColorRes() != 0) {
            int color = ContextCompat.getColor(getContext(), design.getColorRes());
            toolbar.setBackgroundColor(color);
            tabStrip.setBackgroundColor(color);
        }
    }
}
