/*
 * Shows seven shipping-container types as swipeable pages in a MaterialViewPager. An anonymous
 * FragmentStatePagerAdapter creates a DryContainersFragment for each page index with that type's
 * title, and getPageTitle returns the same titles for the title strip. A MaterialViewPager
 * listener supplies each page's header colour and header image URL. getItem, getPageTitle,
 * getHeaderDesign and getCount all use the same index-to-type order, so adding or reordering a
 * type means changing all four together.
 */
package com.evvaro.india.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;
import com.evvaro.india.Fragment.DryContainersFragment;
import com.evvaro.india.R;

public class ContainerDimensionActivity extends AppCompatActivity {

    MaterialViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_dimension);
        mViewPager = findViewById(R.id.materialViewPagerA);
        // An empty activity title keeps the toolbar from repeating a name; the pager's title strip
        // names each page instead.
        setTitle("");

        // The toolbar belongs to the MaterialViewPager layout, not to the activity's own layout.
        Toolbar toolbar = mViewPager.getToolbar();

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mViewPager.getViewPager().setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // getCount is 7, so positions run from 0 to 6 and position % 7 equals the
                // position; the default case falls back to the first type.
                switch (position % 7) {
                    case 0:
                        // Each fragment receives its page index and title, which tells it which
                        // container type it shows.
                        return DryContainersFragment.newInstance(0,"Dry containers");
                    case 1:
                        return DryContainersFragment.newInstance(1,"High cube dry containers");
                    case 2:
                        return DryContainersFragment.newInstance(2,"Reefer containers");
                    case 3:
                        return DryContainersFragment.newInstance(3,"Open top containers");
                    case 4:
                        return DryContainersFragment.newInstance(4,"Flat rack containers");
                    case 5:
                        return DryContainersFragment.newInstance(5,"Platform containers");
                    case 6:
                        return DryContainersFragment.newInstance(6,"Garments on hangers containers");
                    default:
                        return DryContainersFragment.newInstance(0,"Dry containers");
                }
            }

            @Override
            public int getCount() {
                // Must match the number of cases in getItem, getPageTitle and getHeaderDesign.
                return 7;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position % 7) {
                    case 0:
                        return "Dry containers";
                    case 1:
                        return "High cube dry containers";
                    case 2:
                        return "Reefer containers";
                    case 3:
                        return "Open top containers";
                    case 4:
                        return "Flat rack containers";
                    case 5:
                        return "Platform containers";
                    case 6:
                        return "Garments on hangers containers";
                }
                // Positions outside the seven cases get an empty title.
                return "";
            }
        });

        mViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
            @Override
            public HeaderDesign getHeaderDesign(int page) {
                // The header is chosen by page index, and every case uses the blue colour with
                // that type's remote header image; any other page gets null.
                switch (page) {
                    case 0:
                        return HeaderDesign.fromColorResAndUrl(
                                R.color.blue,
                                "http://www.cargo-media.example/images/Container/dry%20containers.png");
                    case 1:
                        return HeaderDesign.fromColorResAndUrl(
                                R.color.blue,
                                "http://www.cargo-media.example/images/Container/high%20cube%20dry%20container.png");
                    case 2:
                        return HeaderDesign.fromColorResAndUrl(
                                R.color.blue,
                                "http://www.cargo-media.example/images/Container/reefer%20container.png");
                    case 3:
                        return HeaderDesign.fromColorResAndUrl(
                                R.color.blue,
                                "http://www.cargo-media.example/images/Container/open%20top%20container.png");
                    case 4:
                        return HeaderDesign.fromColorResAndUrl(
                                R.color.blue,
                                "http://www.cargo-media.example/images/Container/flatrack%20container.png");
                    case 5:
                        return HeaderDesign.fromColorResAndUrl(
                                R.color.blue,
                                "http://www.cargo-media.example/images/Container/platform%20container.png");
                    case 6:
                        return HeaderDesign.fromColorResAndUrl(
                                R.color.blue,
                                "http://www.cargo-media.example/images/Container/garments%20on%20hanger%20container.png");
                }
                return null;
            }
        });
        // Setting the offscreen limit to the page count keeps all seven fragments alive, so
        // swiping between them does not destroy and recreate them.
        mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
        // The title strip is bound after the adapter is set, so it can read the titles from
        // getPageTitle.
        mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());
    }

}
