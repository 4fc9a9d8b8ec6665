/*
 * Sets up a pager whose page count and titles both come from the tabs string array. Page 0 gets a
 * new app-list fragment, and every other position gets a new video-list fragment, so the length of
 * the array alone decides how many pages exist.
 */
package talbetro.best.free.dating.apps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import talbetro.best.free.dating.apps.applist.AppListFragment;
import talbetro.best.free.dating.apps.videolist.VideoListFragment;

/**
 * Shows the app list and the video list as two tabs.
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final String[] tabs = getResources().getStringArray(R.array.tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // With a tabs array of three entries, positions 1 and 2 would both show a video
                // list.
                return position == 0 ? AppListFragment.newInstance() : VideoListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
    }
}
