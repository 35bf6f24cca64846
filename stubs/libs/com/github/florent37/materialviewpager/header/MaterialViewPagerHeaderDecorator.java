// Stand-in for MaterialViewPager's MaterialViewPagerHeaderDecorator (see MaterialViewPager for why). The real one
// leaves room above a page's first item for the collapsing header drawn over the pages; the stand-in's header sits
// above the pager, so no room is needed and the decoration adds no offset.
package com.github.florent37.materialviewpager.header;

import android.support.v7.widget.RecyclerView;

public class MaterialViewPagerHeaderDecorator extends RecyclerView.ItemDecoration {
    public MaterialViewPagerHeaderDecorator() {
    }
}
