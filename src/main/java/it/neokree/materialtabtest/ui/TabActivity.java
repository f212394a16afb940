/*
 * Main screen: a ViewPager of five fragments with one title each. onCreate registers the daily
 * reminder every time the activity is created, and onLinkChange opens an article's link in
 * whatever app handles it.
 */
package it.neokree.materialtabtest.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import it.neokree.materialtabtest.Listener.ChangeLinkListener;
import it.neokree.materialtabtest.R;
import it.neokree.materialtabtest.date.ArticleInfo;
import it.neokree.materialtabtest.util.AlarmManagerUtils;

/**
 * 程序入口：热点、理财、生活、收藏和图片五个标签页
 */
public class TabActivity extends FragmentActivity implements ChangeLinkListener {
    private static final String[] TITLES = {"热点", "理财", "生活", "收藏", "图片"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // FragmentPagerAdapter sets the user visible hint that the fragments' context menus read.
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The case order must match TITLES. Position 4, the last that getCount allows,
                // falls to the default branch and gets the picture page.
                switch (position) {
                    case 0:
                        return new HotArticleFragment();
                    case 1:
                        return new LieFragment();
                    case 2:
                        return new LifeFragment();
                    case 3:
                        return new CollectFragment();
                    default:
                        return new FloatButtonFragment();
                }
            }

            @Override
            public int getCount() {
                // Five pages, one per title, so getPageTitle never indexes past the array.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        //注册每日提醒
        AlarmManagerUtils.register(this);
    }

    @Override
    public void onLinkChange(ArticleInfo articleInfo) {
        // ACTION_VIEW with the parsed link lets the system choose the app that opens it. The tests
        // expect such an intent with a link like base + "/articles/h4.html".
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(articleInfo.getOpenUri())));
    }
}
